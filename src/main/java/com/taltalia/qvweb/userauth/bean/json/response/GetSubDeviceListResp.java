package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

/**
 * Sub-devices of a box (channels, locks, alarms, elevators, switches, lights). ContentBean is one
 * box's list; the same JSON comes from the cloud, from the device and from the device shadow. The
 * cloud's "get-subdev-list" reply carries one ContentBean per box asked for.
 */
public class GetSubDeviceListResp extends UserAuthComResp {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String duid;
        private ProfileBean profile;
        @SerializedName("sub-devlist")
        private List<SubdevlistBean> subdevlist;

        public String getDuid() {
            return duid;
        }

        public void setDuid(String duid) {
            this.duid = duid;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public List<SubdevlistBean> getSubdevlist() {
            return subdevlist;
        }

        public void setSubdevlist(List<SubdevlistBean> subdevlist) {
            this.subdevlist = subdevlist;
        }

        /**
         * Channel counts of the box, named as in the device's own channel info.
         */
        public static class ProfileBean {
            private int totalnum;
            private int camnum;
            private int cctvnum;
            private int ipgnum;
            private int managenum;
            private int epnum;
            private int icctvnum;
            private int icamnum;

            public int getTotalnum() {
                return totalnum;
            }

            public int getCamnum() {
                return camnum;
            }

            public int getCctvnum() {
                return cctvnum;
            }

            public int getIpgnum() {
                return ipgnum;
            }

            public int getManagenum() {
                return managenum;
            }

            public int getEpnum() {
                return epnum;
            }

            public int getIcctvnum() {
                return icctvnum;
            }

            public int getIcamnum() {
                return icamnum;
            }
        }

        /**
         * One sub-device. subtype is its kind (QvDeviceAttachmentInfo.SubDevice.TYPE_*), num its
         * number within that kind, parentsubcode the channel a lock or light hangs on. visible is
         * null when the account has not set it; powers, weekdays and periods are the share grant.
         */
        public static class SubdevlistBean {
            private String subcode;
            private String parentsubcode;
            private int subtype;
            private int num;
            private String submemo;
            private int enable;
            private Integer visible;
            private String powers;
            private String weekdays;
            private String periods;

            public String getSubcode() {
                return subcode;
            }

            public String getParentsubcode() {
                return parentsubcode;
            }

            public int getSubtype() {
                return subtype;
            }

            public int getNum() {
                return num;
            }

            public String getSubmemo() {
                return submemo;
            }

            public int getEnable() {
                return enable;
            }

            public Integer getVisible() {
                return visible;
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
}
