/*
 * Mutable record of a summer-time setting: an enabled flag, type and supported text, and start and
 * end moments. Each moment is split into year, month, day, week, weekday, hour and minute. Every
 * part apart from enabled is kept as the String the builder passed, with no parsing, no range
 * check and no check that start comes before end. A fresh object has enabled false and every
 * String null, so readers must null-check a part before parsing it.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceSummerTime {
    private boolean enabled;
    /**
     * type and supported are opaque text here; nothing in the class restricts type to the values
     * that supported lists.
     */
    private String type;
    private String supported;
    /**
     * Day-based parts (day) and week-based parts (week, weekday) exist for both start and end. The
     * class keeps all of them side by side and does not choose between them.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    private String startWeek;
    private String startWeekday;
    /**
     * Hour and minute are separate Strings, so "02" and "30" are stored as given and leading zeros
     * survive, because nothing converts them to numbers.
     */
    private String startHour;
    private String startMinute;
    /**
     * The end fields mirror the start fields one for one, with getters and setters in the same
     * order.
     */
    private String endYear;
    private String endMonth;
    private String endDay;
    private String endWeek;
    private String endWeekday;
    private String endHour;
    private String endMinute;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupported() {
        return supported;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getStartWeekday() {
        return startWeekday;
    }

    public void setStartWeekday(String startWeekday) {
        this.startWeekday = startWeekday;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getEndWeekday() {
        return endWeekday;
    }

    public void setEndWeekday(String endWeekday) {
        this.endWeekday = endWeekday;
    }

    public String getEndHour() {
        return endHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }
}
