package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A device's (or one channel's or sub-device's) alarm push setting, to query or to set: ifpush
 * and ifshare are 0/1, detail a bit mask of the alarm types pushed, detailplus the same as a
 * type list; version 1 answers with the detail.
 */
@Root(name = "content", strict = false)
public class AlarmSettingsReqContent {
    @Element(name = "devid")
    private String devId;
    @Element(name = "chno", required = false)
    private Integer channel;
    @Element(name = "subdevid", required = false)
    private String subDevId;
    @Element(name = "allsub", required = false)
    private Integer allSub;
    @Element(name = "version", required = false)
    private Integer version;
    @Element(name = "ifpush", required = false)
    private Integer ifPush;
    @Element(name = "ifshare", required = false)
    private Integer ifShare;
    @Element(name = "type", required = false)
    private Integer alarmType;
    @Element(name = "detail", required = false)
    private Long detail;
    @Element(name = "detailplus", required = false)
    private String detailPlus;

    public AlarmSettingsReqContent(String devId, Integer channel, String subDevId) {
        this.devId = devId;
        this.channel = channel;
        this.subDevId = subDevId;
    }

    public void setQuery(int allSub, int version) {
        this.allSub = allSub;
        this.version = version;
    }

    public void setPush(int ifPush, int ifShare, Integer alarmType, Long detail, String detailPlus) {
        this.ifPush = ifPush;
        this.ifShare = ifShare;
        this.alarmType = alarmType;
        this.detail = detail;
        this.detailPlus = detailPlus;
    }
}
