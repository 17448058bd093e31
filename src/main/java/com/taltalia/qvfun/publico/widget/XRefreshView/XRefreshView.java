/*
 * Implements pull-to-refresh and pull-to-load-more around one content view by translating every
 * child together instead of scrolling. onInterceptTouchEvent takes over a vertical drag only once
 * checkPullStart decides it is a pull: past the touch slop, at the top or bottom, and with no
 * refresh or load running. onTouchEvent then feeds half the finger travel to moveTo, and release
 * on UP or CANCEL either parks the header or footer at bar height and calls the listener, or
 * animates back to zero. setOffset is the only place mOffset and the child translations change.
 * The header and footer are laid out just outside the view's edges so that translation reveals
 * them.
 */
package com.taltalia.qvfun.publico.widget.XRefreshView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.widget.XRefreshView.listener.OnBottomLoadMoreTime;
import com.taltalia.qvfun.publico.widget.XRefreshView.listener.OnTopRefreshTime;

/**
 * Wraps one content view (the first child added to it, as in a layout). Pulling the content down while it is
 * at the top shows a header and, pulled past the header's height, calls onRefresh; pulling it up
 * while it is at the bottom (and load-more is enabled) shows a footer and calls onLoadMore. The
 * header or footer stays out until stopRefresh or stopLoadMore.
 */
public class XRefreshView extends ViewGroup {
    /** Finger travel per pixel of content travel. */
    private static final float DRAG_RESISTANCE = 2f;
    /**
     * Converted once into mBarHeight in pixels, which is both each bar's height and the pull
     * distance needed to trigger.
     */
    private static final int BAR_HEIGHT_DP = 56;

    /** True from the release that starts a refresh until stopRefresh. */
    public boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mPullLoadEnable;
    /**
     * -1 means never refreshed; updateBars adds the time line only when this is positive.
     */
    private long mLastRefreshTime = -1;

    private View mContentView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private final int mBarHeight;
    private final int mTouchSlop;

    /** Content shift in pixels: above 0 the header shows, below 0 the footer. */
    private int mOffset;
    private ValueAnimator mAnimator;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 when no pull runs. */
    private int mPullDirection;

