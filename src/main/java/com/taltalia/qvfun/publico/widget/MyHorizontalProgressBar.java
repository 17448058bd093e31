/*
 * Builds its layout in code: a vertical column of title, bar and a right-aligned percentage. The
 * percentage is worked out again from the bar's own progress and max whenever either changes, so
 * the text matches the bar.
 */
package com.taltalia.qvfun.publico.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a title, a horizontal progress bar and the progress in percent.
 */
public class MyHorizontalProgressBar extends Dialog {
    private final TextView mTitleView;
    private final ProgressBar mProgressBar;
    private final TextView mPercentView;

    public MyHorizontalProgressBar(Context context) {
        super(context);
        // Must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp turned into pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mPercentView = new TextView(context);
        mPercentView.setGravity(Gravity.END);
        layout.addView(mTitleView);
        layout.addView(mProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(mPercentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Fills the text with "0%" before the first update arrives.
        setCurrentProgress(0);
    }

    /** Whether back and a touch outside close it. */
    public MyHorizontalProgressBar setMyCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MyHorizontalProgressBar setMax(int max) {
        mProgressBar.setMax(max);
        // Refreshes the percentage for the new max; the bar may have cut its progress down to fit
        // it.
        setCurrentProgress(mProgressBar.getProgress());
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setCurrentProgress(int progress) {
        mProgressBar.setProgress(progress);
        // A floor of 1 keeps a max of 0 from dividing by zero.
        int max = Math.max(mProgressBar.getMax(), 1);
        // Progress is read back because the bar clamps it to 0..max; the long product cannot
        // overflow, and division truncates: 30 of 120 gives 3000 / 120 = 25%.
        mPercentView.setText(mProgressBar.getProgress() * 100L / max + "%");
    }
}
