package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to the alarm login. For an account that also uses the HS alarm service the content holds
 * <hs>, with the same tags as the request's hs section plus the record server.
 */
@Root(name = "envelope", strict = false)
public class AlarmLoginResp extends AlarmSimpleResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "hs", required = false)
        private Hs hs;

        public Hs getHs() {
            return hs;
        }
    }

    @Root(name = "hs", strict = false)
    public static class Hs {
        @Element(name = "type", required = false)
        private int type;
        @Element(name = "custom", required = false)
        private String custom;
        @Element(name = "record", required = false)
        private String record;
        @Element(name = "serverip", required = false)
        private String serviceIp;
        @Element(name = "serverport", required = false)
        private int servicePort;

        public int getType() {
            return type;
        }

        public String getCustom() {
            return custom;
        }

        public String getRecord() {
            return record;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public int getServicePort() {
            return servicePort;
        }
    }
}
