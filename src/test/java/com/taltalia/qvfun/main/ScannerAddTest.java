/*
 * Adds a camera through the QR scanner. openScanner taps the right button of the device list
 * fragment's title bar and waits for ScannerActivity, and showCode feeds a preview frame holding
 * the given text to the scanner's camera. Each test registers a camera with the harness, launches,
 * opens the scanner and shows a code, then follows one outcome. An online camera with the right
 * auth code leads through a confirm dialog to DeviceAddConfigActivity, a cloud owner, one database
 * row and one list row after a refresh. An unreachable camera leads to DeviceAddResetActivity with
 * no owner. A wrong auth code brings a prompt for the code, and entering the right one leads to
 * configuration and an owner.
 */
package com.taltalia.qvfun.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.client.android.CaptureActivityTest;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.view.DeviceAddConfigActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetActivity;
import com.taltalia.qvfun.main.view.MainDeviceListFragment;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.main.view.ScannerActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.standin.natives.NativeHosts;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import k1.m_2;

/**
 * The "+" on the device list opens the QR scanner; a camera frame with the device's code
 * adds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerAddTest {

    /**
     * The fragment is looked up by its class name as tag, so this only works once the main
     * activity has added the device list under that tag; the scanner must start within 5 s.
     */
    public static ScannerActivity openScanner(MainTabActivity main) {
        Fragment list = main.getSupportFragmentManager().findFragmentByTag(MainDeviceListFragment.class.getName());
        CommonTitleBar bar = list.getView().findViewById(R.id.publico_titlebar);
        bar.getRightImageButton().performClick();
        return AppHarness.next(main, ScannerActivity.class, 5000);
    }

    /** Shows the code to the scanner's camera, as the phone's camera hands a preview frame. */
    public static void showCode(ScannerActivity scanner, String text) throws Exception {
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // surfaceCreated is called directly with the preview's holder before mCamera is read, so
        // the frame goes through the camera the scanner itself holds.
        scanner.surfaceCreated(preview.getHolder());
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // The frame is built at the camera's current preview size so its dimensions match what the
        // scanner decodes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(CaptureActivityTest.frameWith(text, size.width, size.height));
    }

    @Test
    public void scannedCodeAddsTheDevice() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV100200", "AC1234");
            MainTabActivity main = app.launch();
            ScannerActivity scanner = openScanner(main);
            AppHarness.screenshot(scanner, "scanner");
            showCode(scanner, "QV-AP QV100200 AC1234 1");
            // Checking for bt_my_dialog_yes tells the confirm dialog apart from any other dialog
            // the scan shows while it waits, up to 30 s.
            AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.bt_my_dialog_yes) != null, 30000);
            AppHarness.screenshot(scanner, ShadowDialog.getLatestDialog(), "scanner-online");
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_my_dialog_yes).performClick();
            // waitFor returns the started intent once it is no longer null, allowing up to 60 s
            // for the add to finish.
            Intent config = AppHarness.waitFor(() -> shadowOf(scanner).getNextStartedActivity(), 60000);
            assertEquals(DeviceAddConfigActivity.class.getName(), config.getComponent().getClassName());
            DeviceAddInfo info = config.getParcelableExtra("result");
            assertEquals("QV100200", info.getUid());
            assertEquals("AC1234", info.getAuthCode());
            assertNotNull(app.cloud.getDeviceOwner("QV100200"));
            // Exactly one Device row with this cid must be stored after the add.
            assertEquals(1, m_2.a().b(Device.class).q(Device_Table.cid.b("QV100200")).n().size());
            // back on the list, pulled down to refresh
            Fragment list = main.getSupportFragmentManager().findFragmentByTag(MainDeviceListFragment.class.getName());
            SwipeRefreshLayout pull = list.getView().findViewById(R.id.main_device_srl);
            // onRefresh is called without a drag, which runs the list's refresh directly.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
            ListView rows = list.getView().findViewById(R.id.main_device_lan_list_view);
            AppHarness.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 10000);
            AppHarness.screenshot(main, "list");
            // The added camera is the only one, so it must be at index 0 of DeviceList.mList.
            assertEquals("QV100200", DeviceList.mList.get(0).getCid());
        } finally {
            app.stop();
        }
    }

    @Test
    public void offlineDeviceGoesToTheResetPrompt() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV100201", "AC1234");
            // Both flags are cleared before launch, so the camera can't be reached over P2P or the
            // LAN.
            NativeHosts.getDevice("QV100201").online = false;
            NativeHosts.getDevice("QV100201").onLan = false;
            MainTabActivity main = app.launch();
            ScannerActivity scanner = openScanner(main);
            showCode(scanner, "QV-AP QV100201 AC1234 1");
            DeviceAddResetActivity reset = AppHarness.next(scanner, DeviceAddResetActivity.class, 60000);
            AppHarness.screenshot(reset, "offline-reset");
            DeviceAddInfo info = reset.getIntent().getParcelableExtra("result");
            assertEquals("QV100201", info.getUid());
            assertEquals("AC1234", info.getAuthCode());
            // No owner in the cloud: the unreachable camera was not bound.
            assertNull(app.cloud.getDeviceOwner("QV100201"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void wrongAuthCodeAsksAgain() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV100202", "AC1234");
            MainTabActivity main = app.launch();
            ScannerActivity scanner = openScanner(main);
            showCode(scanner, "QV-AP QV100202 AC9999 1");
            // The first dialog after a wrong code is the app's MyDialog; its yes button leads on
            // to the AlertDialog that asks for the code.
            AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 30000);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_my_dialog_yes).performClick();
            // The conditional yields null until an AlertDialog is showing, so waitFor keeps
            // polling and then returns the cast dialog.
            AlertDialog ask = AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing() ? (AlertDialog) ShadowDialog.getLatestDialog() : null, 60000);
            AppHarness.screenshot(scanner, ask, "ask-auth-code");
            // Nothing is bound while the scanned code is wrong.
            assertNull(app.cloud.getDeviceOwner("QV100202"));
            // The prompt's field has no id used here, so it is found by walking the dialog's decor
            // view.
            EditText code = editTextIn(ask.getWindow().getDecorView());
            code.setText("AC1234");
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Intent config = AppHarness.waitFor(() -> shadowOf(scanner).getNextStartedActivity(), 60000);
            assertEquals(DeviceAddConfigActivity.class.getName(), config.getComponent().getClassName());
            assertNotNull(app.cloud.getDeviceOwner("QV100202"));
        } finally {
            app.stop();
        }
    }

    /**
     * Depth-first search in child order, the root included; returns the first EditText found, or
     * null when the tree has none.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
