/*
 * Lays the adapter's views out in a cell grid per page, with pages placed one grid width apart,
 * and turns pages by scrolling the whole group. Touches pass through to children until
 * checkSwipeStart claims a gesture past the touch slop. onTouchEvent then scrolls with the finger,
 * or with PTZ on does nothing after the direction callback. endGesture picks the target page from
 * velocity or distance moved and passes it to snapToPage, which animates the scroll. onLayout
 * scrolls to mCurrentPage only when neither a swipe nor a snap animation is running.
 */
package com.taltalia.qvfun.publico.widget.playwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages of play windows side by side, one page the width of the grid. A horizontal swipe turns
 * the page (onPageChangedBefore, then onPageChanged once it has settled). With PTZ enabled a swipe
 * instead reports its direction once (0 left, 1 up, 2 right, 3 down) and leaves the page alone.
 * Children are the adapter's views in position order, page after page.
 */
public class PagedDragDropGrid extends ViewGroup {
    private static final int SNAP_MILLIS = 250;

    public interface OnTouchDirectioinListener {
        void onTouch(int direction);
    }

    private PagedDragDropGridAdapter mAdapter;
    private OnPageChangedListener mPageChangedListener;
    private OnTouchDirectioinListener mTouchDirectionListener;
    private boolean mPTZEnabled;
    /**
     * Clamped by rebuild and restoreCurrentPage to 0..pageCount-1, and to 0 when there are no
     * pages.
     */
    private int mCurrentPage;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mSwiping;
    private ValueAnimator mAnimator;
    /**
     * Kept in a field so notifyDataSetChanged can remove a pending rebuild before posting another,
     * which gives one rebuild per burst of calls.
     */
    private final Runnable mRebuild = this::rebuild;

