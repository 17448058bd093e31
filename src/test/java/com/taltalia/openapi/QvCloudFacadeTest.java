package com.taltalia.openapi;

import static com.taltalia.core.CloudTestEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.core.CloudTestEnv;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.p2pv2.QvP2PV2Api;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvTransferDeviceInfo;
import com.taltalia.publico.entity.QvTransferUserInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;
import com.taltalia.standin.device.DeviceStandIn;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Pair;

/**
 * The SDK's cloud facades, started as an integrator starts QvOpenSDK, against the cloud stand-in:
 * start and account (S1), the account's devices (S2), sharing (S4), transfer (S5), the open API
 * (S6) and cloud doorbells (S9); and what checkUser refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvCloudFacadeTest {
    private final CloudTestEnv env = new CloudTestEnv();
    private final QvOpenSDK sdk = QvOpenSDK.getInstance();

    @Before
    public void setUp() throws Exception {
        env.cloud.start();
        env.broker.start();
        NativeHosts.cloudUrl = env.cloud.getUrl();
        NativeHosts.serviceUrls.put(QvP2PV2Api.kServerTypeP2PApp, env.broker.getUrl());
        QvVariates.cleanAll();
        Application app = RuntimeEnvironment.getApplication();
        CloudTestEnv.preparePhone(app);
        SDKVariates.applicationContext = app;
        String dir = app.getFilesDir() + "/";
        sdk.setService("127.0.0.1", 443)
                .setKey(Base64.encode("A0020&1004&app".getBytes()))
                .setFilePath(dir + "image/", dir + "video/", dir + "thumbnail/")
                .setEncryptKey(new byte[16])
                .setP2PManager(QvP2PClientV2.getInstance());
        sdk.start(app);
    }

    @After
    public void tearDown() throws Exception {
        sdk.setCloudDoorbellCompatManager(null);
        QvVariates.cleanAll();
        env.stop();
    }

    private void addAccount(String name, String password) {
        // the account keeps the password as the SDK sends it
        env.cloud.addAccount(name, QvEncrypt.sha256(password));
    }

    private QvUser login(String account, String password) throws InterruptedException {
        AtomicReference<QvResult<QvUser>> result = new AtomicReference<>();
        sdk.userLogin(account, password, result::set);
        QvResult<QvUser> r = await(result);
        assertEquals("login", 0, r.getCode());
        return r.getResult();
    }

    private List<String> deviceIds() throws InterruptedException {
        AtomicReference<QvResult<List<QvDevice>>> result = new AtomicReference<>();
        sdk.getDeviceList(result::set);
        QvResult<List<QvDevice>> r = await(result);
        assertEquals("device list", 0, r.getCode());
        List<String> ids = new ArrayList<>();
        for (QvDevice device : r.getResult()) {
            ids.add(device.getUmid());
        }
        return ids;
    }

    private static int code(Consumer<SimpleLoadListener> call) throws InterruptedException {
        AtomicReference<Integer> result = new AtomicReference<>();
        call.accept(result::set);
        return await(result);
    }

    @Test
    public void startThenLoginGivesTheAccount() throws Exception {
        addAccount("alice", "pw-alice");

        QvUser user = login("alice", "pw-alice");

        assertEquals("alice", user.getAccount());
        assertTrue(sdk.isLoginSuccess());
        assertEquals("alice", sdk.getUserInfo().getAccount());
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        addAccount("erin", "pw-erin");
        login("erin", "pw-erin");

        assertEquals(0, code(sdk::loginOut));

        assertFalse(sdk.isLoginSuccess());
        assertNull(sdk.getUserInfo());
    }

    @Test
    public void aPhoneRegistersWithTheCodeItWasSent() throws Exception {
        String phone = "15550001234";
        assertEquals(0, code(l -> sdk.accountRegisterSendVerifyCode(phone, l)));
        assertEquals(100101112, code(l -> sdk.accountRegisterByPhoneNum(phone, "000000", "", l)));

        assertEquals(0, code(l -> sdk.accountRegisterSendVerifyCode(phone, l)));
        String sent = env.cloud.getSentCode(phone);
        assertEquals(0, code(l -> sdk.accountRegisterByPhoneNum(phone, sent, "", l)));
    }

    @Test
    public void theAccountsDevicesAreListedRenamedBoundAndUnbound() throws Exception {
        addAccount("bob", "pw-bob");
        env.cloud.addDevice("CAM-B1", "111111");
        env.cloud.bindDevice("CAM-B1", "bob");
        env.cloud.addDevice("CAM-B2", "222222");
        login("bob", "pw-bob");

        assertEquals(Collections.singletonList("CAM-B1"), deviceIds());
        assertEquals(0, code(l -> sdk.deviceModifyName("CAM-B1", "porch", l)));
        // a cloud device is renamed on the server (only local devices in the SDK's pool): the
        // next list brings the name
        deviceIds();
        assertEquals("porch", QvVariates.getDirectDevice("CAM-B1").getDevName());

        AtomicReference<QvResult<QvDevice>> bound = new AtomicReference<>();
        sdk.bindDevice("CAM-B2", "garden", "222222", bound::set);
        assertEquals(0, await(bound).getCode());
        assertEquals("bob", env.cloud.getDeviceOwner("CAM-B2"));

        assertEquals(0, code(l -> sdk.unbindDevice("CAM-B1", l)));
        assertNull(env.cloud.getDeviceOwner("CAM-B1"));
    }

    @Test
    public void aDeviceSharedOnRequestJoinsTheOtherAccountsList() throws Exception {
        addAccount("alice", "pw-alice");
        addAccount("carol", "pw-carol");
        env.cloud.addDevice("CAM-S1", "333333");
        env.cloud.bindDevice("CAM-S1", "alice");
        String carolId = login("carol", "pw-carol").getId();
        String aliceId = login("alice", "pw-alice").getId();

        assertEquals(0, code(l -> sdk.sendShareRequest("CAM-S1", "front door", Integer.parseInt(carolId), l)));

        login("carol", "pw-carol");
        AtomicReference<QvResult<List<GetShareApplyDeviceListResp.Content.DataBean>>> applies = new AtomicReference<>();
        sdk.getShareApplyList(applies::set);
        List<GetShareApplyDeviceListResp.Content.DataBean> list = await(applies).getResult();
        assertEquals(1, list.size());
        assertEquals("CAM-S1", list.get(0).getDuid());

        IsAcceptShareRepContent answer = new IsAcceptShareRepContent();
        answer.setAudit("agree");
        IsAcceptShareRepContent.ItemsBean item = new IsAcceptShareRepContent.ItemsBean();
        item.setDuid("CAM-S1");
        item.setUuid(Integer.parseInt(aliceId));
        assertEquals(0, code(l -> sdk.isApplyShare(answer, Collections.singletonList(item), l)));

        assertEquals(Collections.singletonList("CAM-S1"), deviceIds());
    }

    @Test
    public void aTransferredDeviceChangesOwnerOnceAccepted() throws Exception {
        addAccount("alice", "pw-alice");
        addAccount("dave", "pw-dave");
        env.cloud.addDevice("CAM-T1", "444444");
        env.cloud.bindDevice("CAM-T1", "alice");
        String daveId = login("dave", "pw-dave").getId();
        String aliceId = login("alice", "pw-alice").getId();
        QvTransferSDK transfer = QvTransferSDK.getInstance();

        assertEquals(0, code(l -> transfer.submitTransferenceDevice(Integer.parseInt(daveId), null,
                Collections.singletonList("CAM-T1"), l)));

        login("dave", "pw-dave");
        AtomicReference<QvResult<TransferenceListBeanResp>> list = new AtomicReference<>();
        transfer.getTransferenceList(0, 0, 0, list::set);
        List<TransferenceListBeanResp.ContentBean.TransferenceList> transfers = await(list).getResult().content.transferenceList;
        assertEquals(1, transfers.size());

        assertEquals(0, code(l -> transfer.auditTransferenceDevice(transfers.get(0).code, aliceId, 1, l)));
        assertEquals("dave", env.cloud.getDeviceOwner("CAM-T1"));
    }

    @Test
    public void transfersListTheirReceiversAndTheirDevices() throws Exception {
        addAccount("ivan", "pw-ivan");
        addAccount("judy", "pw-judy");
        env.cloud.addDevice("CAM-U1", "777777");
        env.cloud.addDevice("CAM-U2", "888888");
        env.cloud.bindDevice("CAM-U1", "ivan");
        env.cloud.bindDevice("CAM-U2", "ivan");
        int judyId = Integer.parseInt(login("judy", "pw-judy").getId());
        login("ivan", "pw-ivan");
        QvTransferSDK transfer = QvTransferSDK.getInstance();
        assertEquals(0, code(l -> transfer.submitTransferenceDevice(judyId, null, Arrays.asList("CAM-U1", "CAM-U2"), l)));

        AtomicReference<QvResult<List<QvTransferUserInfo>>> users = new AtomicReference<>();
        transfer.getTransferenceUserList(users::set);
        assertEquals(0, await(users).getCode());
        QvTransferUserInfo user = users.get().getResult().get(0);
        assertEquals(judyId, (int) user.getFriendUuid());
        QvTransferUserInfo.TransferCode sent = user.getTransferCode().get(0);
        assertEquals(2, sent.getDuidCount());

        AtomicReference<QvResult<List<QvTransferDeviceInfo>>> devices = new AtomicReference<>();
        transfer.getTransferenceDeviceList(judyId, 0, sent.getCode(), devices::set);
        assertEquals(0, await(devices).getCode());
        assertEquals("CAM-U2", devices.get().getResult().get(1).getDuid());
    }

    @Test
    public void aCloudDevicePlaysLiveOverP2P() throws Exception {
        addAccount("kate", "pw-kate");
        env.cloud.addDevice("CAM-P1", "999999");
        env.cloud.bindDevice("CAM-P1", "kate");
        login("kate", "pw-kate");
        deviceIds();
        DeviceStandIn camera = new DeviceStandIn("CAM-P1", "999999");
        camera.start();
        // reached over P2P only
        NativeHosts.getDevice("CAM-P1").onLan = false;
        QvPlayerCore core = sdk.createPlayCore("CAM-P1");
        core.setPlayView(new MyGLSurfaceView(RuntimeEnvironment.getApplication()));
        try {
            assertEquals(0, core.startPreviewPlay());
            await(() -> core.getPlayerState() != 2);
            assertEquals(4, core.getPlayerState());
        } finally {
            core.stop();
            camera.shutdown();
        }
    }

    @Test
    public void theOpenApiDescribesARelease() throws Exception {
        addAccount("erin", "pw-erin");
        login("erin", "pw-erin");
        env.cloud.addRelease("V2.0.0", "night vision fixes", "2024-06-01", false);
        AtomicReference<QvResult<QvDeviceVersionReleaseNotesInfo>> notes = new AtomicReference<>();

        QvOpenApiTdkSDK.INSTANCE.getDeviceVersionReleaseNotes("V2.0.0", "en", notes::set);

        assertEquals("night vision fixes", await(notes).getResult().getContent());
    }

    /**
     * An Hs device keeps its own login: the cloud hands it back as the device's dynamic password,
     * which the SDK reads into the device's user name and password.
     */
    @Test
    public void anHsDevicesLoginComesBackAsItsDynamicPassword() throws Exception {
        addAccount("gina", "pw-gina");
        login("gina", "pw-gina");
        QvDevice hs = new QvDevice();
        hs.setUmid("HS-1");
        hs.setDevName("nvr");
        hs.setUsername("admin");
        hs.setPassword("hs-pass");
        hs.setModel("NVR8");
        hs.setChannelNum(4);
        assertEquals(0, code(l -> sdk.bindHsDevice(hs, l)));
        assertEquals(Collections.singletonList("HS-1"), deviceIds());

        assertEquals(0, code(l -> sdk.getDeviceDynamicPwd("HS-1", l)));

        QvDevice pooled = QvVariates.getDirectDevice("HS-1");
        assertTrue(pooled.isHsDevice());
        assertEquals("admin", pooled.getUsername());
        assertEquals("hs-pass", pooled.getPassword());
        assertEquals(4, pooled.getChannelNum());
    }

    @Test
    public void cloudDoorbellsJoinTheDeviceListWithTheirLicences() throws Exception {
        addAccount("frank", "pw-frank");
        env.cloud.addDevice("CAM-D1", "555555");
        env.cloud.bindDevice("CAM-D1", "frank");
        login("frank", "pw-frank");
        QvDevice bell = new QvDevice();
        bell.setUmid("BELL-1");
        QvLicenseInfo licence = new QvLicenseInfo("L-1", null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, Collections.singletonList("BELL-1"));
        sdk.setCloudDoorbellCompatManager(new QvCloudDoorbellCompatManager() {
            @Override
            public void getCloudDoorbellList(int pageIndex, int pageSize, List<QvLicenseInfo> licenseList,
                                             List<? extends QvDevice> bellList, QvObservable observable,
                                             LoadListener<List<QvDevice>> listener) {
                licenseList.add(licence);
                listener.onResult(new QvResult<>(Collections.singletonList(bell)));
            }

            @Override
            public void getLicenseDeviceDetail(String licenseId, String deviceId, LoadListener<QvDevice> listener) {
                listener.onResult(new QvResult<>(bell));
            }

            @Override
            public int convertToQvDeviceShareState(Integer shareState) {
                return 0;
            }

            @Override
            public String convertToQvDevicePower(List<String> powerList) {
                return "";
            }
        });
        AtomicReference<QvResult<Pair<List<QvDevice>, List<QvLicenseInfo>>>> result = new AtomicReference<>();

        sdk.getDeviceListWithCloudDoorbell(result::set);

        Pair<List<QvDevice>, List<QvLicenseInfo>> pair = await(result).getResult();
        List<String> ids = new ArrayList<>();
        for (QvDevice device : pair.getFirst()) {
            ids.add(device.getUmid());
        }
        assertTrue(ids.toString(), ids.contains("CAM-D1") && ids.contains("BELL-1"));
        assertEquals(Collections.singletonList(licence), pair.getSecond());
    }

    @Test
    public void accountCallsWithoutALoginAreRefused() throws Exception {
        AtomicReference<QvResult<TransferenceListBeanResp>> result = new AtomicReference<>();

        QvTransferSDK.getInstance().getTransferenceList(0, 0, 0, result::set);

        assertEquals(-10005, await(result).getCode());
    }

    @Test
    public void callsOfAnotherLoginModeAreRefused() throws Exception {
        SDKConfig.loginMode = null;
        SDKConfig.isAccountLogin = true;
        AtomicReference<QvResult<String>> result = new AtomicReference<>();

        QvShareSDK.getInstance().noLoginShareGetLink(result::set);

        assertEquals(-10025, await(result).getCode());
    }
}
