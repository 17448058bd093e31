package com.taltalia.qvfun.publico.util;

import static org.junit.Assert.assertEquals;

import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvlib.QvTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the start reads from the saved settings: the server the about dialog saved, an empty
 * password until an account is saved (adding a device registers rather than binds then), and FCM
 * as the push mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QvTestApp.class)
public class SpUtilTest {

    @Test
    public void savedSettingsAndTheirDefaults() {
        assertEquals("", SpUtil.getInstance().getValue("server_ip"));
        assertEquals("", SpUtil.getInstance().getPassword());
        assertEquals(AppConst.PUSH_MODE_FCM, SpUtil.getInstance().getAppPushMode());

        SpUtil.getInstance().setValue("server_ip", "127.0.0.1");
        SpUtil.getInstance().setValue("server_port", "8443");

        assertEquals("127.0.0.1", SpUtil.getInstance().getValue("server_ip"));
        assertEquals("8443", SpUtil.getInstance().getValue("server_port"));
        assertEquals("", SpUtil.getInstance().getPassword());
    }
}
