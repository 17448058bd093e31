/*
 * Checks that the TLS client from OkHttpUtil.createBuilder2 completes a mutually authenticated
 * handshake using the key and trust stores read from the app's assets.
 */
package com.taltalia.qvweb.publico.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.stubs.platform.X509KeyManagerProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpUtilTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Opens a BKS store from the assets and unlocks it with the given password; a wrong password
     * or a missing asset makes load throw and fails the test.
     */
    private static KeyStore store(Context context, String name, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("BKS");
        store.load(context.getAssets().open(name), password.toCharArray());
        return store;
    }

    /**
     * The cloud clients (user auth, alarm) speak TLS with the key and trust stores shipped in
     * assets: against a server that holds the shipped key and asks for the client's certificate,
     * the handshake goes through both ways.
     */
    @Test
    public void cloudClientTlsUsesShippedKeystores() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SDKVariates.applicationContext = context;
        X509KeyManagerProvider.install();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(store(context, "client.bks", "CLIENT_BKS_PASSWORD_PLACEHOLDER"), "CLIENT_BKS_PASSWORD_PLACEHOLDER".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
        tmf.init(store(context, "truststore.bks", "TRUSTSTORE_BKS_PASSWORD_PLACEHOLDER"));
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // The server presents the client's own key and trusts the shipped trust store, so that one
        // trust store must accept the certificate on both ends.
        serverContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // false means no proxy tunnel is set up in front of the HTTPS server.
        server.useHttps(serverContext.getSocketFactory(), false);
        // Requires a client certificate, so the handshake fails unless the client sends its key.
        server.requireClientAuth();
        server.enqueue(new MockResponse().setBody("ok"));

        Response response = OkHttpUtil.createBuilder2().build()
                .newCall(new Request.Builder().url(server.url("/auth/user;jus_duplex=down")).build()).execute();

        assertEquals("ok", response.body().string());
        // The server saw a client certificate whose subject is CN=localhost, which shows the
        // client side presented the shipped key.
        assertEquals("CN=localhost", server.takeRequest().getHandshake().peerPrincipal().getName());
    }
}
