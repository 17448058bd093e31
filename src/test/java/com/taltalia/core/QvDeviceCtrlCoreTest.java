package com.taltalia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeDeviceLinks;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The device control link of QvDeviceCtrlCore (the old private protocol) against the camera
 * stand-in: the login, PTZ and presets as the player and QvDeviceOldApi send them, the alarm
 * outputs and light mode they read back, and an unreachable device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceCtrlCoreTest {
    private static final int PTZ_CMD_LEFT = 2;

    private DeviceStandIn camera;
    private QvDevice device;
    private NativeDeviceLinks.Controls controls;

    @Before
    public void setUp() throws IOException {
        camera = new DeviceStandIn("QV0123456789", "AB12CD34");
        camera.start();
        controls = NativeHosts.getDevice(camera.uid()).controls;
        device = new QvDevice();
        device.setUmid(camera.uid());
        device.setIp("127.0.0.1");
        device.setPort(camera.port());
        device.setUsername("admin");
        device.setPassword("p@ss");
    }

    @After
    public void tearDown() throws IOException {
        camera.shutdown();
    }

    @Test
    public void ptzAndPresetsGoOverTheLoggedInLink() {
        QvDeviceCtrlCore core = new QvDeviceCtrlCore();
        assertFalse(core.isLoginDevice());
        assertEquals(SDKStatus.QVERR_HANDLE, core.ptzControl(0, PTZ_CMD_LEFT, 3));

        assertEquals(0, core.openDevice("admin", "p@ss", "127.0.0.1", camera.port(), 2));
        assertTrue(core.isLoginDevice());
        assertEquals(0, core.ptzControl(0, PTZ_CMD_LEFT, 3));
        assertArrayEquals(new int[]{0, PTZ_CMD_LEFT, 3}, controls.ptzOrders.get(0));

        assertEquals(0, core.addPreset(1, 5));
        assertEquals(Collections.singletonList(5), controls.presets.get(1));
        assertEquals(0, core.deletePreset(1, 5));
        assertTrue(controls.presets.get(1).isEmpty());
        assertEquals(SDKStatus.QVERR_FOUND, core.deletePreset(1, 5));

        core.closeDevice();
        assertFalse(core.isLoginDevice());
        assertEquals(0, NativeDeviceLinks.openLinks());
    }

    @Test
    public void alarmOutputsAndLightModeReadBackWhatWasSet() {
        QvDeviceCtrlCore core = new QvDeviceCtrlCore(device, 0);
        assertEquals(0, core.openDevice(device.getDataEncodeKey()));

        assertEquals(0, core.setAlarmOutConfig(new QvAlarmOut(1, true, 30)));
        QvResult<List<QvAlarmOut>> outs = core.queryAlarmOutConfig();
        assertEquals(0, outs.getCode());
        assertEquals(1, outs.getResult().size());
        assertEquals(1, outs.getResult().get(0).getId());
        assertTrue(outs.getResult().get(0).isEnable());
        assertEquals(30, outs.getResult().get(0).getDuration());
        assertEquals(SDKStatus.QVERR_FOUND, core.setAlarmOutConfig(new QvAlarmOut(9, true, 30)));

        assertEquals(0, core.setSmartLightCfg(0, 2));
        boolean[] modes = new boolean[3];
        assertEquals(0, core.querySmartLightCfg(0, modes));
        assertArrayEquals(new boolean[]{false, false, true}, modes);
        core.closeDevice();
    }

    @Test
    public void anUnreachableDeviceFailsTheLoginAndTheOnlineProbe() {
        QvDeviceCtrlCore core = new QvDeviceCtrlCore(device);
        String url = core.getUrlIpAddQv();
        assertEquals("quii://admin:p%40ss@127.0.0.1:" + camera.port() + "/&ap=3", url);
        assertEquals(0, core.openDeviceOnLine(url));
        assertEquals(0, NativeDeviceLinks.openLinks());

        NativeHosts.getDevice(camera.uid()).online = false;
        assertEquals(SDKStatus.QVERR_TIMEOUT, core.openDeviceOnLine(url));
        assertEquals(SDKStatus.QVERR_TIMEOUT, core.openDevice(device.getDataEncodeKey()));
        assertFalse(core.isLoginDevice());
    }
}
