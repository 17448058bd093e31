package com.taltalia.standin.natives;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the device control links of the native player library (the openDeviceCtrl ...
 * natives of QvJniFunc), over NativeHosts: a link reaches the online NativeHosts device serving
 * the host and port (stream or CGI) of its url, and answers from that device's Controls, which the
 * set calls change. A login link must reach its device when it opens; a CGI link is made at once
 * and reaches its device with each order. Credentials are not checked.
 */
public final class NativeDeviceLinks {
    // QvPlayerCore.PTZ_CMD_SET_PRESET, PTZ_CMD_DELETE_PRESET, PTZ_CMD_GOTO_PRESET
    private static final int PTZ_SET_PRESET = 9;
    private static final int PTZ_DELETE_PRESET = 10;
    private static final int PTZ_GOTO_PRESET = 11;

    /**
     * What a device keeps that its control links read and set (one per NativeHosts device).
     */
    public static final class Controls {
        public volatile int analogChannels = 1;
        public volatile int allChannels = 1;
        public final Map<Integer, Integer> channelTypes = new ConcurrentHashMap<>();
        public volatile boolean httpsEnabled;
        public final Map<Integer, Integer> smartLightModes = new ConcurrentHashMap<>();
        // by channel: output id -> {1 when on, seconds on}; a channel starts with output 1, off, 10 s
        public final Map<Integer, Map<Integer, int[]>> alarmOuts = new ConcurrentHashMap<>();
        // by channel: event type -> on; a channel starts with motion, video lost and video shelter, off
        public final Map<Integer, Map<Integer, Boolean>> alarmEvents = new ConcurrentHashMap<>();
        public volatile boolean ledOn = true;
        public volatile int reboots;
        // by channel: the preset numbers set
        public final Map<Integer, List<Integer>> presets = new ConcurrentHashMap<>();
        // every PTZ order as {channel, cmd, value}
        public final List<int[]> ptzOrders = new CopyOnWriteArrayList<>();
        // command, length, 17 flag bytes (QvDeviceAbility): video in
        public volatile byte[] ability = {0, 17, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        public final Map<Integer, String> faceDatabases = new ConcurrentSkipListMap<>();
        // face id -> library id, name and picture
        public final Map<Integer, Face> faces = new ConcurrentSkipListMap<>();
        // captured faces (time and whole picture) a search looks through
        public final List<QvFaceSearchPictureInfoEx> faceCaptures = new CopyOnWriteArrayList<>();
        private final AtomicInteger nextId = new AtomicInteger(1);

        Map<Integer, int[]> alarmOuts(int channel) {
            return alarmOuts.computeIfAbsent(channel, c -> {
                Map<Integer, int[]> outs = new ConcurrentSkipListMap<>();
                outs.put(1, new int[]{0, 10});
                return outs;
            });
        }

        Map<Integer, Boolean> alarmEvents(int channel) {
            return alarmEvents.computeIfAbsent(channel, c -> {
                Map<Integer, Boolean> events = new ConcurrentSkipListMap<>();
                for (int type = 0; type <= 2; type++) {
                    events.put(type, false);
                }
                return events;
            });
        }

        List<Integer> presets(int channel) {
            return presets.computeIfAbsent(channel, c -> new CopyOnWriteArrayList<>());
        }
    }

    public static final class Face {
        public final int databaseId;
        public final String name;
        public final byte[] picture;

        Face(int databaseId, String name, byte[] picture) {
            this.databaseId = databaseId;
            this.name = name;
            this.picture = picture;
        }
    }

    private static final class Link {
        final String host;
        final int port;

        Link(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }

    private static final Map<Long, Link> links = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(0x2000);

    private NativeDeviceLinks() {
    }

    public static int openLinks() {
        return links.size();
    }

    static long open(String url, boolean login) {
        int at = url == null ? -1 : url.lastIndexOf('@');
        int end = at < 0 ? -1 : url.indexOf('/', at);
        int colon = end < 0 ? -1 : url.lastIndexOf(':', end);
        if (colon <= at) {
            return SDKStatus.QVERR_PARAMETER;
        }
        Link link = new Link(url.substring(at + 1, colon), Integer.parseInt(url.substring(colon + 1, end)));
        if (login && device(link) == null) {
            return SDKStatus.QVERR_TIMEOUT;
        }
        long handle = nextHandle.incrementAndGet();
        links.put(handle, link);
        return handle;
    }

    static void close(long handle) {
        links.remove(handle);
    }

