/*
 * Live-view tests that build on two public helpers, which PlaybackJobTest also uses. keepCamera
 * saves a camera row with the stream key the camera holds. openPreview launches the main tabs,
 * waits until DeviceList shows the camera online with a username, and taps the first list row.
 * Each test adds and keeps its cameras before openPreview, then drives taps, touch events and
 * dialogs. It checks PreviewVideoPlayer's state, the album's file count, the moves recorded in the
 * camera's ptzMoves and the activities started.
 */
package com.taltalia.qvfun.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.qvplayer.video.PreviewVideoPlayer;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativePlayers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/**
 * The live view: a tap on a camera in the device list opens it and plays it, and the wheel
 * and a swipe turn the camera; its auth-code dialog when the app keeps no code, and the forced
 * change of a factory auth code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewJobTest {

    /**
     * The main tabs with the camera online in the device list, tapped: the live view it opens.
     */
    public static PreviewActivity openPreview(AppHarness app, String uid) {
        // The caller must already have kept the camera; the helper only waits up to 10 s for
        // DeviceList to report it.
        MainTabActivity main = app.launch();
        // online, with the login the list found for it
        AppHarness.waitFor(() -> DeviceList.getDevice(uid) != null && DeviceList.getDevice(uid).getStatus() > 0
                && DeviceList.getDevice(uid).getUsername() != null, 10000);
        // The row tapped is always the list's first, whichever camera it shows.
        ListView list = main.findViewById(R.id.main_device_lan_list_view);
        AppHarness.waitFor(() -> list.getChildCount() > 0, 5000);
        // The click goes to the name view inside the row, not to the row itself.
        list.getChildAt(0).findViewById(R.id.tv_device_name).performClick();
        return AppHarness.next(main, PreviewActivity.class, 5000);
    }

    /**
     * The row the app keeps of a camera it bound before, with the stream key the binding gave.
     */
    public static Device keepCamera(AppHarness app, DeviceStandIn camera) {
        // The camera is saved under the name "Hall". Its state's key becomes the data encode key,
        // and update() writes the row back.
        Device device = app.saveCamera(camera, "Hall");
        device.setDataEncodeKey(camera.state().key);
        device.update();
        return device;
    }

    // the pictures and videos the album lists
    private static int albumFiles() {
        // A missing folder counts as 0, and each subfolder counts as one entry.
        String[] pictures = new File(SDKVariates.ALBUM_PATH).list();
        String[] videos = new File(SDKVariates.VIDEO_PATH).list();
        return (pictures == null ? 0 : pictures.length) + (videos == null ? 0 : videos.length);
    }

    @Test
    public void tapOnADevicePlaysItsLiveView() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QV0012000000001", "A1b2C3d4");
            keepCamera(app, camera);
            PreviewActivity preview = openPreview(app, "QV0012000000001");
            AppHarness.waitFor(() -> PreviewVideoPlayer.getInstance().getPlayerState(0) == 4, 10000);
            AppHarness.screenshot(preview, "preview");

            int files = albumFiles();
            AppHarness.tap(preview, R.id.iv_snapshot);
            AppHarness.tap(preview, R.id.iv_record);
            // a recording under a second is dropped
            Thread.sleep(1200);
            // The chronometer stays visible while the recording runs.
            assertEquals(View.VISIBLE, preview.findViewById(R.id.chronometer).getVisibility());
            AppHarness.tap(preview, R.id.iv_record);
            assertEquals(files + 2, albumFiles());

            // talk while the button is held
            AppHarness.tap(preview, R.id.iv_show_talk);
            View talk = preview.findViewById(R.id.iv_talking);
            long t = android.os.SystemClock.uptimeMillis();
            // Holding the talk button down must start voice sending, and lifting it must stop
            // sending before the next check runs.
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            AppHarness.waitFor(NativePlayers::isSendingVoice, 10000);
            talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
            assertFalse(NativePlayers.isSendingVoice());
            AppHarness.tap(preview, R.id.iv_close);

            Device device = DeviceList.getDevice("QV0012000000001");
            // The stream is read before the tap so that the tap's change can be checked.
            int stream = device.getPreviewSteam();
            AppHarness.tap(preview, R.id.iv_stream);
            assertNotEquals(stream, device.getPreviewSteam());
            // the live link plays the new stream
            assertEquals(device.getPreviewSteam(),
                    NativePlayers.stream(PreviewVideoPlayer.getInstance().getPlayCore(0).getAddr()));

            AppHarness.tap(preview, R.id.iv_ptz);
            assertEquals(View.VISIBLE, preview.findViewById(R.id.circle_wheel).getVisibility());
            // the camera turns up while the wheel's top is held
            View wheel = preview.findViewById(R.id.circle_wheel).findViewById(R.id.iv_wheel);
            t = android.os.SystemClock.uptimeMillis();
            // The press lands at the wheel's horizontal centre, 5 px below its top edge. A press
            // and a lift 100 ms apart record ["up", "stop"].
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, 5, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, 5, 0));
            AppHarness.waitFor(() -> camera.state().ptzMoves.size() == 2, 5000);
            assertEquals(Arrays.asList("up", "stop"), camera.state().ptzMoves);
            // a swipe left on the window turns it one step left, and a stop follows
            View grid = preview.findViewById(R.id.grid);
            // The swipe moves 200 px leftwards, from x 300 to x 100.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
            // Idling the main looper for 1.5 s lets the delayed stop run before the moves are
            // counted.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
            AppHarness.waitFor(() -> camera.state().ptzMoves.size() == 5, 5000);
            // subList(2, 5) holds the three moves after the wheel's two, indices 2 to 4.
            assertEquals(Arrays.asList("left", "stop", "stop"), camera.state().ptzMoves.subList(2, 5));
            AppHarness.tap(preview, R.id.iv_window);
            AppHarness.screenshot(preview, "preview-4-windows");

            // The fullscreen button has to request landscape orientation.
            AppHarness.tap(preview, R.id.iv_fullscreen);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.getRequestedOrientation());
            // The test passes a landscape copy of the current configuration to
            // onConfigurationChanged itself, then checks that the title bar is hidden and the
            // full-screen back button is shown.
            Configuration land = new Configuration(preview.getResources().getConfiguration());
            land.orientation = Configuration.ORIENTATION_LANDSCAPE;
            preview.onConfigurationChanged(land);
            assertEquals(View.GONE, preview.findViewById(R.id.publico_titlebar).getVisibility());
            assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_full_back).getVisibility());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aSecondCameraAddedToWindowTwoPlaysBesideTheFirst() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            keepCamera(app, app.addCamera("QV0012000000004", "A1b2C3d4"));
            // The second camera has its own code and is also kept before the live view opens.
            Device second = keepCamera(app, app.addCamera("QV0012000000005", "E5f6G7h8"));
            // the abilities its binding gave: no PTZ
            second.setTransparentBasedata(java.util.Base64.getEncoder().encodeToString(new byte[8]));
            // The changed base data is written back with update() before the list loads.
            second.update();
            PreviewActivity preview = openPreview(app, "QV0012000000004");
            // The second camera has to be online before it can be offered for window two.
            AppHarness.waitFor(() -> DeviceList.getDevice("QV0012000000005").getStatus() > 0, 10000);
            AppHarness.tap(preview, R.id.iv_window);
            ViewGroup grid = preview.findViewById(R.id.grid);
            // The add button tapped belongs to window index 1, the second cell of the grid.
            grid.getChildAt(1).findViewById(R.id.iv_item_add).performClick();
            ListView devices = preview.findViewById(R.id.lv_device);
            // Only one device is offered, although two cameras are kept.
            assertEquals(1, devices.getAdapter().getCount());
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AppHarness.waitFor(() -> PreviewVideoPlayer.getInstance().getPlayerState(1) == 4, 10000);
            assertEquals(4, PreviewVideoPlayer.getInstance().getPlayerState(0));
            // Core 1's play view must sit in grid child 1, beside window 0, which is still
            // playing.
            assertEquals(grid.getChildAt(1), PreviewVideoPlayer.getInstance().getPlayCore(1).getPlayView().getParent());
            AppHarness.screenshot(preview, "preview-2-cameras");
        } finally {
            app.stop();
        }
    }

    @Test
    public void withNoCodeKeptTheLiveViewAsksForIt() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QV0012000000002", "A1b2C3d4");
            Device saved = keepCamera(app, camera);
            // An empty auth code makes the live view ask for the code in a dialog.
            saved.setAuthCode("");
            saved.update();
            PreviewActivity preview = openPreview(app, "QV0012000000002");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppHarness.screenshot(preview, "preview-auth-code");
            // The dialog's first EditText receives the camera's own auth code.
            findEditText(dialog.getWindow().getDecorView()).setText(camera.authCode());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHarness.waitFor(() -> PreviewVideoPlayer.getInstance().getPlayerState(0) == 4, 15000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void aFactoryCodeMustBeChangedFirst() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            Device saved = keepCamera(app, app.addCamera("QV0012000000003", "A1b2C3d4"));
            // The default auth code is set to the camera's own code, so opening the live view
            // shows a MyDialog.
            saved.setDefaultOutAuthcode("A1b2C3d4");
            saved.update();
            PreviewActivity preview = openPreview(app, "QV0012000000003");
            MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppHarness.screenshot(preview, "factory-code");
            // Confirming the dialog must start DeviceVerificationCodeModifyActivity.
            dialog.findViewById(R.id.bt_my_dialog_yes).performClick();
            Intent next = shadowOf(preview).getNextStartedActivity();
            assertEquals(DeviceVerificationCodeModifyActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            app.stop();
        }
    }

    /**
     * Searches the view tree depth-first and returns the first EditText found, whatever its hint,
     * or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
