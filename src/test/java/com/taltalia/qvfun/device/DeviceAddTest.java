/*
 * Drives the add-device screens through Robolectric, one scenario per test. Each test starts an
 * AppHarness, registers a camera by uid and auth code, launches the main tabs, and stops the
 * harness in finally so a failing assertion still tears it down. The helpers chain in order:
 * openInput reaches the scanner through ScannerAddTest.openScanner, menu taps the title bar's
 * right button and then an item of the latest popup window, and type fills the three form fields
 * before a test presses Confirm. Results are read from the next started intent, the latest dialog
 * or toast, the cloud's device owner and savedRows.
 */
package com.taltalia.qvfun.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.device.view.DeviceAddApWifiConActivity;
import com.taltalia.qvfun.device.view.DeviceAddConfigActivity;
import com.taltalia.qvfun.device.view.DeviceAddLanActivity;
import com.taltalia.qvfun.device.view.DeviceAddQRWifiSetActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetHintActivity;
import com.taltalia.qvfun.device.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.qvfun.device.view.DeviceAddWayActivity;
import com.taltalia.qvfun.device.view.DeviceInfoInputActivity;
import com.taltalia.qvfun.device.view.DeviceSearchActivity;
import com.taltalia.qvfun.main.ScannerAddTest;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.main.view.ScannerActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import k1.m_2;

