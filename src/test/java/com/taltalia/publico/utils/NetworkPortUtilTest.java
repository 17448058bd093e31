package com.taltalia.publico.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkPortUtilTest {
    private DeviceStandIn camera;

    @Before
    public void setUp() throws Exception {
        camera = new DeviceStandIn("CAM-CGI", "AB12CD34");
        camera.start();
        SDKConfig.CGI_PROTOCOL = "http";
        NativeHosts.cloudUrl = "http://127.0.0.1:18080";
        SDKVariates.setP2PManager(QvP2PClientV2.getInstance());
        QvCore.getInstance().setAesKey(new byte[16]);
        QvCore.getInstance().initParams(RuntimeEnvironment.getApplication(), "127.0.0.1", 18080,
                "A0020", 1004, "img/", "video/", "thumb/");
        QvCore.getInstance().start();
    }

    @After
    public void tearDown() throws Exception {
        QvCore.getInstance().release();
        camera.shutdown();
        NativeHosts.reset();
    }

    @Test
    public void cgiPortOfAP2pDeviceReachesItsServer() throws Exception {
        int port = NetworkPortUtil.getDevCgiPort("CAM-CGI", true);
        assertEquals(camera.port(), port);
        QvDevice device = new QvDevice();
        device.setUmid("CAM-CGI");
        device.setIp("127.0.0.1");
        device.setCgiPort(port);
        device.setUsername(DeviceStandIn.USER);
        device.setPassword(QvEncrypt.EncodeDevicePassword("AB12CD34"));
        QvDevice secret = QvDeviceCore.getInstance().getDeviceSecret(device).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertEquals(camera.state().key, secret.getDataEncodeKey());
        // the mapping is kept while it works
        assertEquals(port, (int) NetworkPortUtil.getDevCgiPort("CAM-CGI", true));
    }

    @Test
    public void failedMappingReportsItsError() {
        NativeHosts.Device offline = NativeHosts.addDevice("CAM-OFF", camera.port(), 34567);
        offline.online = false;
        NetworkPortUtil.PortInfo fail = NetworkPortUtil.parseGetPortRet(NetworkPortUtil.getDevCgiPort("CAM-OFF", true));
        assertEquals(-1, fail.getCode());
        assertTrue(fail.isCanRetry());

        NativeHosts.addDevice("CAM-SLEEP", camera.port(), 34567).asleep = true;
        NetworkPortUtil.PortInfo lowPower = NetworkPortUtil.parseGetPortRet(NetworkPortUtil.getDevicePort("CAM-SLEEP", true));
        assertEquals(-10044, lowPower.getCode());
        assertFalse(lowPower.isCanRetry());

        // a mapping whose device went away is dropped, and mapping again fails
        NativeHosts.Device leaving = NativeHosts.addDevice("CAM-GONE", camera.port(), 34567);
        assertTrue(NetworkPortUtil.getDevCgiPort("CAM-GONE", false) > 0);
        leaving.online = false;
        assertEquals(-1, (int) NetworkPortUtil.getDevCgiPort("CAM-GONE", false));
    }
}
