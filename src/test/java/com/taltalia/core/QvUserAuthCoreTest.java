package com.taltalia.core;

import static com.taltalia.core.CloudTestEnv.await;
import static com.taltalia.core.CloudTestEnv.cloudDevice;
import static com.taltalia.core.CloudTestEnv.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cloud account over the user-auth duplex channel, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvUserAuthCoreTest {
    private final CloudTestEnv env = new CloudTestEnv();

    @Before
    public void setUp() throws Exception {
        env.start();
    }

    @After
    public void tearDown() throws Exception {
        env.stop();
    }

    @Test
    public void loginThenTheDeviceListHoldsTheAccountsDevices() throws Exception {
        env.cloud.addAccount("alice", "pw-alice");
        env.cloud.addDevice("CAM-A1", "111111");
        env.cloud.bindDevice("CAM-A1", "alice");
        env.cloud.addDevice("CAM-B1", "222222");

        QvUser user = (QvUser) login("alice", "pw-alice");
        assertEquals("alice", user.getAccount());

        List<QvDevice> devices = devices();
        assertEquals(Collections.singletonList("CAM-A1"), umids(devices));
        assertEquals(env.cloud.getDevicePassword("CAM-A1"), devices.get(0).getPassword());
    }

    @Test
    public void freeRegisterAndBindPutTheDevicesInTheNewAccountsList() throws Exception {
        env.cloud.addDevice("CAM-F1", "333333");
        env.cloud.addDevice("CAM-F2", "444444");

        AtomicReference<QvUserFreeRegisterResp> registered = new AtomicReference<>();
        QvUserAuthCore.getInstance().userFreeRegister(cloudDevice("CAM-F1", "333333"), "free-pw",
                new QvUserAuthCore.UserFreeRegisterCallBack() {
                    @Override
                    public void onSuccess(QvUserFreeRegisterResp resp) {
                        registered.set(resp);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        throw new AssertionError("free register failed: " + errorCode);
                    }
                });
        String account = await(registered).getAccountName();
        assertEquals(account, env.cloud.getDeviceOwner("CAM-F1"));

        assertTrue(login(account, "free-pw") instanceof QvUser);
        Object bound = bind(cloudDevice("CAM-F2", "444444"));
        assertTrue(bound instanceof QvDevBindResp);
        assertEquals(env.cloud.getDevicePassword("CAM-F2"), ((QvDevBindResp) bound).getDynamicPassword());

        assertEquals(Arrays.asList("CAM-F1", "CAM-F2"), umids(devices()));
    }

    @Test
    public void aWrongPasswordAndAServerErrorResultReachOnFail() throws Exception {
        env.cloud.addAccount("bob", "pw-bob");
        env.cloud.addDevice("CAM-E1", "555555");

        assertEquals(100100003, login("bob", "wrong"));

        assertTrue(login("bob", "pw-bob") instanceof QvUser);
        assertEquals(100152003, bind(cloudDevice("CAM-E1", "000000")));
        assertEquals(null, env.cloud.getDeviceOwner("CAM-E1"));
    }

    private static Object bind(QvDevice device) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        QvUserAuthCore.getInstance().bindDevice(device, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp resp) {
                result.set(resp);
            }

            @Override
            public void onFail(int errorCode) {
                result.set(errorCode);
            }
        });
        return await(result);
    }

    static List<QvDevice> devices() throws InterruptedException {
        AtomicReference<List<QvDevice>> result = new AtomicReference<>();
        QvUserAuthCore.getInstance().getDevList(new QvUserAuthCore.GetDevListCallBack() {
            @Override
            public void onGetDevList(List<QvDevice> devices) {
                result.set(devices);
            }

            @Override
            public void onFail(int errorCode) {
                throw new AssertionError("device list failed: " + errorCode);
            }
        });
        return await(result);
    }

    private static List<String> umids(List<QvDevice> devices) {
        List<String> umids = new ArrayList<>();
        for (QvDevice device : devices) {
            umids.add(device.getUmid());
        }
        Collections.sort(umids);
        return umids;
    }
}
