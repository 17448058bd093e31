package com.taltalia.standin.cloud;

import static com.taltalia.standin.cloud.CloudStandIn.child;
import static com.taltalia.standin.cloud.CloudStandIn.el;
import static com.taltalia.standin.cloud.CloudStandIn.text;
import static com.taltalia.standin.cloud.CloudStandIn.texts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the cloud's alarm server (POST UserAlarm and DeviceAlarm, XML envelopes named by
 * their header command), part of CloudStandIn: a client logs in for an account and gets a session
 * cookie; without one every other command but a logout is answered 404. Each account keeps its
 * own copy of the alarms its devices raise, read state and push settings.
 */
class CloudAlarms {
    private static final int RESULT_NO_ACCOUNT = 2;
    private static final int RESULT_BAD_REQUEST = 3;
    private static final String SESSION_COOKIE = "qvalarm";

    static final class Alarm {
        final int id;
        final String deviceId;
        final int channel;
        final int event;
        final String time;
        int msgState;
        int alarmState;

        Alarm(int id, String deviceId, int channel, int event, String time) {
            this.id = id;
            this.deviceId = deviceId;
            this.channel = channel;
            this.event = event;
            this.time = time;
        }
    }

    private final CloudStandIn cloud;
    // session cookie -> account id ("0" for a client without an account)
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> sessionClients = new ConcurrentHashMap<>();
    final AtomicInteger loginCount = new AtomicInteger();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, List<Alarm>> alarmsByAccount = new HashMap<>();
    // account id -> key -> value, for push settings and config
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private final Map<String, String> clientTokens = new ConcurrentHashMap<>();

