package com.taltalia.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.shadow.QvShadowHelper;
import com.taltalia.shadow.mqtt.QvMqttManager;
import com.taltalia.standin.cloud.CloudMqttBroker;
import com.taltalia.standin.cloud.CloudStandIn;
import com.taltalia.standin.natives.NativeHosts;
import com.taltalia.stubs.platform.X509KeyManagerProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The SDK started as the app starts it (SdkManager) while the cloud stand-in and the MQTT broker
 * run on 127.0.0.1, discovery answering with them; waits run the main looper the SDK calls back on.
 */
public class CloudTestEnv {
    private static boolean shadowInit;

    public final CloudStandIn cloud = new CloudStandIn();
    public final CloudMqttBroker broker = new CloudMqttBroker(cloud);

    /**
     * What the phone and the app give the SDK before it starts: the TLS key manager its cloud
     * clients ask for (they make their TLS context even for plain addresses) and the database the
     * SDK keeps its devices in (App.onCreate opens it).
     */
    public static void preparePhone(Application app) {
        X509KeyManagerProvider.install();
        FlowManager.o(app);
    }

    public void start() throws Exception {
        cloud.start();
        broker.start();
        Application app = RuntimeEnvironment.getApplication();
        String dir = app.getFilesDir() + "/";
        preparePhone(app);
        SDKConfig.SUPPORT_DEVICE_SHADOW = true;
        SDKVariates.setP2PManager(QvP2PClientV2.getInstance());
        QvCore.getInstance().setAesKey(new byte[16]);
        QvCore.getInstance().initParams(app, "127.0.0.1", 443, "A0020", 1004, dir + "image/", dir + "video/", dir + "thumbnail/");
        QvAlarmCore.getInstance().initParams("", 3, "phone-1", "en");
        QvUserAuthCore.getInstance().setRetryUser(null);
        if (!shadowInit) {
            shadowInit = true;
            QvShadowHelper.INSTANCE.init();
        }
        CountDownLatch ready = new CountDownLatch(1);
        QvCore.getInstance().setInitListener(ready::countDown);
        QvCore.getInstance().start();
        await(() -> ready.getCount() == 0);
    }

    public void stop() throws Exception {
        QvMqttManager.INSTANCE.unInitMqtt();
        QvCore.getInstance().setInitListener(null);
        QvCore.getInstance().clearLocalServerAddress();
        QvCore.getInstance().release();
        DownChannelManager.getInstance().stop();
        DownChannelManager.getInstance().clearService();
        NativeHosts.reset();
        broker.stop();
        cloud.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }

    public static QvUser user(String account, String password) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setPwd(password);
        return user;
    }

    /**
     * A device as the app's add-device screens make it: the printed code sent as its SHA-256.
     */
    public static QvDevice cloudDevice(String uid, String authCode) {
        QvDevice device = new QvDevice("", "", "", 0, uid, uid, QvEncrypt.EncodeDevicePassword(authCode), "", "", null);
        device.setTypeOfPwdEncrypted(1);
        return device;
    }

    /**
     * Logs in through QvUserAuthCore; the callback's user, or an Integer failure code.
     */
    public static Object login(String account, String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        QvUserAuthCore.getInstance().userLogin(user(account, password), new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onSuccess(com.taltalia.qvweb.publico.entity.QvRespHeader header, QvUser user) {
                result.set(user);
            }

            @Override
            public void onFail(int errorCode) {
                result.set(errorCode);
            }
        });
        return await(result);
    }
}
