/*
 * Stands in for the title bar view of the "titlebar" library (com.wuhenzhizao.titlebar), which no
 * registry serves. Only what the app calls: a bar with a left image button, a centred title, and
 * a right image button and right text, with getters for each and a click listener.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    /** The action passed to OnTitleBarListener for a click on the left button. */
    public static final int ACTION_LEFT_BUTTON = 1;
    /** The action passed to OnTitleBarListener for a click on the right button. */
    public static final int ACTION_RIGHT_BUTTON = 2;
    /** The action passed to OnTitleBarListener for a click on the right text. */
    public static final int ACTION_RIGHT_TEXT = 3;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    private final ImageButton mLeftImageButton;
    private final TextView mCenterTextView;
    private final ImageButton mRightImageButton;
    private final TextView mRightTextView;
    private OnTitleBarListener mListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int button = dp(48);
        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setBackground(null);
        LayoutParams leftParams = new LayoutParams(button, button);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftImageButton, leftParams);

        mRightImageButton = new ImageButton(context);
        mRightImageButton.setBackground(null);
        mRightImageButton.setId(View.generateViewId());
        LayoutParams rightParams = new LayoutParams(button, button);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightImageButton, rightParams);

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextView.setGravity(Gravity.CENTER);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(START_OF, mRightImageButton.getId());
        addView(mRightTextView, rightTextParams);

        mCenterTextView = new TextView(context);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterTextView.setTextColor(Color.parseColor("#333333"));
        mCenterTextView.setSingleLine();
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterTextView.setGravity(Gravity.CENTER);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        centerParams.leftMargin = button;
        centerParams.rightMargin = button;
        addView(mCenterTextView, centerParams);

        mLeftImageButton.setOnClickListener(v -> notifyClick(v, ACTION_LEFT_BUTTON));
        mRightImageButton.setOnClickListener(v -> notifyClick(v, ACTION_RIGHT_BUTTON));
        mRightTextView.setOnClickListener(v -> notifyClick(v, ACTION_RIGHT_TEXT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void notifyClick(View v, int action) {
        if (mListener != null) {
            mListener.onClicked(v, action, null);
        }
    }

    /** Told of clicks on the buttons and the right text, unless their own listeners replace it. */
    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public ImageButton getRightImageButton() {
        return mRightImageButton;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }
}
