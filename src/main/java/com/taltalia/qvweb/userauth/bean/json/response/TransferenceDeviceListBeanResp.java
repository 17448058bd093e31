/*
 * Gson model of a user-auth response whose content carries a device list; @SerializedName maps the
 * hyphenated JSON keys, and fields without it, such as duid and name, are matched by their own
 * names.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.Serializable;
import java.util.List;

public class TransferenceDeviceListBeanResp extends UserAuthComResp implements Serializable {
    public ContentBean content;

    public static class ContentBean implements Serializable {
        @SerializedName("transference-device-list")
        public List<TransferenceDeviceList> transferenceDeviceList;

        public static class TransferenceDeviceList implements Serializable {
            @SerializedName("dev-type")
            public String devType;
            public String duid;
            public String name;
        }
    }
}