    CloudAlarms(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    synchronized void raise(String deviceId, int channel, int event, String time) {
        int id = nextId.getAndIncrement();
        for (CloudStandIn.Account account : cloud.accountsById.values()) {
            if (cloud.canSee(account, cloud.devices.get(deviceId))) {
                alarmsByAccount.computeIfAbsent(account.id, k -> new ArrayList<>())
                        .add(new Alarm(id, deviceId, channel, event, time));
            }
        }
    }

    MockResponse dispatch(RecordedRequest request) throws Exception {
        Element envelope = CloudStandIn.parseXml(request.getBody().readUtf8());
        String command = text(envelope, "command");
        Element c = child(envelope, "content");
        if ("client-login".equals(command)) {
            String accountId = text(child(c, "account"), "id");
            if (!"0".equals(accountId) && !cloud.accountsById.containsKey(accountId)) {
                return reply(command, RESULT_NO_ACCOUNT, "");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, accountId);
            sessionClients.put(session, text(child(c, "client"), "id"));
            loginCount.incrementAndGet();
            return reply(command, 0, "").addHeader("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
        }
        if ("client-logout".equals(command)) {
            // the client and account name themselves, so a client whose session is gone can log out
            String client = text(c, "client");
            sessionClients.entrySet().removeIf(e -> {
                boolean match = e.getValue().equals(client);
                if (match) {
                    sessions.remove(e.getKey());
                }
                return match;
            });
            return reply(command, 0, "");
        }
        if ("device-test-message".equals(command)) {
            return reply(command, cloud.accountsById.containsKey(text(c, "account")) ? 0 : RESULT_NO_ACCOUNT, "");
        }
        String session = CloudStandIn.cookie(request, SESSION_COOKIE);
        String accountId = session == null ? null : sessions.get(session);
        if (accountId == null) {
            return new MockResponse().setResponseCode(404);
        }
        StringBuilder out = new StringBuilder();
        int result;
        synchronized (this) {
            result = handle(accountId, command, c, out);
        }
        return reply(command, result, out.toString());
    }

    private MockResponse reply(String command, int result, String content) {
        return new MockResponse().addHeader("Cache-Control", "max-age=" + CloudStandIn.MAX_AGE_SEC)
                .setBody("<envelope><header><command>" + command + "</command><result>" + result + "</result></header>"
                        + (content.isEmpty() ? "" : "<content>" + content + "</content>") + "</envelope>");
    }

    private int handle(String accountId, String command, Element c, StringBuilder out) {
        List<Alarm> alarms = alarmsByAccount.computeIfAbsent(accountId, k -> new ArrayList<>());
        Map<String, String> setting = settings.computeIfAbsent(accountId, k -> new HashMap<>());
        switch (command) {
            case "client-query-alarm":
                query(alarms, c, out);
                return 0;
            case "client-update-readed": {
                List<String> ids = texts(c, "id");
                for (Alarm alarm : alarms) {
                    if (ids.contains(String.valueOf(alarm.id))) {
                        alarm.msgState = 1;
                    }
                }
                return 0;
            }
            case "client-delete-alarm": {
                List<String> ids = texts(c, "id");
                String endId = text(c, "endid");
                String before = text(c, "starttimebefore");
                String sentBefore = text(c, "sendtimebefore");
                alarms.removeIf(alarm -> ids.isEmpty()
                        ? (endId == null || alarm.id <= Integer.parseInt(endId))
                        && (before == null || alarm.time.compareTo(before) < 0)
                        && (sentBefore == null || alarm.time.compareTo(sentBefore) < 0)
                        : ids.contains(String.valueOf(alarm.id)));
                return 0;
            }
            case "client-set-record-state": {
                List<String> ids = texts(c, "id");
                for (Alarm alarm : alarms) {
                    if (ids.contains(String.valueOf(alarm.id))) {
                        alarm.alarmState = Integer.parseInt(text(c, "state"));
                    }
                }
                return 0;
            }
            case "client-set-push": {
                String key = "push/" + text(c, "devid") + "/" + text(c, "chno") + "/" + text(c, "subdevid");
                for (String name : new String[]{"ifpush", "ifshare", "detail", "detailplus"}) {
                    if (text(c, name) != null) {
                        setting.put(key + "/" + name, text(c, name));
                    }
                }
                return 0;
            }
            case "client-query-push": {
                String key = "push/" + text(c, "devid") + "/" + text(c, "chno") + "/" + text(c, "subdevid");
                out.append(el("ifpush", setting.getOrDefault(key + "/ifpush", "1")))
                        .append(el("detail", setting.get(key + "/detail")))
                        .append(el("detailplus", setting.get(key + "/detailplus")));
                return 0;
            }
            case "client-set-config":
                for (String name : new String[]{"pushResStatus", "sound", "start", "end"}) {
                    if (text(c, name) != null) {
                        setting.put("config/" + name, text(c, name));
                    }
                }
                return 0;
            case "client-query-config":
                out.append(el("pushResStatus", setting.getOrDefault("config/pushResStatus", "1")))
                        .append(el("sound", setting.get("config/sound")))
                        .append("<pushTime>").append(el("start", setting.getOrDefault("config/start", "00:00:00")))
                        .append(el("end", setting.getOrDefault("config/end", "23:59:59"))).append("</pushTime>");
                return 0;
            case "client-set-device-push": {
                NodeList list = c.getElementsByTagName("device");
                for (int i = 0; i < list.getLength(); i++) {
                    Element device = (Element) list.item(i);
                    String key = "device/" + text(device, "devid");
                    setting.put(key + "/ifpush", String.valueOf(text(device, "ifpush")));
                    setting.put(key + "/detail", String.valueOf(text(device, "detail")));
                }
                return 0;
            }
            case "client-query-device-push": {
                for (String deviceId : texts(c, "devid")) {
                    String key = "device/" + deviceId;
                    out.append("<device>").append(el("devid", deviceId))
                            .append(el("ifpush", setting.getOrDefault(key + "/ifpush", "1")))
                            .append(el("detail", setting.get(key + "/detail"))).append("</device>");
                }
                return 0;
            }
            case "client-update-token":
                clientTokens.put(text(c, "id"), String.valueOf(text(c, "token")));
                return 0;
            default:
                return RESULT_BAD_REQUEST;
        }
    }

    /**
     * querytype 0 pages back from startid (the newest when empty), 1 forward from it; newest first.
     */
    private void query(List<Alarm> alarms, Element c, StringBuilder out) {
        String startId = text(c, "startid");
        int start = startId == null || startId.isEmpty() ? -1 : Integer.parseInt(startId);
        boolean forward = "1".equals(text(c, "querytype"));
        int max = Integer.parseInt(text(c, "maxrecord"));
        Element filter = child(c, "filter");
        List<String> deviceIds = texts(child(filter, "devid"), "id");
        List<String> events = texts(child(filter, "event"), "type");
        List<String> channels = texts(child(filter, "chno"), "no");
        String from = text(child(filter, "peroid"), "start");
        String to = text(child(filter, "peroid"), "end");
        int maxId = 0;
        int unread = 0;
        StringBuilder records = new StringBuilder();
        int count = 0;
        for (int i = alarms.size() - 1; i >= 0; i--) {
            Alarm alarm = alarms.get(i);
            maxId = Math.max(maxId, alarm.id);
            unread += alarm.msgState == 0 ? 1 : 0;
            if (count >= max || (start >= 0 && (forward ? alarm.id <= start : alarm.id >= start))
                    || (!deviceIds.isEmpty() && !deviceIds.contains(alarm.deviceId))
                    || (!events.isEmpty() && !events.contains(String.valueOf(alarm.event)))
                    || (!channels.isEmpty() && !channels.contains(String.valueOf(alarm.channel)))
                    || (from != null && !from.isEmpty() && alarm.time.compareTo(from) < 0)
                    || (to != null && !to.isEmpty() && alarm.time.compareTo(to) > 0)) {
                continue;
            }
            count++;
            records.append("<alarm>").append(el("id", String.valueOf(alarm.id)))
                    .append(el("alarmid", String.valueOf(alarm.id))).append(el("devid", alarm.deviceId))
                    .append(el("chno", String.valueOf(alarm.channel)))
                    .append(el("chname", "CH" + alarm.channel)).append(el("event", String.valueOf(alarm.event)))
                    .append(el("time", alarm.time)).append(el("alarmstate", String.valueOf(alarm.alarmState)))
                    .append(el("msgstate", String.valueOf(alarm.msgState))).append(el("msgsavetype", "0"))
                    .append("</alarm>");
        }
        out.append(el("maxid", String.valueOf(maxId))).append(el("unreadmax", String.valueOf(maxId)))
                .append(el("unreadcnt", String.valueOf(unread))).append(el("totoalcnt", String.valueOf(alarms.size())))
                .append("<record>").append(records).append("</record>");
    }
}
