/*
 * Drives DeviceAuthHeaderInterceptor against a MockWebServer that plays a device demanding HTTP
 * Digest authentication. Each test queues the server's answers, then sends one POST through a
 * client holding only the interceptor. It then inspects what reached the server. The first try
 * goes out bare; after a 401 with a full challenge, the request is repeated once with an
 * Authorization header that expected computes independently.
 */
package com.taltalia.qvweb.publico.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A device with HTTP authentication answers the first POST /tdkcgi with 401 and a Digest
 * challenge; the interceptor repeats the request with the Digest answer (RFC 2617, qop=auth).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceAuthHeaderInterceptorTest {
    /**
     * expected reuses the realm, nonce, opaque and qop, so changing any of them here means
     * changing the strings there too.
     */
    private static final String CHALLENGE = "Digest realm=\"cam\", nonce=\"n0nce\", opaque=\"0paque\", qop=\"auth\"";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A new interceptor per call keeps state from an earlier test out; updateDevice must come
     * before the request, as it supplies the user name and secret.
     */
    private Response post(QvDevice device) throws Exception {
        DeviceAuthHeaderInterceptor interceptor = new DeviceAuthHeaderInterceptor();
        interceptor.updateDevice(device);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Request request = new Request.Builder().url(server.url("/tdkcgi"))
                .post(RequestBody.create(MediaType.get("application/xml"), "<envelope/>")).build();
        return client.newCall(request).execute();
    }

    /**
     * Computes HA1 = MD5(user:realm:secret), HA2 = MD5(POST:/tdkcgi) and response =
     * MD5(HA1:nonce:nc:cnonce:qop:HA2), then lays the fields out in the exact order and quoting
     * the interceptor writes. The nc and cnonce are fixed here, so the interceptor must send these
     * same values for the header strings to match.
     */
    private static String expected(String user, String ha1Secret) {
        String ha1 = QvEncrypt.getMD5(user + ":cam:" + ha1Secret);
        String ha2 = QvEncrypt.getMD5("POST:/tdkcgi");
        String response = QvEncrypt.getMD5(ha1 + ":n0nce:nc00001:suiji:auth:" + ha2);
        return "Digest username=\"" + user + "\",realm=\"cam\",nonce=\"n0nce\",uri=\"/tdkcgi\",algorithm=MD5,response=\""
                + response + "\",opaque=\"0paque\",qop=auth,nc=nc00001,cnonce=\"suiji\"";
    }

    @Test
    public void answersChallengeWithDigestOfPassword() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", CHALLENGE).setBody("<html>401</html>"));
        server.enqueue(new MockResponse().setBody("<envelope/>"));

        Response response = post(new QvDevice(2, "admin", "secret", 0));

        assertEquals(200, response.code());
        // takeRequest returns requests in arrival order; the first one went out without
        // credentials.
        assertNull(server.takeRequest().getHeader("Authorization"));
        RecordedRequest retry = server.takeRequest();
        assertEquals(expected("admin", "secret"), retry.getHeader("Authorization"));
        // The retry carries the original body again, so that body must be readable a second time.
        assertEquals("<envelope/>", retry.getBody().readUtf8());
    }

    /**
     * Other devices prove the stream key they share with the app, not the password.
     */
    @Test
    public void otherDevicesAnswerWithTheirDataKey() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", CHALLENGE).setBody("<html>401</html>"));
        server.enqueue(new MockResponse().setBody("<envelope/>"));
        QvDevice device = new QvDevice(1, "admin", "secret", 0);
        device.setDataEncodeKey("k3y");

        post(device);

        server.takeRequest();
        // The user name is the same, but for this device the data key replaces the password in
        // HA1.
        assertEquals(expected("admin", "k3y"), server.takeRequest().getHeader("Authorization"));
    }

    /**
     * A 401 without a full Digest challenge goes back to the caller unanswered.
     */
    @Test
    public void incompleteChallengeIsNotAnswered() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"cam\""));

        Response response = post(new QvDevice(2, "admin", "secret", 0));

        assertEquals(401, response.code());
        // Only one request reached the server, so no retry was made for the Basic challenge.
        assertEquals(1, server.getRequestCount());
    }
}
