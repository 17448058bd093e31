package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Content that queries or sets whether devices push alarms, in the shape of the reply
 * (DeviceAlarmQueryResp): one <device> per device, each with its <channel> entries. A query
 * names only devid and chno; a setting adds ifpush and detail. Unset values are not written.
 */
@Root(name = "content", strict = false)
public class AlarmQueryDeviceContent {
    @ElementList(inline = true, entry = "device", required = false)
    private List<Device> device;

    public void setDevice(List<Device> device) {
        this.device = device;
    }

    @Root(name = "device", strict = false)
    public static class Device {
        @Element(name = "devid")
        private String devid;
        @Element(name = "ifpush", required = false)
        private Integer ifpush;
        @Element(name = "detail", required = false)
        private String detail;
        @ElementList(inline = true, entry = "channel", required = false)
        private List<Channel> channel;

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setIfpush(Integer ifpush) {
            this.ifpush = ifpush;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "chno")
        private int chno;
        @Element(name = "subcode", required = false)
        private Integer subcode;
        @Element(name = "ifpush", required = false)
        private Integer ifpush;
        @Element(name = "detail", required = false)
        private String detail;

        public void setChno(int chno) {
            this.chno = chno;
        }

        public void setSubcode(Integer subcode) {
            this.subcode = subcode;
        }

        public void setIfpush(Integer ifpush) {
            this.ifpush = ifpush;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
