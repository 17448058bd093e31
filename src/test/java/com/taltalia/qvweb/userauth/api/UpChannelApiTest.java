/*
 * Checks the paths and bodies that the user-auth up-channel methods post, using one MockWebServer
 * for both the XML UserApi and the JSON UserJsonApi.
 */
package com.taltalia.qvweb.userauth.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Requests of the user-auth duplex channel go up on the path whose down channel
 * (DownChannelManager) is open for the login mode.
 */
public class UpChannelApiTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A fresh Retrofit per call, pointed at the mock server with Gson and the RxJava 2 adapter; a
     * raw RequestBody is sent as given, without the Gson converter.
     */
    private Retrofit retrofit() {
        return new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Test
    public void upChannelPostsOnTheDownChannelsPath() throws Exception {
        // One empty 200 per call, since each blockingFirst waits for its own reply before the next
        // call is made.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());

        retrofit().create(UserApi.class)
                .upChannelForDeli(RequestBody.create(MediaType.get("application/xml"), "<envelope/>"))
                .blockingFirst();
        Header header = new Header("tdkcloud", "1.0", "login", 3, null, null, null);
        retrofit().create(UserJsonApi.class)
                .upChannelForFreeLogin(new Envelope<>(header, Collections.singletonMap("user", "u1")))
                .blockingFirst();

        RecordedRequest xml = server.takeRequest();
        assertEquals("POST", xml.getMethod());
        // The ;jus_duplex=up suffix is part of the path and arrives as written.
        assertEquals("/auth/user/deli;jus_duplex=up", xml.getPath());
        assertEquals("<envelope/>", xml.getBody().readUtf8());
        RecordedRequest json = server.takeRequest();
        assertEquals("/auth/nologin;jus_duplex=up", json.getPath());
        String body = json.getBody().readUtf8();
        // Parses the body back with Gson to check that the header's command is serialized under
        // the field name Envelope reads.
        assertEquals("login", new Gson().fromJson(body, Envelope.class).getHeader().getCommand());
        // The content map is written as a nested JSON object keyed by its entries.
        assertTrue(body, body.contains("\"content\":{\"user\":\"u1\"}"));
    }
}