    private static NativeHosts.Device device(Link link) {
        for (NativeHosts.Device device : NativeHosts.getDevices()) {
            if (device.online && device.host.equals(link.host)
                    && (device.streamPort == link.port || device.cgiPort == link.port)) {
                return device;
            }
        }
        return null;
    }

    /**
     * The controls of the link's device, or null with the error code in code[0].
     */
    private static Controls controls(long handle, int[] code) {
        Link link = links.get(handle);
        NativeHosts.Device device = link == null ? null : device(link);
        code[0] = link == null ? SDKStatus.QVERR_HANDLE : device == null ? SDKStatus.QVERR_TIMEOUT : 0;
        return device == null ? null : device.controls;
    }

    static int ptz(long handle, int channel, int cmd, int value) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        List<Integer> presets = c.presets(channel);
        if ((cmd == PTZ_DELETE_PRESET || cmd == PTZ_GOTO_PRESET) && !presets.contains(value)) {
            return SDKStatus.QVERR_FOUND;
        }
        if (cmd == PTZ_SET_PRESET && !presets.contains(value)) {
            presets.add(value);
        } else if (cmd == PTZ_DELETE_PRESET) {
            presets.remove(Integer.valueOf(value));
        }
        c.ptzOrders.add(new int[]{channel, cmd, value});
        return 0;
    }

    static int get(long handle, int channel, int item, int[] values) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        List<Integer> out = new ArrayList<>();
        switch (item) {
            case QvJniFunc.DEVICE_CTRL_CHANNEL_NUM:
                out.addAll(Arrays.asList(c.analogChannels, c.allChannels));
                break;
            case QvJniFunc.DEVICE_CTRL_CHANNEL_TYPE:
                if (channel < 0 || channel >= c.allChannels) {
                    return SDKStatus.QVERR_CHANNEL;
                }
                out.add(c.channelTypes.getOrDefault(channel, 0));
                break;
            case QvJniFunc.DEVICE_CTRL_HTTPS_ENABLE:
                out.add(c.httpsEnabled ? 1 : 0);
                break;
            case QvJniFunc.DEVICE_CTRL_SMART_LIGHT:
                out.add(c.smartLightModes.getOrDefault(channel, 0));
                break;
            case QvJniFunc.DEVICE_CTRL_ALARM_OUT:
                for (Map.Entry<Integer, int[]> e : c.alarmOuts(channel).entrySet()) {
                    out.addAll(Arrays.asList(e.getKey(), e.getValue()[0], e.getValue()[1]));
                }
                break;
            case QvJniFunc.DEVICE_CTRL_ALARM_EVENT:
                for (Map.Entry<Integer, Boolean> e : c.alarmEvents(channel).entrySet()) {
                    out.addAll(Arrays.asList(e.getKey(), e.getValue() ? 1 : 0));
                }
                break;
            case QvJniFunc.DEVICE_CTRL_LED:
                out.add(c.ledOn ? 1 : 0);
                break;
            case QvJniFunc.DEVICE_CTRL_ABILITY:
                for (byte b : c.ability) {
                    out.add(b & 0xff);
                }
                break;
            default:
                return SDKStatus.QVERR_SUPPORT;
        }
        int count = Math.min(values.length, out.size());
        for (int i = 0; i < count; i++) {
            values[i] = out.get(i);
        }
        return count;
    }