/**
 * From the scanner's menu, a device is added by its typed id or found on the LAN; an offline
 * one goes through the reset prompt and its help to the choice of add ways. The typed form
 * refuses a device already added and an empty field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceAddTest {

    /**
     * Each typed-id test reaches the form this way: the scanner is opened first, then its menu's
     * add item.
     */
    private static DeviceInfoInputActivity openInput(MainTabActivity main) {
        ScannerActivity scanner = ScannerAddTest.openScanner(main);
        return menu(scanner, R.id.tv_add, DeviceInfoInputActivity.class);
    }

    /** The scanner's menu item with this id, as the user picks it. */
    private static <T extends Activity> T menu(ScannerActivity scanner, int item, Class<T> type) {
        ((CommonTitleBar) scanner.findViewById(R.id.publico_titlebar))
                .getRightImageButton().performClick();
        // The title-bar tap opens a popup menu, not an activity, so its items are found through
        // the application shadow's latest popup window. The title bar must be tapped first, or
        // this returns an older popup or null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // Hands back the screen of the given type that the scanner starts for the item, with 5000
        // as the wait limit.
        return AppHarness.next(scanner, type, 5000);
    }

    /**
     * Sets the uid, code and name fields; an empty string leaves a field blank, which
     * emptyFieldIsRefused uses for the code.
     */
    private static void type(DeviceInfoInputActivity input, String uid, String code, String name) {
        ((EditText) input.findViewById(R.id.et_uid)).setText(uid);
        ((EditText) input.findViewById(R.id.et_pwd)).setText(code);
        ((EditText) input.findViewById(R.id.et_device_name)).setText(name);
    }

    private static Dialog awaitDialog(int button) {
        return AppHarness.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The lambda gives waitFor a dialog only once the newest one is showing and holds the
            // wanted button, so an older or closing dialog does not end the wait.
            return dialog != null && dialog.isShowing() && dialog.findViewById(button) != null ? dialog : null;
        }, 30000);
    }

    /**
     * Size of the Device list that the chain returns for the uid compared through
     * Device_Table.cid; the tests expect 1 after a finished add and 0 after a refused one.
     */
    private static int savedRows(String uid) {
        return m_2.a().b(Device.class).q(Device_Table.cid.b(uid)).n().size();
    }

    @Test
    public void typedIdAddsTheDevice() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // The camera is registered with the same uid and code that the form is then given, so
            // the typed pair matches a known camera.
            app.addCamera("QV200300", "AC5678");
            MainTabActivity main = app.launch();
            DeviceInfoInputActivity input = openInput(main);
            type(input, "QV200300", "AC5678", "Garden");
            AppHarness.screenshot(input, "input");
            input.findViewById(R.id.bt_confirm).performClick();
            // With the camera online, Confirm leads to a dialog rather than a new screen, and its
            // yes button goes on with the add.
            Dialog online = awaitDialog(R.id.bt_my_dialog_yes);
            AppHarness.screenshot(input, online, "input-online");
            online.findViewById(R.id.bt_my_dialog_yes).performClick();
            // The next screen starts only after the add has gone through, so the started intent is
            // polled with a 60000 limit instead of read once; getNextStartedActivity also takes
            // the intent off the queue.
            Intent config = AppHarness.waitFor(() -> shadowOf(input).getNextStartedActivity(), 60000);
            assertEquals(DeviceAddConfigActivity.class.getName(), config.getComponent().getClassName());
            // The form passes its data to the next screen as a DeviceAddInfo parcelable under the
            // key result, and the typed uid and code must come back unchanged.
            DeviceAddInfo info = config.getParcelableExtra("result");
            assertEquals("QV200300", info.getUid());
            assertEquals("AC5678", info.getAuthCode());
            // After a finished add, the cloud lists an owner for the uid, one Device entry exists
            // for it, and the form has closed itself.
            assertNotNull(app.cloud.getDeviceOwner("QV200300"));
            assertEquals(1, savedRows("QV200300"));
            assertTrue(input.isFinishing());
        } finally {
            app.stop();
        }
    }

    /** A typed id of a camera bound to another account ends the add with its error, not a hang. */
    @Test
    public void typedIdBoundElsewhereEndsWithTheError() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV200310", "AC5679");
            app.cloud.addAccount("other", "pw");
            // Binding the camera to another account first makes the cloud refuse the add for this
            // app's account.
            app.cloud.bindDevice("QV200310", "other");
            MainTabActivity main = app.launch();
            DeviceInfoInputActivity input = openInput(main);
            type(input, "QV200310", "AC5679", "Garden");
            input.findViewById(R.id.bt_confirm).performClick();
            awaitDialog(R.id.bt_my_dialog_yes).findViewById(R.id.bt_my_dialog_yes).performClick();
            // The form closes on the error, so its finishing state marks the end of the add;
            // waiting on it keeps the toast check from running early.
            AppHarness.waitFor(input::isFinishing, 30000);
            assertEquals("100152002", ShadowToast.getTextOfLatestToast());
            // No configuration screen starts and no Device entry is kept, and the owner stays set
            // because the other account keeps the binding.
            assertNull(shadowOf(input).getNextStartedActivity());
            assertEquals(0, savedRows("QV200310"));
            assertNotNull(app.cloud.getDeviceOwner("QV200310"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void lanSearchRowOpensTheFilledForm() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV300400", "AC9012");
            // The name set on the camera's NativeHosts entry is what the search row carries into
            // the form below.
            NativeHosts.getDevice("QV300400").name = "Porch";
            NativeHosts.getDevice("QV300400").oemId = "A0020";
            MainTabActivity main = app.launch();
            DeviceSearchActivity search = menu(ScannerAddTest.openScanner(main), R.id.tv_search, DeviceSearchActivity.class);
            ListView list = search.findViewById(R.id.list_device);
            // Exactly one row is expected, since only this camera is registered; the wait ends
            // once the adapter exists and counts 1.
            AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
            AppHarness.screenshot(search, "search");
            // Tapping the first row opens the typed-id form with the found camera's uid and name
            // already in it.
            list.getChildAt(0).performClick();
            DeviceInfoInputActivity input = AppHarness.next(search, DeviceInfoInputActivity.class, 5000);
            AppHarness.screenshot(input, "filled");
            assertEquals("QV300400", ((EditText) input.findViewById(R.id.et_uid)).getText().toString());
            assertEquals("Porch", ((EditText) input.findViewById(R.id.et_device_name)).getText().toString());
        } finally {
            app.stop();
        }
    }

    @Test
    public void offlineDeviceGoesThroughResetToTheAddWays() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV400500", "AC3456");
            // An offline camera makes Confirm lead to the reset prompt instead of the online
            // dialog; the check gets a 30000 limit to finish.
            NativeHosts.getDevice("QV400500").online = false;
            MainTabActivity main = app.launch();
            DeviceInfoInputActivity input = openInput(main);
            type(input, "QV400500", "AC3456", "Hall");
            input.findViewById(R.id.bt_confirm).performClick();
            DeviceAddResetActivity reset = AppHarness.next(input, DeviceAddResetActivity.class, 30000);
            AppHarness.screenshot(reset, "reset");
            // The not-reset link opens the reset help. Its success button closes the help and
            // returns to the prompt, which the isFinishing check confirms.
            reset.findViewById(R.id.tv_not_reset).performClick();
            DeviceAddResetHintActivity hint = AppHarness.next(reset, DeviceAddResetHintActivity.class, 5000);
            AppHarness.screenshot(hint, "reset-hint");
            hint.findViewById(R.id.bt_reset_success).performClick();
            assertTrue(hint.isFinishing());
            // a tap again after the last one has settled
            shadowOf(Looper.getMainLooper()).idle();
            // Next on the prompt opens the add ways for the same camera.
            reset.findViewById(R.id.bt_next).performClick();
            DeviceAddWayActivity ways = AppHarness.next(reset, DeviceAddWayActivity.class, 5000);
            AppHarness.screenshot(ways, "ways");
            // The two arrays are paired by index, so tapping items[i] must start screens[i]. For
            // example, i = 2 taps ll_add_lan and expects DeviceAddLanActivity. A new way has to go
            // into both arrays at the same position.
            int[] items = {R.id.ll_add_qr_scan, R.id.ll_add_wifi, R.id.ll_add_lan, R.id.ll_add_voice};
            Class<?>[] screens = {DeviceAddQRWifiSetActivity.class, DeviceAddApWifiConActivity.class,
                    DeviceAddLanActivity.class, DeviceAddVoiceWifiSetActivity.class};
            for (int i = 0; i < items.length; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                ways.findViewById(items[i]).performClick();
                // getNextStartedActivity removes the intent it returns, so each pass sees only the
                // intent started by its own tap, and every way must carry the uid in the same
                // result extra.
                Intent way = shadowOf(ways).getNextStartedActivity();
                assertEquals(screens[i].getName(), way.getComponent().getClassName());
                assertEquals("QV400500", ((DeviceAddInfo) way.getParcelableExtra("result")).getUid());
            }
            // Walking through the ways binds nothing, so the cloud has no owner for the camera.
            assertNull(app.cloud.getDeviceOwner("QV400500"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void alreadyAddedDeviceIsRefused() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QV500600", "AC7890");
            // saveCamera keeps the camera on the phone before launch, so the typed id is one the
            // app already holds.
            app.saveCamera(camera, "Gate");
            MainTabActivity main = app.launch();
            DeviceInfoInputActivity input = openInput(main);
            type(input, "QV500600", "AC7890", "Gate");
            input.findViewById(R.id.bt_confirm).performClick();
            // These are checked right after the click with no wait, so the refusal must happen
            // within the click itself: the form closes with the already-exist toast, starts
            // nothing, and leaves the cloud with no owner.
            assertTrue(input.isFinishing());
            assertEquals(input.getString(R.string.key_device_already_exist), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(input).getNextStartedActivity());
            assertNull(app.cloud.getDeviceOwner("QV500600"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.addCamera("QV600700", "AC1357");
            MainTabActivity main = app.launch();
            DeviceInfoInputActivity input = openInput(main);
            // Only the code is left empty while uid and name are filled, so the refusal comes from
            // that one blank field.
            type(input, "QV600700", "", "Shed");
            AppHarness.screenshot(input, "empty-code");
            assertFalse(input.findViewById(R.id.bt_confirm).isEnabled());
            // The click is still sent to the disabled button, and the checks after the pause show
            // it led nowhere: the form stays open, no screen starts and no dialog appeared.
            input.findViewById(R.id.bt_confirm).performClick();
            AppHarness.waitFor(() -> true, 500);
            assertFalse(input.isFinishing());
            assertNull(shadowOf(input).getNextStartedActivity());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            app.stop();
        }
    }
}
