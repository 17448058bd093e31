/*
 * Runs the device-shadow path end to end against CloudTestEnv's fake cloud and MQTT broker. An
 * account bound to a device that reports shadow support logs in, and fetching the device list
 * subscribes that device. A state the cloud then publishes arrives at the QvShadowHelper listener
 * as a parsed QvMqttDeviceShadowMessage.
 */
package com.taltalia.shadow;

import static com.taltalia.core.CloudTestEnv.await;
import static com.taltalia.core.CloudTestEnv.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taltalia.core.CloudTestEnv;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device shadow: a device on the account's list is subscribed over HTTP, and its state the
 * cloud publishes on the MQTT broker reaches the listener through QvMqttManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvMqttManagerTest {
    private final CloudTestEnv env = new CloudTestEnv();

    @Before
    public void setUp() throws Exception {
        env.start();
    }

    @After
    public void tearDown() throws Exception {
        // The helper is a single shared instance, so the listener is cleared before the
        // environment stops, keeping it from reaching later tests.
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(null);
        env.stop();
    }

    @Test
    public void aDeviceStatePublishedOnTheBrokerReachesTheListener() throws Exception {
        // Only the shadow-report flag is set; updateData writes it into the data that the fake
        // cloud then hands out as the device's abilities.
        QvDeviceAbility ability = new QvDeviceAbility("CAM-SH", Base64.encode(new byte[19]));
        ability.setSupportStatus(QvDeviceAbility.TYPE_SUPPORT_DEVICE_SHADOW_REPORT, true);
        ability.updateData();
        env.cloud.addAccount("erin", "pw-erin");
        env.cloud.addDevice("CAM-SH", "888888");
        env.cloud.setDeviceAbility("CAM-SH", ability.getData());
        env.cloud.bindDevice("CAM-SH", "erin");
        BlockingQueue<QvMqttDeviceShadowMessage> states = new LinkedBlockingQueue<>();
        // A thread-safe queue, as the listener may be called off the test thread; the lambda
        // returns null to satisfy the listener's return type.
        QvShadowHelper.INSTANCE.setOnDeviceShadowStateChange(state -> {
            states.add(state);
            return null;
        });

        // the login connects MQTT, the device list subscribes the device
        assertTrue(login("erin", "pw-erin") instanceof QvUser);
        // Both callbacks are empty; the test waits on subscription state below rather than on this
        // result.
        QvUserAuthCore.getInstance().getDevList(new QvUserAuthCore.GetDevListCallBack() {
            @Override
            public void onGetDevList(java.util.List<com.taltalia.publico.entity.QvDevice> devices) {
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        // Waits until both the app's user topic and the device's shadow subscription are in place
        // before any state is published.
        await(() -> env.broker.isSubscribed("tdk/client_api/users/get/") && env.cloud.isShadowSubscribed("CAM-SH"));

        JsonObject state = new JsonObject();
        state.addProperty("F1_state", 1);
        state.addProperty("Private_mode_state", 0);
        env.cloud.setDeviceState("CAM-SH", state);
        // Waits until the listener has run at least once.
        await(() -> !states.isEmpty());

        QvMqttDeviceShadowMessage message = states.poll();
        assertEquals("CAM-SH", message.getUid());
        assertEquals(Integer.valueOf(1), message.getF1State());
        assertEquals(Integer.valueOf(0), message.getPrivateModeState());
    }
}
