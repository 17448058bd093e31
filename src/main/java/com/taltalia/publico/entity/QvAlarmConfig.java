/*
 * Holds one alarm setting as plain values, with no checks or conversions. The four boxed fields
 * let a setting leave any value null, and the week schedule nests as days, each with its own list
 * of time slots.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * An alarm (motion or human detection) setting. null leaves a value unchanged when the setting is
 * sent. dayList holds the week schedule, week 0 being Monday.
 */
public class QvAlarmConfig {
    /**
     * All four start null, so a config made with the no-argument constructor carries no values
     * until they are set.
     */
    private Boolean enable;
    private Integer sensitivity;
    private Boolean siren;
    private Boolean alarmLight;
    private List<Day> dayList;

    public QvAlarmConfig() {
    }

    /**
     * Leaves dayList null; a schedule is attached separately through setDayList.
     */
    public QvAlarmConfig(Boolean enable, Integer sensitivity, Boolean siren, Boolean alarmLight) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.siren = siren;
        this.alarmLight = alarmLight;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Boolean getSiren() {
        return siren;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public Boolean getAlarmLight() {
        return alarmLight;
    }

    public void setAlarmLight(Boolean alarmLight) {
        this.alarmLight = alarmLight;
    }

    /**
     * Returns the held list itself, so changes made through it change this config.
     */
    public List<Day> getDayList() {
        return dayList;
    }

    public void setDayList(List<Day> dayList) {
        this.dayList = dayList;
    }

    /**
     * One weekday of the schedule; week is fixed when the day is built and has no setter.
     */
    public static class Day {
        private int week;
        private List<Schedule> scheduleList;

        /**
         * scheduleList stays null until setScheduleList is called, so readers must allow for a day
         * with no list.
         */
        public Day(int week) {
            this.week = week;
        }

        public int getWeek() {
            return week;
        }

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }
    }

    /**
     * One time slot of a day, "HH:mm:ss" to "HH:mm:ss"; id numbers the slot from 1.
     */
    public static class Schedule {
        /**
         * With the no-argument constructor, enable is false, id is 0, and start and end are null;
         * id has no setter.
         */
        private boolean enable;
        private int id;
        private String start;
        private String end;

        public Schedule() {
        }

        public Schedule(boolean enable, int id, String start, String end) {
            this.enable = enable;
            this.id = id;
            this.start = start;
            this.end = end;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getId() {
            return id;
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
    }
}
