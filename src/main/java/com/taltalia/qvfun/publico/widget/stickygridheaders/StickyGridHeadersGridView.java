package com.taltalia.qvfun.publico.widget.stickygridheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView for a StickyGridHeadersSimpleAdapter: the items are shown in groups under full-width
 * header rows (see StickyGridHeadersBaseAdapterWrapper), and the header of the group at the top
 * stays pinned there while its rows scroll under it. Item clicks report the adapter's item
 * position; headers and empty cells take no clicks.
 */
public class StickyGridHeadersGridView extends GridView {
    /** Set by GridView's constructor through setNumColumns, so it has no initializer here. */
    private int mNumColumns;
    private StickyGridHeadersBaseAdapterWrapper mWrapper;
    /** The column count last passed to mWrapper. */
    private int mWrapperColumns;
    private View mPinnedHeader;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        init();
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // header cells draw across the empty cells beside them
        setClipChildren(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            mWrapper = new StickyGridHeadersBaseAdapterWrapper(getContext(), this,
                    (StickyGridHeadersSimpleAdapter) adapter);
            mWrapper.setNumColumns(mNumColumns);
            mWrapperColumns = mNumColumns;
            super.setAdapter(mWrapper);
        } else {
            mWrapper = null;
            super.setAdapter(adapter);
        }
    }

    public ListAdapter getAdapterWrapper() {
        return mWrapper;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mNumColumns = numColumns;
        if (mWrapper != null) {
            mWrapper.setNumColumns(numColumns);
            mWrapperColumns = numColumns;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWrapper != null && mNumColumns == AUTO_FIT) {
            int columns = getNumColumns();
            if (columns > 0 && columns != mWrapperColumns) {
                mWrapperColumns = columns;
                mWrapper.setNumColumns(columns);
            }
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener((parent, view, position, id) -> {
            int itemPosition = mWrapper != null ? mWrapper.positionMap.get(position) : position;
            if (itemPosition >= 0) {
                listener.onItemClick(parent, view, itemPosition, id);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mWrapper == null || getChildCount() == 0 || mWrapper.getCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (first >= mWrapper.getCount()) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader = mWrapper.getWrappedAdapter().getHeaderView(mWrapper.getGroupStart(first),
                mPinnedHeader, this);
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mPinnedHeader.layout(0, 0, width, mPinnedHeader.getMeasuredHeight());
        int headerHeight = mPinnedHeader.getMeasuredHeight();
        // the next group's header row pushes the pinned one up as it arrives
        int top = getPaddingTop();
        for (int i = 1; i < getChildCount() && first + i < mWrapper.getCount(); i++) {
            if (mWrapper.isHeader(first + i)) {
                top = Math.min(top, getChildAt(i).getTop() - headerHeight);
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mPinnedHeader.draw(canvas);
        canvas.restore();
    }
}
