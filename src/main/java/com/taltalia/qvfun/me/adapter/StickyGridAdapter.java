/*
 * Feeds a sticky-header grid with GridItem cells grouped by section, each header titled with an
 * item's time, and keeps a list of selected paths while in Edit mode. getView binds only a
 * placeholder and tags the image view with the item's path. Real bitmaps are fetched in
 * loadImages, which runs on the first onScroll after isFirstEnter is set and whenever scrolling
 * comes to rest. loadImages maps visible grid positions back to list indices through the wrapper's
 * positionMap. loadImage later finds the cell by its path tag, so a bitmap reaches whichever cell
 * currently shows that path, and selection changes are reported through OnItemSelectorListener
 * with the count and the live list.
 */
package com.taltalia.qvfun.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.me.contract.OnItemSelectorListener;
import com.taltalia.qvfun.publico.util.NativeImageLoader;
import com.taltalia.qvfun.publico.util.SystemUtil;
import com.taltalia.qvfun.publico.widget.MyImageView;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyGridAdapter extends BaseAdapter
        implements StickyGridHeadersSimpleAdapter, AbsListView.OnScrollListener{
    private List<GridItem> list;
    private LayoutInflater mInflater;
    private Context context;
    private StickyGridHeadersGridView mGridView;
    /**
     * Last scroll window reported by onScroll, reused when scrolling stops because
     * onScrollStateChanged receives no positions.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    private Mode mode;

    /**
     * Size of the most recently measured cell image, shared by all cells and handed to the image
     * loader as the load size; it stays 0,0 until a MyImageView reports a measurement.
     */
    private Point mPoint = new Point(0,0);
    /**
     * Selection is tracked by path rather than position, so it follows the item when cells are
     * recycled; entries keep the order in which they were added.
     */
    private List<String> mSelectedImage = new ArrayList<>();//选择
    /**
     * When true, the next onScroll with at least one visible item loads bitmaps and clears the
     * flag; layout changes, mode changes and selection changes set it again so those redraws get
     * images too.
     */
    public boolean isFirstEnter = true;
    private OnItemSelectorListener listener;
    public StickyGridAdapter(Context context, List<GridItem> list, StickyGridHeadersGridView mGridView,Mode mode) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.mGridView = mGridView;
        this.mode = mode;
        // The adapter receives scroll events and layout changes from the grid it is built with;
        // removeLayoutListener undoes only the layout part.
        mGridView.setOnScrollListener(this);
        mGridView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Empties the selection without redrawing the grid or notifying the listener.
     */
    public void clear(){
        mSelectedImage.clear();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GridItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Items with the same section value share one sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        return list.get(position).getSection();
    }

    /**
     * Returns the live selection list itself, so later taps change what the caller holds.
     */
    public List<String> getSelectedImage(){
        return mSelectedImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // New cells are inflated once and their views cached in a ViewHolder on the root view's
        // tag; findIcon depends on that tag to reach a cell's badge.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.file_grid_item, parent, false);
            mViewHolder.mImageView = (MyImageView) convertView.findViewById(R.id.grid_item);
            mViewHolder.mSelectIv = (ImageView) convertView.findViewById(R.id.iv_item_select);
            mViewHolder.mIcon = (ImageView) convertView.findViewById(R.id.iv_video_bg);
            convertView.setTag(mViewHolder);
            // Every measured cell overwrites the shared mPoint, so loads use the size of whichever
            // cell measured last.
            mViewHolder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
        } else
            mViewHolder = (ViewHolder) convertView.getTag();
        // In Edit mode a click toggles this cell's path in mSelectedImage and updates the cell
        // directly; the branch after the listener restores the look for the path now bound, since
        // a recycled cell may still show the previous item's state.
        if (mode == Mode.Edit){
            String path = list.get(position).getPath();
            final ViewHolder finalMViewHolder = mViewHolder;
            mViewHolder.mSelectIv.setVisibility(View.VISIBLE);
            mViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSelectedImage.contains(path)) {
                        mSelectedImage.remove(path);
                        finalMViewHolder.mSelectIv.setVisibility(View.GONE);
                        finalMViewHolder.mImageView.clearColorFilter();
                    } else {
                        mSelectedImage.add(path);
                        finalMViewHolder.mSelectIv.setVisibility(View.VISIBLE);
                        setColorFilter(finalMViewHolder.mImageView);
                    }
                    if (listener != null){
                        listener.onItemSelected(mSelectedImage.size(),mSelectedImage);
                    }
                }
            });
            if (mSelectedImage.contains(path)) {
                mViewHolder.mSelectIv.setVisibility(View.VISIBLE);
                setColorFilter(mViewHolder.mImageView);
            } else {
                mViewHolder.mSelectIv.setVisibility(View.GONE);
                mViewHolder.mImageView.clearColorFilter();
            }
        } else {
            // Leaving Edit mode does not empty mSelectedImage; the selected look comes back only
            // when the mode returns to Edit.
            mViewHolder.mSelectIv.setVisibility(View.GONE);
            mViewHolder.mImageView.clearColorFilter();
            mViewHolder.mImageView.setClickable(false);
        }
        // The path tag is what loadImage finds this cell by later; the placeholder and hidden
        // badge mean a recycled cell shows nothing of its previous item until loadImages replaces
        // them.
        String path = getItem(position).getPath();
        mViewHolder.mImageView.setTag(path);
        mViewHolder.mImageView.setImageResource(R.drawable.friends_sends_pictures_no);
        mViewHolder.mIcon.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * With isSelectAll false every path of the list not yet selected is added; with true every
     * path of the list is removed from the selection, so a 3-item list with 1 selected ends with 3
     * or 0 selected. The grid is then redrawn with image loading re-armed.
     */
    public void selectAll(boolean isSelectAll){
        isFirstEnter = true;
        for(GridItem item : list){
            String path = item.getPath();
            if (!isSelectAll){
                if (!mSelectedImage.contains(path)){
                    mSelectedImage.add(path);
                }
            }else {
                if (mSelectedImage.contains(path)){
                    mSelectedImage.remove(path);
                }
            }
        }
        notifyDataSetChanged();
        if (listener != null){
            listener.onItemSelected(mSelectedImage.size(),mSelectedImage);
        }
    }
    /**
     * Adds the path of the item at position without a presence check, then redraws and reports to
     * the listener as a tap in getView does.
     */
    public void handleClick(int position){
        isFirstEnter = true;
        String path = getItem(position).getPath();
        mSelectedImage.add(path);
        notifyDataSetChanged();
        if (listener != null){
            listener.onItemSelected(mSelectedImage.size(),mSelectedImage);
        }
    }

    private void cancelAllTasks() {
    }

    /**
     * Grid position firstVisible+i is looked up in the wrapper's positionMap; negative values are
     * skipped and a value equal to list.size() ends the loop. Child i of the grid is taken as the
     * cell for that position. The bitmap the loader returns at once and the one its callback
     * delivers later both go through loadImage, which ignores a null bitmap.
     */
    public void loadImages(AbsListView view,int mFirstVisibleItem1, int mVisibleItemCount1) {
        StickyGridHeadersGridView v = (StickyGridHeadersGridView) view;
        StickyGridHeadersBaseAdapterWrapper wrapper = (StickyGridHeadersBaseAdapterWrapper)(v.getAdapterWrapper());
        for (int position = 0; position < mVisibleItemCount1; position++){
            final Integer valueMapped = wrapper.positionMap.get(mFirstVisibleItem1+position);
            if (valueMapped >= 0){
                if (valueMapped == list.size()){
                    return;
                }
                GridItem item = getItem(valueMapped);
                String path = item.getPath();
                int type = getItem(valueMapped).getType();
                View gridItem = v.getChildAt(position);
                if (gridItem != null) {
                    final ImageView icon = (ImageView) gridItem.findViewById(R.id.iv_video_bg);
                    if (icon != null) {
                        loadImage(NativeImageLoader.getInstance(context.getApplicationContext()).loadNativeImage(type,
                                path, mPoint, false, new NativeImageLoader.NativeImageCallBack() {
                                    @Override
                                    public void onImageLoader(Bitmap bitmap, String path) {
                                        loadImage(bitmap,path,icon);
                                    }
                                }),path,icon);
                    }
                }
            }
        }
    }
    /**
     * Looks the view up by path instead of holding a reference, so a bitmap never lands on a cell
     * rebound to another item. Passing icons asks for the video badge; the badge of the found
     * cell is used, and icons[0] only when that cell has none.
     */
    public void loadImage(Bitmap bitmap,String path,ImageView... icons ){
        ImageView iv = mGridView.findViewWithTag(path);
        if (bitmap!= null && iv != null) {
            SystemUtil.setImageBitmap(iv, bitmap, false);
            if (icons !=null && icons.length!=0){
                ImageView icon = findIcon(iv);
                if (icon == null) {
                    icon = icons[0];
                }
                // The badge is shown only for paths SystemUtil.isVideoFileUri accepts and hidden
                // otherwise, so a reused badge is reset either way.
                if (SystemUtil.isVideoFileUri(path)){
                    icon.setVisibility(View.VISIBLE);
                }else {
                    icon.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Climbs from the image view through its parents to the first view whose tag is a ViewHolder,
     * the cell root tagged in getView, and returns that holder's badge; null if no ancestor
     * carries one.
     */
    private ImageView findIcon(View iv){
        for (View v = iv; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getTag() instanceof ViewHolder) {
                return ((ViewHolder) v.getTag()).mIcon;
            }
        }
        return null;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The window is saved on every scroll so the idle handler can reuse it; loading here
        // happens only while isFirstEnter is set, which covers redraws that happen without any
        // scroll gesture.
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
        if (isFirstEnter && visibleItemCount > 0) {
            loadImages(view,mFirstVisibleItem, mVisibleItemCount);
            isFirstEnter = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Bitmaps are loaded only when scrolling comes to rest, for the window last saved by
        // onScroll.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            loadImages(view,mFirstVisibleItem, mVisibleItemCount);
        } else {
            cancelAllTasks();
        }
    }

    public static class ViewHolder {
        public MyImageView mImageView;
        public ImageView mSelectIv;
        public ImageView mIcon;
    }

    public static class HeaderViewHolder {
        public TextView mTextView;
    }
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.file_grid_header, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header shows the time of whichever item position the grid passes in for that
        // section.
        holder.mTextView.setText(list.get(position).getTime());
        return convertView;
    }
    /**
     * Any change of the grid's bounds re-arms isFirstEnter so the next onScroll reloads bitmaps
     * for the new layout.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if ((oldBottom != bottom || left != oldLeft || right != oldRight || top != oldTop) ){
                isFirstEnter = true;
            }
        }
    };
    /**
     * Detaches the layout listener added in the constructor; the scroll listener stays registered.
     */
    public void removeLayoutListener(){
        mGridView.removeOnLayoutChangeListener(layoutChangeListener);
    }
    /**
     * Marks a selected cell by passing -0.5 to SystemUtil.setContrastScaleOnly and applying the
     * returned matrix as a color filter; clearColorFilter removes it.
     */
    public void setColorFilter(ImageView iv){
        float brightness = -0.5f;
        ColorMatrix cMatrix = SystemUtil.setContrastScaleOnly(brightness);
        iv.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }
    /**
     * Redrawing every cell switches the select marker and click handling at once, and image
     * loading is re-armed for the redraw.
     */
    public void setMode(Mode mode){
        this.mode = mode;
        //刷新显示
        isFirstEnter = true;
        notifyDataSetChanged();
    }
    /**
     * The grid does not show the new list until notifyDataSetChanged is called, and the selection
     * keeps paths from the old list.
     */
    public void setList(List<GridItem> list){
        this.list = list;
    }
    public void setOnItemSelectorListener(OnItemSelectorListener listener){
        this.listener = listener;
    }
}
