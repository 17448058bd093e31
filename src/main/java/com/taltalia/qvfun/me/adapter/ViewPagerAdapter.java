/*
 * Builds one full-page view per GridItem for a ViewPager. instantiateItem inflates a page, shows
 * the bitmap NativeImageLoader returns at once and swaps in the one its callback delivers. It then
 * makes the page either open LocalVideoPlayActivity (type 1) or zoomable. Each page view is its
 * own key object, so isViewFromObject compares by identity and destroyItem just removes that view.
 */
package com.taltalia.qvfun.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.view.LocalVideoPlayActivity;
import com.taltalia.qvfun.publico.util.NativeImageLoader;
import com.taltalia.qvfun.publico.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> mViews;
    private List<GridItem> mList;
    private Context mContext;

    public ViewPagerAdapter(List<View> views) {
        this.mViews = new ArrayList<>();
        this.mViews = views;
    }
    /**
     * Pages come from list and the page count is list.size(); mViews is only set to an empty list
     * here.
     */
    public ViewPagerAdapter (Context context,List<GridItem> list) {
        this.mViews = new ArrayList<>();
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        // Inflated without a parent and added to the container below, since a PagerAdapter must
        // add its own page views.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager,null);
        final ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        ImageView iconVideo = (ImageView) convertView.findViewById(R.id.iv_video_bg);
        final GridItem item = mList.get(position);
        // No target size is passed; the returned bitmap may be null and is set anyway, while the
        // callback only replaces it with a non-null bitmap.
        Bitmap bmp = NativeImageLoader.getInstance(mContext).loadNativeImage(item.getType(), item.getPath(), null, false, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void onImageLoader(Bitmap file, String path) {
                if (file!= null){
                    iv.setImageBitmap(file);
                }
            }
        });
        iv.setImageBitmap(bmp);
        // Type 1 pages show the video badge and open the player with the item's path under the
        // "path" extra; any other type hides the badge and gets zoom.
        if (item.getType() == 1) {
            //视频
            iconVideo.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LocalVideoPlayActivity.class);
                    intent.putExtra("path",item.getPath());
                    mContext.startActivity(intent);
                }
            });
        }else {
            //图片，支持缩放
            iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new PhotoViewAttacher(iv).setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            },200);
            iconVideo.setVisibility(View.GONE);
        }
        container.addView(convertView);
        return convertView;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

}
