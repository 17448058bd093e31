package com.taltalia.qvplayer.jni;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.util.List;

/**
 * JNI binding of the player library for the calls that are not tied to one player: LAN search,
 * record search and PTZ by window. Port mapping and device state go through the P2P manager set
 * with SDKVariates.setP2PManager, so they follow whichever P2P client the app plugged in.
 */
public class QvJniApi {

    static {
        System.loadLibrary("qvplayer");
    }

    /**
     * Devices found by the LAN search so far (uid as umid, name, address, ports, oem id).
     */
    public static native List<QvDevice> getLanSearchDevices();

    /**
     * Searches the LAN for searchSec seconds, then returns what it found. Blocks meanwhile.
     */
    public static native List<QvDevice> getLanSearchDevices(int searchSec);

    /**
     * Searches the records of the quii:// url, at most maxCount, into searchMedia; 0 on success.
     */
    public static native int searchRemoteMedia(String url, QvSearchParam searchParam, int maxCount, String dataEncodeKey,
                                               QvSearchMedia searchMedia);

    public static native int stopPlayRecord(int handle);

    /**
     * Maps a local port (0 picks one) to the device; type 0 is the stream port, 1 and 2 the CGI
     * port. Returns the local port, or the P2P manager's error code (0 or below).
     */
    public static int addPortByP2P(String uid, int type, int localPort) {
        return SDKVariates.getP2PManager().addPort(uid, localPort, type);
    }

    /**
     * As above, for a channel of the device (-1 for the device itself): its channels share the
     * device's port of that type (the stream url's idc= picks the channel), so that port is mapped.
     */
    public static int addPortByP2P(String uid, int type, int channel, int localPort) {
        return addPortByP2P(uid, type, localPort);
    }

    public static boolean checkPort(String uid, Integer port) {
        return SDKVariates.getP2PManager().checkPort(port);
    }

    public static void deletePortByP2P(String uid, Integer port) {
        SDKVariates.getP2PManager().deletePort(port);
    }

    /**
     * Drops every port mapping and link after the network came back.
     */
    public static void ResetNetPortServer() {
        SDKVariates.getP2PManager().reconnect();
    }

    public static void addDevStateQuery(String uid) {
        SDKVariates.getP2PManager().addDeviceStatusQuery(uid);
    }

    /**
     * The state of a device added with addDevStateQuery: negative while not yet known.
     */
    public static int devStateQuery(String uid) {
        return SDKVariates.getP2PManager().getDeviceStatus(uid);
    }

    public static int getDevState(String uid) {
        return SDKVariates.getP2PManager().getDirectDeviceStatus(uid);
    }

    public static int getDevConnMode(String uid) {
        return SDKVariates.getP2PManager().getDeviceConnectType(uid);
    }

    public static void lanSearchClear() {
        SDKVariates.getP2PManager().lanSearchDeviceClear();
    }
}
