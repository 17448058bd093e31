/*
 * Holds the content for renaming sub-devices. Each SubDevListBean pairs a sub-device code with its
 * new name.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.subdevice.name": sub-devices to rename, by code.
 */
public class SetSubDeviceContent {

    private List<SubDevListBean> subDevList;

    public void setSubDevList(List<SubDevListBean> subDevList) {
        this.subDevList = subDevList;
    }

    public static class SubDevListBean {

        /**
         * A null code or name is left out of that entry's JSON.
         */
        private String code;
        private String name;

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
