/*
 * Drives QvCore against NativeHosts, whose cloud URL and group id stand in for what discovery
 * answers. NativeHosts also holds simulated devices whose online and LAN state the tests change.
 * setUp points the SDK at that cloud and switches QvLocationManager to the current group. tearDown
 * clears the init listener, device queries and local server addresses, releases the core and
 * resets NativeHosts, so no test sees another's state. SDK callbacks are posted to the main
 * thread, so every wait alternates idling the Robolectric main looper with short blocking polls.
 */
package com.taltalia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QvCoreTest {
    private static final String CLOUD = "http://127.0.0.1:18080";

    @Before
    public void setUp() {
        NativeHosts.cloudUrl = CLOUD;
        // The group id that the first test expects back from getCurrentRegionId.
        NativeHosts.groupId = 3;
        SDKVariates.setP2PManager(QvP2PClientV2.getInstance());
        QvCore.getInstance().setAesKey(new byte[16]);
        QvCore.getInstance().initParams(RuntimeEnvironment.getApplication(), "127.0.0.1", 18080,
                "A0020", 1004, "img/", "video/", "thumb/");
        // the servers in use are this client's group, not an account's a login in this JVM went to
        QvLocationManager.getInstance().switchToCurrent();
    }

    @After
    public void tearDown() {
        QvCore.getInstance().setInitListener(null);
        QvCore.getInstance().clearDevStateQuery();
        QvCore.getInstance().clearLocalServerAddress();
        QvCore.getInstance().release();
        NativeHosts.reset();
    }

    @Test
    public void startFiresInitListenerOnceDiscoveryFilledTheLocations() throws Exception {
        CountDownLatch initDone = new CountDownLatch(1);
        QvCore.getInstance().start();
        // Here the listener is set after start, unlike the second test, and the test still expects
        // it to be called.
        QvCore.getInstance().setInitListener(initDone::countDown);
        await(initDone);

        QvLocationManager locations = QvLocationManager.getInstance();
        assertEquals(3, locations.getCurrentRegionId());
        // user, alarm, P2P, upgrade, OAuth, cloud storage, cspm and log are asked for at start
        // (their answers may come in after the required ones completed the start)
        for (int type = 0; type <= 7; type++) {
            // Waits up to 250 × 20 ms, about five seconds, for each type, because the optional
            // types may be filled only after the init listener has already fired.
            for (int i = 0; i < 250 && TextUtils.isEmpty(locations.getCurrentUrl(type)); i++) {
                Thread.sleep(20);
            }
            // Every location is the configured cloud URL with a trailing slash added.
            assertEquals(CLOUD + "/", locations.getCurrentUrl(type));
        }
        // the open API server is not, so the first use asks discovery for it
        assertEquals(CLOUD + "/", locations.getCurrentService(8).blockingFirst());
    }

    @Test
    public void withoutAnAnswerTheStartDoesNotCompleteAndServicesFail() throws Exception {
        // With no cloud URL, discovery gets no answer, so the required locations are never filled.
        NativeHosts.cloudUrl = null;
        CountDownLatch initDone = new CountDownLatch(1);
        QvCore.getInstance().setInitListener(initDone::countDown);
        QvCore.getInstance().start();

        // The sleep lets background work run, and the single idle then delivers any posted
        // callback before the latch is checked to still be 1.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, initDone.getCount());
        // The service lookup must fail with the message "-1" within five seconds instead of
        // waiting forever for a location.
        QvLocationManager.getInstance().getCurrentService(1).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(error -> "-1".equals(error.getMessage()));
    }

    @Test
    public void onlineStateOfAQueriedDeviceArrivesAndFollowsTheDevice() throws Exception {
        NativeHosts.Device device = NativeHosts.addDevice("CAM-ONLINE", 80, 34567);
        BlockingQueue<QvDeviceOnlineStatus> changes = new LinkedBlockingQueue<>();
        QvCore.getInstance().start();
        // Queues a new status built from the uid and status fields, not the object passed in, so
        // later changes to that object cannot alter what the test reads.
        QvCore.getInstance().addOnlineListener(status -> changes.add(copy(status)));
        // The device is unknown until addQuery registers it, and isP2pOnline answers false for a
        // null uid.
        assertNull(QvOnlineDeviceHelper.getInstance().getOnlineStatus("CAM-ONLINE"));
        assertFalse(QvOnlineDeviceHelper.getInstance().isP2pOnline(null));

        QvCore.getInstance().addQuery("CAM-ONLINE");
        QvDeviceOnlineStatus status = next(changes);
        assertEquals("CAM-ONLINE", status.getUid());
        assertTrue(status.isP2pOnline());
        assertTrue(QvOnlineDeviceHelper.getInstance().isP2pOnline("CAM-ONLINE"));

        // Clearing the simulated device's online flag must produce a second change through the
        // same listener, this time with P2P offline.
        device.online = false;
        assertFalse(next(changes).isP2pOnline());
        assertFalse(QvOnlineDeviceHelper.getInstance().isP2pOnline("CAM-ONLINE"));
    }

    @Test
    public void lanSearchFindsTheDeviceAndTellsItsLanPreviewListener() throws Exception {
        // The device is flagged with directMode 1 before start. The test then expects LAN search
        // to report its local port, 8081.
        NativeHosts.addDevice("CAM-LAN", 8081, 34567).directMode = 1;
        CountDownLatch found = new CountDownLatch(1);
        QvCore.getInstance().start();
        QvOnlineDeviceHelper.getInstance().addLanPreviewListener("CAM-LAN", found::countDown);
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
        await(found);

        QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus("CAM-LAN");
        assertTrue(status.isLanOnline());
        assertEquals("127.0.0.1", status.getLocalIp());
        assertEquals(8081, status.getLocalPort());

        // Setting the search time back to 0 before lanSearchReset, after which the device's online
        // status must be gone.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        assertNull(QvOnlineDeviceHelper.getInstance().getOnlineStatus("CAM-LAN"));
    }

    private static QvDeviceOnlineStatus copy(QvDeviceOnlineStatus status) {
        return new QvDeviceOnlineStatus(status.getUid(), status.getStatus());
    }

    /**
     * Makes up to 100 rounds of idling the main looper and polling the queue for 50 ms, about five
     * seconds, then throws so the test fails with a clear message.
     */
    private static QvDeviceOnlineStatus next(BlockingQueue<QvDeviceOnlineStatus> changes) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            QvDeviceOnlineStatus status = changes.poll(50, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        }
        throw new AssertionError("no online state arrived");
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        // Stops as soon as the latch reaches zero. After 100 rounds, the assertEquals below fails
        // with "timed out".
        for (int i = 0; i < 100 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("timed out", 0, latch.getCount());
    }
}
