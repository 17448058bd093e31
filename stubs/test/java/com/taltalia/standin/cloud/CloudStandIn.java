package com.taltalia.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.standin.natives.NativeHosts;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stands in for the cloud the SDK finds by service discovery, on one HTTP server on 127.0.0.1:
 * the user-auth duplex channel (the auth/...;jus_duplex=down long poll and the up POST, whose
 * reply goes down the poller's channel with the request's seq), the alarm server (UserAlarm,
 * DeviceAlarm; CloudAlarms), and the OAuth token, open API and device shadow over HTTP
 * (CloudOpenApi). It keeps accounts, devices, alarms, shares and transfers in memory, so what it
 * answers comes from what earlier requests sent. A device's side (being in the cloud, its alarms,
 * its state) is driven through the methods a test calls. While it runs, discovery (NativeHosts)
 * points at it.
 */
public class CloudStandIn extends Dispatcher {

    // The user-auth results the SDK tells apart
    static final int RESULT_OK = 0;
    static final int RESULT_NOT_LOGIN = 100100001;
    static final int RESULT_NO_ACCOUNT = 100100002;
    static final int RESULT_WRONG_PASSWORD = 100100003;
    static final int RESULT_ACCOUNT_EXISTS = 100101100;
    static final int RESULT_WRONG_CODE = 100101112;
    static final int RESULT_BAD_REQUEST = 100100006;
    static final int RESULT_BOUND_BY_OTHERS = 100152002;
    static final int RESULT_WRONG_AUTH_CODE = 100152003;
    static final int RESULT_NO_DEVICE = 100152004;
    static final int RESULT_NOT_YOURS = 100152006;

    private static final String SESSION_COOKIE = "qvauth";
    static final int MAX_AGE_SEC = 300;

    static final class Account {
        final String id;
        final String name;
        volatile String password;
        final String token = UUID.randomUUID().toString();
        volatile String nick;
        volatile String email;
        volatile String mobile;
        // friend id -> the memo name this account gives the friend
        final Map<String, String> friends = new java.util.LinkedHashMap<>();
        // requests to become this account's friend: requester id -> description
        final Map<String, String> friendRequests = new java.util.LinkedHashMap<>();
        // memo names for friends asked but not answered yet
        final Map<String, String> pendingMemos = new java.util.HashMap<>();

        Account(String id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    static final class Device {
        final String id;
        final String authCode;
        volatile String name;
        volatile String ownerId;
        // account id -> what the device is shared with that account
        final Map<String, Share> shares = new java.util.LinkedHashMap<>();
        // what a share allows unless it says otherwise
        volatile String defaultPowers = "";
        volatile String defaultWeekdays = "";
        volatile String defaultPeriods = "";
        volatile boolean hs;
        volatile String dynamicPwd = UUID.randomUUID().toString().substring(0, 8);
        volatile String pwdExpired = "2099-12-31 23:59:59";
        final String dataEncodeKey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        // the ability data the device reported (base64)
        volatile String transparentBasedata = "";
        volatile JsonObject state = new JsonObject();
        // the user's cloud storage switch for this device (open API)
        volatile int userDevStatus;

        Device(String id, String authCode) {
            this.id = id;
            this.authCode = authCode;
            this.name = id;
        }
    }

    /**
     * One down channel (one client's cookie): the replies waiting for its long poll.
     */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final BlockingQueue<String> down = new LinkedBlockingQueue<>();
        volatile Account account;
    }

    /**
     * What a device is shared with one account: its powers and time, and whether the share is in
     * force or still waits for an answer.
     */
    static final class Share {
        volatile String powers;
        volatile String weekdays;
        volatile String periods;
        volatile String startTime;
        volatile String endTime;
        volatile boolean accepted;

        Share(Device device, boolean accepted) {
            this.powers = device.defaultPowers;
            this.weekdays = device.defaultWeekdays;
            this.periods = device.defaultPeriods;
            this.accepted = accepted;
        }
    }

