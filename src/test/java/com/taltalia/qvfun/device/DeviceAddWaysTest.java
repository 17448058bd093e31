/*
 * Runs the whole add of one camera through each add way in Robolectric and checks the same end
 * state every time. @Before puts the phone in a fixed zone, switches the SDK's CGI protocol to
 * http and joins the home Wi-Fi. @After puts back the zone and protocol, and sets the hotspot
 * address and port that the hotspot test overwrites. The helpers run in order: typeId enters the
 * id from the device list's add button, toAddWays makes the camera offline so that entry ends at
 * the reset prompt and then the ways, and finishSetup presses Confirm on the setup screen and
 * checks the list, the Device entries, the cloud owner and the camera's zone. Each test sets the
 * camera's NativeHosts flags online and onLan at the point in the flow where the camera would join
 * the network.
 */
package com.taltalia.qvfun.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.DeviceVariates;
import com.taltalia.qvfun.device.view.DeviceAddApWifiConActivity;
import com.taltalia.qvfun.device.view.DeviceAddApWifiSetActivity;
import com.taltalia.qvfun.device.view.DeviceAddConfigActivity;
import com.taltalia.qvfun.device.view.DeviceAddLanActivity;
import com.taltalia.qvfun.device.view.DeviceAddQRCodeActivity;
import com.taltalia.qvfun.device.view.DeviceAddQRWifiSetActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetActivity;
import com.taltalia.qvfun.device.view.DeviceAddVoiceCheckActivity;
import com.taltalia.qvfun.device.view.DeviceAddVoiceWaitActivity;
import com.taltalia.qvfun.device.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.qvfun.device.view.DeviceAddWayActivity;
import com.taltalia.qvfun.device.view.DeviceInfoInputActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.main.view.ScannerActivity;
import com.taltalia.qvfun.publico.activity.TimezoneSelectActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Base64;
import java.util.TimeZone;

import k1.m_2;

