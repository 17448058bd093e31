package com.taltalia.qvfun.publico.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView for a StickyListHeadersAdapter. Each row is the adapter's item view, with the
 * group's header above it when the row starts a group; the header of the group at the top of
 * the list stays pinned there while its rows scroll under it. List positions are the adapter's
 * positions.
 */
public class StickyListHeadersListView extends ListView {
    private StickyListHeadersAdapter mStickyAdapter;
    private View mPinnedHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyListHeadersAdapter) {
            mStickyAdapter = (StickyListHeadersAdapter) adapter;
            super.setAdapter(new SectionAdapter(mStickyAdapter));
        } else {
            mStickyAdapter = null;
            super.setAdapter(adapter);
        }
    }

    /**
     * Whether the row at this position starts a group (and so shows the group's header).
     */
    static boolean startsGroup(StickyListHeadersAdapter adapter, int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStickyAdapter == null || getChildCount() == 0 || mStickyAdapter.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first >= mStickyAdapter.getCount()) {
            return;
        }
        // the header of the first visible row's group, bound on each draw as the data may change
        int groupStart = first;
        while (groupStart > 0 && !startsGroup(mStickyAdapter, groupStart)) {
            groupStart--;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader = mStickyAdapter.getHeaderView(groupStart, mPinnedHeader, this);
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedHeader.layout(0, 0, width, mPinnedHeader.getMeasuredHeight());
        int headerHeight = mPinnedHeader.getMeasuredHeight();
        // the next group's header pushes the pinned one up as it arrives
        int top = getPaddingTop();
        for (int i = 1; i < getChildCount() && first + i < mStickyAdapter.getCount(); i++) {
            if (startsGroup(mStickyAdapter, first + i)) {
                top = Math.min(top, getChildAt(i).getTop() - headerHeight);
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mPinnedHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Shows each item of the wrapped adapter, with its group's header on top when it starts a
     * group. Change notices come straight from the wrapped adapter.
     */
    private static class SectionAdapter implements ListAdapter {
        private final StickyListHeadersAdapter mAdapter;

        SectionAdapter(StickyListHeadersAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView
                    : new SectionRow(parent.getContext());
            View item = mAdapter.getView(position, row.item, parent);
            row.setItem(item);
            if (startsGroup(mAdapter, position)) {
                row.setHeader(mAdapter.getHeaderView(position, row.header, row));
                row.header.setVisibility(View.VISIBLE);
            } else if (row.header != null) {
                row.header.setVisibility(View.GONE);
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /** One list row: an optional header above the item. */
    private static class SectionRow extends LinearLayout {
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void setHeader(View view) {
            if (view != header) {
                if (header != null) {
                    removeView(header);
                }
                header = view;
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void setItem(View view) {
            if (view != item) {
                if (item != null) {
                    removeView(item);
                }
                item = view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