    public PagedDragDropGrid(Context context) {
        this(context, null);
    }

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a quick flick turns a page without a third-width
        // drag.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        mAdapter = adapter;
        // Builds at once, unlike notifyDataSetChanged.
        rebuild();
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mPageChangedListener = listener;
    }

    public void setTouchDirectionListener(OnTouchDirectioinListener listener) {
        mTouchDirectionListener = listener;
    }

    public void setPTZEnabled(boolean enabled) {
        mPTZEnabled = enabled;
    }

    /**
     * Builds the pages again from the adapter once the current message is handled, so a caller
     * still holds the cells it took before (a cell given a surface hands it on to its new cell).
     */
    public void notifyDataSetChanged() {
        removeCallbacks(mRebuild);
        post(mRebuild);
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int page = 0; page < mAdapter.pageCount(); page++) {
            for (int index = 0; index < mAdapter.itemCountInPage(page); index++) {
                // Children are added page by page in index order, which getChildAtPos and onLayout
                // rely on.
                addView(mAdapter.view(page, index));
            }
        }
        // When the page count shrank, page 3 with 2 pages left becomes 1.
        mCurrentPage = Math.max(0, Math.min(mCurrentPage, pageCount() - 1));
        requestLayout();
    }

    /**
     * The window view at this position (its index over all pages), or null.
     */
    public View getChildAtPos(int position) {
        return position >= 0 && position < getChildCount() ? getChildAt(position) : null;
    }

    /**
     * Shows the page that holds the window at this position, without page callbacks.
     */
    public void restoreCurrentPage(int position) {
        if (mAdapter == null || pageCount() == 0) {
            return;
        }
        // Uses page 0's item count as the page size, so with 4 per page, position 9 maps to page
        // 2. The result is right when every earlier page holds that many.
        int perPage = Math.max(mAdapter.itemCountInPage(0), 1);
        mCurrentPage = Math.max(0, Math.min(position / perPage, pageCount() - 1));
        if (mAnimator != null) {
            // Listeners are removed before cancelling, so the cancelled snap's end callback
            // neither scrolls nor reports a page.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        // Before the first layout the width is 0, so this scrolls to 0, and onLayout later scrolls
        // to mCurrentPage.
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    private int pageCount() {
        return mAdapter == null ? 0 : mAdapter.pageCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mAdapter == null) {
            return;
        }
        // Integer division: 1080 wide with 2 columns gives 540. A column or row count of 0 is
        // treated as 1.
        int cellWidth = width / Math.max(mAdapter.columnCount(), 1);
        int cellHeight = height / Math.max(mAdapter.rowCount(), 1);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mAdapter == null) {
            return;
        }
        int width = r - l;
        int columns = Math.max(mAdapter.columnCount(), 1);
        int cellWidth = width / columns;
        int cellHeight = (b - t) / Math.max(mAdapter.rowCount(), 1);
        int child = 0;
        for (int page = 0; page < pageCount(); page++) {
            // The child counter stops the loop if the adapter now reports more items than were
            // added at rebuild.
            for (int index = 0; index < mAdapter.itemCountInPage(page) && child < getChildCount(); index++) {
                // With 2 columns on a 1080-wide grid, page 1 index 3 gets left = 1080 + 1*540 =
                // 1620 and top = 1*cellHeight.
                int left = page * width + (index % columns) * cellWidth;
                int top = (index / columns) * cellHeight;
                getChildAt(child++).layout(left, top, left + cellWidth, top + cellHeight);
            }
        }
        // Skipped mid-swipe or mid-snap so that a relayout does not pull the scroll away from the
        // gesture.
        if (mAnimator == null && !mSwiping) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch paths track velocity, so the tracker already holds the DOWN and early MOVEs
        // seen before interception.
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkSwipeStart(ev);
            default:
                return mSwiping;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // With PTZ on, a claimed swipe never scrolls.
                if (checkSwipeStart(ev) && !mPTZEnabled) {
                    int maxScroll = Math.max(pageCount() - 1, 0) * getWidth();
                    // The scroll follows the finger from where the swipe began and is clamped
                    // between page 0 and the last page's start; with 3 pages at 1080 wide that
                    // start is 2160.
                    int scrollX = (int) (mDownScrollX - (ev.getX() - mDownX));
                    scrollTo(Math.max(0, Math.min(scrollX, maxScroll)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only UP can turn a page; CANCEL snaps back to the current page.
                endGesture(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            // One tracker per gesture, recycled in endGesture.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void startGesture(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        if (mAnimator != null) {
            // Cancelling lets a finger catch a page mid-snap, and the scroll position reached
            // becomes the drag's start.
            mAnimator.cancel();
        }
        mDownScrollX = getScrollX();
    }

    /**
     * Turns the gesture into a swipe once it passes the touch slop; with PTZ enabled the swipe's
     * direction is reported right then.
     */
    private boolean checkSwipeStart(MotionEvent ev) {
        if (mSwiping) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mPTZEnabled) {
            // PTZ accepts either axis and does not need a second page.
            if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                mSwiping = true;
                if (mTouchDirectionListener != null) {
                    // The dominant axis picks the direction, and a tie counts as horizontal.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        mTouchDirectionListener.onTouch(dx < 0 ? 0 : 2);
                    } else {
                        mTouchDirectionListener.onTouch(dy < 0 ? 1 : 3);
                    }
                }
            }
        } else if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && pageCount() > 1) {
            mSwiping = true;
            // Restarts from where the swipe was recognised so the page does not jump by the slop.
            // requestDisallowInterceptTouchEvent keeps ancestors from taking the rest of the
            // gesture.
            mDownX = ev.getX();
            mDownScrollX = getScrollX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mSwiping;
    }

    private void endGesture(boolean released) {
        // PTZ gestures never scroll, so they never snap.
        boolean swiped = mSwiping && !mPTZEnabled;
        mSwiping = false;
        float velocity = 0;
        if (mVelocityTracker != null) {
            // In pixels per second. A negative X velocity is a leftward fling, which moves to the
            // next page.
            mVelocityTracker.computeCurrentVelocity(1000);
            velocity = mVelocityTracker.getXVelocity();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (!swiped || getWidth() == 0) {
            return;
        }
        int target = mCurrentPage;
        // At width 1080 on page 0, a scroll to 400 moves 400 > 360, so the target is page 1. A
        // scroll to 300 also goes to page 1 if the leftward fling is fast enough.
        int moved = getScrollX() - mCurrentPage * getWidth();
        if (released && (velocity < -mMinFlingVelocity || moved > getWidth() / 3)) {
            target = mCurrentPage + 1;
        } else if (released && (velocity > mMinFlingVelocity || moved < -getWidth() / 3)) {
            target = mCurrentPage - 1;
        }
        // Clamped so that a fling past the first or last page snaps back to it.
        snapToPage(Math.max(0, Math.min(target, pageCount() - 1)));
    }

    private void snapToPage(final int page) {
        // The page callbacks fire only when the page differs; snapping back to the same page is
        // silent.
        final boolean changed = page != mCurrentPage;
        if (changed && mPageChangedListener != null) {
            mPageChangedListener.onPageChangedBefore(page);
        }
        mCurrentPage = page;
        mAnimator = ValueAnimator.ofInt(getScrollX(), page * getWidth());
        mAnimator.setDuration(SNAP_MILLIS);
        mAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                // A cancelled snap, from a new touch, leaves the scroll where it stopped so the
                // drag can continue. onPageChanged still fires, with mCurrentPage already set to
                // the target.
                if (!mCancelled) {
                    scrollTo(page * getWidth(), 0);
                }
                if (changed && mPageChangedListener != null) {
                    mPageChangedListener.onPageChanged(PagedDragDropGrid.this, page);
                }
            }
        });
        mAnimator.start();
    }
}
