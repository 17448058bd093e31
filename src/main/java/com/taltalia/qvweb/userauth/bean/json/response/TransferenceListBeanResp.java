/*
 * Gson model of a user-auth response whose content reports two device totals and a list of
 * entries. Each entry pairs a code, index and type with its devices and a user-info block, and
 * Gson fills the nested static classes from the matching JSON objects.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.Serializable;
import java.util.List;

public class TransferenceListBeanResp extends UserAuthComResp implements Serializable {
    public ContentBean content;

    public static class ContentBean implements Serializable {
        @SerializedName("transfer-dev-total")
        public int transferDevTotal;
        @SerializedName("reception-dev-total")
        public int receptionDevTotal;
        /**
         * The JSON key is the same one the device-list response uses, but here each element holds
         * nested devices and user info rather than a single device.
         */
        @SerializedName("transference-device-list")
        public List<TransferenceList> transferenceList;

        public static class TransferenceList implements Serializable {
            public String code;
            public int index;
            public int type;
            @SerializedName("dev-info-array")
            public List<DevInfoArray> devInfoArray;
            @SerializedName("user-info")
            public UserInfo userInfo;

            public static class DevInfoArray implements Serializable {
                public String duid;
                public String name;
                @SerializedName("dev-type")
                public String devType;
                /**
                 * Starts at -1 because Gson builds this class through its implicit no-arg
                 * constructor, so when the JSON omits onlineStatus the field stays -1 rather than
                 * 0.
                 */
                public int onlineStatus = -1;
            }

            public static class UserInfo implements Serializable {
                @SerializedName("friend-uuid")
                public int friendUuid;
                @SerializedName("friend-memo")
                public String friendMemo;
            }
        }
    }
}
