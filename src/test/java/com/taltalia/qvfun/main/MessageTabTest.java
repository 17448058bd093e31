package com.taltalia.qvfun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.view.MainMessageListFragment;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.playback.view.AlarmVideoPlaybackActivity;
import com.taltalia.qvfun.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativePlayers;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The Messages tab: the alarms the cloud keeps for the camera, by day, a page of 15 at a
 * time; read when opened, selected and deleted. An alarm's clip: played, sought, heard,
 * downloaded into the album and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTabTest {
    // the player tag of the alarm clip screen
    private static final int TAG = 8;

    private AppHarness app;
    private MainTabActivity main;
    private View tab;

    /**
     * A camera the app keeps, bound in the cloud, that raised alarms alarms on two days (the
     * newest on the second), with its clip on the card; then the Messages tab.
     */
    private void openMessages(String uid, int alarms) throws Exception {
        app = AppHarness.start();
        DeviceStandIn camera = app.addCamera(uid, "A1b2C3d4");
        camera.state().records.add(new DeviceStandIn.Record("alarm.mp4", 1, "main", "video", "md",
                "2026-12-17t09:59:59z", "2026-12-17t10:00:02z"));
        app.saveCamera(camera, "Hall");
        // the account the app registered when the camera was added
        String account = "free_" + uid;
        app.cloud.addAccount(account, "pw");
        app.cloud.bindDevice(uid, account);
        SpUtil.getInstance().setUserName(account);
        SpUtil.getInstance().setPassword("pw");
        main = app.launch();
        AppHarness.waitFor(() -> QvVariates.getUser() != null && account.equals(QvVariates.getUser().getAccount())
                && QvVariates.getUser().getId() != null, 20000);
        for (int i = 0; i < alarms; i++) {
            String day = i < alarms / 2 ? "2026-12-16" : "2026-12-17";
            app.cloud.raiseAlarm(uid, 0, 1, String.format("%s %02d:00:00", day, i));
        }
        app.cloud.raiseAlarm(uid, 0, 1, "2026-12-17 10:00:00");
        AppHarness.tap(main, R.id.main_iv_callLog);
        tab = main.getSupportFragmentManager().findFragmentByTag(MainMessageListFragment.class.getName()).getView();
    }

    private ListAdapter alarms() {
        return ((StickyListHeadersListView) tab.findViewById(R.id.lv_alarm)).getAdapter();
    }

    /** A finger pulling the list up from its bottom. */
    private void pullUp() {
        XRefreshView refresh = tab.findViewById(R.id.listview);
        StickyListHeadersListView list = tab.findViewById(R.id.lv_alarm);
        list.setSelection(alarms().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 50;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x,
                    y - refresh.getHeight() * 0.8f * step / 20, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x,
                y - refresh.getHeight() * 0.8f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmsListByDayPageAndDelete() throws Exception {
        try {
            openMessages("QV0014000000001", 19);
            AppHarness.waitFor(() -> alarms().getCount() == 15, 10000);
            AppHarness.screenshot(main, "messages");

            // the second page is the last: a further pull asks for nothing more
            pullUp();
            AppHarness.waitFor(() -> alarms().getCount() == 20, 10000);
            pullUp();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(20, alarms().getCount());

            ((CommonTitleBar) tab.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the newest ticked, then, further down, the oldest: both are deleted
            StickyListHeadersListView list = tab.findViewById(R.id.lv_alarm);
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(0).findViewById(R.id.rl_right).performClick();
            list.setSelection(alarms().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rl_right).performClick();
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            AppHarness.tap(main, R.id.iv_delete);
            confirm();
            // the list shrinks on the io thread before the answer reaches the screen
            AppHarness.waitFor(() -> alarms().getCount() == 18 && !ShadowDialog.getLatestDialog().isShowing(), 10000);

            AppHarness.tap(main, R.id.iv_select_all);
            AppHarness.tap(main, R.id.iv_delete);
            confirm();
            AppHarness.waitFor(() -> tab.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE, 10000);
            assertEquals(0, alarms().getCount());
            // edit mode was left with the last delete: the edit button enters it again
            ((CommonTitleBar) tab.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_bottom).getVisibility());
        } finally {
            app.stop();
        }
    }

    @Test
    public void anAlarmsClipPlaysDownloadsAndDeletes() throws Exception {
        try {
            openMessages("QV0015000000001", 0);
            AppHarness.waitFor(() -> alarms().getCount() == 1, 10000);
            StickyListHeadersListView list = tab.findViewById(R.id.lv_alarm);
            list.getChildAt(0).findViewById(R.id.rl_right).performClick();
            AlarmVideoPlaybackActivity clip = AppHarness.next(main, AlarmVideoPlaybackActivity.class, 10000);
            AppHarness.waitFor(() -> PlaybackVideoPlayer.getInstance().getPlayerState(TAG) == 4, 10000);
            AppHarness.screenshot(clip, "alarm-clip");
            // opened, the alarm is read
            assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.iv_read_state).getVisibility());

            AppHarness.tap(clip, R.id.iv_sound);
            assertTrue(NativePlayers.isListening(PlaybackVideoPlayer.getInstance().getPlayCore(TAG).getAddr()));
            // released at seven tenths of the 3 s clip, it plays on from 10:00:01
            SeekBar bar = clip.findViewById(R.id.seekbar);
            SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
            drag.onStartTrackingTouch(bar);
            bar.setProgress(70);
            drag.onStopTrackingTouch(bar);
            // it is stopped until then, so the first time it plays is where it was sought to
            QvDateTime sought = AppHarness.waitFor(() -> PlaybackVideoPlayer.getInstance().getPlaybackTime(TAG), 5000);
            assertEquals(1, sought.toCalendar().get(java.util.Calendar.SECOND));
            // the clip plays again from its start into a file, saved at its end
            int files = albumVideos();
            AppHarness.tap(clip, R.id.iv_download);
            AppHarness.waitFor(() -> albumVideos() == files + 1, 15000);

            // deleting the opened alarm closes the clip and takes it off the list
            ((CommonTitleBar) clip.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
            confirm();
            AppHarness.waitFor(clip::isFinishing, 10000);
            Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(opened, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
            AppHarness.waitFor(() -> alarms().getCount() == 0, 10000);
        } finally {
            app.stop();
        }
    }

    // the videos the album lists (a recording is saved at its stop)
    private static int albumVideos() {
        File[] videos = new File(SDKVariates.VIDEO_PATH).listFiles((dir, name) -> name.endsWith(".mp4"));
        int saved = 0;
        for (int i = 0; videos != null && i < videos.length; i++) {
            saved += videos[i].length() > 0 ? 1 : 0;
        }
        return saved;
    }
}
