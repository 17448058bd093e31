/*
 * Turns a grouped adapter into GridView cells. buildCells walks the wrapped items once and, for
 * each group, appends a header cell, empty cells up to the row's end, the group's items, then
 * empty cells closing its last row. Each cell's kind, its group's first item position and its
 * positionMap entry are recorded side by side, so every list is indexed by grid position. Rebuilds
 * happen on a column change and on each notice from the wrapped adapter while anyone observes this
 * wrapper. getView returns header cells measured at grid width, fillers sized from the view handed
 * out just before them, or the wrapped adapter's views.
 */
package com.taltalia.qvfun.publico.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays the items of a StickyGridHeadersSimpleAdapter out as grid cells: each group starts on a
 * new row of its own header (one header cell then empty cells) and ends with empty cells that
 * fill its last row. positionMap maps every grid position to the item position, or to -1 for a
 * header or empty cell.
 */
public class StickyGridHeadersBaseAdapterWrapper extends BaseAdapter {
    /**
     * Negative markers, so they never collide with item positions, which start at 0.
     */
    private static final int HEADER = -1;
    private static final int FILLER = -2;

    /**
     * Cleared and refilled with mCells in buildCells, so its keys always run from 0 to getCount()
     * - 1.
     */
    public Map<Integer, Integer> positionMap = new HashMap<>();

    private final Context mContext;
    private final StickyGridHeadersGridView mGridView;
    private final StickyGridHeadersSimpleAdapter mAdapter;
    /**
     * Starting at 1 means the constructor's build pads nothing: each cell fills a row by itself.
     */
    private int mNumColumns = 1;
    /** Per grid position: the item position, or HEADER / FILLER. */
    private final List<Integer> mCells = new ArrayList<>();
    /** Per grid position: the item position of its group's first item. */
    private final List<Integer> mGroupStarts = new ArrayList<>();
    /** The view last handed out; an empty cell takes its height so the row lines up. */
    private View mLastView;
    private final DataSetObserver mDataSetObserver;
    /**
     * How many observers this wrapper has; the wrapped adapter is observed only while it is above
     * zero.
     */
    private int mObserverCount;

