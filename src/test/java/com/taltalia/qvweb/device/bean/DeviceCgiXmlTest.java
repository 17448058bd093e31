/*
 * Checks the XML exchange with the device CGI in both directions. One test drives DeviceApi
 * through a Retrofit client whose OkHttp interceptor records the outgoing request and answers in
 * the camera's place. The other tests hand fixed reply documents straight to the Simple XML
 * response converter through reply. The request side is checked with XPath on the captured bytes,
 * so the assertions hold whatever element order or whitespace the serializer picks. The reply side
 * checks how missing, unknown, repeated and empty elements come out in the response beans.
 */
package com.taltalia.qvweb.device.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.Body;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.requset.Header;
import com.taltalia.qvweb.device.bean.requset.SetWifiInfoContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import java.io.ByteArrayInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.w3c.dom.Document;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The device CGI's XML envelope through DeviceApi and the converter the Retrofit device client
 * uses; the camera's answer is played by an interceptor.
 */
public class DeviceCgiXmlTest {

    /**
     * Passed as the method annotations when asking Retrofit for a converter; with none given, the
     * choice rests on the type alone.
     */
    private static final Annotation[] NONE = new Annotation[0];

    /**
     * Has no client or call adapter because it is only used to look up converters; the builder
     * requires a base URL, but no request is ever made with it.
     */
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build();

    /**
     * Finds the response converter for type among the factories, here only Simple XML, and runs it
     * on xml as if it were an HTTP body; a parse failure surfaces as the exception from convert.
     */
    private <T> T reply(Type type, String xml) throws Exception {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/xml"), xml);
        return retrofit.<T>responseBodyConverter(type, NONE).convert(body);
    }

