/*
 * Feeds a paged, drag-and-drop grid of video windows. Each page is a square grid of windowNum
 * cells, with rows and columns both equal to the integer square root. view(row, column) inflates a
 * cell and moves an existing player surface from the PlayerItem list into it. Touches, button
 * clicks and double taps all share one focus index, and changes are reported through
 * AdapterItemClickListener. setOnItemClickListener must be called before touches arrive, because
 * focus changes and double taps call the listener without a null check. The drag, delete and swap
 * callbacks do nothing.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.widget.playwindow.PagedDragDropGridAdapter;

import java.util.ArrayList;

public class PlayAdapter implements PagedDragDropGridAdapter {
    private Context mContext;
    /**
     * Cells per page; it is assumed to be 1, 4, 9 or 16, because both rows and columns are its
     * integer square root.
     */
    private int mWindowNum = 1;
    private int mRowCount = 1;
    /**
     * Number of pages: the item count divided by windowNum, rounded up.
     */
    private int mPageSize = 1;

    private ArrayList<PlayerItem> viewList = new ArrayList<PlayerItem>();

    private int item_width = 0;
    private int item_height = 0;
    /**
     * Index of the single focused cell; it starts at 0, so the first cell is focused with no
     * callback.
     */
    private int focusPosition = 0;

    private GestureDetector detector;

    private View oldFocusView;
    private int gridHeight;
    private int gridWidth;

    public PlayAdapter(Context context, int windowNum, ArrayList<PlayerItem> viewList) {
        mContext = context;
        mWindowNum = windowNum;
        mRowCount = (int) Math.sqrt(windowNum); // 行数，应为1 4 9 16 分屏
        // windowNum must be non-zero or this modulo throws; e.g. 10 items with windowNum 4 give 10
        // % 4 = 2, so the page count is 10 / 4 + 1 = 3.
        if (viewList.size() % windowNum == 0) {
            mPageSize = viewList.size() / windowNum;
        } else {
            mPageSize = viewList.size() / windowNum + 1; // 页数
        }
        this.viewList = viewList;
        // Cells split the screen width and a fixed 200 dp height evenly by the row count; e.g. a
        // 1080 px wide screen with 4 windows gives 540 px wide cells.
        item_width = ScreenUtil.getScreenWidth(context) / mRowCount;
        item_height = ScreenUtil.dip2px(context, 200) / mRowCount;
        gridHeight = ScreenUtil.dip2px(mContext, 200);
        gridWidth = ScreenUtil.getScreenWidth(context);

        setDoubleTap();
    }

    /**
     * 双击监听
     */
    private void setDoubleTap() {
        detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
            	// Reports focusPosition, which the touch listener in view() has already moved to
            	// the tapped cell, so the double tap names that cell.
            	itemClickListener.onDoubleTap(focusPosition);
                return false;
            }
        });
    }

    /**
     * 一页的列数，即4*4时该值为4，3*3时该值为3
     */
    @Override
    public int columnCount() {
        return mRowCount;
    }

    /**
     * 删除区的位置
     */
    @Override
    public int deleteDropZoneLocation() {
        return 1;
    }

    @Override
    public void deleteItem(int page, int itemIndex) {

    }

    /**
     * 是否禁用翻页时的缩放动画
     */
    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return false;
    }

    /**
     * 返回（row,column）位置对应的下标
     */
	 @Override
	 public Object getItemAt(int row, int column) {
		 // The index ignores the page, so a given (row, column) maps to the same index on every
		 // page; e.g. with 4 windows, row 1 column 0 gives 1 * 2 + 0 = 2.
		 return row * mRowCount + column;
	 }

    @Override
    public int getPageHeight(int page) {
        return gridHeight;
    }

    @Override
    public int getPageWidth(int page) {
        // Falls back to the screen width when setGridParams stored 0.
        if (gridWidth == 0) {
            gridWidth = ScreenUtil.getScreenWidth(mContext);
        }
        return gridWidth;
    }

    /**
     * 获取指定页下的item总数
     */
    @Override
    public int itemCountInPage(int page) {
        // Every page reports a full windowNum cells, including a last page that the list does not
        // fill.
        return mWindowNum;
    }

    @Override
    public void moveItemToNextPage(int page, int itemIndex) {

    }

    @Override
    public void moveItemToPreviousPage(int page, int itemIndex) {
    }
    
    /**
     * Recomputes counts and cell sizes from the stored grid size rather than the screen, so call
     * setGridParams first for a different grid; views already returned by view() keep the layout
     * parameters they were built with.
     */
    public void notifyDataChanged(int windowNum){
        mWindowNum = windowNum;
        mRowCount = (int) Math.sqrt(windowNum); //行列数，应为1 4 9 16分屏
        if(viewList.size() % windowNum == 0){
            mPageSize = viewList.size()/windowNum;
        }else{
            mPageSize = viewList.size() /windowNum + 1; //页数
        }
        item_width = gridWidth / mRowCount;
        item_height = gridHeight / mRowCount;
    }

    @Override
    public int pageCount() {
        return mPageSize;
    }

    @Override
    public void printLayout() {

    }

    @Override
    public int rowCount() {
        return mRowCount;
    }

    /**
     * 设置选中的位置
     */
    public void setFocusPosition(int focusPosition) {
        // Only a real change fires onFocusedPositionChanged, which receives the old index and then
        // the new one before the new one is stored.
        if (this.focusPosition != focusPosition) {
        	itemClickListener.onFocusedPositionChanged(this.focusPosition, focusPosition);
            this.focusPosition = focusPosition;
        }
    }

    /**
     * 设置网格的宽高
     */
    public void setGridParams(int gridHeight, int gridWidth) {
        // Only stores the size; cell sizes follow it on the next notifyDataChanged.
        this.gridHeight = gridHeight;
        this.gridWidth = gridWidth;
    }

    private AdapterItemClickListener itemClickListener;

    /**
     * item点击事件
     */
    public void setOnItemClickListener(AdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 是否显示删除响应区
     */
    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    @Override
    public void swapItems(int page, int itemA, int itemB) {

    }

    @Override
    public View view(final int row, final int column) {

        View itemView = LayoutInflater.from(mContext).inflate(
                R.layout.preview_item_play, null);
        ImageView ivItemPlay = (ImageView) itemView.findViewById(R.id.iv_item_play);
        ImageView ivItemAdd = (ImageView) itemView.findViewById(R.id.iv_item_add);
        ImageView ivItemRefresh = (ImageView) itemView.findViewById(R.id.iv_item_refresh);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        // Same formula as getItemAt, so cells at the same spot on different pages share an index.
        final int position = row * mRowCount + column;
        if (position == focusPosition) {
            itemView.setBackgroundResource(R.drawable.preview_shape_item_bg);
        } else {
            itemView.setBackgroundResource(R.drawable.preview_shape_item_bg_normal);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(item_width, item_height);
        itemView.setLayoutParams(lp);

        // A cell with a player shows the progress bar and hides the three buttons; an empty slot
        // or a null item keeps the layout's default visibilities.
        if (position < viewList.size() && viewList.get(position) != null) {
            progressBar.setVisibility(View.VISIBLE);
            ivItemPlay.setVisibility(View.GONE);
            ivItemAdd.setVisibility(View.GONE);
            ivItemRefresh.setVisibility(View.GONE);

            // A view can have only one parent, so the surface is detached from its previous cell
            // first, then added at index 0 so it draws beneath the cell's other children.
            View sv = viewList.get(position).getSurfaceView();
            ViewParent parent = sv.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeView(sv);
            }
            
            ((FrameLayout) itemView).addView(sv, 0);
            sv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        /**
         * 播放视频
         */
        ivItemPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set; otherwise focus moves to this cell
                // before onPlay, so the listener already sees it as focused.
                if (itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position);
                    }
                    itemClickListener.onPlay(position);
                }
            }
        });

        /**
         * 添加视频
         */
        ivItemAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (position != focusPosition) {
                        setFocusPosition(position);
                    }
                    itemClickListener.onAdd(position);
                }
            }
        });

        /**
         * 刷新
         */
        ivItemRefresh.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (position != focusPosition) {
                        //先切换到当前item
                        setFocusPosition(position);
                    }
                    itemClickListener.onRefresh(position);
                }
            }
        });

        /**
         * 触摸时切换焦点并检测双击
         */
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus moves before the event reaches the detector, so a double tap here reports
                // this cell; returning false leaves the event unconsumed.
                if (itemClickListener != null
                        && position != focusPosition) {
                    setFocusPosition(position);
                }

                detector.onTouchEvent(event);
                return false;
            }
        });
        return itemView;
    }

    /**
     * item事件监听
     */
    public interface AdapterItemClickListener {
        public void onPlay(int position);
        public void onFocusedPositionChanged(int oldposition, int newPosition);
        public void onDoubleTap(int focusPosition);
        public void onAdd(int position);
        public void onRefresh(int position);//刷新播放
    }

}