    static int set(long handle, int channel, int item, int[] values) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        switch (item) {
            case QvJniFunc.DEVICE_CTRL_SMART_LIGHT:
                if (values.length < 1 || values[0] < 0 || values[0] > 2) {
                    return SDKStatus.QVERR_PARAMETER;
                }
                c.smartLightModes.put(channel, values[0]);
                return 0;
            case QvJniFunc.DEVICE_CTRL_ALARM_OUT:
                if (values.length < 3 || !c.alarmOuts(channel).containsKey(values[0])) {
                    return SDKStatus.QVERR_FOUND;
                }
                c.alarmOuts(channel).put(values[0], new int[]{values[1], values[2]});
                return 0;
            case QvJniFunc.DEVICE_CTRL_ALARM_EVENT:
                Map<Integer, Boolean> events = c.alarmEvents(channel);
                for (int i = 0; i + 1 < values.length; i += 2) {
                    if (!events.containsKey(values[i])) {
                        return SDKStatus.QVERR_FOUND;
                    }
                }
                for (int i = 0; i + 1 < values.length; i += 2) {
                    events.put(values[i], values[i + 1] == 1);
                }
                return 0;
            case QvJniFunc.DEVICE_CTRL_LED:
                c.ledOn = values.length > 0 && values[0] == 1;
                return 0;
            case QvJniFunc.DEVICE_CTRL_REBOOT:
                c.reboots++;
                return 0;
            default:
                return SDKStatus.QVERR_SUPPORT;
        }
    }

    // ---------------------------------------------------------------- face libraries

    static QvResult<List<QvFaceDatabase>> faceDatabases(long handle) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return new QvResult<>(code[0]);
        }
        List<QvFaceDatabase> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : c.faceDatabases.entrySet()) {
            list.add(new QvFaceDatabase(e.getKey(), e.getValue()));
        }
        return new QvResult<>(0, list);
    }

    /**
     * The library's cover: the picture of its first face.
     */
    static QvResult<byte[]> faceDatabasePicture(long handle, int databaseId) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null || !c.faceDatabases.containsKey(databaseId)) {
            return new QvResult<>(c == null ? code[0] : SDKStatus.QVERR_FOUND);
        }
        for (Face face : c.faces.values()) {
            if (face.databaseId == databaseId) {
                return new QvResult<>(0, face.picture);
            }
        }
        return new QvResult<>(SDKStatus.QVERR_EMPTY);
    }

    static int setFaceDatabase(long handle, int databaseId, String name, boolean add) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        if (add) {
            c.faceDatabases.put(c.nextId.getAndIncrement(), name);
        } else if (c.faceDatabases.replace(databaseId, name) == null) {
            return SDKStatus.QVERR_FOUND;
        }
        return 0;
    }

    static int deleteFaceDatabase(long handle, int databaseId) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        if (c.faceDatabases.remove(databaseId) == null) {
            return SDKStatus.QVERR_FOUND;
        }
        c.faces.values().removeIf(face -> face.databaseId == databaseId);
        return 0;
    }

    static QvResult<List<QvFaceInfo>> faces(long handle, int databaseId, QvFaceDatabaseParam param) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null || !c.faceDatabases.containsKey(databaseId)) {
            return new QvResult<>(c == null ? code[0] : SDKStatus.QVERR_FOUND);
        }
        List<QvFaceInfo> list = new ArrayList<>();
        int index = 0;
        for (Map.Entry<Integer, Face> e : c.faces.entrySet()) {
            if (e.getValue().databaseId == databaseId && index++ >= param.getStartIndex()
                    && list.size() < param.getCount()) {
                list.add(new QvFaceInfo(e.getKey(), e.getValue().name));
            }
        }
        return new QvResult<>(0, list);
    }

    static int addFace(long handle, int databaseId, byte[] picture, QvFaceInfo info) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        if (!c.faceDatabases.containsKey(databaseId)) {
            return SDKStatus.QVERR_FOUND;
        }
        c.faces.put(c.nextId.getAndIncrement(), new Face(databaseId, info.getName(), picture));
        return 0;
    }

    static int modifyFace(long handle, int faceId, QvFaceInfo info) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        Face face = c.faces.get(faceId);
        if (face == null) {
            return SDKStatus.QVERR_FOUND;
        }
        c.faces.put(faceId, new Face(face.databaseId, info.getName(), face.picture));
        return 0;
    }

    static int deleteFace(long handle, int faceId) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return code[0];
        }
        return c.faces.remove(faceId) == null ? SDKStatus.QVERR_FOUND : 0;
    }

    /**
     * The captures between the times whose picture is the sample's (similarity 100), if the
     * search asks for no more than that.
     */
    static QvResult<List<QvFaceSearchPictureInfoEx>> searchCaptures(long handle, QvFaceSearchPictureParam param) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return new QvResult<>(code[0]);
        }
        List<QvFaceSearchPictureInfoEx> hits = new ArrayList<>();
        for (QvFaceSearchPictureInfoEx capture : c.faceCaptures) {
            boolean inTime = capture.getTime().compare(param.getStartTime()) >= 0
                    && capture.getTime().compare(param.getEndTime()) <= 0;
            if (inTime && param.getSimilarity() <= 100 && Arrays.equals(capture.getPicture(), param.getSamplePicture())) {
                hits.add(new QvFaceSearchPictureInfoEx(capture.getTime(), 100, capture.getPicture()));
            }
        }
        return new QvResult<>(0, hits);
    }

    static QvResult<byte[]> capturePicture(long handle, QvFaceSearchPictureInfoEx hit) {
        int[] code = new int[1];
        Controls c = controls(handle, code);
        if (c == null) {
            return new QvResult<>(code[0]);
        }
        for (QvFaceSearchPictureInfoEx capture : c.faceCaptures) {
            if (capture.getTime().equal(hit.getTime())) {
                return new QvResult<>(0, capture.getPicture());
            }
        }
        return new QvResult<>(SDKStatus.QVERR_FOUND);
    }
}
