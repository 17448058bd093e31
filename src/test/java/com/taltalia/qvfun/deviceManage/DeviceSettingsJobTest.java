/*
 * Checks the device settings pages in Robolectric, using a camera registered with one auth code
 * and a different uid in each test. The settings helper saves the camera and an account, opens the
 * live view from the list and then the gear, and returns only once the version row has text, so
 * every test starts from a filled page. open taps a row and returns the page it starts, and yes
 * presses a button on the latest dialog: by constant for a platform AlertDialog, by view id
 * otherwise. Each test changes something through the UI, waits on the camera's state, the Device
 * entries or a toast, and stops the harness in finally.
 */
package com.taltalia.qvfun.deviceManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.view.DeviceAlarmConfigActivity;
import com.taltalia.qvfun.deviceManage.view.DeviceConfigActivity;
import com.taltalia.qvfun.deviceManage.view.DeviceNameModifyActivity;
import com.taltalia.qvfun.deviceManage.view.DeviceTfCardConfigActivity;
import com.taltalia.qvfun.deviceManage.view.DeviceUpgradeActivity;
import com.taltalia.qvfun.deviceManage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.publico.activity.TimezoneSelectActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.standin.device.DeviceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device settings, reached by the gear of a camera's live view, and the pages it opens:
 * rename, card, upgrade, motion-detection alarm and auth code,
 * each against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsJobTest {
    private static final String CODE = "abc12345";

    /**
     * A camera kept on the phone, its live view opened from the list, then its gear.
     */
    private static DeviceConfigActivity settings(AppHarness app, DeviceStandIn camera) {
        // saveCamera's result goes to saveAccount, so the camera is kept on the phone under that
        // account before launch and appears in the list as Hall.
        app.saveAccount("free_1", "pw1", app.saveCamera(camera, "Hall"));
        MainTabActivity main = app.launch();
        // The list row appears after launch, so the test waits for the name view to exist before
        // tapping it to open the live view.
        AppHarness.<View>waitFor(() -> main.findViewById(R.id.tv_device_name), 5000).performClick();
        PreviewActivity preview = AppHarness.next(main, PreviewActivity.class, 5000);
        // The right button of the live view's title bar is the gear that opens settings.
        preview.mTitlebar.getRightImageButton().performClick();
        DeviceConfigActivity config = AppHarness.next(preview, DeviceConfigActivity.class, 5000);
        TextView version = config.findViewById(R.id.tv_device_version);
        // The version row is filled from the camera. Waiting until it has text keeps tests from
        // reading settings that have not loaded, with 40000 as the limit.
        AppHarness.waitFor(() -> version.getText().length() > 0, 40000);
        return config;
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> page) {
        from.findViewById(row).performClick();
        return AppHarness.next(from, page, 5000);
    }

    private static void yes(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A platform AlertDialog's buttons are reached through getButton with a constant such as
        // BUTTON_POSITIVE, while other dialogs expose them as views found by id. The caller must
        // pass the kind that fits the dialog, or the lookup returns null and the click throws.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            dialog.findViewById(button).performClick();
        }
    }

    @Test
    public void settingsSwitchAndSetTheDeviceThenDeleteIt() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVTEST0000171", CODE);
            DeviceConfigActivity config = settings(app, camera);
            assertEquals("V1.0.0", ((TextView) config.findViewById(R.id.tv_device_version)).getText().toString());
            // no newer version: no mark on the version row
            assertEquals(View.GONE, config.findViewById(R.id.iv_new_version).getVisibility());
            AppHarness.screenshot(config, "device-settings");

            // Each switch is tapped, then the test waits for its selected state to change and
            // checks the camera's value: the flip gives up_down, video off gives video_off, and
            // summer time gives on.
            config.findViewById(R.id.iv_screen_flip).performClick();
            AppHarness.waitFor(() -> config.findViewById(R.id.iv_screen_flip).isSelected(), 10000);
            assertEquals("up_down", camera.state().mirror);
            config.findViewById(R.id.iv_video_switch).performClick();
            AppHarness.waitFor(() -> !config.findViewById(R.id.iv_video_switch).isSelected(), 10000);
            assertEquals("video_off", camera.state().videoSwitch);
            config.findViewById(R.id.iv_summer_time).performClick();
            AppHarness.waitFor(() -> config.findViewById(R.id.iv_summer_time).isSelected(), 10000);
            assertEquals("on", camera.state().summerTime);

            config.findViewById(R.id.ll_time_zone_setting).performClick();
            // The intent is peeked rather than taken, so receiveResult can match the request when
            // the picked zone is passed back.
            Intent toPicker = shadowOf(config).peekNextStartedActivityForResult().intent;
            TimezoneSelectActivity picker = AppHarness.next(config, TimezoneSelectActivity.class, 5000);
            RecyclerView zones = picker.findViewById(R.id.rv_list);
            // The test waits for more than three rows so that index 3, the fourth row on screen,
            // exists; the zone it stands for is read from the picker's result rather than fixed
            // here.
            AppHarness.waitFor(() -> zones.getChildCount() > 3, 5000);
            zones.getChildAt(3).performClick();
            String zone = shadowOf(picker).getResultIntent().getStringExtra("time_zone");
            shadowOf(config).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            TextView shown = config.findViewById(R.id.tv_time_zone);
            AppHarness.waitFor(() -> zone.equals(shown.getText().toString()), 10000);
            // The camera's value is compared ignoring case against the zone the picker returned.
            assertTrue(zone.equalsIgnoreCase(camera.state().timeZone));

            // Delete asks first. Its yes button removes the camera: the app goes back to the main
            // tabs, the cloud drops the owner, and the Device list read through k1.m_2 is empty.
            config.findViewById(R.id.ll_delete).performClick();
            yes(R.id.bt_my_dialog_yes);
            Intent home = AppHarness.waitFor(() -> shadowOf(config).getNextStartedActivity(), 10000);
            assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
            assertNull(app.cloud.getDeviceOwner(camera.uid()));
            assertTrue(k1.m_2.a().b(Device.class).n().isEmpty());
        } finally {
            app.stop();
        }
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenames() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceConfigActivity config = settings(app, app.addCamera("QVTEST0000172", CODE));
            config.findViewById(R.id.ll_device_name).performClick();
            // The intent is peeked so the rename result can be passed back with receiveResult
            // after the page finishes.
            Intent toName = shadowOf(config).peekNextStartedActivityForResult().intent;
            DeviceNameModifyActivity name = AppHarness.next(config, DeviceNameModifyActivity.class, 5000);
            AppHarness.screenshot(name, "rename");
            EditText field = name.findViewById(R.id.et_device_name);
            // Clearing the field and then pressing the title bar's right button must leave the
            // page open.
            name.findViewById(R.id.iv_clear).performClick();
            name.mTitlebar.getRightImageButton().performClick();
            AppHarness.waitFor(() -> true, 500);
            assertFalse(name.isFinishing());

            field.setText("Garden");
            name.mTitlebar.getRightImageButton().performClick();
            // A valid name closes the page, and its result is then handed to settings directly,
            // since Robolectric does not deliver it.
            AppHarness.waitFor(name::isFinishing, 10000);
            shadowOf(config).receiveResult(toName, Activity.RESULT_OK, shadowOf(name).getResultIntent());
            assertEquals("Garden", ((TextView) config.findViewById(R.id.tv_device_name)).getText().toString());
            // The new name must show both on the settings row and in the first Device entry.
            assertEquals("Garden", k1.m_2.a().b(Device.class).n().get(0).getDeviceName());
        } finally {
            app.stop();
        }
    }

    @Test
    public void cardFormatsWithProgressAndAFailedFormatSaysSo() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVTEST0000173", CODE);
            DeviceConfigActivity config = settings(app, camera);
            TextView card = config.findViewById(R.id.tv_sd_card_state);
            // The card row shows a size in GB only once the card state has arrived, so the card
            // page is opened after that.
            AppHarness.waitFor(() -> card.getText().toString().contains("GB"), 10000);
            DeviceTfCardConfigActivity page = open(config, R.id.ll_sd_card, DeviceTfCardConfigActivity.class);
            AppHarness.screenshot(page, "card");

            page.findViewById(R.id.ll_format).performClick();
            // Format asks through a platform AlertDialog, so the positive-button constant is
            // passed.
            yes(AlertDialog.BUTTON_POSITIVE);
            AppHarness.waitFor(() -> page.getString(R.string.key_device_manager_format_sd_card_success)
                    .equals(ShadowToast.getTextOfLatestToast()), 20000);
            // After a format, the camera's free space equals its total space.
            assertEquals(camera.state().cardTotal, camera.state().cardFree);

            // the card is taken out: the next format fails
            camera.state().hasCard = false;
            // Success and failure differ only in the toast text, so the wait is for the failure
            // string.
            page.findViewById(R.id.ll_format).performClick();
            yes(AlertDialog.BUTTON_POSITIVE);
            AppHarness.waitFor(() -> page.getString(R.string.key_device_manager_format_sd_card_fail)
                    .equals(ShadowToast.getTextOfLatestToast()), 20000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void upgradeToTheNewerVersionWithProgress() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVTEST0000174", CODE);
            // A later version set on the camera before settings open makes the version row show
            // the new-version mark and the upgrade page show V1.1.0 as latest.
            camera.state().latestVersion = "V1.1.0";
            DeviceConfigActivity config = settings(app, camera);
            assertEquals(View.VISIBLE, config.findViewById(R.id.iv_new_version).getVisibility());
            DeviceUpgradeActivity page = open(config, R.id.ll_device_version, DeviceUpgradeActivity.class);
            TextView latest = page.findViewById(R.id.tv_latest_version);
            AppHarness.waitFor(() -> "V1.1.0".equals(latest.getText().toString()), 10000);
            AppHarness.screenshot(page, "upgrade");

            page.findViewById(R.id.bt_upgrade).performClick();
            // This confirm is a dialog with a view-id button, unlike the card page's AlertDialog.
            yes(R.id.bt_my_dialog_yes);
            // the device takes the upgrade and reports its progress
            AppHarness.waitFor(() -> camera.state().upgradeProcess > 0 || "V1.1.0".equals(camera.state().version), 30000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void motionDetectionAlarmSwitchesAndSetsSensitivity() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVTEST0000175", CODE);
            DeviceConfigActivity config = settings(app, camera);
            DeviceAlarmConfigActivity page = open(config, R.id.ll_motion_detection, DeviceAlarmConfigActivity.class);
            // The switch's selected state and the camera's motionEnabled must both turn on.
            page.findViewById(R.id.iv_md_switch).performClick();
            AppHarness.waitFor(() -> page.findViewById(R.id.iv_md_switch).isSelected(), 10000);
            assertTrue(camera.state().motionEnabled);
            AppHarness.screenshot(page, "alarm");

            page.findViewById(R.id.ll_md_sensitivity).performClick();
            // The sensitivity choice is an androidx AlertDialog, which yes does not treat as the
            // platform kind, so its list is clicked directly. Item 0 is expected to set
            // motionSensitivity to 1.
            androidx.appcompat.app.AlertDialog levels = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            levels.getListView().performItemClick(null, 0, 0);
            AppHarness.waitFor(() -> camera.state().motionSensitivity == 1, 10000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void authCodeChangesOnlyWhenTheNewCodesMatch() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera("QVTEST0000176", CODE);
            DeviceConfigActivity config = settings(app, camera);
            DeviceVerificationCodeModifyActivity page = open(config, R.id.ll_modify_verification_code,
                    DeviceVerificationCodeModifyActivity.class);
            AppHarness.screenshot(page, "auth-code");
            ((EditText) page.findViewById(R.id.et_current_verification_code)).setText(CODE);
            ((EditText) page.findViewById(R.id.et_new_verification_code)).setText("xyz98765");
            ((EditText) page.findViewById(R.id.et_repeat_verification_code)).setText("xyz98766");
            // The repeat differs from the new code in its last digits, 65 against 66, so Confirm
            // must only show the mismatch toast while the camera keeps abc12345.
            page.findViewById(R.id.bt_confirm).performClick();
            assertEquals(page.getString(R.string.key_device_manager_pwd_not_match), ShadowToast.getTextOfLatestToast());
            assertTrue(camera.state().hasAuthCode(CODE));

            ((EditText) page.findViewById(R.id.et_repeat_verification_code)).setText("xyz98765");
            // a bound click takes the next one after the looper has run
            shadowOf(android.os.Looper.getMainLooper()).idle();
            page.findViewById(R.id.bt_confirm).performClick();
            // With matching codes the change goes to the camera, and the wait ends once the camera
            // holds xyz98765, with 40000 as the limit.
            AppHarness.waitFor(() -> camera.state().hasAuthCode("xyz98765"), 40000);
        } finally {
            app.stop();
        }
    }
}
