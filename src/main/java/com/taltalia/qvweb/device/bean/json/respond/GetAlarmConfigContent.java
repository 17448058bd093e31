/*
 * Models an alarm-configuration reply as alarmtype plus config, then channel, where the channel
 * bean gathers the alarm switches, sensitivity values, a detection region, an interval with its
 * range, a level list, a smart filter and a weekly schedule. All values are boxed or object types
 * with plain accessors, so any field missing from the reply stays null instead of turning into 0.
 * The schedule entries reuse GetDevicePIRConfigContent.ScheduleBean, so this class and that one
 * share one schedule shape.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * GetAlarmConfig响应数据模型
 */
public class GetAlarmConfigContent {

    /**
     * Kept as Integer: a null here means the reply had no alarmtype, and unboxing it straight into
     * an int throws NullPointerException.
     */
    private Integer alarmtype;
    private ConfigBean config;

    public Integer getAlarmtype() {
        return alarmtype;
    }

    public void setAlarmtype(Integer alarmtype) {
        this.alarmtype = alarmtype;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public static class ConfigBean {

        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        /**
         * Every numeric field is Integer rather than int, so callers must null-check before
         * comparing: getEnabled() == 1 throws when enabled is absent, while
         * Integer.valueOf(1).equals(getEnabled()) returns false.
         */
        public static class ChannelBean {

            private Integer alarmlight_enabled;
            private Integer enabled;
            private Integer id;
            private IntervalBean interval;
            private List<LevellistBean> levellist;
            private Integer max_sensitivity;
            private Integer move_enabled;
            private Integer only_track;
            private Integer record_enabled;
            private Integer record_latch;
            private RegionBean region;
            /**
             * Typed with another class's nested bean, so changing
             * GetDevicePIRConfigContent.ScheduleBean changes how this list is read too.
             */
            private List<GetDevicePIRConfigContent.ScheduleBean> schedule;
            /**
             * The underscored field names match reply keys one for one under field-based mapping;
             * renaming a field breaks that match.
             */
            private String schedule_mode;
            private Integer sensitivity;
            private SmartFilterBean smart_filter;
            private Integer whistle_enabled;

            public Integer getAlarmlight_enabled() {
                return alarmlight_enabled;
            }

            public void setAlarmlight_enabled(Integer alarmlight_enabled) {
                this.alarmlight_enabled = alarmlight_enabled;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public IntervalBean getInterval() {
                return interval;
            }

            public void setInterval(IntervalBean interval) {
                this.interval = interval;
            }

            public List<LevellistBean> getLevellist() {
                return levellist;
            }

            public void setLevellist(List<LevellistBean> levellist) {
                this.levellist = levellist;
            }

            public Integer getMax_sensitivity() {
                return max_sensitivity;
            }

            public void setMax_sensitivity(Integer max_sensitivity) {
                this.max_sensitivity = max_sensitivity;
            }

            public Integer getMove_enabled() {
                return move_enabled;
            }

            public void setMove_enabled(Integer move_enabled) {
                this.move_enabled = move_enabled;
            }

            public Integer getOnly_track() {
                return only_track;
            }

            public void setOnly_track(Integer only_track) {
                this.only_track = only_track;
            }

            public Integer getRecord_enabled() {
                return record_enabled;
            }

            public void setRecord_enabled(Integer record_enabled) {
                this.record_enabled = record_enabled;
            }

            public Integer getRecord_latch() {
                return record_latch;
            }

            public void setRecord_latch(Integer record_latch) {
                this.record_latch = record_latch;
            }

            public RegionBean getRegion() {
                return region;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }

            /**
             * Returns the stored list itself, so edits through it change this bean.
             */
            public List<GetDevicePIRConfigContent.ScheduleBean> getSchedule() {
                return schedule;
            }

            public void setSchedule(List<GetDevicePIRConfigContent.ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public String getSchedule_mode() {
                return schedule_mode;
            }

            public void setSchedule_mode(String schedule_mode) {
                this.schedule_mode = schedule_mode;
            }

            public Integer getSensitivity() {
                return sensitivity;
            }

            public void setSensitivity(Integer sensitivity) {
                this.sensitivity = sensitivity;
            }

            public SmartFilterBean getSmart_filter() {
                return smart_filter;
            }

            public void setSmart_filter(SmartFilterBean smart_filter) {
                this.smart_filter = smart_filter;
            }

            public Integer getWhistle_enabled() {
                return whistle_enabled;
            }

            public void setWhistle_enabled(Integer whistle_enabled) {
                this.whistle_enabled = whistle_enabled;
            }

            /**
             * colnum, rownum and datalist are stored independently; nothing here checks that the
             * length of datalist agrees with the column or row count.
             */
            public static class RegionBean {

                private Integer colnum;
                private List<DatalistBean> datalist;
                private Integer rownum;

                public Integer getColnum() {
                    return colnum;
                }

                public void setColnum(Integer colnum) {
                    this.colnum = colnum;
                }

                public List<DatalistBean> getDatalist() {
                    return datalist;
                }

                public void setDatalist(List<DatalistBean> datalist) {
                    this.datalist = datalist;
                }

                public Integer getRownum() {
                    return rownum;
                }

                public void setRownum(Integer rownum) {
                    this.rownum = rownum;
                }

                /**
                 * Wraps one string per region entry, so the list can be filled either by a mapper
                 * or by hand.
                 */
                public static class DatalistBean {
                    private String data;

                    public String getData() {
                        return data;
                    }

                    public void setData(String data) {
                        this.data = data;
                    }

                    /**
                     * Declaring this constructor removes Java's implicit no-argument one, which is
                     * why the empty constructor below is written out.
                     */
                    public DatalistBean(String data) {
                        this.data = data;
                    }

                    /**
                     * Lets code and reflection-based mappers create an empty entry and fill data
                     * later through setData.
                     */
                    public DatalistBean() {
                    }
                }
            }

            /**
             * range is a list of Integers and value a single Integer; nothing enforces that value
             * lies within range or that range has any particular length.
             */
            public static class IntervalBean {

                private List<Integer> range;
                private Integer value;

                public List<Integer> getRange() {
                    return range;
                }

                public void setRange(List<Integer> range) {
                    this.range = range;
                }

                public Integer getValue() {
                    return value;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * Two Integer settings, peds and vehc, each null when the reply omits it.
             */
            public static class SmartFilterBean {

                private Integer peds;
                private Integer vehc;

                public Integer getPeds() {
                    return peds;
                }

                public void setPeds(Integer peds) {
                    this.peds = peds;
                }

                public Integer getVehc() {
                    return vehc;
                }

                public void setVehc(Integer vehc) {
                    this.vehc = vehc;
                }
            }

            /**
             * One id and value pair per list element; duplicate ids are kept as separate elements,
             * since the list neither merges nor sorts them.
             */
            public static class LevellistBean {

                private Integer id;
                private Integer value;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getValue() {
                    return value;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }
        }
    }
}
