package com.taltalia.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels a device reports in reply to device order 6: byte 0 the channel count, bytes 1 to
 * 3 how many are cameras, CCTV and IP gateways, then one byte per channel: its type
 * (QvDeviceAttachmentInfo.Channel.TYPE_*) in the low 4 bits, bit 4 set when it has video, bit 5
 * when it can talk. Channels count from 0.
 */
public class QvDeviceChannelsInfo {
    private String uid;
    private final int channelNum;
    private final int camNum;
    private final int cctvNum;
    private final int ipgNum;
    private final List<QvDeviceAttachmentInfo.Channel> channelList = new ArrayList<>();

    public QvDeviceChannelsInfo(byte[] data) {
        channelNum = data[0] & 0xff;
        camNum = data[1] & 0xff;
        cctvNum = data[2] & 0xff;
        ipgNum = data[3] & 0xff;
        for (int i = 0; i < channelNum && 4 + i < data.length; i++) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            channel.setId(i);
            channel.setSubType(data[4 + i] & 0x0f);
            channel.setVideo((data[4 + i] & 0x10) != 0);
            channel.setEnable((data[4 + i] & 0x10) != 0);
            channel.setTalkEnable((data[4 + i] & 0x20) != 0);
            channelList.add(channel);
        }
    }

    public QvDeviceAttachmentInfo toQvDeviceAttachmentInfo() {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo(false);
        info.setUid(uid);
        info.setProfile(new QvDeviceAttachmentInfo.Profile(channelNum, camNum, cctvNum, ipgNum, 0, 0));
        info.setChannelList(channelList);
        return info;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public List<QvDeviceAttachmentInfo.Channel> getChannelList() {
        return channelList;
    }
}