    @Test
    public void deviceApiPostsTheEnvelopeAndReadsTheReply() throws Exception {
        // A one-element array so the lambda can hand the captured request back to the test.
        Request[] sent = new Request[1];
        Buffer sentBody = new Buffer();
        // Answers every call itself with a 200 and never proceeds down the chain, so no network is
        // touched; writing the request body into sentBody here is the one point where its
        // serialized bytes can be read.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            sent[0].body().writeTo(sentBody);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/xml"), "<envelope><header/><body>"
                            + "<command>get.product.info</command><error>0</error><content><info>"
                            + "<mac>00:11:22:33:44:55</mac><model>IPC</model><version>1.2.3</version>"
                            + "<releasedate>2024-01-02</releasedate></info></content></body></envelope>"))
                    .build();
        }).build();
        // Combines the recording client, the XML converter and the RxJava 2 adapter, so
        // DeviceApi's methods can return an Rx stream that blockingFirst waits on.
        DeviceApi api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DeviceApi.class);
        // The request carries a Wi-Fi set command while the canned reply answers a product-info
        // query; the reply is read only from its own XML, so the two need not match.
        Envelope envelope = new Envelope(new Header("username", "admin", "secret", "1"),
                new Body<>("set.wifi.info", new SetWifiInfoContent(new SetWifiInfoContent.Info("pw", "home"))));

        // blockingFirst runs the call and returns the first parsed reply, so the interceptor has
        // filled sent and sentBody before the checks below.
        DeviceInfoResp resp = api.getDeviceInfo(envelope).blockingFirst();

        assertEquals("POST", sent[0].method());
        assertEquals("/tdkcgi", sent[0].url().encodedPath());
        assertEquals("xml", sent[0].body().contentType().subtype());
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(sentBody.readByteArray()));
        XPath path = XPathFactory.newInstance().newXPath();
        assertEquals("username", path.evaluate("/envelope/header/@security", xml));
        assertEquals("admin", path.evaluate("/envelope/header/@username", xml));
        assertEquals("secret", path.evaluate("/envelope/header/@password", xml));
        assertEquals("1", path.evaluate("/envelope/header/@passwordencode", xml));
        // XPath yields an empty string for a missing attribute, so this holds whether the header
        // leaves nc out or writes it empty.
        assertEquals("", path.evaluate("/envelope/header/@nc", xml));
        assertEquals("set.wifi.info", path.evaluate("/envelope/body/command", xml));
        assertEquals("home", path.evaluate("/envelope/body/content/info/ssid", xml));
        assertEquals("pw", path.evaluate("/envelope/body/content/info/password", xml));

        assertEquals(0, resp.getBody().getError());
        assertEquals("00:11:22:33:44:55", resp.getBody().getContent().getInfo().getMac());
        assertEquals("1.2.3", resp.getBody().getContent().getInfo().getVersion());
        assertEquals("2024-01-02", resp.getBody().getContent().getInfo().getReleaseDate());
    }

    @Test
    public void replyIsReadFromBodyErrorAndContent() throws Exception {
        // The reply adds an element that no bean field maps to, and leaves out gateway and the
        // second card's dhcp, to show how each case is treated.
        GetNetworkConfigResp resp = reply(GetNetworkConfigResp.class, "<envelope><header/><body>"
                + "<command>get.network.config</command><error>0</error><content><network>"
                + "<idhcp>true</idhcp><address>127.0.0.1</address><submask>255.0.0.0</submask>"
                + "<unknown>skipped</unknown><base><lanlist>"
                + "<lan><name>eth0</name><dhcp>false</dhcp></lan><lan><name>eth1</name></lan>"
                + "</lanlist></base></network></content></body></envelope>");

        assertEquals(0, resp.getBody().getError());
        GetNetworkConfigResp.Network network = resp.getBody().getContent().getNetwork();
        assertTrue(network.isIdhcp());
        assertEquals("127.0.0.1", network.getAddress());
        // gateway is absent from the XML, so the field stays null rather than becoming an empty
        // string.
        assertNull(network.getGateway());
        // Repeated lan elements inside lanlist become a list in document order.
        assertEquals(2, network.getBase().getLanlist().getLan().size());
        assertFalse(network.getBase().getLanlist().getLan().get(0).getDhcp());
        // A card that does not report dhcp leaves it unknown rather than false.
        assertNull(network.getBase().getLanlist().getLan().get(1).getDhcp());
    }

    @Test
    public void errorReplyCarriesOnlyTheCode() throws Exception {
        // The minimal error document has no header, command or content; the converter still reads
        // it, so those parts are optional on ComRes.
        ComRes resp = reply(ComRes.class, "<envelope><body><error>-4</error></body></envelope>");

        assertEquals(-4, resp.getBody().getError());
    }

    @Test
    public void frameRatesAreListedPerStreamInDeviceOrder() throws Exception {
        // Each fps element of a channel becomes one array entry, in order; the second channel has
        // none.
        DeviceFpsResp resp = reply(DeviceFpsResp.class, "<envelope><body><error>0</error><content>"
                + "<channel><fps>25</fps><fps>15</fps></channel><channel/></content></body></envelope>");

        assertArrayEquals(new int[]{25, 15}, resp.getBody().getContent().getChannels().get(0).getFps());
        // An empty channel gives a zero-length array, not null, so callers can loop over it
        // without a null check.
        assertArrayEquals(new int[0], resp.getBody().getContent().getChannels().get(1).getFps());
    }

    @Test
    public void recordConfigReplyBecomesTheChannelsRecordSettings() throws Exception {
        // Monday has slots time1 and time3 with no time2, and no other day appears.
        GetRecordConfigResp resp = reply(GetRecordConfigResp.class, "<envelope><body><error>0</error><content>"
                + "<channel><id>2</id><recordconfig><recordstream>main</recordstream><prerecord>5</prerecord>"
                + "<redundancy>true</redundancy><recordcontrol>schedule</recordcontrol><schedule>"
                + "<monday><time1><type>all</type><start>00:00</start><end>12:00</end></time1>"
                + "<time3><type>alarm</type><start>13:00</start><end>23:59</end></time3></monday>"
                + "</schedule></recordconfig></channel></content></body></envelope>");

        // Flattens the parsed channel into the app's record entity; the channel id becomes
        // channelNo.
        QvDeviceRecordConfigInfo info = resp.convertToQvDeviceRecordConfigInfo();

        assertEquals(2, info.getChannelNo());
        assertEquals("main", info.getRecordStream());
        assertEquals(5, info.getPrerecord());
        assertTrue(info.getRedundancy());
        assertEquals("schedule", info.getRecordControl());
        // The slots the device sent, in slot order; days it left out are empty.
        assertEquals(2, info.getRecordSchedule().getMondayScheduleList().size());
        // Index 1 is time3, so the gap left by the missing time2 is closed up rather than kept as
        // an empty entry.
        assertEquals("alarm", info.getRecordSchedule().getMondayScheduleList().get(1).getType());
        assertEquals("13:00", info.getRecordSchedule().getMondayScheduleList().get(1).getStart());
        assertTrue(info.getRecordSchedule().getSundayScheduleList().isEmpty());
    }
}
