package com.taltalia.standin.natives;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the player library's LAN search and record search (the natives of QvJniApi
 * outside playback): the search reports the NativeHosts devices on the LAN. They answer at once,
 * so a timed search returns at once too. A record search lists the files on the card of the
 * device that serves the url (NativePlayers). The playback natives are not stood in for here.
 */
@Implements(QvJniApi.class)
public class ShadowQvJniApi {

    @Implementation
    protected static List<QvDevice> getLanSearchDevices() {
        List<QvDevice> list = new ArrayList<>();
        for (NativeHosts.Device host : NativeHosts.getDevices()) {
            if (host.onLan) {
                QvDevice device = new QvDevice();
                device.setUmid(host.uid);
                device.setDevName(host.name);
                device.setIp(host.host);
                device.setCgiPort(host.cgiPort);
                device.setPort(host.streamPort);
                // the library fills the field, as it has no setter
                ReflectionHelpers.setField(device, "oemid", host.oemId);
                list.add(device);
            }
        }
        return list;
    }

    @Implementation
    protected static List<QvDevice> getLanSearchDevices(int searchSec) {
        return getLanSearchDevices();
    }

    @Implementation
    protected static int searchRemoteMedia(String url, QvSearchParam searchParam, int maxCount, String dataEncodeKey,
            QvSearchMedia searchMedia) {
        return NativePlayers.searchRecords(url, searchParam, maxCount, searchMedia);
    }
}
