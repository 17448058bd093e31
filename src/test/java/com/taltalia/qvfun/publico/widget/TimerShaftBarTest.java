/*
 * Puts a 720 by 100 pixel TimerShaftBar into a FrameLayout, records every listener callback as a
 * string in mEvents, and sets the play time to 10:00. The tests send synthetic down, move and up
 * touches and compare the recorded strings. They also draw the bar into a bitmap with native
 * graphics and read pixel colours. Times are compared only as hour, minute and second of the day.
 */
package com.taltalia.qvfun.publico.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.taltalia.qvfun.publico.widget.timeshaftbar.TimerShaftBar;
import com.taltalia.qvfun.publico.widget.timeshaftbar.TimerShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The playback screen's time bar: a drag picks a time of the day, records show as regions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimerShaftBarTest {
    /**
     * The pixel numbers in the tests are derived from this width; for example the centre, where
     * the play time sits, is x 360.
     */
    private static final int WIDTH = 720;
    private TimerShaftBar mBar;
    private final List<String> mEvents = new ArrayList<>();

    /**
     * clear() resets every field, milliseconds included, so the calendar holds only the date and
     * time set here. A fixed date keeps all times on one day.
     */
    private static Calendar at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.OCTOBER, 9, hour, minute, 0);
        return calendar;
    }

    /**
     * Formats only the time of day, so event strings do not depend on the date.
     */
    private static String time(Calendar calendar) {
        return String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mBar = new TimerShaftBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(mBar, new FrameLayout.LayoutParams(WIDTH, 100));
        activity.setContentView(root);
        mBar.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown() {
                mEvents.add("down");
            }

            @Override
            public void onTimerShaftBarPosChanged(Calendar currentTime) {
                mEvents.add("move " + time(currentTime));
            }

            @Override
            public void onTimerShaftBarPosChangedEnd(Calendar currentTime) {
                mEvents.add("end " + time(currentTime));
            }
        });
        // Idling lets layout give the bar its size before the play time is set.
        shadowOf(Looper.getMainLooper()).idle();
        mBar.forceSetPlayCalendar(at(10, 0));
    }

    /**
     * Makes one gesture with a single move, all at y 50. whileDown runs after the move and before
     * the up, so the test can feed in a player update in the middle of a drag.
     */
    private void drag(float fromX, float toX, Runnable whileDown) {
        long t = SystemClock.uptimeMillis();
        mBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        mBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 50, 0));
        whileDown.run();
        mBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void dragMovesTheTimeUnderTheCursorAndPlayerUpdatesWaitForTheEnd() {
        // two hours span the width: 10 s a pixel; moving the day left brings later times in
        drag(400, 40, () -> mBar.setRefreshPlayCalendar(at(9, 0)));
        // Traced: moving from x 400 to x 40 shifts the day 360 px left, which at 10 s a pixel is
        // one hour, so 10:00 becomes 11:00. The 09:00 update sent during the drag is expected to
        // be ignored.
        assertEquals(Arrays.asList("down", "move 11:00:00", "end 11:00:00"), mEvents);

        // once released, the player's time moves the cursor again
        mBar.setRefreshPlayCalendar(at(9, 0));
        mEvents.clear();
        // Dragging 180 px to the right is 30 minutes earlier, so 09:00 becomes 08:30. This shows
        // the 09:00 set after release did move the cursor.
        drag(100, 100 + 180, () -> { });
        // Only the last event is checked, so the number of move events does not matter here.
        assertEquals("end 08:30:00", mEvents.get(mEvents.size() - 1));

        // the time stays within the day
        mEvents.clear();
        // 14400 px to the right would be 40 hours before 08:30. An end of 00:00:00 shows the time
        // is clamped at the start of the day and does not wrap back to the day before.
        drag(0, WIDTH * 20, () -> { });
        assertEquals("end 00:00:00", mEvents.get(mEvents.size() - 1));
    }

    @Test
    public void recordsAreDrawnAtTheirTimes() {
        mBar.setTimeShaftItems(Collections.singletonList(
                new TimerShaftRegionItem(new QvDateTime(at(10, 15)), new QvDateTime(at(10, 45)))));
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, 100, Bitmap.Config.ARGB_8888);
        // Draws straight onto a bitmap canvas, with no window involved, so the pixels can be read
        // back.
        mBar.draw(new Canvas(bitmap));

        // y 60 is the row the region band is expected to cross in a 100-pixel-high bar.
        int band = 60;
        // 10:00 is the middle (x 360), 10 s a pixel: 10:15 to 10:45 is x 450 to 630
        int inside = bitmap.getPixel(495, band);
        assertNotEquals(Color.WHITE, inside);
        // Points 5 px inside each edge match the middle colour, and points 5 px outside are white.
        // Each region edge must therefore lie within 10 px of its computed x.
        assertEquals(inside, bitmap.getPixel(455, band));
        assertEquals(inside, bitmap.getPixel(625, band));
        assertEquals(Color.WHITE, bitmap.getPixel(445, band));
        assertEquals(Color.WHITE, bitmap.getPixel(635, band));
    }
}