    /**
     * An owner's offer (JSON share-apply) that the other account has not answered yet.
     */
    static final class ShareApply {
        final String deviceId;
        final String fromId;
        final String toId;
        final String memo;

        ShareApply(String deviceId, String fromId, String toId, String memo) {
            this.deviceId = deviceId;
            this.fromId = fromId;
            this.toId = toId;
            this.memo = memo;
        }
    }

    static final class Transfer {
        final String code = UUID.randomUUID().toString();
        final String fromId;
        final String toId;
        final List<String> deviceIds;

        Transfer(String fromId, String toId, List<String> deviceIds) {
            this.fromId = fromId;
            this.toId = toId;
            this.deviceIds = deviceIds;
        }
    }

    /**
     * A concurrent map in which a request's missing (null) name finds nothing.
     */
    static final class Table<V> extends ConcurrentHashMap<String, V> {
        /**
         * Unlike ConcurrentHashMap, whose get throws NullPointerException for a null key, this get
         * answers null, so a lookup by a name missing from a request finds nothing. A null key
         * given to put still throws, as in ConcurrentHashMap.
         */
        @Override
        public V get(Object key) {
            return key == null ? null : super.get(key);
        }

        /**
         * Unlike ConcurrentHashMap, whose containsKey throws NullPointerException for a null key,
         * this one answers false.
         */
        @Override
        public boolean containsKey(Object key) {
            return key != null && super.containsKey(key);
        }
    }

    final Map<String, Account> accountsByName = new Table<>();
    final Map<String, Account> accountsById = new Table<>();
    final Map<String, Device> devices = new Table<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    // codes sent by SMS or mail, by account: what the user would read
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    final List<ShareApply> shareApplies = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    private final AtomicInteger nextAccountId = new AtomicInteger(10000);

    private final MockWebServer server = new MockWebServer();
    final CloudAlarms alarms = new CloudAlarms(this);
    final CloudShares shares = new CloudShares(this);
    final CloudOpenApi openApi = new CloudOpenApi(this);
    private volatile long pollHoldMillis = 3000;

    public CloudStandIn() {
        server.setDispatcher(this);
    }

    /**
     * Starts serving; discovery (NativeHosts) answers with this server for every type meanwhile.
     */
    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        NativeHosts.cloudUrl = getUrl();
    }

    public void stop() throws IOException {
        NativeHosts.cloudUrl = null;
        server.shutdown();
    }

    /**
     * The base URL discovery gives for every server type, "http://127.0.0.1:port".
     */
    public String getUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public void setMqttBroker(CloudMqttBroker broker) {
        openApi.broker = broker;
    }

    // ---- what a device, a user's inbox or an operator does ----

    /**
     * A device that has reported to the cloud, with the auth code printed on it.
     */
    public void addDevice(String id, String authCode) {
        devices.put(id, new Device(id, authCode));
    }

    /**
     * The device as its ability data (base64) says it is.
     */
    public void setDeviceAbility(String deviceId, String transparentBasedata) {
        devices.get(deviceId).transparentBasedata = transparentBasedata;
    }

    /**
     * The device bound to the account elsewhere (another phone).
     */
    public void bindDevice(String deviceId, String accountName) {
        devices.get(deviceId).ownerId = accountsByName.get(accountName).id;
    }

    public void addAccount(String name, String password) {
        newAccount(name, password);
    }

    public void addAccount(String name, String password, String mobile, String email) {
        Account account = newAccount(name, password);
        account.mobile = mobile;
        account.email = email;
    }

    /**
     * The last code sent to this account by SMS or mail.
     */
    public String getSentCode(String account) {
        return sentCodes.get(account);
    }

    public String getDeviceOwner(String deviceId) {
        Device device = devices.get(deviceId);
        Account owner = device == null || device.ownerId == null ? null : accountsById.get(device.ownerId);
        return owner == null ? null : owner.name;
    }

