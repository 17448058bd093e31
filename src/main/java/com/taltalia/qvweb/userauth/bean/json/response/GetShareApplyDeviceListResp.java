package com.taltalia.qvweb.userauth.bean.json.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

/**
 * Reply to "get-share-apply-list": the pending applications to share a device with this account.
 * An empty Content is also the request's content.
 */
public class GetShareApplyDeviceListResp extends UserAuthComResp {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One application: the device (duid, memo) and the applicant (uuid, account).
         */
        public static class DataBean {
            private String duid;
            private String memo;
            private int uuid;
            private String account;

            public String getDuid() {
                return duid;
            }

            public String getMemo() {
                return memo;
            }

            public int getUuid() {
                return uuid;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
