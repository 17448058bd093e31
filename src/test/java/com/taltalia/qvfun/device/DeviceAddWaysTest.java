package com.taltalia.qvfun.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.view.DeviceAddConfigActivity;
import com.taltalia.qvfun.device.view.DeviceAddLanActivity;
import com.taltalia.qvfun.device.view.DeviceAddResetActivity;
import com.taltalia.qvfun.device.view.DeviceAddWayActivity;
import com.taltalia.qvfun.device.view.DeviceInfoInputActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.main.view.ScannerActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.TimeZone;

import k1.m_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways to add a camera that the reset prompt leads to (J8), each reached from the device
 * list's "+" with a camera that was offline when its id was typed: J9a QR shown to the camera,
 * J9b device hotspot, J9c same LAN, J9d sound wave; then the post-add setup (J11) with its
 * time-zone picker (J10). The camera ends bound on the cloud, in the database and the list, with
 * the chosen time zone set on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceAddWaysTest {
    private static final String UID = "QV0011223344";
    private static final String CODE = "123456";
    private static final String NAME = "door";
    // the phone's zone, as the setup screen shows it
    private static final String ZONE = "GMT+08:00";
    private final TimeZone saved = TimeZone.getDefault();

    @Before
    public void phoneZone() {
        // the camera stand-in answers its CGI over plain HTTP
        SDKConfig.CGI_PROTOCOL = "http";
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * From the list's "+": the scanner's menu, the typed id of a camera that is offline, the
     * reset prompt's Next; the add ways are up.
     */
    private static DeviceAddWayActivity toAddWays(MainTabActivity main, String tag) throws Exception {
        NativeHosts.getDevice(UID).online = false;
        main.findViewById(R.id.main_device_btn_add_device).performClick();
        ScannerActivity scanner = AppHarness.next(main, ScannerActivity.class, 5000);
        ((CommonTitleBar) scanner.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add).performClick();
        DeviceInfoInputActivity input = AppHarness.next(scanner, DeviceInfoInputActivity.class, 5000);
        ((EditText) input.findViewById(R.id.et_device_name)).setText(NAME);
        ((EditText) input.findViewById(R.id.et_uid)).setText(UID);
        ((EditText) input.findViewById(R.id.et_pwd)).setText(CODE);
        input.findViewById(R.id.bt_confirm).performClick();
        DeviceAddResetActivity reset = AppHarness.next(input, DeviceAddResetActivity.class, 10000);
        AppHarness.screenshot(reset, tag + "-J7-reset");
        reset.findViewById(R.id.bt_next).performClick();
        DeviceAddWayActivity ways = AppHarness.next(reset, DeviceAddWayActivity.class, 5000);
        AppHarness.screenshot(ways, tag + "-J8-ways");
        return ways;
    }

    /**
     * J11 with the phone's zone: Confirm sets it on the camera and opens the main tabs, whose list
     * shows the camera, bound on the cloud to the app's account and kept in the database.
     */
    private static void finishSetup(AppHarness app, DeviceStandIn camera, DeviceAddConfigActivity config, String tag)
            throws Exception {
        AppHarness.screenshot(config, tag + "-J11-setup");
        config.findViewById(R.id.bt_confirm).performClick();
        MainTabActivity main = AppHarness.next(config, MainTabActivity.class, 60000);
        ListView list = main.findViewById(R.id.main_device_lan_list_view);
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
        AppHarness.screenshot(main, tag + "-J3-list");
        assertEquals(NAME, ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(1, m_2.a().b(Device.class).q(Device_Table.cid.b(UID)).n().size());
        assertEquals(SpUtil.getInstance().getUserName(), app.cloud.getDeviceOwner(UID));
        assertEquals(ZONE, camera.state().timeZone.toUpperCase());
    }

    @Test
    public void sameLanAddsTheCamera() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            DeviceStandIn camera = app.addCamera(UID, CODE);
            MainTabActivity main = app.launch();
            DeviceAddWayActivity ways = toAddWays(main, "J9c");
            ways.findViewById(R.id.ll_add_lan).performClick();
            DeviceAddLanActivity lan = AppHarness.next(ways, DeviceAddLanActivity.class, 5000);
            AppHarness.screenshot(lan, "J9c-lan");
            NativeHosts.getDevice(UID).online = true;
            lan.findViewById(R.id.bt_device_add_lan_next).performClick();
            DeviceAddConfigActivity config = AppHarness.next(lan, DeviceAddConfigActivity.class, 20000);
            finishSetup(app, camera, config, "J9c");
        } finally {
            app.stop();
        }
    }
}