    public String getDevicePassword(String deviceId) {
        return devices.get(deviceId).dynamicPwd;
    }

    /**
     * The device changes its password: the new one is pushed down the channel of every client
     * logged in to an account that has the device.
     */
    public String changeDevicePassword(String deviceId) {
        Device device = devices.get(deviceId);
        device.dynamicPwd = UUID.randomUUID().toString().substring(0, 8);
        String push = "<envelope><header><command>get-device-token</command><result>0</result></header>"
                + "<content>" + deviceXml(device, null) + "</content></envelope>";
        for (Session session : sessions.values()) {
            if (session.account != null && canSee(session.account, device)) {
                session.down.add(push);
            }
        }
        return device.dynamicPwd;
    }

    /**
     * The device raises an alarm; accounts with the device find it in their alarm list.
     */
    public void raiseAlarm(String deviceId, int channel, int event, String time) {
        alarms.raise(deviceId, channel, event, time);
    }

    /**
     * The device's shadow state changes (fields of Device_state); subscribers hear it by MQTT.
     */
    public void setDeviceState(String deviceId, JsonObject state) {
        devices.get(deviceId).state = state;
        openApi.publishState(deviceId);
    }

    /**
     * A firmware release the open API describes (upgrade/openapi).
     */
    public void addRelease(String version, String content, String time, boolean forced) {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("content", content);
        release.addProperty("time", time);
        release.addProperty("upgradeForced", forced ? 1 : 0);
        openApi.releases.put(version, release);
    }

    /**
     * Whether a client has subscribed to the device's shadow.
     */
    public boolean isShadowSubscribed(String deviceId) {
        return openApi.isSubscribed(deviceId);
    }

    /**
     * The alarm server forgets its sessions (a restart): the next request without login gets 404.
     */
    public void dropAlarmSessions() {
        alarms.sessions.clear();
    }

    /**
     * The OAuth server forgets the access tokens it gave (they expired): open-API calls carrying
     * one get code 5 until a new one is fetched.
     */
    public void expireAccessTokens() {
        openApi.accessTokens.clear();
    }

    public int getAlarmLoginCount() {
        return alarms.loginCount.get();
    }

    /**
     * How long a down-channel poll is held open when nothing waits for it.
     */
    public void setPollHoldMillis(long millis) {
        pollHoldMillis = millis;
    }

