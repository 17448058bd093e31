/*
 * Opens card playback from the live view of a DeviceStandIn camera and drives the playback screen
 * through taps and touch events. openPlayback reuses PreviewJobTest.openPreview, so the camera
 * must first be added and kept with PreviewJobTest.keepCamera. The first test seeds two half-hour
 * records on today's date, then checks the start hour, the files a snapshot and a recording add, a
 * drag seek into the second record, and the message for a day with no record. The second test
 * shuts the camera down after the live view opens, so the record query fails. Playback state is
 * read from the shared PlaybackVideoPlayer under TAG.
 */
package com.taltalia.qvfun.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.PreviewJobTest;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.standin.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Card playback from the live view: the day's records on the time bar, played, sought,
 * snapped and recorded; a day with no record; a camera gone offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackJobTest {
    /**
     * Both tests use this camera id.
     */
    private static final String UID = "QV0013345ABCDE";
    // the player tag of the playback screen
    private static final int TAG = 7;

    /**
     * Taps the playback area of the live view and returns the PlaybackActivity it starts.
     */
    private static PlaybackActivity openPlayback(AppHarness app) {
        PreviewActivity preview = PreviewJobTest.openPreview(app, UID);
        AppHarness.tap(preview, R.id.rl_playback_view);
        return AppHarness.next(preview, PlaybackActivity.class, 5000);
    }

    /**
     * Builds a time on today's local date, for example "01:00:00" becomes the date, then "t", the
     * time and "z". Locale.US keeps the digits ASCII whatever the default locale is.
     */
    private static String today(String time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + "t" + time + "z";
    }

    // the pictures and videos the album lists
    private static int albumFiles() {
        // list() returns null for a missing folder, which counts as 0. It also counts only direct
        // entries, so each subfolder counts as one.
        String[] pictures = new File(SDKVariates.ALBUM_PATH).list();
        String[] videos = new File(SDKVariates.VIDEO_PATH).list();
        return (pictures == null ? 0 : pictures.length) + (videos == null ? 0 : videos.length);
    }

    @Test
    public void theDaysRecordsPlayOnTheTimeBar() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, "A1b2C3d4");
            // The two records run from 01:00 to 01:30 and from 02:00 to 02:30 today, leaving a gap
            // between them.
            camera.state().records.add(new DeviceStandIn.Record("a.mp4", 1, "main", "video", "standard",
                    today("01:00:00"), today("01:30:00")));
            camera.state().records.add(new DeviceStandIn.Record("b.mp4", 1, "main", "video", "standard",
                    today("02:00:00"), today("02:30:00")));
            PreviewJobTest.keepCamera(app, camera);
            PlaybackActivity playback = openPlayback(app);
            AppHarness.waitFor(() -> PlaybackVideoPlayer.getInstance().getPlayerState(TAG) == 4, 10000);
            assertEquals(View.VISIBLE, playback.findViewById(R.id.timer_shaft).getVisibility());
            // Playback starts in hour 1, the hour of the earlier record.
            assertEquals(1, PlaybackVideoPlayer.getInstance().getPlaybackTime(TAG).toCalendar().get(java.util.Calendar.HOUR_OF_DAY));
            AppHarness.screenshot(playback, "playback");

            // The snapshot and the recording each add one entry, so the count rises by 2.
            int files = albumFiles();
            AppHarness.tap(playback, R.id.iv_snapshot);
            AppHarness.tap(playback, R.id.iv_record);
            // a recording under a second is dropped
            Thread.sleep(1200);
            AppHarness.tap(playback, R.id.iv_record);
            assertEquals(files + 2, albumFiles());

            // a drag to the left on the time bar seeks later into the day's second record
            View bar = playback.findViewById(R.id.timer_shaft);
            // All three events share the down time t. The finger moves from the middle of the bar
            // to its left edge and lifts there.
            long t = SystemClock.uptimeMillis();
            float middle = bar.getWidth() / 2f;
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle, 10, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, 10, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 10, 0));
            // Waits until playback reaches hour 2, the second record. The lambda also accepts a
            // time that is still null.
            AppHarness.waitFor(() -> {
                QvDateTime time = PlaybackVideoPlayer.getInstance().getPlaybackTime(TAG);
                return time != null && time.toCalendar().get(java.util.Calendar.HOUR_OF_DAY) == 2;
            }, 5000);

            // the day before has no record
            AppHarness.tap(playback, R.id.iv_pre_date);
            TextView fail = playback.findViewById(R.id.tv_query_fail);
            AppHarness.waitFor(() -> fail.getVisibility() == View.VISIBLE, 5000);
            assertEquals(playback.getString(R.string.key_playback_no_video), fail.getText().toString());
            AppHarness.screenshot(playback, "playback-no-record");
            // The next-day arrow returns to today, and playback has to start again.
            AppHarness.tap(playback, R.id.iv_next_arrow);
            AppHarness.waitFor(() -> PlaybackVideoPlayer.getInstance().getPlayerState(TAG) == 4, 10000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void aCameraGoneOfflineHasNoRecordsToShow() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, "A1b2C3d4");
            PreviewJobTest.keepCamera(app, camera);
            PreviewActivity preview = PreviewJobTest.openPreview(app, UID);
            // The camera is shut down after the live view is open but before playback is tapped.
            // The failure text is therefore the query failure, and the wait allows up to 20 s.
            camera.shutdown();
            AppHarness.tap(preview, R.id.rl_playback_view);
            PlaybackActivity playback = AppHarness.next(preview, PlaybackActivity.class, 5000);
            TextView fail = playback.findViewById(R.id.tv_query_fail);
            AppHarness.waitFor(() -> fail.getVisibility() == View.VISIBLE, 20000);
            assertEquals(playback.getString(R.string.key_playback_query_video_fail), fail.getText().toString());
        } finally {
            app.stop();
        }
    }
}
