package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of an auto-unlock plan: week is 0 (Monday) to 6 (Sunday), -1 for a day the device named
 * otherwise; the time sections are numbered 1 to 6.
 */
public class QvDeviceAutoUnlockScheduleBean {
    private int week;
    private int mode;
    private List<TimeBean> time;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    /**
     * Copy that shares nothing with this bean: each time section is copied too, so editing the
     * copy leaves this one as it was. A null time list stays null.
     */
    public QvDeviceAutoUnlockScheduleBean newInstance() {
        QvDeviceAutoUnlockScheduleBean bean = new QvDeviceAutoUnlockScheduleBean();
        bean.setWeek(week);
        bean.setMode(mode);
        if (time != null) {
            List<TimeBean> list = new ArrayList<>(time.size());
            for (TimeBean t : time) {
                list.add(t.newInstance());
            }
            bean.setTime(list);
        }
        return bean;
    }

    public static class TimeBean {
        private int section;
        private boolean enabled;
        private String start;
        private String end;

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public TimeBean newInstance() {
            TimeBean bean = new TimeBean();
            bean.setSection(section);
            bean.setEnabled(enabled);
            bean.setStart(start);
            bean.setEnd(end);
            return bean;
        }
    }
}
