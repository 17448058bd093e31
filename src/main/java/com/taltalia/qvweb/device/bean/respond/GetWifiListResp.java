/*
 * Maps a device's XML reply listing Wi-Fi networks onto Java objects using Simple XML. The
 * envelope root holds a body with an error code and optional content, and the content holds a
 * wifilist wrapper of wifi entries. With strict = false on every class, the parser skips XML
 * elements these classes do not declare. The parser builds each object with its no-argument
 * constructor and then fills the fields; the other constructors and the setters are for code that
 * builds objects by hand.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetWifiListResp {
    /**
     * This element is required by default, so a reply without a body element fails to parse rather
     * than producing a null body.
     */
    @Element
    private Body body;
    public GetWifiListResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetWifiListResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The error code is an optional int, so when the element is absent the field keeps 0, and
         * a missing code looks the same as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body() {
        }
    }

    @Root(name = "wifi", strict = false)
    public static class Wifi {
        /**
         * All four values stay raw strings; ssid, rssi and encry are not converted to numbers or
         * flags here.
         */
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "ssid", required = false)
        private String ssid;
        @Element(name = "rssi", required = false)
        private String rssi;
        @Element(name = "encry", required = false)
        private String encrypt;

        public String getEncrypt() {
            return encrypt;
        }

        public String getId() {
            return id;
        }

        public String getRssi() {
            return rssi;
        }

        public String getSsid() {
            return ssid;
        }

        public Wifi() {
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public Wifi(String id, String ssid, String rssi, String encrypt) {
            this.id = id;
            this.ssid = ssid;
            this.rssi = rssi;
            this.encrypt = encrypt;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The list is not inline, so its entries are expected inside one wifilist wrapper element.
         * Starting from an empty list means a reply with no wifilist gives an empty list rather
         * than null. The list can still be null if the setter or the one-argument constructor is
         * given null.
         */
        @ElementList(name = "wifilist", required = false)
        private List<Wifi> wifiList = new ArrayList<>();

        public Content() {
        }

        public List<Wifi> getWifiList() {
            return wifiList;
        }

        public void setWifiList(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }

        public Content(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }
    }
}
