package com.taltalia.qvnet.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The device library's calls made for a QvDevice (QvNetDeviceCoreHelper, QvDeviceCtrlCoreHelper)
 * against the camera stand-in, and the SDK's codes for the device CGI's errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvNetDeviceCoreHelperTest {
    private final QvNetDeviceCoreHelper helper = QvNetDeviceCoreHelper.getInstance();
    private DeviceStandIn camera;
    private QvDevice device;

    @Before
    public void setUp() throws IOException {
        camera = new DeviceStandIn("QV0123456789", "AB12CD34");
        camera.start();
        device = new QvDevice();
        device.setIp("127.0.0.1");
        device.setPort(camera.port());
        device.setUsername("admin");
        device.setPassword("admin");
    }

    @After
    public void tearDown() throws IOException {
        camera.shutdown();
    }

    @Test
    public void cgiErrorsWithAMeaningOfTheirOwnBecomeTheSdkCodes() {
        assertEquals(SDKStatus.FAIL_DEVICE_NO_STORAGE, QvNetDeviceCoreHelper.convertCgiError(-15));
        assertEquals(SDKStatus.FAIL_DEVICE_BUSY, QvNetDeviceCoreHelper.convertCgiError(DeviceStandIn.ERROR_FORMATTING));
        assertEquals(SDKStatus.FAIL_DEVICE_RECORDING, QvNetDeviceCoreHelper.convertCgiError(101));
        assertEquals(SDKStatus.FAIL_ENCODE_NOT_SUPPORT, QvNetDeviceCoreHelper.convertCgiError(-103));
        assertEquals(SDKStatus.FAIL_SUB_DEVICE_OFFLINE, QvNetDeviceCoreHelper.convertCgiError(-104));
        // the others are kept: success, the CGI's own auth failure and unknown codes
        assertEquals(0, QvNetDeviceCoreHelper.convertCgiError(0));
        assertEquals(DeviceStandIn.ERROR_AUTH, QvNetDeviceCoreHelper.convertCgiError(DeviceStandIn.ERROR_AUTH));
        assertEquals(-1, QvNetDeviceCoreHelper.convertCgiError(-1));
    }

    @Test
    public void httpsAndAbilityAnswerBeforeTheCgiIsKnown() {
        QvDeviceCtrlCoreHelper ctrl = QvDeviceCtrlCoreHelper.getInstance();
        assertEquals(Integer.valueOf(0), ctrl.queryHttpsEnable(device).blockingFirst());
        NativeHosts.getDevice(camera.uid()).controls.httpsEnabled = true;
        assertEquals(Integer.valueOf(1), ctrl.queryHttpsEnable(device).blockingFirst());

        QvResult<String> ability = ctrl.queryTransparentAbility(device).blockingFirst();
        assertTrue(ability.retSuccess());
        assertTrue(new QvDeviceAbility(camera.uid(), ability.getResult()).getSupportStatus(QvDeviceAbility.TYPE_VIDEO_IN));

        // a failed login answers with its code
        NativeHosts.getDevice(camera.uid()).online = false;
        assertEquals(Integer.valueOf(SDKStatus.QVERR_TIMEOUT), ctrl.queryHttpsEnable(device).blockingFirst());
        assertEquals(SDKStatus.QVERR_TIMEOUT, ctrl.queryTransparentAbility(device).blockingFirst().getCode());
    }

    @Test
    public void alarmEventsKeepTheirSwitches() {
        List<QvAlarmEvent> events = Arrays.asList(new QvAlarmEvent(0, true), new QvAlarmEvent(2, false));
        assertEquals(Integer.valueOf(0), helper.setQvAlarmEventList(device, 1, events).blockingFirst());

        List<QvAlarmEvent> all = helper.getAlarmEventList(device, 1).blockingFirst();
        assertEquals(3, all.size());
        assertTrue(all.get(0).isEnable());
        List<QvAlarmEvent> on = helper.queryQvAlarmEventList(device, 1, false).blockingFirst().getResult();
        assertEquals(1, on.size());
        assertEquals(0, on.get(0).getType());

        // a failure ends the plain list in an error holding its code
        NativeHosts.getDevice(camera.uid()).online = false;
        assertEquals(String.valueOf(SDKStatus.QVERR_TIMEOUT),
                helper.getAlarmEventList(device, 1).test().awaitDone(5, TimeUnit.SECONDS).errors().get(0).getMessage());
    }
}
