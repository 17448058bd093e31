/*
 * Gson model of a user-auth response whose content lists users, each with a friend uuid, memo,
 * type and a list of transfer codes that carry a duid count; hyphenated keys are mapped by
 * @SerializedName.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.Serializable;
import java.util.List;

public class TransferenceUserListBeanResp extends UserAuthComResp implements Serializable {
    public ContentBean content;

    public static class ContentBean implements Serializable {
        @SerializedName("transference-user-list")
        public List<TransferenceUserList> transferenceUserList;

        public static class TransferenceUserList implements Serializable {
            @SerializedName("friend-uuid")
            public int friendUuid;
            @SerializedName("friend-memo")
            public String friendMemo;
            /**
             * Declared as a list, so the JSON value under transfer-code must be an array; a single
             * object there makes Gson fail to parse.
             */
            @SerializedName("transfer-code")
            public List<TransferCode> transferCode;
            public int type;
            public static class TransferCode implements Serializable{
                public String code;
                @SerializedName("duid-count")
                public int duidCount;
            }
        }
    }
}
