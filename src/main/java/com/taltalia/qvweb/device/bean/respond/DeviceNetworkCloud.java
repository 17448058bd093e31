/*
 * Maps a device's network cloud status reply onto Simple XML beans: envelope > body > content >
 * network > cloud. body and error are required; content, network, cloud and every cloud field are
 * optional and read as null when missing. All cloud values, including enable, status and failcode,
 * stay Strings, so comparisons must be done on text. Every class has setters and Body has a
 * two-argument constructor, so the same beans can also be filled in by code rather than only by
 * parsing.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkCloud {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required: a body without an error element fails the read. A present value is parsed as
         * an int, so non-numeric text also fails.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        /**
         * No-argument constructor used when the XML is read. The two-argument constructor has no
         * annotated parameters, so the serializer cannot use it, and removing this one would break
         * parsing.
         */
        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network {
        @Element(required = false)
        private Cloud cloud;

        public Cloud getCloud() {
            return cloud;
        }

        public void setCloud(Cloud cloud) {
            this.cloud = cloud;
        }
    }

    @Root(name = "cloud", strict = false)
    public static class Cloud {
        /**
         * enable is text, not a boolean, so any check against it must match the exact string the
         * device sends.
         */
        @Element(name = "enable", required = false)
        private String enable;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "failcode", required = false)
        private String failcode;
        @Element(name = "cloudid", required = false)
        private String cloudid;
        /**
         * cloudqrcode and the iphone, android and ieweb fields are passed through as raw strings
         * with no decoding here.
         */
        @Element(name = "cloudqrcode", required = false)
        private String cloudqrcode;
        @Element(name = "iphone", required = false)
        private String iphone;
        @Element(name = "android", required = false)
        private String android;
        @Element(name = "ieweb", required = false)
        private String ieweb;

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFailcode() {
            return failcode;
        }

        public void setFailcode(String failcode) {
            this.failcode = failcode;
        }

        public String getCloudid() {
            return cloudid;
        }

        public void setCloudid(String cloudid) {
            this.cloudid = cloudid;
        }

        public String getCloudqrcode() {
            return cloudqrcode;
        }

        public void setCloudqrcode(String cloudqrcode) {
            this.cloudqrcode = cloudqrcode;
        }

        public String getIphone() {
            return iphone;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIeweb() {
            return ieweb;
        }

        public void setIeweb(String ieweb) {
            this.ieweb = ieweb;
        }
    }
}
