package com.taltalia.publico.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.sun.net.httpserver.HttpServer;
import com.taltalia.core.QvCore;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkPortUtilTest {
    private HttpServer device;

    @Before
    public void setUp() throws Exception {
        device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.createContext("/tdkcgi", exchange -> {
            byte[] body = "<envelope/>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        device.start();
        NativeHosts.cloudUrl = "http://127.0.0.1:18080";
        SDKVariates.setP2PManager(QvP2PClientV2.getInstance());
        QvCore.getInstance().setAesKey(new byte[16]);
        QvCore.getInstance().initParams(RuntimeEnvironment.getApplication(), "127.0.0.1", 18080,
                "A0020", 1004, "img/", "video/", "thumb/");
        QvCore.getInstance().start();
    }

    @After
    public void tearDown() {
        QvCore.getInstance().release();
        NativeHosts.reset();
        device.stop(0);
    }

    @Test
    public void cgiPortOfAP2pDeviceReachesItsServer() throws Exception {
        NativeHosts.addDevice("CAM-CGI", device.getAddress().getPort(), 34567);

        int port = NetworkPortUtil.getDevCgiPort("CAM-CGI", true);
        assertEquals(device.getAddress().getPort(), port);
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/tdkcgi").openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            assertEquals("<envelope/>", new String(readAll(in), StandardCharsets.UTF_8));
        }
        // the mapping is kept while it works
        assertEquals(port, (int) NetworkPortUtil.getDevCgiPort("CAM-CGI", true));
    }

    @Test
    public void failedMappingReportsItsError() {
        NativeHosts.Device offline = NativeHosts.addDevice("CAM-OFF", device.getAddress().getPort(), 34567);
        offline.online = false;
        NetworkPortUtil.PortInfo fail = NetworkPortUtil.parseGetPortRet(NetworkPortUtil.getDevCgiPort("CAM-OFF", true));
        assertEquals(-1, fail.getCode());
        assertTrue(fail.isCanRetry());

        NativeHosts.addDevice("CAM-SLEEP", device.getAddress().getPort(), 34567).asleep = true;
        NetworkPortUtil.PortInfo lowPower = NetworkPortUtil.parseGetPortRet(NetworkPortUtil.getDevicePort("CAM-SLEEP", true));
        assertEquals(-10044, lowPower.getCode());
        assertFalse(lowPower.isCanRetry());

        // a mapping whose device went away is dropped, and mapping again fails
        NativeHosts.Device leaving = NativeHosts.addDevice("CAM-GONE", device.getAddress().getPort(), 34567);
        assertTrue(NetworkPortUtil.getDevCgiPort("CAM-GONE", false) > 0);
        leaving.online = false;
        assertEquals(-1, (int) NetworkPortUtil.getDevCgiPort("CAM-GONE", false));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
