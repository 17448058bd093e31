/*
 * Tests QvDeviceCgiCtrlCore in two ways. The first test parses a hand-built XML ability reply with
 * Simple XML's Persister and passes its ability section to convertToTransparentAbility. It checks
 * which QvDeviceAbility types come out supported, that the https flag turns on when the last
 * argument is 1 even though the reply's https element is 0, and that isNoSupportEncryptProtocol
 * depends on the reply's error code. The second test opens a CGI control link to a DeviceStandIn
 * camera, sends a preset and a reboot, and checks the native link's record of each order. Every
 * test starts its own camera and shuts it down afterwards.
 */
package com.taltalia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeDeviceLinks;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * QvDeviceCgiCtrlCore: the ability replies read into the transparent ability QvDeviceSDK stores
 * for HS devices, the security refusal that makes it retry, and orders over the CGI link against
 * the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceCgiCtrlCoreTest {
    private DeviceStandIn camera;
    private QvDevice device;

    @Before
    public void setUp() throws IOException {
        // A new camera per test, so presets and reboots recorded by an earlier test cannot leak
        // in.
        camera = new DeviceStandIn("HS0123456789", "AB12CD34");
        camera.start();
        device = new QvDevice(2, "admin", "admin", 1);
        device.setUmid(camera.uid());
        device.setIp("127.0.0.1");
        device.setCgiPort(camera.port());
        device.setCgiScheme(0);
    }

    @After
    public void tearDown() throws IOException {
        camera.shutdown();
    }

    /**
     * Only the error code and the https value vary. Every other ability element present is 1, and
     * alarm input has no element, which the first test expects to read as unsupported.
     */
    private static SystemAbilityInfoResp ability(int error, int https) throws Exception {
        String xml = "<envelope><body><error>" + error + "</error><content><system><ability>"
                + "<optional><ptz>1</ptz><ptzpreset>1</ptzpreset><https>" + https + "</https></optional>"
                + "<talkin><talkin>1</talkin></talkin><talkout><talkout>1</talkout></talkout>"
                + "<alarm><motiondetection>1</motiondetection></alarm>"
                + "<record><supportcardrecord>1</supportcardrecord></record>"
                + "</ability></system></content></body></envelope>";
        // The false argument turns off strict parsing, so elements the response class does not map
        // are skipped instead of failing the read.
        return new Persister().read(SystemAbilityInfoResp.class, xml, false);
    }

    @Test
    public void abilityRepliesBecomeTheTransparentAbility() throws Exception {
        SystemAbilityInfoResp resp = ability(0, 0);
        QvDeviceAbility http = new QvDeviceAbility(camera.uid(), QvDeviceCgiCtrlCore.convertToTransparentAbility(
                resp.getBody().getContent().getSystem().getAbility(), 2, 0));
        assertTrue(http.getSupportStatus(QvDeviceAbility.TYPE_PTZ));
        assertTrue(http.getSupportStatus(QvDeviceAbility.TYPE_PRESET));
        assertTrue(http.getSupportStatus(QvDeviceAbility.TYPE_TWO_WAY_TALK));
        assertTrue(http.getSupportStatus(QvDeviceAbility.TYPE_TF_CARD));
        assertTrue(http.getSupportStatus(QvDeviceAbility.TYPE_MOTION));
        assertFalse(http.getSupportStatus(QvDeviceAbility.TYPE_ALARM_IN));
        assertFalse(http.isOpenHttpsEnable());

        // a device that answered over https can take it
        QvDeviceAbility https = new QvDeviceAbility(camera.uid(), QvDeviceCgiCtrlCore.convertToTransparentAbility(
                resp.getBody().getContent().getSystem().getAbility(), 2, 1));
        assertTrue(https.isOpenHttpsEnable());

        assertFalse(QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(resp));
        // A reply carrying FAIL_DEVICE_AUTH_FAIL counts as not supporting the encrypted protocol,
        // while error 0 does not.
        assertTrue(QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(ability(SDKStatus.FAIL_DEVICE_AUTH_FAIL, 0)));
    }

    @Test
    public void ordersGoOverTheCgiLink() {
        // Records what reached the device over the native link: presets keyed by their first
        // addPreset argument, and a reboot count.
        NativeDeviceLinks.Controls controls = NativeHosts.getDevice(camera.uid()).controls;
        QvDeviceCgiCtrlCore core = new QvDeviceCgiCtrlCore(device, -1);
        // createCgiCtrl returns 0 once the link exists, and the orders below go over that link.
        assertEquals(0, core.createCgiCtrl());
        // The value 1 means no answer yet. The await helper loops while the code is 1, and each
        // listener overwrites it with its result.
        AtomicInteger code = new AtomicInteger(1);

        core.addPreset(0, 3, code::set);
        await(code);
        assertEquals(0, code.get());
        // addPreset(0, 3) shows up on the device as key 0 holding the list [3].
        assertEquals(Collections.singletonList(3), controls.presets.get(0));

        // the link reaches the device with each order
        NativeHosts.getDevice(camera.uid()).online = false;
        // Reset to 1 so that await waits for the reboot's own answer and not the preset's 0.
        code.set(1);
        core.deviceReboot(code::set);
        await(code);
        // With the device offline, the reboot reports QVERR_TIMEOUT and the camera never counts a
        // reboot.
        assertEquals(SDKStatus.QVERR_TIMEOUT, code.get());
        assertEquals(0, controls.reboots);

        core.deleteDeviceCtrlCore();
        // After deleteDeviceCtrlCore, the native layer must report no open links.
        assertEquals(0, NativeDeviceLinks.openLinks());
    }

    // the listener is called on the main thread
    private static void await(AtomicInteger code) {
        // Makes at most 500 rounds of idling plus 10 ms, about five seconds. It returns quietly on
        // timeout, leaving the assertion that follows to fail.
        for (int i = 0; i < 500 && code.get() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
