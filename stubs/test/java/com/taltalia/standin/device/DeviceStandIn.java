package com.taltalia.standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.standin.natives.NativeHosts;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for an IP camera's HTTP side, the host the SDK's device CGI (qvweb.device) talks to:
 * POST /tdkcgi with an XML envelope or a JSON request, answered by its command from the device
 * state below, which set-commands change and get-commands read; POST /tdkfile multipart uploads;
 * and, when httpAuth is on, the HTTP Digest challenge the SDK's DeviceAuthHeaderInterceptor
 * answers. It listens on 127.0.0.1 on a free port.
 * <p>
 * Requests carry the app's credentials in their header: user "adminapp2" with the auth code's
 * SHA-256 (or the auth code itself), or the dynamic password (tdc) the device hands out; user
 * "adminapp" (over P2P) with the dynamic password the cloud hands out for it; while it has joined
 * no Wi-Fi (its hotspot mode), the factory login "admin"/"admin"; other
 * credentials get error 401.
 */
public class DeviceStandIn {
    public static final int ERROR_UNKNOWN_COMMAND = -1;
    public static final int ERROR_AUTH = 401;
    // no storage card (the SDK turns it into -10030 for record searches)
    public static final int ERROR_NO_STORAGE = -15;
    // the card is busy formatting
    public static final int ERROR_FORMATTING = -27;
    public static final String USER = "adminapp2";
    // files per get.record.message page
    private static final int PAGE_SIZE = 20;

    /**
     * One recording on the card; times are CGI times ("2024-10-09t12:30:05z").
     */
    public static class Record {
        public final String name;
        public final int channel;
        public final String stream;
        public final String fileType;
        public final String occurType;
        public final String start;
        public final String end;

        public Record(String name, int channel, String stream, String fileType, String occurType, String start, String end) {
            this.name = name;
            this.channel = channel;
            this.stream = stream;
            this.fileType = fileType;
            this.occurType = occurType;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * What the device is; guarded by the stand-in, read it after the requests are done.
     */
    public static class State {
        public final String uid;
        public String name = "camera";
        public String model = "IPC";
        public String mac = "00:11:22:33:44:55";
        public String version = "V1.0.0";
        public String releaseDate = "2024-01-01";
        public String latestVersion = "V1.0.0";
        public String latestReleaseTime = "2024-01-01";
        // SHA-256 hex of the auth code
        public String authHash;
        public String key = "k" + UUID.randomUUID().toString().replace("-", "").substring(0, 15);
        public String timeZone = "gmt+00:00";
        public String summerTime = "off";
        public boolean motionEnabled;
        public int motionSensitivity = 3;
        public String motionRange = "1-5";
        public String mirror = "close";
        public String rotate = "r0";
        public String videoSwitch = "video_on";
        public boolean hasCard = true;
        public String cardStatus = "normal";
        public int cardTotal = 30720;
        public int cardFree = 20480;
        public boolean formatting;
        // get.tfcard.info answers left until a running format ends
        public int formatPolls;
        public int upgradeProcess = -1;
        // the dynamic password the cloud gives out for the device
        public String cloudPassword;
        public String wifiSsid = "";
        public String wifiPassword = "";
        // scanned networks: ssid, rssi, "1" open or "2" encrypted
        public final List<String[]> wifiNetworks = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();
        public int promptVolume = 5;
        public int talkVolume = 5;
        // PTZ presets: id and name as the app sent it; the preset the camera last went to
        public final List<String[]> presets = new ArrayList<>();
        public String ptzAt = "";
        // the pan-tilt moves the app ordered, in order ("up", "left", "stop", ...)
        public final List<String> ptzMoves = new CopyOnWriteArrayList<>();
        // lock id -> name and unlock time (s, within 1..30)
        public final Map<Integer, String> locks = new HashMap<>();
        public final Map<Integer, Double> lockTimes = new HashMap<>();
        // smart lights: room number -> room name
        public final Map<Integer, String> rooms = new TreeMap<>();
        public final Map<String, byte[]> uploads = new HashMap<>();
        // HTTP Digest in front of the CGI
        public boolean httpAuth;
        final Map<String, List<Record>> sessions = new HashMap<>();
        final List<String> audioSessions = new ArrayList<>();

        State(String uid, String authCode) {
            this.uid = uid;
            this.authHash = sha256(authCode);
        }

        /**
         * The dynamic password the device gives out for its current auth code.
         */
        public String tdc() {
            return sha256(uid + ":" + authHash).substring(0, 16);
        }

        public boolean hasAuthCode(String authCode) {
            return authHash.equals(sha256(authCode));
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final State state;
    private final String authCode;
    private final String realm;
    private String nonce = UUID.randomUUID().toString().replace("-", "");
    private int sessionCount;

    public DeviceStandIn(String uid, String authCode) {
        this.state = new State(uid, authCode);
        this.authCode = authCode;
        this.realm = uid;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (DeviceStandIn.this) {
                    return answer(request);
                }
            }
        });
    }