/**
 * Adding a camera from the device list's "+" by the ways the reset prompt leads to: QR
 * shown to the camera, device hotspot, same LAN, sound wave; each ends in the
 * post-add setup, whose Confirm sets the phone's zone on the camera and opens the list with
 * the camera, bound on the cloud and kept in the database. The setup with a zone chosen in the
 * picker is reached from a typed id of a camera that is online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceAddWaysTest {
    private static final String UID = "QV0011223344";
    private static final String CODE = "123456";
    private static final String NAME = "door";
    private static final String HOME_WIFI = "home";
    private static final String HOME_PASSWORD = "secret88";
    // the phone's zone, as the setup screen shows it
    private static final String ZONE = "GMT+08:00";
    private final TimeZone saved = TimeZone.getDefault();
    private final String savedProtocol = SDKConfig.CGI_PROTOCOL;

    @Before
    public void phone() {
        // Asia/Shanghai is UTC+8 with no summer time, so the setup screen shows ZONE, GMT+08:00,
        // on any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // the camera stand-in answers its CGI over plain HTTP
        SDKConfig.CGI_PROTOCOL = "http";
        // The QR and hotspot tests expect HOME_WIFI already in their SSID fields, which follows
        // from this connection.
        joinWifi(HOME_WIFI);
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
        SDKConfig.CGI_PROTOCOL = savedProtocol;
        // The hotspot test points the hotspot address and port at the local camera; these lines
        // set them to the values the other tests run with.
        DeviceVariates.AP_DEVICE_IP = "192.168.111.1";
        DeviceVariates.AP_DEVICE_CGI_PORT = 443;
    }

    private static void joinWifi(String ssid) {
        // The WifiInfo is built through ShadowWifiInfo and handed to the WifiManager shadow, so
        // later reads of the connection info report this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * From the list's "+": the scanner's menu "add", the typed id and code of the camera.
     */
    private static DeviceInfoInputActivity typeId(MainTabActivity main) {
        // The add button on the device list opens the scanner; from there the menu's add item
        // leads to the typed-id form.
        main.findViewById(R.id.main_device_btn_add_device).performClick();
        ScannerActivity scanner = AppHarness.next(main, ScannerActivity.class, 5000);
        ((CommonTitleBar) scanner.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add).performClick();
        DeviceInfoInputActivity input = AppHarness.next(scanner, DeviceInfoInputActivity.class, 5000);
        ((EditText) input.findViewById(R.id.et_device_name)).setText(NAME);
        ((EditText) input.findViewById(R.id.et_uid)).setText(UID);
        ((EditText) input.findViewById(R.id.et_pwd)).setText(CODE);
        // Confirm is pressed here, so the camera's state decides the next screen: the reset prompt
        // when offline, the MyDialog prompt when online.
        input.findViewById(R.id.bt_confirm).performClick();
        return input;
    }

    /**
     * The typed id of a camera that is offline (reset, on no network), then the reset prompt's
     * Next: the add ways are up.
     */
    private static DeviceAddWayActivity toAddWays(MainTabActivity main, String tag) throws Exception {
        // Both flags are cleared so the camera is neither online nor on the LAN, which sends
        // Confirm to the reset prompt.
        NativeHosts.Device camera = NativeHosts.getDevice(UID);
        camera.online = false;
        camera.onLan = false;
        DeviceInfoInputActivity input = typeId(main);
        DeviceAddResetActivity reset = AppHarness.next(input, DeviceAddResetActivity.class, 10000);
        AppHarness.screenshot(reset, tag + "-reset");
        // Next on the prompt goes straight to the ways, without the reset help.
        reset.findViewById(R.id.bt_next).performClick();
        DeviceAddWayActivity ways = AppHarness.next(reset, DeviceAddWayActivity.class, 5000);
        AppHarness.screenshot(ways, tag + "-ways");
        return ways;
    }

    /**
     * Confirm sets the shown zone on the camera and opens the main tabs, whose list shows the
     * camera, bound on the cloud to the app's account and kept in the database.
     */
    private static void finishSetup(AppHarness app, DeviceStandIn camera, DeviceAddConfigActivity config, String zone,
            String tag) throws Exception {
        AppHarness.screenshot(config, tag + "-setup");
        // Confirm sends the zone shown on the setup screen to the camera, and the main tabs open
        // after that, with 60000 as the limit.
        config.findViewById(R.id.bt_confirm).performClick();
        MainTabActivity main = AppHarness.next(config, MainTabActivity.class, 60000);
        ListView list = main.findViewById(R.id.main_device_lan_list_view);
        // The list fills after the tabs open, so the test waits until its adapter holds exactly
        // the one camera.
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
        AppHarness.screenshot(main, tag + "-list");
        assertEquals(NAME, ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        // One Device entry must exist for the uid and the cloud owner must equal the user name
        // SpUtil holds. The camera's zone is upper-cased, so a lower-case value such as gmt+08:00
        // still matches ZONE.
        assertEquals(1, m_2.a().b(Device.class).q(Device_Table.cid.b(UID)).n().size());
        assertEquals(SpUtil.getInstance().getUserName(), app.cloud.getDeviceOwner(UID));
        assertEquals(zone, camera.state().timeZone.toUpperCase());
    }

    @Test
    public void qrShownToTheCameraAddsIt() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            DeviceAddWayActivity ways = toAddWays(app.launch(), "qr");
            ways.findViewById(R.id.ll_add_qr_scan).performClick();
            DeviceAddQRWifiSetActivity wifi = AppHarness.next(ways, DeviceAddQRWifiSetActivity.class, 5000);
            // The SSID field comes filled from the home connection; only the password is typed.
            assertEquals(HOME_WIFI, ((EditText) wifi.findViewById(R.id.et_device_add_qr_wifi_ssid)).getText().toString());
            ((EditText) wifi.findViewById(R.id.et_device_add_qr_wifi_password)).setText(HOME_PASSWORD);
            AppHarness.screenshot(wifi, "qr-wifi");
            wifi.findViewById(R.id.bt_device_add_wifi_set_save).performClick();
            DeviceAddQRCodeActivity qr = AppHarness.next(wifi, DeviceAddQRCodeActivity.class, 5000);
            AppHarness.screenshot(qr, "qr");

            // the camera reads the code and joins the Wi-Fi in it
            Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_device_add_qr_code)).getDrawable()).getBitmap();
            // getPixels fills ARGB ints row by row, which RGBLuminanceSource turns into grey
            // levels for HybridBinarizer and QRCodeReader; an unreadable code throws and fails the
            // test.
            int[] pixels = new int[code.getWidth() * code.getHeight()];
            code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
            JsonObject read = JsonParser.parseString(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText()).getAsJsonObject();
            // The decoded text is a JSON object that must carry the uid, ssid and password.
            assertEquals(UID, read.get("uid").getAsString());
            assertEquals(HOME_WIFI, read.get("ssid").getAsString());
            assertEquals(HOME_PASSWORD, read.get("password").getAsString());
            // The camera is marked online as it would be after joining, so Save on the QR screen
            // can find it and move on to setup.
            NativeHosts.getDevice(UID).online = true;

            qr.findViewById(R.id.bt_device_add_qr_save).performClick();
            finishSetup(app, camera, AppHarness.next(qr, DeviceAddConfigActivity.class, 20000), ZONE, "qr");
        } finally {
            app.stop();
        }
    }

    @Test
    public void deviceHotspotGetsTheWifiAndAddsIt() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            DeviceAddWayActivity ways = toAddWays(app.launch(), "hotspot");
            ways.findViewById(R.id.ll_add_wifi).performClick();
            DeviceAddApWifiConActivity hotspot = AppHarness.next(ways, DeviceAddApWifiConActivity.class, 5000);
            AppHarness.screenshot(hotspot, "hotspot");
            // the camera's hotspot is up on this machine; the phone joins it
            DeviceVariates.AP_DEVICE_IP = "127.0.0.1";
            DeviceVariates.AP_DEVICE_CGI_PORT = camera.port();
            NativeHosts.getDevice(UID).onLan = true;
            // While on the hotspot, the phone reports the uid as its SSID; it goes back to the
            // home SSID once the camera has the Wi-Fi.
            joinWifi(UID);
            hotspot.findViewById(R.id.bt_next).performClick();
            DeviceAddApWifiSetActivity wifi = AppHarness.next(hotspot, DeviceAddApWifiSetActivity.class, 5000);
            assertEquals(HOME_WIFI, ((EditText) wifi.findViewById(R.id.tv_ssid)).getText().toString());
            ((EditText) wifi.findViewById(R.id.tv_password)).setText(HOME_PASSWORD);
            AppHarness.screenshot(wifi, "hotspot-wifi");
            wifi.findViewById(R.id.bt_device_add_ap_set_save).performClick();

            // the camera takes the Wi-Fi over its hotspot, joins it and comes online
            AppHarness.waitFor(() -> !camera.state().wifiSsid.isEmpty(), 20000);
            // they go out in Base64
            assertEquals(HOME_WIFI, new String(Base64.getDecoder().decode(camera.state().wifiSsid), "UTF-8"));
            assertEquals(HOME_PASSWORD, new String(Base64.getDecoder().decode(camera.state().wifiPassword), "UTF-8"));
            // The phone is back on the home Wi-Fi and the camera is online, so the app can go on
            // to the setup screen.
            joinWifi(HOME_WIFI);
            NativeHosts.getDevice(UID).online = true;
            finishSetup(app, camera, AppHarness.next(wifi, DeviceAddConfigActivity.class, 30000), ZONE, "hotspot");
        } finally {
            app.stop();
        }
    }

    @Test
    public void sameLanAddsTheCamera() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            DeviceAddWayActivity ways = toAddWays(app.launch(), "lan");
            ways.findViewById(R.id.ll_add_lan).performClick();
            DeviceAddLanActivity lan = AppHarness.next(ways, DeviceAddLanActivity.class, 5000);
            AppHarness.screenshot(lan, "lan");
            // the reset camera is back on the phone's network
            NativeHosts.getDevice(UID).online = true;
            NativeHosts.getDevice(UID).onLan = true;
            lan.findViewById(R.id.bt_device_add_lan_next).performClick();
            finishSetup(app, camera, AppHarness.next(lan, DeviceAddConfigActivity.class, 20000), ZONE, "lan");
        } finally {
            app.stop();
        }
    }

    @Test
    public void soundWaveAddsTheCamera() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            DeviceAddWayActivity ways = toAddWays(app.launch(), "voice");
            ways.findViewById(R.id.ll_add_voice).performClick();
            DeviceAddVoiceWifiSetActivity wifi = AppHarness.next(ways, DeviceAddVoiceWifiSetActivity.class, 5000);
            ((EditText) wifi.findViewById(R.id.et_device_add_qr_wifi_password)).setText(HOME_PASSWORD);
            AppHarness.screenshot(wifi, "voice-wifi");
            wifi.findViewById(R.id.bt_device_add_wifi_set_save).performClick();
            DeviceAddVoiceCheckActivity check = AppHarness.next(wifi, DeviceAddVoiceCheckActivity.class, 5000);
            AppHarness.screenshot(check, "check");
            // Next plays the Wi-Fi as tones; the user heard the camera take it
            check.findViewById(R.id.bt_down).performClick();
            AppHarness.screenshot(check, "playing");
            // bt_up tells the screen that the camera took the network, and leads to the wait
            // screen.
            check.findViewById(R.id.bt_up).performClick();
            DeviceAddVoiceWaitActivity wait = AppHarness.next(check, DeviceAddVoiceWaitActivity.class, 5000);
            AppHarness.screenshot(wait, "wait");
            // the camera joins the Wi-Fi and comes online
            NativeHosts.getDevice(UID).online = true;
            NativeHosts.getDevice(UID).onLan = true;
            // The wait screen moves on to setup once the camera is found, with 30000 as the limit.
            finishSetup(app, camera, AppHarness.next(wait, DeviceAddConfigActivity.class, 30000), ZONE, "voice");
        } finally {
            app.stop();
        }
    }

    @Test
    public void setupSetsThePickedZone() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            DeviceInfoInputActivity input = typeId(app.launch());
            // The camera from addCamera is online, so the typed id leads to the MyDialog prompt,
            // not the reset prompt, and its yes button opens setup.
            AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_my_dialog_yes).performClick();
            DeviceAddConfigActivity config = AppHarness.next(input, DeviceAddConfigActivity.class, 20000);

            config.findViewById(R.id.ll_time_zone_setting).performClick();
            // The started-for-result intent is only peeked, not removed, because receiveResult
            // needs it to match the request when the picker's result is passed back.
            Intent asked = shadowOf(config).peekNextStartedActivityForResult().intent;
            TimezoneSelectActivity picker = AppHarness.next(config, TimezoneSelectActivity.class, 5000);
            RecyclerView zones = picker.findViewById(R.id.rv_list);
            // The position is looked up in TIMEZONE_DATA, so the test relies on the picker's rows
            // being in that array's order.
            int position = Arrays.asList(com.taltalia.qvfun.publico.entity.TimeZone.TIMEZONE_DATA).indexOf("GMT+09:00");
            zones.scrollToPosition(position);
            // Scrolling and then idling the main looper lays the row out, so
            // findViewHolderForAdapterPosition below returns its holder rather than null.
            shadowOf(Looper.getMainLooper()).idle();
            AppHarness.screenshot(picker, "zones");
            zones.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertTrue(picker.isFinishing());
            // Robolectric does not carry a finished activity's result back on its own, so the
            // picker's result code and intent are handed to the setup screen here.
            shadowOf(config).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals("GMT+09:00", ((TextView) config.findViewById(R.id.tv_time_zone)).getText().toString());

            // The picked GMT+09:00, not the phone's GMT+08:00, must reach the camera.
            finishSetup(app, camera, config, "GMT+09:00", "zone");
        } finally {
            app.stop();
        }
    }
}
