package com.taltalia.openapi.impl;

import static com.taltalia.core.CloudTestEnv.await;
import static com.taltalia.core.CloudTestEnv.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.CloudTestEnv;
import com.taltalia.qvweb.openapitdk.bean.QvUserDeviceCloudStorageStatus;
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq;
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReqItem;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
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
 * The open API (S6) with the access token the OAuth server gives for the logged-in account, and the
 * OAuth2 base's renewal of a token the server no longer takes (S8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvOpenApiTdkManagerTest {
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
    public void theCloudStorageSwitchSetWithTheTokenIsReadBack() throws Exception {
        env.cloud.addAccount("dave", "pw-dave");
        env.cloud.addDevice("CAM-O1", "999999");
        env.cloud.bindDevice("CAM-O1", "dave");
        assertTrue(login("dave", "pw-dave") instanceof QvUser);

        List<QvSetUserDevicesCloudStorageStatusReqItem> items = new ArrayList<>();
        items.add(new QvSetUserDevicesCloudStorageStatusReqItem("CAM-O1", 1));
        AtomicReference<Integer> set = new AtomicReference<>();
        QvOpenApiTdkManager.INSTANCE.setUserDevicesCloudStorageStatus(new QvSetUserDevicesCloudStorageStatusReq(items), set::set);
        assertEquals(0, (int) await(set));

        AtomicReference<List<QvUserDeviceCloudStorageStatus>> read = new AtomicReference<>();
        QvOpenApiTdkManager.INSTANCE.getUserDevicesCloudStorageStatus(Collections.singletonList("CAM-O1"),
                result -> read.set(result.retSuccess() ? result.getResult().getInfo() : Collections.emptyList()));
        List<QvUserDeviceCloudStorageStatus> status = await(read);
        assertEquals(1, status.size());
        assertEquals(1, status.get(0).getUserDevStatus());
        assertEquals(1, status.get(0).getDevCloudStorageStatus());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheRequestSentAgain() throws Exception {
        env.cloud.addAccount("erin", "pw-erin");
        env.cloud.addDevice("CAM-O2", "888888");
        env.cloud.bindDevice("CAM-O2", "erin");
        login("erin", "pw-erin");
        AtomicReference<Integer> first = new AtomicReference<>();
        QvOpenApiTdkManager.INSTANCE.setUserDevicesCloudStorageStatus(new QvSetUserDevicesCloudStorageStatusReq(
                Collections.singletonList(new QvSetUserDevicesCloudStorageStatusReqItem("CAM-O2", 1))), first::set);
        assertEquals(0, (int) await(first));
        env.cloud.expireAccessTokens();

        AtomicReference<Integer> again = new AtomicReference<>();
        QvOpenApiTdkManager.INSTANCE.setUserDevicesCloudStorageStatus(new QvSetUserDevicesCloudStorageStatusReq(
                Collections.singletonList(new QvSetUserDevicesCloudStorageStatusReqItem("CAM-O2", 0))), again::set);

        assertEquals(0, (int) await(again));
    }
}
