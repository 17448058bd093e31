package com.taltalia.openapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.core.CloudTestEnv;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.standin.device.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * QvDeviceSDK (job S3) against the camera stand-in, one test per purpose of the device settings,
 * with the device added by IP as QvOpenSDK.setLocalDevice adds it; then how the device check and
 * the CGI result check end a call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceSDKTest {
    private static final String UID = "QV0123456789";
    private static final String AUTH_CODE = "AB12CD34";

    private final QvDeviceSDK sdk = QvDeviceSDK.getInstance();
    private DeviceStandIn camera;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        SDKVariates.applicationContext = RuntimeEnvironment.getApplication();
        CloudTestEnv.preparePhone(RuntimeEnvironment.getApplication());
        SDKConfig.CGI_PROTOCOL = "http";
        camera = new DeviceStandIn(UID, AUTH_CODE);
        camera.start();
        addDevice(UID, AUTH_CODE);
    }

    @After
    public void tearDown() throws IOException {
        QvVariates.deleteDevice(UID);
        camera.shutdown();
    }

    private void addDevice(String uid, String authCode) {
        // the stand-in serves its stream (record search, video) on its one port too
        QvOpenSDK.getInstance().setLocalDevice("camera", uid, "127.0.0.1", "adminapp2", true, authCode,
                camera.port(), camera.port(), 1, "");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no answer");
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        await(() -> result.get() != null);
        return result.get();
    }

    private static <T> T ok(AtomicReference<QvResult<T>> result) throws InterruptedException {
        QvResult<T> r = await(result);
        assertEquals("code", 0, r.getCode());
        return r.getResult();
    }

    /**
     * Records onSuccess as 0 and a failure as its code.
     */
    private static QvProgressCallBack progress(AtomicReference<Integer> end, List<Integer> steps) {
        return new QvProgressCallBack() {
            @Override
            public void onProgress(int progress) {
                steps.add(progress);
            }

            @Override
            public void onSuccess() {
                end.set(0);
            }

            @Override
            public void onFail(int code) {
                end.set(code);
            }
        };
    }

    @Test
    public void infoReportsTheDevice() throws Exception {
        camera.state().latestVersion = "V1.2.0";
        AtomicReference<QvResult<QvDeviceAllInfo>> result = new AtomicReference<>();

        sdk.getDeviceAllInfo(UID, result::set);

        QvDeviceAllInfo info = ok(result);
        assertEquals("V1.0.0", info.getVersion());
        assertEquals("V1.2.0", info.getLatestVersion());
        assertEquals(camera.state().key, info.getDataEncodeKey());
    }

    @Test
    public void networkAndWifiListTheNetworksAndJoinOne() throws Exception {
        camera.state().wifiNetworks.add(new String[]{"home", "-40", "2"});
        camera.state().wifiNetworks.add(new String[]{"guest", "-70", "1"});
        AtomicReference<QvResult<List<QvDeviceWifiInfo>>> list = new AtomicReference<>();

        sdk.getWifiList(UID, list::set);

        List<String> ssids = new ArrayList<>();
        for (QvDeviceWifiInfo wifi : ok(list)) {
            ssids.add(wifi.getSsid());
        }
        assertTrue(ssids.toString(), ssids.contains("home") && ssids.contains("guest"));

        AtomicReference<Integer> set = new AtomicReference<>();
        sdk.setWifiInfo(UID, "home", "s3cret!", set::set);

        assertEquals(0, (int) await(set));
        assertFalse(camera.state().wifiSsid.isEmpty());
    }

    @Test
    public void videoIsSwitchedOff() throws Exception {
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.setVideoSwitchState(UID, 0, set::set);

        assertEquals(0, (int) await(set));
        assertEquals("video_off", camera.state().videoSwitch);
    }

    @Test
    public void screenFlipOfAChannelIsTurnedOnAndOff() throws Exception {
        AtomicReference<Integer> on = new AtomicReference<>();
        sdk.setScreenFlipState(UID, 2, 1, on::set);
        assertEquals(0, (int) await(on));
        AtomicReference<QvResult<QvDeviceAllInfo>> info = new AtomicReference<>();
        sdk.getDeviceAllInfo(UID, info::set);
        assertEquals(1, ok(info).getScreenFilpState());

        AtomicReference<Integer> off = new AtomicReference<>();
        sdk.setScreenFlipState(UID, 2, 0, off::set);
        assertEquals(0, (int) await(off));
        assertEquals("close", camera.state().mirror);
    }

    @Test
    public void alarmMotionDetectionIsSwitchedOnWithItsSensitivity() throws Exception {
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.setMotionDetection(UID, true, 5, set::set);

        assertEquals(0, (int) await(set));
        assertTrue(camera.state().motionEnabled);
        assertEquals(5, camera.state().motionSensitivity);
    }

    @Test
    public void recordSearchListsTheDaysRecordings() throws Exception {
        camera.state().records.add(new DeviceStandIn.Record("b.mp4", 1, "main", "video", "md",
                "2024-10-09t12:00:00z", "2024-10-09t12:05:00z"));
        camera.state().records.add(new DeviceStandIn.Record("a.mp4", 1, "main", "video", "standard",
                "2024-10-09t08:00:00z", "2024-10-09t09:00:00z"));
        camera.state().records.add(new DeviceStandIn.Record("other-day.mp4", 1, "main", "video", "standard",
                "2024-10-10t08:00:00z", "2024-10-10t09:00:00z"));
        AtomicReference<QvResult<QvSearchMedia>> result = new AtomicReference<>();

        sdk.getRecord(UID, new QvSearchParam(1, 223, 1,
                new QvDateTime("2024-10-09 00:00:00"), new QvDateTime("2024-10-09 23:59:59")), result::set);

        QvSearchMedia media = ok(result);
        assertEquals(2, media.getFileList().size());
        assertEquals("a.mp4", media.getFileList().get(0).getFileName());
    }

    @Test
    public void recordSearchOfOneTypeListsOnlyThoseRecordings() throws Exception {
        camera.state().records.add(new DeviceStandIn.Record("motion.mp4", 1, "main", "video", "md",
                "2025-03-02t07:00:00z", "2025-03-02t07:02:00z"));
        camera.state().records.add(new DeviceStandIn.Record("plain.mp4", 1, "main", "video", "standard",
                "2025-03-02t06:00:00z", "2025-03-02t06:30:00z"));
        AtomicReference<QvResult<QvSearchMedia>> result = new AtomicReference<>();

        // record type 2: motion detection only
        sdk.getRecord(UID, new QvSearchParam(1, 2, 1,
                new QvDateTime("2025-03-02 00:00:00"), new QvDateTime("2025-03-02 23:59:59")), result::set);

        QvSearchMedia media = ok(result);
        assertEquals(1, media.getFileList().size());
        assertEquals("motion.mp4", media.getFileList().get(0).getFileName());
    }

    @Test
    public void ptzPresetIsSavedListedAndGoneTo() throws Exception {
        AtomicReference<QvResult<String>> added = new AtomicReference<>();
        sdk.addPTZPresetEx(UID, "gate", added::set);
        String id = ok(added);

        AtomicReference<QvResult<List<QvPTZPresetInfo>>> list = new AtomicReference<>();
        sdk.getPTZPreset(UID, list::set);
        QvPTZPresetInfo preset = ok(list).get(0);
        assertEquals(id, preset.getId());
        assertEquals("gate", preset.getName());

        AtomicReference<Integer> go = new AtomicReference<>();
        sdk.setPTZPreset(UID, id, go::set);
        assertEquals(0, (int) await(go));
        assertEquals(id, camera.state().ptzAt);
    }

    @Test
    public void lockOpenTimeIsSetAndReadBack() throws Exception {
        camera.state().locks.put(1, "door");
        camera.state().lockTimes.put(1, 5.0);
        QvDeviceLockInfo lock = new QvDeviceLockInfo();
        lock.setId(1);
        lock.setName("door");
        lock.setTime(new QvDeviceLockInfo.Time());
        lock.getTime().setCurrent(12);
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.setLockConfigInfo(UID, Collections.singletonList(lock), set::set);

        assertEquals(0, (int) await(set));
        AtomicReference<QvResult<List<QvDeviceLockInfo>>> read = new AtomicReference<>();
        sdk.getLockConfigInfo(UID, read::set);
        QvDeviceLockInfo.Time time = ok(read).get(0).getTime();
        assertEquals(12, time.getCurrent(), 0);
        assertEquals(30, time.getMax(), 0);
    }

    @Test
    public void smartHomeRoomIsRenamedAndListedWithItsLights() throws Exception {
        camera.state().rooms.put(1, "room 1");
        camera.state().rooms.put(2, "room 2");
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.modifyDeviceRoomName(UID, Collections.singletonList(new QvDeviceModifyRoomName(2, "kitchen")), set::set);

        assertEquals(0, (int) await(set));
        AtomicReference<QvResult<QvDeviceLightInfo>> read = new AtomicReference<>();
        sdk.getDeviceLightInfo(UID, read::set);
        List<QvDeviceLightInfo.Room> rooms = ok(read).getRoomList();
        assertEquals(2, rooms.size());
        assertEquals("kitchen", rooms.get(1).getName());
    }

    @Test
    public void audioFileIsUploadedInTheSessionTheDeviceGives() throws Exception {
        File voice = folder.newFile("hello.wav");
        Files.write(voice.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3});
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.addVoiceFile(UID, "hello.wav", voice, set::set);

        assertEquals(0, (int) await(set));
        assertArrayEquals(new byte[]{'R', 'I', 'F', 'F', 1, 2, 3}, camera.state().uploads.get("hello.wav"));
    }

    @Test
    public void storageIsFormattedWithProgress() throws Exception {
        AtomicReference<Integer> end = new AtomicReference<>();

        sdk.formatDeviceStorage(UID, 1, progress(end, new ArrayList<>()));

        assertEquals(0, (int) await(end));
        assertEquals(camera.state().cardTotal, camera.state().cardFree);
    }

    @Test
    public void storageInfoReportsTheCard() throws Exception {
        camera.state().cardTotal = 61440;
        camera.state().cardFree = 1024;
        AtomicReference<QvResult<QvDeviceStorageInfo>> result = new AtomicReference<>();

        sdk.getStorageInfo(UID, result::set);

        QvDeviceStorageInfo info = ok(result);
        assertEquals(61440, info.getTotalSum());
        assertEquals(1024, info.getHddList().get(0).getFree());
    }

    @Test
    public void upgradeFindsTheLatestVersionAndRunsToTheEnd() throws Exception {
        camera.state().latestVersion = "V1.1.0";
        AtomicReference<QvResult<QvDeviceLatestVersionInfo>> latest = new AtomicReference<>();

        sdk.getUpgradeVersion(UID, latest::set);

        assertEquals("V1.1.0", ok(latest).getVersion());

        AtomicReference<Integer> end = new AtomicReference<>();
        List<Integer> steps = new ArrayList<>();
        sdk.startUpgrade(UID, progress(end, steps));

        assertEquals(0, (int) await(end));
        assertTrue(steps.toString(), steps.contains(50));
        assertEquals("V1.1.0", camera.state().version);
    }

    @Test
    public void systemTimeZoneAndAuthCodeAreChanged() throws Exception {
        AtomicReference<Integer> zone = new AtomicReference<>();
        sdk.setTimeZone(UID, "gmt+08:00", zone::set);
        assertEquals(0, (int) await(zone));
        assertEquals("gmt+08:00", camera.state().timeZone);

        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.modifyAuthCode(UID, AUTH_CODE, "ZX98YW76", code::set);

        assertEquals(0, (int) await(code));
        assertTrue(camera.state().hasAuthCode("ZX98YW76"));
        assertEquals("ZX98YW76", QvVariates.getDirectDevice(UID).getAuthCode());
    }

    @Test
    public void aDeviceNotInTheListIsReportedMissing() throws Exception {
        QvVariates.setDeviceList(new ArrayList<>());
        AtomicReference<QvResult<QvDeviceAllInfo>> result = new AtomicReference<>();

        sdk.getDeviceAllInfo("QV-UNKNOWN", result::set);

        assertEquals(-10006, await(result).getCode());
    }

    /**
     * A device added as a whole object keeps its IP address.
     */
    @Test
    public void aLocalDeviceAddedAsAnObjectKeepsItsIp() {
        QvDevice device = new QvDevice();
        device.setUmid("QV0000000001");
        device.setIp("127.0.0.1");
        device.setUsername("adminapp2");
        device.setAuthCode(AUTH_CODE);
        device.setPort(camera.port());
        device.setCgiPort(camera.port());

        QvOpenSDK.getInstance().setLocalDevice(device);

        QvDevice added = QvOpenSDK.getInstance().getDevice("QV0000000001");
        QvVariates.deleteDevice("QV0000000001");
        assertEquals("127.0.0.1", added.getIp());
    }

    @Test
    public void aRefusedCodeEndsTheCallWithoutARetry() throws Exception {
        QvVariates.deleteDevice(UID);
        addDevice(UID, "WRONG000");
        AtomicInteger calls = new AtomicInteger();
        AtomicReference<Integer> set = new AtomicReference<>();

        sdk.setVideoSwitchState(UID, 0, code -> {
            calls.incrementAndGet();
            set.set(code);
        });

        assertEquals(DeviceStandIn.ERROR_AUTH, (int) await(set));
        assertEquals(1, calls.get());
        assertEquals("video_on", camera.state().videoSwitch);
    }

    @Test
    public void anUnreachableDeviceIsReportedOnceAfterItsRetry() throws Exception {
        camera.shutdown();
        AtomicInteger calls = new AtomicInteger();
        AtomicReference<QvResult<QvDeviceAllInfo>> result = new AtomicReference<>();

        sdk.getDeviceAllInfo(UID, r -> {
            calls.incrementAndGet();
            result.set(r);
        });

        assertFalse(await(result).retSuccess());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
        assertNotNull(QvVariates.getDirectDevice(UID));
    }
}
