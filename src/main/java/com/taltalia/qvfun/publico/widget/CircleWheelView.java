/*
 * Turns a square image into a four-way directional pad. Each constructor fixes the side at 160 dp
 * in pixels, inflates the layout, sizes the wheel image and attaches a touch listener. A press
 * inside an edge band is sorted by getDirection, which swaps in the matching highlighted drawable
 * and calls the CircleClickListener. Lifting the finger restores the neutral image and reports
 * onActionUp, so setListener must be called before the first touch.
 */
package com.taltalia.qvfun.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.qvfun.R;

public class CircleWheelView extends RelativeLayout {
    /**
     * Half of height in pixels, and the base unit for every band limit in getDirection.
     */
    private double radius;
    private ImageView iv_wheel;
    private double height;
    private CircleClickListener mListener;

    // 初始化view
    private void initView(View v) {
        iv_wheel = (ImageView) v.findViewById(R.id.iv_wheel);
        // 设置height
        iv_wheel.setLayoutParams(new RelativeLayout.LayoutParams((int) height, (int) height));
        // 设置radius
        radius = height / 2;
        //添加触摸监听
        iv_wheel.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                // 按下
                if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                    getDirection(x, y);
                } else if (event.getAction() == (MotionEvent.ACTION_UP)) {
                    iv_wheel.setImageResource(R.drawable.wheel_none);
                    mListener.onActionUp();
                }
                // Consuming the down event is what keeps the later ACTION_UP coming here. A
                // release resets the image and notifies even when the press hit no band.
                return true;
            }
        });

    }

    // 判断手指落下坐标，从而判断方向
    private void getDirection(float x, float y) {
        // 上
        if (x > radius*11d/21d && x < height - radius*11d/21d && y > radius*0*(1 - Math.sqrt(2) / 2) && y < radius*11d/21d + radius*0*(1 - Math.sqrt(2) / 2)) {
            // Up band: x strictly between radius*11/21 and height minus that, and y from 0 to
            // radius*11/21. With a 320 px side (160 dp at density 2), radius is 160, so the band
            // spans x 83.8–236.2 and y 0–83.8. Left, down and right are the same strip rotated,
            // and presses in the centre or corners match none and change nothing.
            iv_wheel.setImageResource(R.drawable.wheel_up);
            mListener.onUpClick();
        }
        // 左
        else if (x > radius*0*(1 - Math.sqrt(2) / 2) && x < radius*11d/21d + radius*0*(1 - Math.sqrt(2) / 2)
                && y > radius*11d/21d && y < height - radius*11d/21d) {
            iv_wheel.setImageResource(R.drawable.wheel_left);
            mListener.onLeftClick();
        }
        // 下
        else if (x > radius*11d/21d && x < height - radius*11d/21d
                && y > height - radius*11d/21d - radius*0*(1 - Math.sqrt(2) / 2) && y < height) {
            iv_wheel.setImageResource(R.drawable.wheel_down);
            mListener.onDownClick();
        }
        // 右
        else if (x > height - radius*11d/21d - radius*0*(1 - Math.sqrt(2) / 2) && x < height
                && y > radius*11d/21d && y < height - radius*11d/21d) {
            iv_wheel.setImageResource(R.drawable.wheel_right);
            mListener.onRightClick();
        }

    }

    public interface CircleClickListener {
        void onUpClick();
        void onLeftClick();
        void onDownClick();
        void onRightClick();
        void onActionUp();
    }

    public void setListener(CircleClickListener listener) {
        mListener = listener;
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 160 dp at density 1.5 gives
     * 240.5, stored as 240.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public CircleWheelView(Context context) {
        super(context);
        // Must be set before initView, which sizes the image and derives radius from it; the
        // attributes in attrs do not change it.
        height = dip2px(context,160);
        View v = LayoutInflater.from(context).inflate(R.layout.preview_circle_wheel_view, null);
        initView(v);
        addView(v);
    }

    public CircleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = dip2px(context,160);
        View v = LayoutInflater.from(context).inflate(R.layout.preview_circle_wheel_view, null);
        initView(v);
        addView(v);

    }

    public CircleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        height = dip2px(context,160);
        View v = LayoutInflater.from(context).inflate(R.layout.preview_circle_wheel_view, null);
        initView(v);
        addView(v);

    }

}
