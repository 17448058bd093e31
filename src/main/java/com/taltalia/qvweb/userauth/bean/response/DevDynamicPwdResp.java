/*
 * Device-token reply. The inherited header says whether the request succeeded, and Content holds
 * one device's password data and share settings. Hyphenated element names are declared twice:
 * @Element for Simple XML and @SerializedName for Gson. That is how the same class parses both XML
 * and JSON replies. Fields without @SerializedName (deviceid, powers, weekdays, periods) rely on
 * Gson matching the JSON key to the field name. Only getters are exposed, so values come solely
 * from parsing.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to "get-device-token", also pushed unasked on the down channel when a device's dynamic
 * password changes: the password, its expiry and data key, and how the device is shared to this
 * account. is-hs-device and from-share stay null when the server leaves them out.
 */
@Root(name = "envelope", strict = false)
public class DevDynamicPwdResp extends UserAuthComResp {
    /**
     * Null when the envelope carries no content element, so callers must check it before reading
     * any field.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "deviceid", required = false)
        private String deviceid;
        @SerializedName("dynamic-pwd")
        @Element(name = "dynamic-pwd", required = false)
        private String dynamicPwd;
        @SerializedName("pwd-expired")
        @Element(name = "pwd-expired", required = false)
        private String pwdExpired;
        @SerializedName("data-encode-key")
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        @SerializedName("transparent-basedata")
        @Element(name = "transparent-basedata", required = false)
        private String transparentBasedata;
        @SerializedName("authcode")
        @Element(name = "authcode", required = false)
        private String authCode;
        /**
         * A primitive int, so an absent element reads as 0 in both formats and cannot be told
         * apart from an explicit 0. The same holds for shareMode.
         */
        @SerializedName("is-default-out-authcode")
        @Element(name = "is-default-out-authcode", required = false)
        private int isDefaultOutAuthcode;
        @SerializedName("default-out-authcode")
        @Element(name = "default-out-authcode", required = false)
        private String defaultOutAuthCode;
        /**
         * Boxed Integer, unlike isDefaultOutAuthcode and shareMode, so a missing element stays
         * null and differs from an explicit 0. The same holds for fromShare.
         */
        @SerializedName("is-hs-device")
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        @SerializedName("from-share")
        @Element(name = "from-share", required = false)
        private Integer fromShare;
        @SerializedName("share-mode")
        @Element(name = "share-mode", required = false)
        private int shareMode;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        public String getDeviceid() {
            return deviceid;
        }

        public String getDynamicPwd() {
            return dynamicPwd;
        }

        public String getPwdExpired() {
            return pwdExpired;
        }

        public String getDataEncodeKey() {
            return dataEncodeKey;
        }

        public String getTransparentBasedata() {
            return transparentBasedata;
        }

        public String getAuthCode() {
            return authCode;
        }

        public int getIsDefaultOutAuthcode() {
            return isDefaultOutAuthcode;
        }

        public String getDefaultOutAuthCode() {
            return defaultOutAuthCode;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public Integer getFromShare() {
            return fromShare;
        }

        public int getShareMode() {
            return shareMode;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public String getPeriods() {
            return periods;
        }
    }
}
