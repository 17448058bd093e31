package com.taltalia.qvweb.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.QvCommonJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.QvJsonHeader;
import com.taltalia.qvweb.device.bean.json.request.SmartSwitchControlRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON CGI envelope through DeviceJsonApi with the converters RetrofitUtil gives it, against a
 * device on 127.0.0.1 that answers each command with error 0 and the command echoed as content.
 */
public class DeviceJsonEnvelopeTest {

    private HttpServer device;
    private final List<JsonObject> received = new ArrayList<>();
    private DeviceJsonApi api;

    @Before
    public void setUp() throws Exception {
        device = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        device.createContext("/tdkcgi", exchange -> {
            JsonObject request;
            try (InputStream in = exchange.getRequestBody()) {
                request = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            received.add(request);
            String command = request.getAsJsonObject("body").get("command").getAsString();
            byte[] reply = ("{\"body\":{\"error\":0,\"content\":{\"code\":\"" + command + "\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        device.start();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + device.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DeviceJsonApi.class);
    }

    @After
    public void tearDown() {
        device.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static QvJsonHeader header() {
        QvJsonHeader header = new QvJsonHeader();
        header.setSecurity("username");
        header.setUsername("admin");
        header.setPassword("pw");
        header.setPasswordencode(1);
        return header;
    }

    @Test
    public void commandGoesOutInTheEnvelopeAndTheContentComesBackTyped() {
        QvCommonJsonRequest request = new QvCommonJsonRequest();
        request.setHeader(header());
        request.setBody(new QvCommonJsonRequest.BodyBean("get.reset.code"));

        QvBaseJsonRespond<GetResetCodeContent> reply = api.getResetCode(request).blockingFirst();

        assertEquals(0, reply.getBody().getError());
        assertEquals("get.reset.code", reply.getBody().getContent().getCode());
        JsonObject sent = received.get(0);
        assertEquals("{\"security\":\"username\",\"username\":\"admin\",\"password\":\"pw\",\"passwordencode\":1}",
                sent.getAsJsonObject("header").toString());
        assertEquals("{\"command\":\"get.reset.code\"}", sent.getAsJsonObject("body").toString());
    }

    @Test
    public void typedRequestSendsItsContentUnderTheDeviceKeys() {
        SmartSwitchControlRequest request = new SmartSwitchControlRequest();
        request.setHeader(header());
        SmartSwitchControlRequest.BodyBean body = new SmartSwitchControlRequest.BodyBean();
        body.setCommand("set.smartswitch.switch");
        SmartSwitchControlRequest.BodyBean.ContentBean content = new SmartSwitchControlRequest.BodyBean.ContentBean();
        content.setRoomnumber(2);
        content.setSwitchnumber(3);
        content.setNumber(1);
        content.setSwitchX(1);
        body.setContent(content);
        request.setBody(body);

        assertEquals(0, api.smartSwitchControl(request).blockingFirst().getBody().getError());
        JsonObject sentContent = received.get(0).getAsJsonObject("body").getAsJsonObject("content");
        assertEquals(1, sentContent.get("switch").getAsInt());
        assertFalse(sentContent.has("switchX"));
        assertEquals(2, sentContent.get("roomnumber").getAsInt());
    }
}