    public StickyGridHeadersBaseAdapterWrapper(Context context, StickyGridHeadersGridView gridView,
                                               StickyGridHeadersSimpleAdapter adapter) {
        mContext = context;
        mGridView = gridView;
        mAdapter = adapter;
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Rebuild before notifying so observers read the new count and cells.
                buildCells();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                buildCells();
                notifyDataSetInvalidated();
            }
        };
        // Built here too, so getCount and getView work before any observer registers.
        buildCells();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // First observer: subscribe, and rebuild because the wrapped data may have changed while
        // nothing listened.
        if (mObserverCount++ == 0) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            buildCells();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // Last observer gone: stop rebuilding on the wrapped adapter's notices.
        if (--mObserverCount == 0) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
    }

    public StickyGridHeadersSimpleAdapter getWrappedAdapter() {
        return mAdapter;
    }

    void setNumColumns(int numColumns) {
        // Zero or negative counts, such as GridView.AUTO_FIT, become one column until the grid
        // view passes its measured count.
        mNumColumns = Math.max(numColumns, 1);
        buildCells();
        notifyDataSetChanged();
    }

    /**
     * Example with 3 columns and header ids A, A, B: cells become H F F 0 1 F H F F 2 F F, 12 in
     * all; an empty adapter gives no cells.
     */
    private void buildCells() {
        mCells.clear();
        mGroupStarts.clear();
        positionMap.clear();
        int groupStart = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i == 0 || mAdapter.getHeaderId(i) != mAdapter.getHeaderId(i - 1)) {
                // Closes the previous group's row before groupStart moves, so those fillers still
                // belong to that group.
                fillRow(FILLER, groupStart);
                groupStart = i;
                addCell(HEADER, groupStart);
                fillRow(FILLER, groupStart);
            }
            addCell(i, groupStart);
        }
        fillRow(FILLER, groupStart);
    }

    private void fillRow(int cell, int groupStart) {
        // Adds nothing when the row is already full; mNumColumns is at least 1, so the modulo
        // never divides by zero.
        while (mCells.size() % mNumColumns != 0) {
            addCell(cell, groupStart);
        }
    }

    private void addCell(int cell, int groupStart) {
        // Headers and fillers both map to -1, so click handling drops them alike.
        positionMap.put(mCells.size(), cell >= 0 ? cell : -1);
        mCells.add(cell);
        mGroupStarts.add(groupStart);
    }

    /** The item position whose group holds this grid position. */
    int getGroupStart(int position) {
        return mGroupStarts.get(position);
    }

    boolean isHeader(int position) {
        return mCells.get(position) == HEADER;
    }

    @Override
    public int getCount() {
        return mCells.size();
    }

    @Override
    public Object getItem(int position) {
        int cell = mCells.get(position);
        return cell >= 0 ? mAdapter.getItem(cell) : null;
    }

    @Override
    public long getItemId(int position) {
        int cell = mCells.get(position);
        // Header cells get id -1 and fillers -2.
        return cell >= 0 ? mAdapter.getItemId(cell) : cell;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Header and filler cells are never enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int cell = mCells.get(position);
        return cell >= 0 && mAdapter.isEnabled(cell);
    }

    @Override
    public int getViewTypeCount() {
        // Two extra types after the wrapped ones keep recycled HeaderCell and FillerCell views
        // apart from item views; with one wrapped type, items are 0, headers 1, fillers 2.
        return mAdapter.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int cell = mCells.get(position);
        if (cell == HEADER) {
            return mAdapter.getViewTypeCount();
        } else if (cell == FILLER) {
            return mAdapter.getViewTypeCount() + 1;
        }
        return mAdapter.getItemViewType(cell);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cell = mCells.get(position);
        View view;
        if (cell == HEADER) {
            HeaderCell header = convertView instanceof HeaderCell ? (HeaderCell) convertView
                    : new HeaderCell(mContext, mGridView);
            // The group's first item picks the header, and the old header view goes back to the
            // wrapped adapter for reuse.
            header.setHeader(mAdapter.getHeaderView(getGroupStart(position), header.header, header));
            view = header;
        } else if (cell == FILLER) {
            FillerCell filler = convertView instanceof FillerCell ? (FillerCell) convertView
                    : new FillerCell(mContext);
            // The latest view handed out; in a header row this is the header cell, so the fillers
            // take the header's height.
            filler.reference = mLastView;
            view = filler;
        } else {
            view = mAdapter.getView(cell, convertView, parent);
        }
        mLastView = view;
        return view;
    }

    /** A header cell: a column wide, but it lays its header out across the whole grid. */
    static class HeaderCell extends FrameLayout {
        private final View mGrid;
        View header;

        HeaderCell(Context context, View grid) {
            super(context);
            mGrid = grid;
        }

        void setHeader(View view) {
            if (view != header) {
                removeAllViews();
                header = view;
                addView(view);
            }
        }

        /**
         * Falls back to the cell's own width while the grid has no width yet.
         */
        int gridWidth(int cellWidth) {
            int width = mGrid.getWidth() - mGrid.getPaddingLeft() - mGrid.getPaddingRight();
            return width > 0 ? width : cellWidth;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int cellWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The header is measured across the whole grid while the cell claims only one column,
            // so it spills over the fillers beside it.
            header.measure(MeasureSpec.makeMeasureSpec(gridWidth(cellWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(cellWidth, header.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Laid out at the header's own measured size, not clipped to the cell's bounds.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    /** An empty cell, as tall as the cell before it in its row. */
    static class FillerCell extends View {
        View reference;

        FillerCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // With no reference yet, the filler has zero height.
            int height = reference != null ? reference.getMeasuredHeight() : 0;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
