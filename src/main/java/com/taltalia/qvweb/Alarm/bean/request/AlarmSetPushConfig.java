/*
 * Builds the push-settings content for a request. The content element holds an optional transData
 * element, which carries a version string and a list of data entries. Each entry names a parent
 * alarm type and a child type list, and records whether it is selected.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Without strict = false, reading XML that has elements this class does not declare makes Simple
 * fail.
 */
@Root(name = "content")
public class AlarmSetPushConfig {
    @Element(name = "transData", required = false)
    private TransData transData;

    public TransData getTransData() {
        return transData;
    }

    public void setTransData(TransData transData) {
        this.transData = transData;
    }

    /**
     * data starts as an empty list, so a TransData written without setData has no data entries;
     * with inline = true, each entry appears directly inside transData.
     */
    @Root(name = "transData", strict = false)
    public static class TransData {
        //协议版本
        @Element(name = "version", required = false)
        private String version;
        //设置推送
        @ElementList(inline = true, name = "data")
        private List<Data> data = new ArrayList<>();

        public List<Data> getData() {
            return data;
        }

        public String getVersion() {
            return version;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Root(name = "data", strict = false)
        public static class Data {
            @Element(name = "alarmTypeListChild", required = false)
            private String alarmTypeListChild;

            @Element(name = "alarmTypeParent", required = false)
            private String alarmTypeParent;

            /**
             * A primitive boolean, so it is always written, as false when never set.
             */
            @Element(name = "isSelect", required = false)
            private boolean isSelect;

            public String getAlarmTypeListChild() {
                return alarmTypeListChild;
            }

            public String getAlarmTypeParent() {
                return alarmTypeParent;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setAlarmTypeListChild(String alarmTypeListChild) {
                this.alarmTypeListChild = alarmTypeListChild;
            }

            public void setAlarmTypeParent(String alarmTypeParent) {
                this.alarmTypeParent = alarmTypeParent;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
