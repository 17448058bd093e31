/*
 * Builds the content body for a channel's alarm sound setting: an optional channel with an id and
 * a whistlelist holding a ctrl number, a name, a whistle string and an optional readonly flag. The
 * outer class has only the implicit no-argument constructor, so the channel must be set through
 * setChannel; until then the content element is written empty.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmVoiceContent {
    @Element(required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "whistlelist", required = false)
        private WhistlelistInfo whistlelist;

        /**
         * Stores the whistlelist by reference; a null one leaves the whistlelist element out.
         */
        public Channel(int id, WhistlelistInfo whistlelist) {
            this.id = id;
            this.whistlelist = whistlelist;
        }

        public int getId() {
            return id;
        }

        public WhistlelistInfo getWhistlelist() {
            return whistlelist;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWhistlelist(WhistlelistInfo whistlelist) {
            this.whistlelist = whistlelist;
        }
    }

    @Root(name = "whistlelist", strict = false)
    public static class WhistlelistInfo {
        /**
         * A primitive, so it is always written, as 0 when unset.
         */
        @Element(name = "ctrl", required = false)
        private int ctrl;

        @Element(name = "name", required = false)
        private String name;

        @Element(name = "whistle", required = false)
        private String whistle;

        /**
         * Boxed so it can be absent: null omits readonly from the XML, and getReadonly may then
         * return null, which throws NullPointerException if unboxed without a check.
         */
        @Element(name = "readonly", required = false)
        private Boolean readonly;

        /**
         * Leaves readonly null, so this form never sends a readonly element; the four-argument
         * constructor or setReadonly is needed to include it.
         */
        public WhistlelistInfo(int ctrl, String name, String whistle) {
            this.ctrl = ctrl;
            this.name = name;
            this.whistle = whistle;
        }

        public int getCtrl() {
            return ctrl;
        }

        public String getName() {
            return name;
        }

        public Boolean getReadonly() {
            return readonly;
        }

        public String getWhistle() {
            return whistle;
        }

        public void setCtrl(int ctrl) {
            this.ctrl = ctrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadonly(Boolean readonly) {
            this.readonly = readonly;
        }

        public void setWhistle(String whistle) {
            this.whistle = whistle;
        }

        public WhistlelistInfo(int ctrl, String name, String whistle, Boolean readonly) {

            this.ctrl = ctrl;
            this.name = name;
            this.whistle = whistle;
            this.readonly = readonly;
        }
    }


}
