package com.taltalia.qvweb.Alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.taltalia.qvweb.Alarm.api.AlarmApi;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.Envelope;
import com.taltalia.qvweb.Alarm.bean.response.AlarmListQueryResp;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The alarm server's XML envelope through AlarmApi with the Simple XML converter RetrofitUtil
 * gives it, against an alarm server on 127.0.0.1 that reads the request envelope back and lists
 * one alarm at the start of the filter's period.
 */
public class AlarmXmlEnvelopeTest {

    private HttpServer server;
    private final List<Envelope<?>> received = new ArrayList<>();
    private AlarmApi api;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/UserAlarm", exchange -> {
            byte[] reply;
            try {
                Envelope<?> request = new Persister().read(Envelope.class, exchange.getRequestBody());
                received.add(request);
                String start = ((AlarmListFilter) request.getContent()).getPeriod().getStart();
                reply = ("<envelope><header><command>" + request.getHeader().getCommand() + "</command>"
                        + "<result>0</result></header><content><maxid>41</maxid><unreadcnt>1</unreadcnt>"
                        + "<totoalcnt>1</totoalcnt><record><alarm><id>41</id><devid>dev1</devid><chno>2</chno>"
                        + "<event>1</event><time>" + start + "</time><msgstate>0</msgstate>"
                        + "<sensor><channel>3</channel><id>s1</id><name>door</name></sensor></alarm></record>"
                        + "</content></envelope>").getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                reply = "<envelope><header><result>-1</result></header></envelope>".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AlarmApi.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void alarmListQueryRoundTrip() {
        AlarmListFilter filter = new AlarmListFilter(new AlarmListFilter.Device("dev1"), null,
                new AlarmListFilter.Period("2024-05-01 08:00:00", "2024-05-02 08:00:00"));

        AlarmListQueryResp reply = api.queryAlarmList(new Envelope<>(new Envelope.Header("1.0", "client-query-alarm"), filter))
                .blockingFirst();

        assertEquals("client-query-alarm", received.get(0).getHeader().getCommand());
        assertEquals(0, reply.getRespHeader().getResult());
        assertEquals("41", reply.getContent().getMaxid());
        assertEquals(1, reply.getContent().getTotoalcnt());
        AlarmListQueryResp.AlarmItem alarm = reply.getContent().getRecord().getAlarmList().get(0);
        assertEquals("2024-05-01 08:00:00", alarm.getTime());
        assertEquals("dev1", alarm.getDevid());
        assertEquals(2, alarm.getChno());
        assertEquals(3, alarm.getSensor().getChannel());
        assertEquals("door", alarm.getSensor().getName());
    }

    @Test
    public void emptyRecordReadsAsEmptyList() throws Exception {
        AlarmListQueryResp reply = new Persister().read(AlarmListQueryResp.class,
                "<envelope><header><result>0</result></header><content><record/></content></envelope>");
        assertTrue(reply.getContent().getRecord().getAlarmList().isEmpty());
    }
}
