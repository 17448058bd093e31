/*
 * Maps a device alarm query reply onto Simple XML beans: a required header plus an optional
 * content holding any number of device elements, each holding any number of channel elements. The
 * device and channel lists are inline, so their entries sit directly under content and device with
 * no wrapper element. Their entry names come from the @Root names of AlarmDevice and AlarmChannel.
 * Missing optional elements leave lists and strings null and ints 0, so a 0 can't be told apart
 * from an absent flag.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

public class DeviceAlarmQueryResp{

    /**
     * Required by default: a reply with no header element fails to read rather than producing a
     * null header.
     */
    @Element(name = "header")
    private RespHeader header;
    @Element(required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class Content{
        /**
         * Stays null, not an empty list, when the content has no device elements, so callers must
         * check for null before iterating.
         */
        @ElementList(inline = true, required = false)
        private List<AlarmDevice> device;

        public List<AlarmDevice> getDevice() {
            return device;
        }

        public void setDevice(List<AlarmDevice> device) {
            this.device = device;
        }
    }

    @Root(name = "device", strict = false)
    public static class AlarmDevice{
        /**
         * Inline list of this device's channel elements; null when the device has none.
         */
        @ElementList(inline = true, required = false)
        private List<AlarmChannel> channel;
        /**
         * This int flag and the ones below default to 0 when their element is absent.
         */
        @Element(required = false, name = "ifhsdev")
        private int ifhsdev;
        @Element(required = false, name = "detail")
        private String detail;
        @Element(required = false, name = "ifdetail")
        private int ifdetail;
        @Element(required = false, name = "ifshare")
        private int ifshare;
        @Element(required = false, name = "devid")
        private String devid;
        @Element(required = false, name = "ifpush")
        private int ifpush;

        public List<AlarmChannel> getChannel() {
            return channel;
        }

        public String getDetail() {
            return detail;
        }

        public String getDevid() {
            return devid;
        }

        public int getIfdetail() {
            return ifdetail;
        }

        public int getIfhsdev() {
            return ifhsdev;
        }

        public int getIfpush() {
            return ifpush;
        }

        public int getIfshare() {
            return ifshare;
        }

        public void setChannel(List<AlarmChannel> channel) {
            this.channel = channel;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setIfdetail(int ifdetail) {
            this.ifdetail = ifdetail;
        }

        public void setIfhsdev(int ifhsdev) {
            this.ifhsdev = ifhsdev;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public void setIfshare(int ifshare) {
            this.ifshare = ifshare;
        }
    }

    @Root(name = "channel", strict = false)
    public static class AlarmChannel{
        /**
         * All four fields are optional; an absent chno, subcode or ifpush reads as 0, which is the
         * same as a real value of 0.
         */
        @Element(name = "detail", required = false)
        private String detail;
        @Element(name = "chno", required = false)
        private int chno;
        @Element(name = "subcode", required = false)
        private int subcode;
        @Element(name = "ifpush", required = false)
        private int ifpush;

        public int getChno() {
            return chno;
        }

        public String getDetail() {
            return detail;
        }

        public int getIfpush() {
            return ifpush;
        }

        public int getSubcode() {
            return subcode;
        }

        public void setChno(int chno) {
            this.chno = chno;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public void setSubcode(int subcode) {
            this.subcode = subcode;
        }
    }


}