    // ---- dispatch ----

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath();
        try {
            if (path.startsWith("/auth/")) {
                return path.endsWith("jus_duplex=down") ? poll(request) : up(request);
            } else if (path.equals("/UserAlarm") || path.equals("/DeviceAlarm")) {
                return alarms.dispatch(request);
            } else if (path.equals("/oauth/token") || path.startsWith("/openapi-tdk/")) {
                return openApi.dispatch(request);
            }
            return new MockResponse().setResponseCode(404);
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private Session getSession(RecordedRequest request) {
        String id = cookie(request, SESSION_COOKIE);
        return id == null ? null : sessions.get(id);
    }

    /**
     * A client without a channel gets one at once; otherwise the poll waits for a reply or push.
     */
    private MockResponse poll(RecordedRequest request) throws InterruptedException {
        Session session = getSession(request);
        if (session == null) {
            session = new Session();
            sessions.put(session.id, session);
            return new MockResponse().addHeader("Set-Cookie", SESSION_COOKIE + "=" + session.id + "; Path=/")
                    .addHeader("Cache-Control", "max-age=" + MAX_AGE_SEC);
        }
        String message = session.down.poll(pollHoldMillis, TimeUnit.MILLISECONDS);
        return new MockResponse().addHeader("Cache-Control", "max-age=" + MAX_AGE_SEC)
                .setBody(message == null ? "" : message);
    }

    private MockResponse up(RecordedRequest request) throws Exception {
        Session session = getSession(request);
        if (session == null) {
            return new MockResponse().setResponseCode(404);
        }
        String body = request.getBody().readUtf8();
        session.down.add(body.trim().startsWith("{") ? upJson(session, body) : upXml(session, body));
        return new MockResponse();
    }

    // ---- user auth, XML ----

    private String upXml(Session session, String body) throws Exception {
        Element envelope = parseXml(body);
        String command = text(envelope, "command");
        int seq = Integer.parseInt(text(envelope, "seq"));
        Element content = child(envelope, "content");
        StringBuilder out = new StringBuilder();
        int result;
        synchronized (this) {
            result = handleXml(session, command, content, out);
        }
        return "<envelope><header><command>" + command + "</command><seq>" + seq + "</seq><result>" + result
                + "</result>" + (session.account != null ? "<session><id>" + session.id + "</id></session>" : "")
                + "</header>" + (result == RESULT_OK && out.length() > 0 ? "<content>" + out + "</content>" : "")
                + "</envelope>";
    }

    private int handleXml(Session session, String command, Element c, StringBuilder out) {
        switch (command) {
            case "login":
                return login(session, text(c, "account"), text(c, "password"), text(c, "token"), out);
            case "account-register":
                return register(text(c, "account"), text(c, "password"), text(c, "type"), text(c, "authcode"),
                        text(c, "nick"), text(c, "email"), text(c, "mobile"));
            case "send-auth-code":
                sentCodes.put(text(c, "account"), newCode());
                return RESULT_OK;
            case "password-reset": {
                if (!accountsByName.containsKey(text(c, "account"))) {
                    return RESULT_NO_ACCOUNT;
                }
                sentCodes.put(text(c, "account"), newCode());
                return RESULT_OK;
            }
            case "password-reset-by-code": {
                Account account = accountsByName.get(text(c, "account"));
                if (account == null) {
                    return RESULT_NO_ACCOUNT;
                }
                if (!text(c, "authcode").equals(sentCodes.remove(account.name))) {
                    return RESULT_WRONG_CODE;
                }
                account.password = text(c, "password");
                return RESULT_OK;
            }
            case "device-bind-status": {
                Device device = devices.get(text(c, "device-id"));
                if (device == null) {
                    return RESULT_NO_DEVICE;
                }
                out.append(el("bind-status", device.ownerId != null ? "1" : "0"));
                return RESULT_OK;
            }
            case "third-token":
            case "visitor-account":
            case "nologin-share-link":
            case "nologin-share-accept":
                return shares.handle(session.account, command, c, out);
            case "free-register": {
                Device device = devices.get(text(c, "device-id"));
                int check = checkBind(null, device, text(c, "authcode"), text(c, "encway"));
                if (check != RESULT_OK) {
                    return check;
                }
                Account account = newAccount("free_" + nextAccountId.get(), text(c, "password"));
                bind(account, device, text(c, "device-name"));
                out.append(el("account", account.name)).append(deviceXml(device, account));
                return RESULT_OK;
            }
            default:
                break;
        }
        // the rest acts for the logged-in account
        Account account = session.account;
        if (account == null) {
            return RESULT_NOT_LOGIN;
        }
        Device device = devices.get(text(c, "device-id"));
        switch (command) {
            case "get-device-list":
                return deviceList(account, Integer.parseInt(text(c, "count")), Integer.parseInt(text(c, "page")), out);
            case "device-bind": {
                int check = checkBind(account, device, text(c, "authcode"), text(c, "encway"));
                if (check == RESULT_OK) {
                    bind(account, device, text(c, "device-name"));
                    out.append(deviceXml(device, account));
                }
                return check;
            }
            case "device-unbind":
                if (device == null || !canSee(account, device)) {
                    return RESULT_NOT_YOURS;
                }
                if (account.id.equals(device.ownerId)) {
                    device.ownerId = null;
                    device.shares.clear();
                } else {
                    device.shares.remove(account.id);
                }
                return RESULT_OK;
            case "device-rename":
                if (device == null || !account.id.equals(device.ownerId)) {
                    return RESULT_NOT_YOURS;
                }
                device.name = text(c, "device-name");
                return RESULT_OK;
            case "get-device-token":
                if (device == null || !canSee(account, device)) {
                    return RESULT_NOT_YOURS;
                }
                out.append(deviceXml(device, account));
                return RESULT_OK;
            case "password-modify":
                if (!account.password.equals(text(c, "old-password"))) {
                    return RESULT_WRONG_PASSWORD;
                }
                account.password = text(c, "password");
                return RESULT_OK;
            case "logout":
                session.account = null;
                return RESULT_OK;
            case "nick-modify":
                account.nick = text(c, "nick");
                return RESULT_OK;
            default:
                return shares.handle(account, command, c, out);
        }
    }

    private int login(Session session, String name, String password, String token, StringBuilder out) {
        Account account = accountsByName.get(name);
        if (account == null) {
            return RESULT_NO_ACCOUNT;
        }
        if (token != null ? !token.equals(account.token) : !account.password.equals(password)) {
            return RESULT_WRONG_PASSWORD;
        }
        session.account = account;
        out.append(el("account-id", account.id)).append(el("nick", account.nick)).append(el("email", account.email))
                .append(el("mobile", account.mobile)).append(el("token", account.token))
                .append(el("expire", "2099-12-31 23:59:59")).append(el("is-guest", "0"));
        return RESULT_OK;
    }

    /**
     * type 1 is checked by the code sent to the account (send-auth-code) and may come without a
     * password (the account then has none to log in with); an account registered by phone
     * without a name is named by its mobile.
     */
    private int register(String name, String password, String type, String authCode, String nick, String email,
                         String mobile) {
        if ((name == null || name.isEmpty()) && mobile != null && !mobile.isEmpty()) {
            name = mobile;
        }
        if (name == null || (password == null && !"1".equals(type))) {
            return RESULT_BAD_REQUEST;
        }
        if (accountsByName.containsKey(name)) {
            return RESULT_ACCOUNT_EXISTS;
        }
        if ("1".equals(type) && (authCode == null || !authCode.equals(sentCodes.remove(name)))) {
            return RESULT_WRONG_CODE;
        }
        Account account = newAccount(name, password == null ? "" : password);
        account.nick = nick;
        account.email = email;
        account.mobile = mobile;
        return RESULT_OK;
    }

    Account newAccount(String name, String password) {
        Account account = new Account(String.valueOf(nextAccountId.getAndIncrement()), name, password);
        accountsByName.put(name, account);
        accountsById.put(account.id, account);
        return account;
    }

    /**
     * encway "sha2-256": the code came as the hex SHA-256 of the printed one.
     */
    private int checkBind(Account account, Device device, String authCode, String encway) {
        if (device == null) {
            return RESULT_NO_DEVICE;
        }
        String expected = "sha2-256".equals(encway) ? sha256(device.authCode) : device.authCode;
        if (!expected.equalsIgnoreCase(String.valueOf(authCode))) {
            return RESULT_WRONG_AUTH_CODE;
        }
        if (device.ownerId != null && (account == null || !device.ownerId.equals(account.id))) {
            return RESULT_BOUND_BY_OTHERS;
        }
        return RESULT_OK;
    }

    private void bind(Account account, Device device, String name) {
        device.ownerId = account.id;
        if (name != null && !name.isEmpty()) {
            device.name = name;
        }
    }

    boolean canSee(Account account, Device device) {
        Share share = device.shares.get(account.id);
        return account.id.equals(device.ownerId) || (share != null && share.accepted);
    }

    List<Device> devicesOf(Account account) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (canSee(account, device)) {
                list.add(device);
            }
        }
        list.sort((a, b) -> a.id.compareTo(b.id));
        return list;
    }

    private int deviceList(Account account, int count, int page, StringBuilder out) {
        List<Device> list = devicesOf(account);
        int pageCount = Math.max(1, (list.size() + count - 1) / count);
        out.append(el("page-count", String.valueOf(pageCount))).append("<devices>");
        for (int i = page * count; i < Math.min(list.size(), (page + 1) * count); i++) {
            out.append("<device>").append(deviceXml(list.get(i), account)).append("</device>");
        }
        out.append("</devices>");
        return RESULT_OK;
    }

    String deviceXml(Device device, Account account) {
        boolean shared = account != null && !account.id.equals(device.ownerId);
        Share share = account == null ? null : device.shares.get(account.id);
        return (share == null ? "" : el("powers", share.powers) + el("weekdays", share.weekdays)
                + el("periods", share.periods)) + el("deviceid", device.id) + el("device-name", device.name)
                + el("dynamic-pwd", device.dynamicPwd) + el("pwd-expired", device.pwdExpired)
                + el("data-encode-key", device.dataEncodeKey) + el("transparent-basedata", device.transparentBasedata)
                + el("authcode", device.authCode) + el("is-default-out-authcode", "0")
                + el("is-hs-device", device.hs ? "1" : "0") + el("from-share", shared ? "1" : "0")
                + (shared ? el("share-state", "1") : "");
    }

    // ---- user auth, JSON: shares and transfers ----

    private String upJson(Session session, String body) {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        JsonObject header = envelope.getAsJsonObject("header");
        JsonObject content = envelope.has("content") && envelope.get("content").isJsonObject()
                ? envelope.getAsJsonObject("content") : new JsonObject();
        JsonObject outContent = new JsonObject();
        int result;
        synchronized (this) {
            result = session.account == null ? RESULT_NOT_LOGIN
                    : handleJson(session.account, header.get("command").getAsString(), content, outContent);
        }
        JsonObject replyHeader = new JsonObject();
        replyHeader.addProperty("command", header.get("command").getAsString());
        replyHeader.addProperty("seq", header.get("seq").getAsInt());
        replyHeader.addProperty("result", result);
        JsonObject reply = new JsonObject();
        reply.add("header", replyHeader);
        reply.add("content", outContent);
        return reply.toString();
    }

    private int handleJson(Account account, String command, JsonObject c, JsonObject out) {
        switch (command) {
            case "device-bind-v2": {
                Device device = devices.get(str(c, "duid"));
                int check = checkBind(account, device, str(c, "authcode"), str(c, "encway"));
                if (check == RESULT_OK) {
                    bind(account, device, str(c, "devicename"));
                    out.addProperty("deviceid", device.id);
                    out.addProperty("device-name", device.name);
                    out.addProperty("dynamic-pwd", device.dynamicPwd);
                    out.addProperty("pwd-expired", device.pwdExpired);
                    out.addProperty("data-encode-key", device.dataEncodeKey);
                    out.addProperty("transparent-basedata", device.transparentBasedata);
                    out.addProperty("authcode", device.authCode);
                    out.addProperty("is-default-out-authcode", 0);
                    out.addProperty("is-hs-device", device.hs ? 1 : 0);
                }
                return check;
            }
            case "update-friend-memo": {
                Account friend = accountsById.get(str(c, "uuid"));
                if (friend == null) {
                    return RESULT_NO_ACCOUNT;
                }
                account.friends.put(friend.id, str(c, "memo"));
                return RESULT_OK;
            }
            case "send-unregister-code":
                sentCodes.put(account.name, newCode());
                return RESULT_OK;
            case "account-unregister": {
                if (!String.valueOf(str(c, "auth-code")).equals(sentCodes.remove(account.name))) {
                    return RESULT_WRONG_CODE;
                }
                for (Device device : devicesOf(account)) {
                    if (account.id.equals(device.ownerId)) {
                        device.ownerId = null;
                        device.shares.clear();
                    } else {
                        device.shares.remove(account.id);
                    }
                }
                accountsByName.remove(account.name);
                accountsById.remove(account.id);
                return RESULT_OK;
            }
            case "share-apply": {
                Device device = devices.get(str(c, "duid"));
                Account to = accountsById.get(str(c, "share_uuid"));
                if (device == null || !account.id.equals(device.ownerId)) {
                    return RESULT_NOT_YOURS;
                }
                if (to == null) {
                    return RESULT_NO_ACCOUNT;
                }
                shareApplies.add(new ShareApply(device.id, account.id, to.id, str(c, "memo")));
                return RESULT_OK;
            }
            case "get-share-apply-list": {
                JsonArray data = new JsonArray();
                for (ShareApply share : shareApplies) {
                    if (share.toId.equals(account.id)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("duid", share.deviceId);
                        item.addProperty("memo", share.memo);
                        item.addProperty("uuid", Integer.parseInt(share.fromId));
                        item.addProperty("account", accountsById.get(share.fromId).name);
                        data.add(item);
                    }
                }
                out.add("data", data);
                return RESULT_OK;
            }
            case "share-audit": {
                boolean agree = "agree".equals(str(c, "audit"));
                for (JsonElement e : c.getAsJsonArray("items")) {
                    String deviceId = str(e.getAsJsonObject(), "duid");
                    String fromId = str(e.getAsJsonObject(), "uuid");
                    shareApplies.removeIf(share -> {
                        boolean match = share.deviceId.equals(deviceId) && share.fromId.equals(fromId)
                                && share.toId.equals(account.id);
                        if (match && agree) {
                            devices.get(deviceId).shares.put(account.id, new Share(devices.get(deviceId), true));
                        }
                        return match;
                    });
                }
                return RESULT_OK;
            }
            case "transference-device": {
                Account to = c.has("target-account") ? accountsByName.get(str(c, "target-account"))
                        : accountsById.get(str(c, "target-uuid"));
                if (to == null) {
                    return RESULT_NO_ACCOUNT;
                }
                List<String> ids = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("duids")) {
                    Device device = devices.get(e.getAsString());
                    if (device == null || !account.id.equals(device.ownerId)) {
                        return RESULT_NOT_YOURS;
                    }
                    ids.add(device.id);
                }
                transfers.add(new Transfer(account.id, to.id, ids));
                return RESULT_OK;
            }
            case "get-transference-list": {
                JsonArray list = new JsonArray();
                int sent = 0;
                int received = 0;
                for (Transfer transfer : transfers) {
                    boolean out1 = transfer.fromId.equals(account.id);
                    if (!out1 && !transfer.toId.equals(account.id)) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("code", transfer.code);
                    item.addProperty("index", list.size());
                    item.addProperty("type", out1 ? 0 : 1);
                    JsonArray devs = new JsonArray();
                    for (String id : transfer.deviceIds) {
                        JsonObject dev = new JsonObject();
                        dev.addProperty("duid", id);
                        dev.addProperty("name", devices.get(id).name);
                        dev.addProperty("dev-type", 0);
                        devs.add(dev);
                    }
                    item.add("dev-info-array", devs);
                    Account other = accountsById.get(out1 ? transfer.toId : transfer.fromId);
                    JsonObject user = new JsonObject();
                    user.addProperty("friend-uuid", Integer.parseInt(other.id));
                    user.addProperty("friend-memo", other.nick != null ? other.nick : other.name);
                    item.add("user-info", user);
                    list.add(item);
                    if (out1) {
                        sent += transfer.deviceIds.size();
                    } else {
                        received += transfer.deviceIds.size();
                    }
                }
                out.addProperty("transfer-dev-total", sent);
                out.addProperty("reception-dev-total", received);
                out.add("transference-device-list", list);
                return RESULT_OK;
            }
            case "get-transference-user-list": {
                // the receivers of the account's transfers, each with the codes of its transfers
                Map<String, JsonObject> users = new java.util.LinkedHashMap<>();
                for (Transfer transfer : transfers) {
                    if (!transfer.fromId.equals(account.id)) {
                        continue;
                    }
                    JsonObject user = users.get(transfer.toId);
                    if (user == null) {
                        Account to = accountsById.get(transfer.toId);
                        user = new JsonObject();
                        user.addProperty("friend-uuid", Integer.parseInt(to.id));
                        user.addProperty("friend-memo", to.nick != null ? to.nick : to.name);
                        user.addProperty("type", 0);
                        user.add("transfer-code", new JsonArray());
                        users.put(to.id, user);
                    }
                    JsonObject code = new JsonObject();
                    code.addProperty("code", transfer.code);
                    code.addProperty("duid-count", transfer.deviceIds.size());
                    user.getAsJsonArray("transfer-code").add(code);
                }
                JsonArray list = new JsonArray();
                users.values().forEach(list::add);
                out.add("transference-user-list", list);
                return RESULT_OK;
            }
            case "get-transference-device-list": {
                // the devices the account is transferring, to friend-uuid and in the transfer of
                // code when given (0, none: any); a type other than 0 finds none, as every device
                // here is of type 0
                int friend = c.has("friend-uuid") ? c.get("friend-uuid").getAsInt() : 0;
                String code = str(c, "code");
                JsonArray list = new JsonArray();
                for (Transfer transfer : transfers) {
                    if (transfer.fromId.equals(account.id) && (friend == 0 || transfer.toId.equals(String.valueOf(friend)))
                            && (code == null || code.isEmpty() || code.equals(transfer.code))
                            && (!c.has("type") || c.get("type").getAsInt() == 0)) {
                        for (String id : transfer.deviceIds) {
                            JsonObject dev = new JsonObject();
                            dev.addProperty("duid", id);
                            dev.addProperty("name", devices.get(id).name);
                            dev.addProperty("dev-type", 0);
                            list.add(dev);
                        }
                    }
                }
                out.add("transference-device-list", list);
                return RESULT_OK;
            }
            case "audit-transference-device":
            case "cancel-transference-device": {
                String code = str(c, "transference-code");
                boolean audit = command.startsWith("audit");
                for (Transfer transfer : transfers) {
                    if (transfer.code.equals(code) && (audit ? transfer.toId : transfer.fromId).equals(account.id)) {
                        transfers.remove(transfer);
                        if (audit && "agree".equals(str(c, "audit"))) {
                            for (String id : transfer.deviceIds) {
                                devices.get(id).ownerId = transfer.toId;
                                devices.get(id).shares.clear();
                            }
                        }
                        return RESULT_OK;
                    }
                }
                return RESULT_BAD_REQUEST;
            }
            default:
                return RESULT_BAD_REQUEST;
        }
    }

    // ---- helpers shared by the parts ----

    static String cookie(RecordedRequest request, String name) {
        String header = request.getHeader("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    static Element parseXml(String xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return document.getDocumentElement();
    }

    static Element child(Element parent, String tag) {
        if (parent == null) {
            return null;
        }
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /**
     * The text of the first element of this name under parent, or null.
     */
    static String text(Element parent, String tag) {
        Element element = child(parent, tag);
        return element == null ? null : element.getTextContent().trim();
    }

    static List<String> texts(Element parent, String tag) {
        List<String> list = new ArrayList<>();
        if (parent != null) {
            NodeList nodes = parent.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                list.add(node.getTextContent().trim());
            }
        }
        return list;
    }

    static String el(String name, String value) {
        if (value == null) {
            return "";
        }
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    static String str(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static String newCode() {
        return String.valueOf(100000 + (int) (Math.random() * 900000));
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
