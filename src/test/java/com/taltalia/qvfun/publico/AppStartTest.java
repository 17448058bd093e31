package com.taltalia.qvfun.publico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.taltalia.core.QvCore;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.version.AppVersionManager;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.standin.cloud.CloudStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.taltalia.stubs.platform.AndroidKeyStoreProvider;
import com.taltalia.stubs.platform.X509KeyManagerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J1: the manifest's App and launcher start as the phone starts them, with the cloud stand-in
 * on 127.0.0.1, and the splash opens the main tabs (no account login), which come up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.PhoneApp.class)
public class AppStartTest {

    /**
     * The manifest's App on a phone that has its key store and TLS key managers.
     */
    public static class PhoneApp extends App {
        @Override
        public void onCreate() {
            AndroidKeyStoreProvider.install();
            X509KeyManagerProvider.install();
            super.onCreate();
        }
    }

    @Test
    public void launcherOpensTheMainTabs() throws Exception {
        CloudStandIn cloud = new CloudStandIn();
        cloud.start();
        try {
            SpUtil.getInstance().setValue("server_ip", "127.0.0.1");
            SpUtil.getInstance().setValue("server_port", "443");
            SpUtil.getInstance().setValue(AppVersionManager.UPDATE_SERVER, cloud.getUrl());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);

            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            Intent next = null;
            for (int i = 0; i < 750 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(loading).getNextStartedActivity();
                Thread.sleep(20);
            }
            if (next == null) {
                fail("the splash opened nothing");
            }
            assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
            assertFalse(main.isFinishing());
        } finally {
            QvCore.getInstance().setInitListener(null);
            QvCore.getInstance().release();
            DownChannelManager.getInstance().stop();
            NativeHosts.reset();
            cloud.stop();
        }
    }
}