    private OnTopRefreshTime mTopRefreshTime;
    private OnBottomLoadMoreTime mBottomLoadMoreTime;
    private SimpleXRefreshListener mListener;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createBar(context);
        mFooterView = createBar(context);
        addView(mHeaderView);
        addView(mFooterView);
        // Sets the first bar texts; with mOffset at 0 they read as the pull prompts.
        updateBars();
    }

    private TextView createBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return bar;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeaderView && child != mFooterView && mContentView == null) {
            // The header and footer are skipped by identity, so the first other child becomes the
            // content. Later children are laid out full size but are never checked for top or
            // bottom.
            mContentView = child;
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
        // Rebuilds the header so a restored time shows straight away.
        updateBars();
    }

    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        mTopRefreshTime = topRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        mBottomLoadMoreTime = bottomLoadMoreTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Puts the content back in place at once, dropping any pull in progress.
     */
    public void clearOffset() {
        // Does not touch mPullRefreshing or mPullLoading, so a running refresh stays flagged while
        // the header is hidden.
        mPullDirection = 0;
        moveTo(0, false);
    }

    /**
     * Ends a refresh: remembers its time and slides the header away.
     */
    public void stopRefresh() {
        // Only a refresh that was running records a new time. The header is retracted only when
        // the offset is positive, so a showing footer is left alone.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mLastRefreshTime = System.currentTimeMillis();
        }
        updateBars();
        if (mOffset > 0) {
            moveTo(0, true);
        }
    }

    public void stopLoadMore() {
        // Loads keep no time. Only a negative offset is retracted here.
        mPullLoading = false;
        updateBars();
        if (mOffset < 0) {
            moveTo(0, true);
        }
    }

    private boolean isTop() {
        if (mTopRefreshTime != null) {
            // A set OnTopRefreshTime replaces the default check entirely. Without it and without
            // content, a pull down never starts.
            return mTopRefreshTime.isTop();
        }
        return mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean isBottom() {
        if (mBottomLoadMoreTime != null) {
            return mBottomLoadMoreTime.isBottom();
        }
        return mContentView != null && !mContentView.canScrollVertically(1);
    }

    /**
     * Starts a pull once the finger has moved past the touch slop in a direction the content
     * allows. Returns whether a pull runs.
     */
    private boolean checkPullStart(float y) {
        if (mPullDirection != 0) {
            return true;
        }
        float dy = y - mDownY;
        // No pull starts while a refresh or load runs, so a parked header or footer cannot be
        // dragged.
        if (Math.abs(dy) <= mTouchSlop || mPullRefreshing || mPullLoading) {
            return false;
        }
        if (dy > 0 && isTop()) {
            mPullDirection = 1;
        } else if (dy < 0 && mPullLoadEnable && isBottom()) {
            mPullDirection = -1;
        }
        if (mPullDirection != 0) {
            // the pull counts from here, so the content does not jump by the slop
            mDownY = y;
            // Stops a retract animation left from an earlier release, so it cannot overwrite the
            // offset this drag is about to set.
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN lets children take the touch. A later MOVE that starts a
                // pull returns true, and the rest of the gesture comes to onTouchEvent.
                mDownY = ev.getY();
                mPullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkPullStart(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the DOWN; returning true keeps the gesture here.
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkPullStart(ev.getY())) {
                    // The content moves half the finger travel since the pull start, so 300px down
                    // gives an offset of 150. It is clamped at 0, so moving back past the start
                    // cannot reveal the other bar.
                    int offset = (int) ((ev.getY() - mDownY) / DRAG_RESISTANCE);
                    moveTo(mPullDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a cancelled pull past the bar height still
                // triggers.
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // The direction is copied and then cleared so the next gesture starts fresh. A gesture
        // that never became a pull leaves the offset alone, which keeps a parked bar in place.
        int direction = mPullDirection;
        mPullDirection = 0;
        // With a 56dp bar at density 3 (168px), a pull to 168 or more parks the header at 168 and
        // calls onRefresh, while a pull to 150 slides back to 0. mPullRefreshing is set before
        // updateBars so the refreshing text shows.
        if (direction > 0 && mOffset >= mBarHeight) {
            mPullRefreshing = true;
            updateBars();
            moveTo(mBarHeight, true);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (direction < 0 && -mOffset >= mBarHeight) {
            mPullLoading = true;
            updateBars();
            moveTo(-mBarHeight, true);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        } else if (direction != 0) {
            moveTo(0, true);
        }
    }

    /**
     * Cancels any running animation first, so only one animation drives the offset. Without
     * animation the offset jumps at once.
     */
    private void moveTo(int offset, boolean animate) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate) {
            setOffset(offset);
            return;
        }
        // Animates from the current offset over 200 ms, and every frame goes through setOffset.
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setOffset(int offset) {
        // True when the offset crosses +bar height or -bar height in either direction, for example
        // from 160 to 170 with a 168 bar. Only then are the texts rebuilt, so the strings are not
        // reformatted every frame.
        boolean crossed = (mOffset >= mBarHeight) != (offset >= mBarHeight)
                || (-mOffset >= mBarHeight) != (-offset >= mBarHeight);
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, bars included, shifts by the same amount, so the header stays just
            // above the content and the footer just below it.
            getChildAt(i).setTranslationY(offset);
        }
        if (crossed) {
            updateBars();
        }
    }

    private void updateBars() {
        String header;
        if (mPullRefreshing) {
            header = getContext().getString(R.string.xrefreshview_header_refreshing);
        } else if (mOffset >= mBarHeight) {
            header = getContext().getString(R.string.xrefreshview_header_release);
        } else {
            header = getContext().getString(R.string.xrefreshview_header_pull);
        }
        if (mLastRefreshTime > 0) {
            // Month-day and 24-hour time, appended as a second header line.
            String time = DateFormat.format("MM-dd HH:mm", mLastRefreshTime).toString();
            header += "\n" + getContext().getString(R.string.xrefreshview_header_last_time, time);
        }
        mHeaderView.setText(header);
        if (mPullLoading) {
            mFooterView.setText(R.string.xrefreshview_footer_loading);
        } else if (-mOffset >= mBarHeight) {
            mFooterView.setText(R.string.xrefreshview_footer_release);
        } else {
            mFooterView.setText(R.string.xrefreshview_footer_pull);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Bars are always full width and exactly bar height, and other children get the full size.
        // The view takes the size it is given whatever the spec mode.
        int barSpec = MeasureSpec.makeMeasureSpec(mBarHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), barSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                // The header sits just above the top edge and the footer just below the bottom,
                // hidden until the translation from setOffset slides them in.
                child.layout(0, -mBarHeight, width, 0);
            } else if (child == mFooterView) {
                child.layout(0, height, width, height + mBarHeight);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    /**
     * Listener with empty defaults: override the calls you need.
     */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore() {
        }
    }
}
