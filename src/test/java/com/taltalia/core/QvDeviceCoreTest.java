/*
 * Exercises QvDeviceCore against a DeviceStandIn camera over plain http, with the global
 * application context and CGI protocol set in setUp. Each test starts a fresh camera and builds a
 * QvDevice from its uid, local address, CGI port, a fixed user name and the encoded auth code. It
 * then calls QvDeviceCore methods that return RxJava Observables. The run helper subscribes with a
 * TestObserver and alternates short waits for a terminal event with idling the main looper. result
 * then demands exactly one value, and error demands an error with no value. Assertions check both
 * what the core returns and the camera's state(), so each setter is confirmed on the device side
 * too.
 */
package com.taltalia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.standin.device.DeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * QvDeviceCore against the camera stand-in: what the device settings, card, upgrade, playback
 * and code screens ask the device, and how its failures come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvDeviceCoreTest {
    /**
     * The code the camera is created with and the one the default device logs in with. The
     * auth-code test checks that it stops working after a change.
     */
    private static final String AUTH_CODE = "AB12CD34";

    /**
     * A singleton shared by all tests. Each test only gives it a new device pointing at a new
     * camera.
     */
    private final QvDeviceCore core = QvDeviceCore.getInstance();
    private DeviceStandIn camera;
    private QvDevice device;

    @Before
    public void setUp() throws IOException {
        SDKVariates.applicationContext = RuntimeEnvironment.getApplication();
        SDKConfig.CGI_PROTOCOL = "http";
        camera = new DeviceStandIn("QV0123456789", AUTH_CODE);
        camera.start();
        device = deviceWithCode(AUTH_CODE);
    }

    @After
    public void tearDown() throws IOException {
        camera.shutdown();
    }

    // the device as the app logs in to it with the code the user typed
    private QvDevice deviceWithCode(String authCode) {
        QvDevice d = new QvDevice();
        d.setUmid(camera.uid());
        d.setIp("127.0.0.1");
        d.setCgiPort(camera.port());
        d.setUsername("adminapp2");
        // The password field holds the encoded code while authCode keeps it raw. The auth-code
        // test reuses this builder to log in with both the new and the old code.
        d.setPassword(QvEncrypt.EncodeDevicePassword(authCode));
        d.setAuthCode(authCode);
        return d;
    }

    private static <T> TestObserver<T> run(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // some answers are delivered on the main thread
        for (int i = 0; i < 1000 && !observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    private static <T> T result(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = run(observable);
        // Fails unless exactly one value and completion arrived with no error.
        observer.assertNoErrors().assertComplete().assertValueCount(1);
        return observer.values().get(0);
    }

    private static Throwable error(Observable<?> observable) throws InterruptedException {
        TestObserver<?> observer = run(observable);
        observer.assertNoValues();
        // If neither a value nor an error arrived, get(0) on the empty error list throws and fails
        // the test.
        return observer.errors().get(0);
    }

    @Test
    public void allInfoReportsTheDevice() throws Exception {
        // The camera reports its own version as V1.0.0, so setting a later latestVersion gives the
        // all-info call a newer version to report.
        camera.state().latestVersion = "V1.2.0";
        camera.state().mirror = "up_down";
        camera.state().motionEnabled = true;

        QvDeviceAllInfo info = result(core.getDeviceAllInfo(device));

        assertEquals("V1.0.0", info.getVersion());
        assertEquals("V1.2.0", info.getLatestVersion());
        assertEquals(4, info.getUpgradeStatus());
        // The camera's up_down mirror setting comes back as screen-flip state 1.
        assertEquals(1, info.getScreenFilpState());
        assertTrue(info.isMotionDetectionEnabled());
        assertEquals(camera.state().key, info.getDataEncodeKey());
        assertEquals(1, info.getTfCardInfoList().size());
    }

    @Test
    public void secretGivesTheDynamicPasswordAndKey() throws Exception {
        QvDevice secret = result(core.getDeviceSecret(device));

        // The password returned is the camera's current tdc() value, and the key is the camera's
        // data encode key.
        assertEquals(camera.state().tdc(), secret.getPassword());
        assertEquals(camera.state().key, secret.getDataEncodeKey());
    }

    @Test
    public void timeZoneIsSetAndReadBack() throws Exception {
        assertEquals(Integer.valueOf(0), result(core.setTimeZone(device, "gmt+08:00")));

        // The answer is the zone, a comma, then the device time, which must parse as a QvDateTime.
        String zoneAndTime = result(core.getTimeZone(device));

        assertTrue(zoneAndTime, zoneAndTime.startsWith("gmt+08:00,"));
        assertNotNull(new QvDateTime(zoneAndTime.substring("gmt+08:00,".length())));
    }

    @Test
    public void motionDetectionIsSwitchedWithItsSensitivity() throws Exception {
        result(core.setMotionDetectionSensitivity(device, 1, true, 5));

        QvDeviceMotionDetectionInfo info = result(core.getMotionDetectionState(device));

        assertTrue(info.isEnabled());
        assertEquals(5, info.getSensitivity());

        // Turning detection off through setMotionDetectionState is checked by reading the state
        // back.
        result(core.setMotionDetectionState(device, 1, false));
        assertFalse(result(core.getMotionDetectionState(device)).isEnabled());
    }

    @Test
    public void screenFlipAndVideoSwitchAreSetAndReadBack() throws Exception {
        result(core.setScreenFlipState(device, 1));
        result(core.setVideoSwitchState(device, 0));

        assertEquals(1, result(core.getScreenFlipState(device)).getState());
        assertEquals(0, result(core.getVideoSwitchState(device)).getState());
        // Video switch state 0 is stored on the camera as video_off.
        assertEquals("video_off", camera.state().videoSwitch);
    }

    @Test
    public void cardIsFormattedWithProgress() throws Exception {
        QvDeviceTfCardInfo card = result(core.getDeviceTfCardInfo(device));
        QvDeviceTfCardInfo.Info info = card.getInfoList().get(0);
        assertTrue(info.isExist());
        assertEquals(4, info.getStatus());
        assertEquals(20480, info.getFree());

        // 0: the format started (QvDeviceSDK polls its progress on 0 and fails on 1, a busy card)
        assertEquals(Integer.valueOf(0), result(core.setDeviceTfCardFormat(device, 1)));

        // Each progress call asks the camera once, returning 100 and then 101. After that, the
        // card's free space equals its total.
        assertEquals(100, core.getTfCardFormatProcess(device, info.getId()));
        assertEquals(101, core.getTfCardFormatProcess(device, info.getId()));
        assertEquals(camera.state().cardTotal, camera.state().cardFree);
    }

    @Test
    public void upgradeFindsTheLatestVersionAndRunsToTheRestart() throws Exception {
        camera.state().latestVersion = "V1.1.0";
        camera.state().latestReleaseTime = "2024-06-01";

        QvDeviceUpgradeStatusInfo status = result(core.getDeviceUpgradeStatus(device));
        assertEquals(4, status.getStatus());
        assertEquals("V1.1.0", status.getVersion());
        QvDeviceLatestVersionInfo latest = result(core.getDeviceLatestVersion(device));
        assertEquals("V1.1.0", latest.getVersion());
        assertEquals("2024-06-01", latest.getReleaseTime());

        result(core.setDeviceUpgrade(device));
        // Each direct-progress call polls the camera, returning 50, 100 and then -2. By then the
        // camera runs the version it offered.
        assertEquals(50, core.getDeviceUpgradeDirectProcess(device));
        assertEquals(100, core.getDeviceUpgradeDirectProcess(device));
        assertEquals(-2, core.getDeviceUpgradeDirectProcess(device));
        assertEquals("V1.1.0", camera.state().version);
    }

    @Test
    public void recordSearchListsTheDaysMainStreamInOrder() throws Exception {
        camera.state().records.add(new DeviceStandIn.Record("b.mp4", 1, "main", "video", "md",
                "2024-10-09t12:00:00z", "2024-10-09t12:05:00z"));
        camera.state().records.add(new DeviceStandIn.Record("a.mp4", 1, "main", "video", "standard",
                "2024-10-09t08:00:00z", "2024-10-09t09:00:00z"));
        camera.state().records.add(new DeviceStandIn.Record("s.mp4", 1, "sub", "video", "standard",
                "2024-10-09t08:00:00z", "2024-10-09t09:00:00z"));
        camera.state().records.add(new DeviceStandIn.Record("other-day.mp4", 1, "main", "video", "standard",
                "2024-10-10t08:00:00z", "2024-10-10t09:00:00z"));
        QvSearchParam day = new QvSearchParam(1, 223, 0,
                new QvDateTime("2024-10-09 00:00:00"), new QvDateTime("2024-10-09 23:59:59"));

        // Of four records, only the two main-stream files of the requested day are listed, sorted
        // by start time even though b was added first. The count of 3 includes that day's
        // sub-stream file.
        QvSearchMedia media = result(core.getRecord(device, day));

        assertEquals(2, media.getFileList().size());
        assertEquals("a.mp4", media.getFileList().get(0).getFileName());
        assertEquals("b.mp4", media.getFileList().get(1).getFileName());
        assertEquals(3, media.getCount());
        // Each file URL carries the device's user name, so playback logs in as the same user.
        assertTrue(media.getFileList().get(0).getUrl().startsWith("quii://adminapp2:"));
    }

    @Test
    public void authCodeChangeMovesTheDeviceToTheNewCode() throws Exception {
        String newCode = "ZX98YW76";

        QvDevice changed = result(core.modifyDevOuterAuthCode(device, "",
                QvEncrypt.EncodeDevicePassword(AUTH_CODE), QvEncrypt.EncodeDevicePassword(newCode), true, newCode));

        assertTrue(camera.state().hasAuthCode(newCode));
        // Both the returned device and the one passed in carry the camera's new tdc() value, so
        // the passed device is updated in place.
        assertEquals(camera.state().tdc(), changed.getPassword());
        assertEquals(camera.state().tdc(), device.getPassword());
        result(core.getDeviceSecret(device));
        result(core.getDeviceSecret(deviceWithCode(newCode)));
        assertEquals(String.valueOf(DeviceStandIn.ERROR_AUTH), error(core.getDeviceSecret(deviceWithCode(AUTH_CODE))).getMessage());
    }

    @Test
    public void wifiIsSetOnTheDevice() throws Exception {
        assertEquals(Integer.valueOf(0), result(core.setDeviceWifiInfo(device, "home", "s3cret!")));

        // The Wi-Fi name and password arrive on the camera unchanged.
        assertEquals("home", camera.state().wifiSsid);
        assertEquals("s3cret!", camera.state().wifiPassword);
    }

    @Test
    public void recordSearchWithoutCardFailsAsNoStorage() throws Exception {
        // Without a card, the record search ends in an error rather than an empty list.
        camera.state().hasCard = false;
        QvSearchParam day = new QvSearchParam(1, 223, 0,
                new QvDateTime("2024-10-09 00:00:00"), new QvDateTime("2024-10-09 23:59:59"));

        assertEquals("-10030", error(core.getRecord(device, day)).getMessage());
    }

    @Test
    public void unreachableDeviceFails() throws Exception {
        camera.shutdown();

        // Once the camera is shut, the connection fails and the error comes through as an
        // IOException, not as a coded message.
        assertTrue(error(core.getDeviceSecret(device)) instanceof IOException);
    }
}