    /**
     * Starts listening and makes the device known to the native shadows (P2P and LAN search map
     * its uid here; its video is played and its card searched by the player's shadow).
     */
    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        NativeHosts.Device device = NativeHosts.addDevice(state.uid, port(), port());
        device.name = state.name;
        device.records = this::streamRecords;
    }

    public void shutdown() throws IOException {
        NativeHosts.removeDevice(state.uid);
        server.shutdown();
    }

    public int port() {
        return server.getPort();
    }

    public String uid() {
        return state.uid;
    }

    /**
     * The auth code the device started with.
     */
    public String authCode() {
        return authCode;
    }

    public synchronized State state() {
        return state;
    }

    private MockResponse answer(RecordedRequest request) {
        byte[] body = request.getBody().readByteArray();
        String path = request.getPath();
        if (state.httpAuth && !digestOk(request)) {
            nonce = UUID.randomUUID().toString().replace("-", "");
            return new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate",
                    "Digest realm=\"" + realm + "\", nonce=\"" + nonce + "\", opaque=\"" + sha256(realm).substring(0, 16)
                            + "\", qop=\"auth\"");
        }
        if (path.startsWith("/tdkfile")) {
            return json(upload(request.getHeader("Content-Type"), body));
        }
        if (!path.startsWith("/tdkcgi")) {
            return new MockResponse().setResponseCode(404);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return json(jsonAnswer(JsonParser.parseString(text).getAsJsonObject()));
        }
        return xml(xmlAnswer(text));
    }

    // ---------------------------------------------------------------- XML CGI

    private String xmlAnswer(String text) {
        Element envelope;
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            envelope = doc.getDocumentElement();
        } catch (Exception e) {
            return reply("", ERROR_UNKNOWN_COMMAND, "");
        }
        String command = text(envelope, "body", "command");
        Element header = child(envelope, "header");
        if (!credentialsOk(header == null ? null : header.getAttribute("security"),
                header == null ? null : header.getAttribute("username"),
                header == null ? null : header.getAttribute("password"))) {
            return reply(command, ERROR_AUTH, "");
        }
        Element c = child(child(envelope, "body"), "content");
        switch (command) {
            case "get.device.streamkey":
                return reply(command, 0, v("key", state.key) + v("tdc", state.tdc()) + v("synctime", now()));
            case "get.device.status":
                return reply(command, 0, allInfo());
            case "get.product.info":
                return reply(command, 0, x("info", v("mac", state.mac) + v("model", state.model)
                        + v("version", state.version) + v("releasedate", state.releaseDate)));
            case "get.product.time":
                return reply(command, 0, x("time", v("timezone", state.timeZone) + v("datetime", now())));
            case "set.product.time": {
                String timeZone = text(c, "time", "timezone");
                if (timeZone != null && !timeZone.isEmpty()) state.timeZone = timeZone;
                return reply(command, 0, "");
            }
            case "set.system.summertime":
                state.summerTime = text(c, "summertime", "value");
                return reply(command, 0, "");
            case "get.motiondetection.info":
                return reply(command, 0, x("channel", v("id", 1) + motionDetection()));
            case "set.motiondetection.info": {
                Element md = child(child(c, "channel"), "motiondetection");
                state.motionEnabled = "true".equals(text(md, "enabled"));
                String sensitivity = text(md, "sensitivity");
                if (sensitivity != null) state.motionSensitivity = Integer.parseInt(sensitivity);
                return reply(command, 0, "");
            }
            case "get.shape.mirror":
                return reply(command, 0, x("mirror", v("value", state.mirror)) + x("rotate", v("value", state.rotate)));
            case "set.shape.mirror": {
                state.mirror = text(c, "mirror", "value");
                String rotate = text(c, "rotate", "value");
                if (rotate != null && !rotate.isEmpty()) state.rotate = "close".equals(rotate) ? "r0" : rotate;
                return reply(command, 0, "");
            }
            case "get.videoswitch.vionoff":
                return reply(command, 0, x("vionoff", v("value", state.videoSwitch)));
            case "set.videoswitch.vionoff":
                state.videoSwitch = text(c, "vionoff", "value");
                return reply(command, 0, "");
            case "get.tfcard.info":
                pollFormat();
                return reply(command, 0, tfCard());
            case "get.hdd.base":
                pollFormat();
                return reply(command, 0, x("hdd", x("base", tfCard())));
            case "set.tfcard.format":
                if (!state.hasCard) return reply(command, ERROR_NO_STORAGE, "");
                if (state.formatting) return reply(command, ERROR_FORMATTING, "");
                state.formatting = true;
                state.formatPolls = 2;
                state.records.clear();
                // "formatting" tells whether the card was busy already: the SDK takes true as a
                // refusal and false as a started format whose progress it then polls
                return reply(command, 0, v("formatting", "false"));
            case "get.system.upgradeversion":
                return reply(command, 0, v("version", state.latestVersion) + v("releasetime", state.latestReleaseTime));
            case "get.system.upgradestatus":
                return reply(command, 0, v("state", upgradeState()) + v("version", state.latestVersion)
                        + v("time", state.latestReleaseTime));
            case "set.system.upgrade":
                if (state.latestVersion.equals(state.version)) return reply(command, ERROR_UNKNOWN_COMMAND, "");
                state.upgradeProcess = 0;
                return reply(command, 0, "");
            case "get.system.upgradeprocess":
                return reply(command, 0, v("process", upgradeStep()));
            case "set.seurity.verifycode":
                return modifyAuthCode(command, c);
            case "get.wifi.list": {
                StringBuilder list = new StringBuilder();
                for (int i = 0; i < state.wifiNetworks.size(); i++) {
                    String[] n = state.wifiNetworks.get(i);
                    list.append(x("wifi", v("id", i + 1) + v("ssid", n[0]) + v("rssi", n[1]) + v("encry", n[2])));
                }
                return reply(command, 0, x("wifilist", list.toString()));
            }
            case "set.wifi.info":
                state.wifiSsid = text(c, "info", "ssid");
                state.wifiPassword = text(c, "info", "password");
                return reply(command, 0, "");
            case "get.record.session":
                return recordSession(command, child(c, "record"));
            case "get.record.message":
                return recordMessage(command, text(c, "record", "id"));
            case "get.record.search":
                return recordDays(command, child(c, "record"));
            case "get.record.alarmrecord":
                return alarmRecord(command, child(c, "record"));
            case "set.ptz.preset": {
                String id = String.valueOf(state.presets.size() + 1);
                state.presets.add(new String[]{id, text(c, "preset", "presetid")});
                return reply(command, 0, v("presetid", id));
            }
            case "get.ptz.preset": {
                StringBuilder list = new StringBuilder();
                for (String[] p : state.presets) list.append(x("preset", v("presetid", p[0]) + v("presetname", p[1])));
                return reply(command, 0, x("presetlist", list.toString()));
            }
            case "set.ptz.position":
                state.ptzMoves.add(text(c, "position", "value"));
                return reply(command, 0, "");
            case "ctrl.ptz.preset.goto": {
                String id = text(c, "ptz", "presetid");
                for (String[] p : state.presets) {
                    if (p[0].equals(id)) {
                        state.ptzAt = id;
                        return reply(command, 0, "");
                    }
                }
                return reply(command, ERROR_UNKNOWN_COMMAND, "");
            }
            default:
                return reply(command, ERROR_UNKNOWN_COMMAND, "");
        }
    }

    private boolean credentialsOk(String security, String username, String password) {
        if ("httpauthen".equals(security)) {
            // the credentials went in the Digest answer
            return state.httpAuth;
        }
        if ("adminapp".equals(username)) {
            return password != null && password.equals(state.cloudPassword);
        }
        if ("admin".equals(username)) {
            return "admin".equals(password) && state.wifiSsid.isEmpty();
        }
        return USER.equals(username) && password != null
                && (password.equals(state.authHash) || sha256(password).equals(state.authHash) || password.equals(state.tdc()));
    }

    private String allInfo() {
        pollFormat();
        return x("info", v("mac", state.mac) + v("model", state.model) + v("version", state.version)
                + v("releasedate", state.releaseDate))
                + x("mirror", v("value", state.mirror)) + x("rotate", v("value", state.rotate))
                + x("vionoff", v("value", state.videoSwitch))
                + (state.hasCard ? x("tfcard", tfCard()) : "")
                + x("time", v("timezone", state.timeZone) + v("datetime", now()))
                + x("summertime", v("value", state.summerTime))
                + x("channel", v("id", 1) + motionDetection())
                + v("upgradestatus", upgradeState()) + v("version", state.latestVersion)
                + v("releasetime", state.latestReleaseTime) + v("key", state.key)
                + x("wifiinfo", v("mode", "wifi") + v("ssid", state.wifiSsid) + v("rssi", -50))
                + x("devicestatus", v("detetioninfo", true) + v("summertimeconfig", true) + v("tfcard", true));
    }

    private String motionDetection() {
        return x("motiondetection", v("enabled", state.motionEnabled) + v("sensitivity", state.motionSensitivity)
                + v("range", state.motionRange));
    }

    private String tfCard() {
        StringBuilder data = new StringBuilder();
        if (state.hasCard) {
            data.append(x("data", v("exist", true) + v("diskid", 1) + v("status", state.cardStatus)
                    + v("total", state.cardTotal) + v("free", state.cardFree)));
        }
        return v("formatting", state.formatting) + v("totalsum", state.hasCard ? state.cardTotal : 0)
                + v("freesum", state.hasCard ? state.cardFree : 0) + x("datalist", data.toString());
    }

    // a query while formatting counts toward its end, which leaves an empty card
    private void pollFormat() {
        if (state.formatting && --state.formatPolls <= 0) {
            state.formatting = false;
            state.cardStatus = "normal";
            state.cardFree = state.cardTotal;
        }
    }

    private String upgradeState() {
        // as SDKStatus.UPGRADE_STATUS_*: downloading, already the newest, a new version
        if (state.upgradeProcess >= 0) return "2";
        return state.latestVersion.equals(state.version) ? "5" : "4";
    }

    /**
     * An upgrade moves half way per query; at 100 the new version is written (the SDK stops
     * asking there), and a query after that finds the device restarting (-2).
     */
    private int upgradeStep() {
        if (state.upgradeProcess < 0) return 0;
        if (state.upgradeProcess >= 100) {
            state.upgradeProcess = -1;
            return -2;
        }
        state.upgradeProcess += 50;
        if (state.upgradeProcess >= 100) {
            state.version = state.latestVersion;
            state.releaseDate = state.latestReleaseTime;
        }
        return state.upgradeProcess;
    }

    /**
     * newauthcode holds the current code and newauthcode2 the new one, as SHA-256 when local is
     * true, else in plain text.
     */
    private String modifyAuthCode(String command, Element c) {
        boolean hashed = "true".equals(text(c, "local"));
        String current = text(c, "newauthcode");
        String next = text(c, "newauthcode2");
        if (current == null || next == null || !state.authHash.equals(hashed ? current : sha256(current))) {
            return reply(command, ERROR_AUTH, "");
        }
        state.authHash = hashed ? next : sha256(next);
        return reply(command, 0, v("key", state.key) + v("tdc", state.tdc()) + v("synctime", now()));
    }

    private String recordSession(String command, Element r) {
        if (!state.hasCard) return reply(command, ERROR_NO_STORAGE, "");
        int channel = Integer.parseInt(text(r, "channels"));
        String stream = text(r, "stream");
        String occurType = text(r, "occurtype");
        String fileType = text(r, "filetype");
        List<Record> found = records(channel, stream, fileType, occurType, text(r, "starttime"), text(r, "endtime"));
        String id = String.valueOf(++sessionCount);
        state.sessions.put(id, found);
        return reply(command, 0, x("record", v("id", id)));
    }

    private List<Record> records(int channel, String stream, String fileType, String occurType, String start, String end) {
        long from = cgiTime(start);
        long to = cgiTime(end);
        List<Record> found = new ArrayList<>();
        for (Record record : state.records) {
            if (record.channel == channel && ("all".equals(stream) || record.stream.equals(stream))
                    && ("all".equals(fileType) || record.fileType.equals(fileType))
                    && ("all".equals(occurType) || occurType.contains(record.occurType))
                    && cgiTime(record.end) > from && cgiTime(record.start) < to) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * A record search over the device's stream (the player library's): files of the occur types
     * asked, by start time.
     */
    private synchronized List<String[]> streamRecords(int channel, String stream, String fileType, String occurType,
                                                      String start, String end) {
        if (!state.hasCard) return null;
        List<Record> found = records(channel, stream, fileType, occurType, start, end);
        found.sort((a, b) -> Long.compare(cgiTime(a.start), cgiTime(b.start)));
        List<String[]> files = new ArrayList<>();
        for (Record record : found) {
            files.add(new String[]{record.name, record.start, record.end});
        }
        return files;
    }

    private String recordMessage(String command, String id) {
        List<Record> left = state.sessions.get(id);
        if (left == null) return reply(command, ERROR_UNKNOWN_COMMAND, "");
        List<Record> page = new ArrayList<>(left.subList(0, Math.min(PAGE_SIZE, left.size())));
        left.removeAll(page);
        return reply(command, 0, x("record", v("id", id) + fileList(page)));
    }

    private String alarmRecord(String command, Element r) {
        if (!state.hasCard) return reply(command, ERROR_NO_STORAGE, "");
        int channel = Integer.parseInt(text(r, "channel"));
        long at = cgiTime(text(r, "timestamp"));
        List<Record> found = new ArrayList<>();
        for (Record record : state.records) {
            if (record.channel == channel && cgiTime(record.start) <= at && cgiTime(record.end) >= at) {
                found.add(record);
            }
        }
        return reply(command, 0, x("record", fileList(found)));
    }

    private static String fileList(List<Record> records) {
        StringBuilder list = new StringBuilder();
        for (Record record : records) {
            list.append(x("file", v("name", record.name) + v("channel", record.channel) + v("stream", record.stream)
                    + v("filetype", record.fileType) + v("occurtype", record.occurType)
                    + v("starttime", record.start) + v("endtime", record.end)));
        }
        return x("list", list.toString());
    }

    /**
     * The days of year/month with recordings on the channels of channelmask, as '0'/'1' per day.
     */
    private String recordDays(String command, Element r) {
        if (!state.hasCard) return reply(command, ERROR_NO_STORAGE, "");
        String mask = text(r, "channelmask");
        int channels = mask == null || mask.isEmpty() ? -1 : Integer.parseInt(mask);
        int year = Integer.parseInt(text(r, "year"));
        int month = Integer.parseInt(text(r, "month"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, 1);
        char[] days = new char[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        java.util.Arrays.fill(days, '0');
        for (Record record : state.records) {
            calendar.setTimeInMillis(cgiTime(record.start));
            if ((channels & (1 << (record.channel - 1))) != 0 && calendar.get(Calendar.YEAR) == year
                    && calendar.get(Calendar.MONTH) == month - 1) {
                days[calendar.get(Calendar.DAY_OF_MONTH) - 1] = '1';
            }
        }
        return reply(command, 0, x("record", v("daymask", new String(days))));
    }

    // ---------------------------------------------------------------- JSON CGI and uploads

    private JsonObject jsonAnswer(JsonObject request) {
        JsonObject header = request.getAsJsonObject("header");
        JsonObject body = request.getAsJsonObject("body");
        String command = body.get("command").getAsString();
        JsonObject content = body.has("content") && body.get("content").isJsonObject() ? body.getAsJsonObject("content") : new JsonObject();
        if (!credentialsOk(string(header, "security"), string(header, "username"), string(header, "password"))) {
            return jsonReply(ERROR_AUTH, null);
        }
        JsonObject out = new JsonObject();
        switch (command) {
            case "get.audio.outvolume":
                out.add("prompt", level(state.promptVolume));
                out.add("talk", level(state.talkVolume));
                return jsonReply(0, out);
            case "set.audio.outvolume":
                if (content.has("prompt")) state.promptVolume = content.getAsJsonObject("prompt").get("level").getAsInt();
                if (content.has("talk")) state.talkVolume = content.getAsJsonObject("talk").get("level").getAsInt();
                return jsonReply(0, null);
            case "get.lock.status": {
                JsonArray locks = new JsonArray();
                for (Map.Entry<Integer, String> l : state.locks.entrySet()) {
                    JsonObject lock = new JsonObject();
                    lock.addProperty("id", l.getKey());
                    lock.addProperty("name", l.getValue());
                    JsonObject time = new JsonObject();
                    time.addProperty("min", 1);
                    time.addProperty("max", 30);
                    time.addProperty("value", state.lockTimes.get(l.getKey()));
                    lock.add("time", time);
                    locks.add(lock);
                }
                out.add("lock", locks);
                return jsonReply(0, out);
            }
            case "set.lock.status":
                for (JsonElement e : content.getAsJsonArray("lock")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    double time = e.getAsJsonObject().getAsJsonObject("time").get("value").getAsDouble();
                    if (!state.locks.containsKey(id) || time < 1 || time > 30) return jsonReply(ERROR_UNKNOWN_COMMAND, null);
                    state.lockTimes.put(id, time);
                }
                return jsonReply(0, null);
            case "get.light.info": {
                JsonArray rooms = new JsonArray();
                for (Map.Entry<Integer, String> r : state.rooms.entrySet()) {
                    JsonObject room = new JsonObject();
                    room.addProperty("number", r.getKey());
                    room.addProperty("name", r.getValue());
                    room.add("lights", new JsonArray());
                    rooms.add(room);
                }
                out.add("room", rooms);
                return jsonReply(0, out);
            }
            case "set.light.roomname":
                for (JsonElement e : content.getAsJsonArray("rooms")) {
                    int number = e.getAsJsonObject().get("number").getAsInt();
                    if (!state.rooms.containsKey(number)) return jsonReply(ERROR_UNKNOWN_COMMAND, null);
                    state.rooms.put(number, e.getAsJsonObject().get("newname").getAsString());
                }
                return jsonReply(0, null);
            case "set.audio.session":
            case "get.audio.session": {
                String session = UUID.randomUUID().toString().replace("-", "");
                state.audioSessions.add(session);
                out.addProperty("session", session);
                out.addProperty("fileid", String.valueOf(state.uploads.size() + 1));
                return jsonReply(0, out);
            }
            default:
                return jsonReply(ERROR_UNKNOWN_COMMAND, null);
        }
    }

    private static JsonObject level(int level) {
        JsonObject o = new JsonObject();
        o.addProperty("min_level", 0);
        o.addProperty("max_level", 10);
        o.addProperty("level", level);
        return o;
    }

    /**
     * Keeps the file part by its file name. An audio upload names its session, which must be one
     * the device handed out.
     */
    private JsonObject upload(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) return jsonReply(ERROR_UNKNOWN_COMMAND, null);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String session = null;
        String fileName = null;
        byte[] file = null;
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                fileName = filename.group(1);
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find() && "session".equals(name.group(1))) {
                session = value;
            }
        }
        if (file == null || (session != null && !state.audioSessions.remove(session))) {
            return jsonReply(ERROR_UNKNOWN_COMMAND, null);
        }
        state.uploads.put(fileName, file);
        JsonObject reply = jsonReply(0, new JsonObject());
        // the audio upload reads its error at the top
        reply.addProperty("error", 0);
        return reply;
    }

    private static JsonObject jsonReply(int error, JsonObject content) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        if (content != null) body.add("content", content);
        JsonObject reply = new JsonObject();
        reply.add("body", body);
        return reply;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- HTTP Digest

    private boolean digestOk(RecordedRequest request) {
        String authorization = request.getHeader("Authorization");
        if (authorization == null || !authorization.startsWith("Digest ")) return false;
        Map<String, String> args = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"?([^\",]*)\"?").matcher(authorization.substring(7));
        while (m.find()) args.put(m.group(1), m.group(2));
        if (!nonce.equals(args.get("nonce"))) return false;
        String ha2 = md5(request.getMethod() + ":" + args.get("uri"));
        for (String secret : new String[]{state.authHash, state.key}) {
            String ha1 = md5(args.get("username") + ":" + realm + ":" + secret);
            String expected = md5(ha1 + ":" + nonce + ":" + args.get("nc") + ":" + args.get("cnonce") + ":"
                    + args.get("qop") + ":" + ha2);
            if (expected.equals(args.get("response"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    private static MockResponse xml(String text) {
        return new MockResponse().setHeader("Content-Type", "application/xml;charset=utf-8").setBody(text);
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(o.toString());
    }

    private static String reply(String command, int error, String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><body>" + v("command", command)
                + v("error", error) + x("content", content) + "</body></envelope>";
    }

    private static String x(String name, String inner) {
        return "<" + name + ">" + inner + "</" + name + ">";
    }

    private static String v(String name, Object value) {
        return x(name, String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    /**
     * The child reached by the names, one level each, matched without case; null when missing.
     */
    private static Element child(Element parent, String... names) {
        Element element = parent;
        for (String name : names) {
            if (element == null) return null;
            Element found = null;
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equalsIgnoreCase(n.getNodeName())) {
                    found = (Element) n;
                    break;
                }
            }
            element = found;
        }
        return element;
    }

    private static String text(Element parent, String... names) {
        Element e = child(parent, names);
        return e == null ? null : e.getTextContent().trim();
    }

    /**
     * The device's time in its time zone ("gmt+08:00"), as the CGI writes times.
     */
    private String now() {
        Matcher m = Pattern.compile("gmt([+-])(\\d{2}):(\\d{2})", Pattern.CASE_INSENSITIVE).matcher(state.timeZone);
        int offset = m.matches() ? (m.group(1).equals("-") ? -1 : 1)
                * (Integer.parseInt(m.group(2)) * 60 + Integer.parseInt(m.group(3))) * 60000 : 0;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(System.currentTimeMillis() + offset);
        return String.format(Locale.US, "%04d-%02d-%02dt%02d:%02d:%02dz", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    private static long cgiTime(String text) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})[Tt ](\\d{1,2}):(\\d{1,2}):(\\d{1,2})").matcher(text);
        if (!m.find()) throw new IllegalArgumentException("not a CGI time: " + text);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
        return calendar.getTimeInMillis();
    }

    static String sha256(String text) {
        return hex("SHA-256", text);
    }

    private static String md5(String text) {
        return hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
