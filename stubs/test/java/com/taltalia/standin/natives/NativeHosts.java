package com.taltalia.standin.natives;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for what the native P2P and player libraries reach on the network: the cloud's
 * discovery answers and the devices behind P2P and on the LAN. The host stand-ins (device and
 * cloud servers on 127.0.0.1) or a test fill it; the native shadows read it.
 */
public final class NativeHosts {

    /**
     * A device the stand-ins serve: its ports on host, and what P2P and the LAN search report.
     */
    public static final class Device {
        public final String uid;
        public volatile String host = "127.0.0.1";
        public volatile int cgiPort;
        public volatile int streamPort;
        public volatile boolean online = true;
        public volatile boolean asleep;
        // whether a LAN search finds it
        public volatile boolean onLan = true;
        public volatile String name = "";
        public volatile String oemId = "";
        public volatile int directMode = 1;
        public volatile int adminPasswordSHA256;
        // what its control links read and set (NativeDeviceLinks)
        public final NativeDeviceLinks.Controls controls = new NativeDeviceLinks.Controls();
        // the files on its card a record search over its stream finds (null: it has none)
        public volatile RecordSearch records;

        Device(String uid) {
            this.uid = uid;
        }
    }

    /**
     * The files of a channel (from 1), stream ("main"/"sub"), file type ("video"/"picture") and
     * occur types (as the CGI writes them: "all", or a list such as "md,alarm") that overlap
     * from..to (CGI times, "2024-10-09t12:00:00z"), by start: each {name, start, end} in CGI
     * times; null when the device has no card.
     */
    public interface RecordSearch {
        List<String[]> search(int channel, String stream, String fileType, String occurType, String from, String to);
    }

    private static final Map<String, Device> devices = new ConcurrentHashMap<>();

    /**
     * Base URL discovery gives for every server type (e.g. "http://127.0.0.1:8080"); null makes
     * discovery fail.
     */
    public static volatile String cloudUrl;

    /**
     * Other URLs by QvP2PV2Api.kServerType* (e.g. the MQTT broker for kServerTypeP2PApp).
     */
    public static final Map<Integer, String> serviceUrls = new ConcurrentHashMap<>();

    public static volatile int groupId;

    public static volatile String mqttPassword = "";

    private NativeHosts() {
    }

    /**
     * Registers (or replaces) a device listening on 127.0.0.1 at these ports, online.
     */
    public static Device addDevice(String uid, int cgiPort, int streamPort) {
        Device device = new Device(uid);
        device.cgiPort = cgiPort;
        device.streamPort = streamPort;
        devices.put(uid, device);
        return device;
    }

    public static Device getDevice(String uid) {
        return uid == null ? null : devices.get(uid);
    }

    public static void removeDevice(String uid) {
        devices.remove(uid);
    }

    public static List<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public static String getServiceUrl(int kServerType) {
        String url = serviceUrls.get(kServerType);
        return url != null ? url : cloudUrl;
    }

    public static void reset() {
        devices.clear();
        serviceUrls.clear();
        cloudUrl = null;
        groupId = 0;
        mqttPassword = "";
    }
}
