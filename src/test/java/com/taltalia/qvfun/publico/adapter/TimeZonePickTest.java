/*
 * Checks the time-zone list against the JVM default zone, and checks what a tapped row of the
 * adapter sends back. The first test changes the process-wide default zone, so a field captures
 * the original zone and an @After method puts it back. The second test builds a bare Activity,
 * binds one adapter row by hand and reads the finish result through Robolectric's shadow.
 */
package com.taltalia.qvfun.publico.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.entity.TimeZone;
import com.taltalia.qvfun.publico.util.SystemUtil;
import com.taltalia.qvlib.QvTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The time-zone picker: the phone's zone is one of the listed zones (so the post-add setup
 * shows it preselected), and a tapped row returns its zone as RESULT_OK "time_zone".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QvTestApp.class)
public class TimeZonePickTest {
    /**
     * Set when JUnit creates the instance, which it does for each test method before the method
     * runs, so this holds the zone in force before any setDefault call below.
     */
    private final java.util.TimeZone saved = java.util.TimeZone.getDefault();

    @After
    public void restore() {
        // The default zone is JVM-wide, so without this reset later tests in the same run would
        // inherit the last zone set here.
        java.util.TimeZone.setDefault(saved);
    }

    @Test
    public void phoneZoneIsWrittenAsTheListWritesZones() {
        // The zones cover offsets of whole hours, half hours in both directions, zero and three
        // quarters of an hour.
        for (String id : new String[]{"Asia/Shanghai", "Asia/Kolkata", "America/St_Johns", "UTC", "Pacific/Chatham"}) {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(id));
            // The id is the assertion message, so a failure names the zone whose text was missing
            // from TIMEZONE_DATA.
            assertTrue(id, Arrays.asList(TimeZone.TIMEZONE_DATA).contains(SystemUtil.getCurrentTimeZone()));
        }
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/St_Johns"));
        // Pins the text format with a negative half-hour offset: the sign, two-digit hours, a
        // colon and two-digit minutes.
        assertEquals("GMT-03:30", SystemUtil.getCurrentTimeZone());
    }

    @Test
    public void tappedZoneIsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeZoneAdapter adapter = new TimeZoneAdapter(activity, R.layout.item_time_zone, new ArrayList<>());
        adapter.addData(TimeZone.getTimeZoneData());
        TimeZoneAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Row 27 is expected to hold "GMT+08:00". Binding it gives the row's itemView the click
        // behaviour that the assertions below check.
        adapter.onBindViewHolder(holder, 27);

        // The click is expected to set the result and finish on the Activity that was handed to
        // the adapter.
        holder.itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("GMT+08:00", shadow.getResultIntent().getStringExtra("time_zone"));
        assertTrue(activity.isFinishing());
    }
}
