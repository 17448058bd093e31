package com.taltalia.qvfun.publico.widget.timeshaftbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A day's timeline: the play time sits under a fixed cursor in the middle, with the recorded
 * regions and the hour marks around it; VISIBLE_SECONDS span the width. Dragging moves the day
 * under the cursor (kept within the play time's day) and reports the time under the cursor:
 * onTimerShaftBarDown, then onTimerShaftBarPosChanged while moving and
 * onTimerShaftBarPosChangedEnd on release. While a finger is down the player's time updates
 * (setRefreshPlayCalendar) are ignored, so they do not fight the drag.
 */
public class TimerShaftBar extends View {
    public static final int VISIBLE_SECONDS = 2 * 60 * 60;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long TICK_MILLIS = 10 * 60 * 1000L;

    public interface TimerShaftBarListener {
        void onTimerShaftBarDown();

        void onTimerShaftBarPosChanged(Calendar currentTime);

        void onTimerShaftBarPosChangedEnd(Calendar currentTime);
    }

    private final List<TimerShaftRegionItem> mItems = new ArrayList<>();
    private TimerShaftBarListener mListener;
    /** Start of the shown day and the play time, in epoch milliseconds. */
    private long mDayStart;
    private double mPlayMillis;
    private boolean mDragging;
    private float mLastX;
    private int mBackColor = Color.WHITE;

    private final Paint mRegionPaint = new Paint();
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public TimerShaftBar(Context context) {
        this(context, null);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mRegionPaint.setColor(Color.rgb(0x4d, 0xa6, 0xff));
        mTickPaint.setColor(Color.GRAY);
        mTickPaint.setStrokeWidth(mDensity);
        mTickPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        mTickPaint.setTextAlign(Paint.Align.CENTER);
        mCursorPaint.setColor(Color.RED);
        mCursorPaint.setStrokeWidth(2 * mDensity);
        mCursorPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mCursorPaint.setTextAlign(Paint.Align.CENTER);
        forceSetPlayCalendar(Calendar.getInstance());
    }

    public void setTimeShaftItems(List<TimerShaftRegionItem> items) {
        mItems.clear();
        mItems.addAll(items);
        invalidate();
    }

    /**
     * Moves the cursor to this time, even during a drag, and shows its day.
     */
    public void forceSetPlayCalendar(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        mDayStart = day.getTimeInMillis();
        mPlayMillis = calendar.getTimeInMillis();
        invalidate();
    }

    /**
     * The player's time: moves the cursor unless the user is dragging the shaft.
     */
    public void setRefreshPlayCalendar(Calendar calendar) {
        if (!mDragging) {
            forceSetPlayCalendar(calendar);
        }
    }

    public void setTimerShaftBackColor(int color) {
        mBackColor = color;
        invalidate();
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        mListener = listener;
    }

    private double millisPerPixel() {
        return VISIBLE_SECONDS * 1000.0 / Math.max(getWidth(), 1);
    }

    private Calendar playCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) mPlayMillis);
        return calendar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                mLastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onTimerShaftBarDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // the day follows the finger: moving it left brings later times under the cursor
                mPlayMillis -= (event.getX() - mLastX) * millisPerPixel();
                mPlayMillis = Math.max(mDayStart, Math.min(mPlayMillis, mDayStart + DAY_MILLIS - 1000));
                mLastX = event.getX();
                invalidate();
                if (mListener != null) {
                    mListener.onTimerShaftBarPosChanged(playCalendar());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.onTimerShaftBarPosChangedEnd(playCalendar());
                }
                return true;
            default:
                return true;
        }
    }

    /** The x of a time, with the play time at the middle. */
    private float xOf(long millis) {
        return (float) (getWidth() / 2f + (millis - mPlayMillis) / millisPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(mBackColor);
        long dayEnd = mDayStart + DAY_MILLIS;

        // recorded regions, cut to the shown day, in the middle band
        float regionTop = height * 0.4f;
        float regionBottom = height * 0.75f;
        for (TimerShaftRegionItem item : mItems) {
            long start = Math.max(item.getStartCalendar().getTimeInMillis(), mDayStart);
            long end = Math.min(item.getEndCalendar().getTimeInMillis(), dayEnd);
            if (end > start) {
                canvas.drawRect(Math.max(xOf(start), 0), regionTop, Math.min(xOf(end), width),
                        regionBottom, mRegionPaint);
            }
        }

        // a mark every 10 minutes, a long one with its time every 30
        canvas.drawLine(0, regionBottom, width, regionBottom, mTickPaint);
        long halfSpan = VISIBLE_SECONDS * 500L;
        long first = Math.max(mDayStart, ((long) mPlayMillis - halfSpan - mDayStart) / TICK_MILLIS
                * TICK_MILLIS + mDayStart);
        for (long t = first; t <= dayEnd && t <= mPlayMillis + halfSpan; t += TICK_MILLIS) {
            float x = xOf(t);
            long minutes = (t - mDayStart) / 60000;
            boolean major = minutes % 30 == 0;
            canvas.drawLine(x, regionBottom, x, regionBottom - (major ? height * 0.2f : height * 0.1f),
                    mTickPaint);
            if (major) {
                String label = String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
                canvas.drawText(label, x, height * 0.92f, mTickPaint);
            }
        }

        // the cursor and the time under it
        float center = width / 2f;
        canvas.drawLine(center, height * 0.25f, center, height, mCursorPaint);
        Calendar play = playCalendar();
        String time = String.format(Locale.US, "%02d:%02d:%02d", play.get(Calendar.HOUR_OF_DAY),
                play.get(Calendar.MINUTE), play.get(Calendar.SECOND));
        canvas.drawText(time, center, height * 0.2f, mCursorPaint);
    }
}
