/*
 * Runs the update check against a local MockWebServer. setUp starts the server, saves its address
 * under UPDATE_SERVER and then calls init with app id 1004, version "33" and a different host and
 * port. check() queues one answer, calls getVersion and then checkNewVersion, and waits for the
 * request. It then idles the main looper over and over so that any callback lands in told.
 */
package com.taltalia.qvfun.publico.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.QvTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The update check: the main tab is told of a version only when the update server's is
 * newer than the running one; the setting points the check at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QvTestApp.class)
public class AppVersionManagerTest {
    /**
     * A new server per test instance, shut down in tearDown, so answers queued by one test never
     * reach another.
     */
    private final MockWebServer server = new MockWebServer();
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Saved before init. The request seen at this server shows that the saved setting, and not
        // the host and port passed to init, decides where the check goes.
        SpUtil.getInstance().setValue(AppVersionManager.UPDATE_SERVER, "http://127.0.0.1:" + server.getPort());
        AppVersionManager.getInstance().init(RuntimeEnvironment.getApplication(), "update.vendor.example", 1443, 1004, "33");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void check(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        AppVersionManager.getInstance().getVersion();
        AppVersionManager.getInstance().checkNewVersion((isForce, version, changeLog, url) ->
                told.add(isForce + " " + version + " " + changeLog + " " + url));
        // takeRequest returns null after 5 s without a request, so the next line then fails with a
        // NullPointerException instead of hanging.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app/version?appId=1004", request.getPath());
        // Fifty rounds of 20 ms give a background answer about a second to post its callback, and
        // each idle runs whatever has been posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerVersionIsTold() throws Exception {
        // versionCode 34 is above the 33 given to init, so exactly one callback is expected, with
        // its four fields joined by spaces.
        check("{\"versionCode\":34,\"versionName\":\"1.3.4\",\"force\":true,\"changeLog\":\"fixes\",\"url\":\"http://127.0.0.1/app.apk\"}");
        assertEquals("[true 1.3.4 fixes http://127.0.0.1/app.apk]", told.toString());
    }

    @Test
    public void sameVersionIsNot() throws Exception {
        // An equal code of 33 is expected to produce no callback at all.
        check("{\"versionCode\":33,\"versionName\":\"1.3.3\",\"force\":false,\"changeLog\":\"\",\"url\":\"\"}");
        assertTrue(told.isEmpty());
    }
}
