/*
 * Extends ImageView so that each measure pass, after the normal measurement, hands the measured
 * width and height to one optional listener set through setOnMeasureListener. With no listener
 * set, the view measures as a plain ImageView.
 */
package com.taltalia.qvfun.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that reports its measured size, so thumbnails can be decoded at the size shown.
 */
public class MyImageView extends ImageView {
    private OnMeasureListener mOnMeasureListener;

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        mOnMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOnMeasureListener != null) {
            // Runs on every measure pass, so the listener can get the same size more than once.
            // super.onMeasure has already run, so the measured values belong to this pass.
            mOnMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
