/*
 * Maps the QR-code list reply. It holds one image address and a list of codes; each code has a
 * validity window, a use count, remaining minutes, channels with their locks, and a weekly
 * schedule. Everything is read through getters only, so nothing here changes the data after
 * parsing.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "get.qrcode.info": the image address and every unlock code with its validity,
 * remaining minutes (remainperiod, when the device counts them) and locks.
 */
public class GetDeviceUnlockQrCodeInfoContent {

    private String url;
    private List<QrcodesBean> qrcodes;

    public String getUrl() {
        return url;
    }

    public List<QrcodesBean> getQrcodes() {
        return qrcodes;
    }

    public static class QrcodesBean {

        private String name;
        private String qrcodeinfo;
        /**
         * The start and end of validity are kept as the reply's strings. They are not parsed, and
         * nothing checks that start comes before end.
         */
        private String starttime;
        private String endtime;
        /**
         * times is a primitive int, so a missing key reads as 0, the same as a real 0.
         */
        private int times;
        /**
         * A Long rather than an int, so an absent key stays null. Unboxing it without a null check
         * throws NullPointerException.
         */
        private Long remainperiod;
        /**
         * channels and schedule are null when their keys are missing from the reply.
         */
        private List<ChannelsBean> channels;
        private List<ScheduleBean> schedule;

        public String getName() {
            return name;
        }

        public String getQrcodeinfo() {
            return qrcodeinfo;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getTimes() {
            return times;
        }

        public Long getRemainperiod() {
            return remainperiod;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public static class ChannelsBean {

            private int number;
            private String name;
            private List<LocksBean> locks;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public List<LocksBean> getLocks() {
                return locks;
            }

            public static class LocksBean {

                private int number;
                private String name;
                /**
                 * usenum is held for each lock, separately from the code-wide times count.
                 */
                private int usenum;

                public int getNumber() {
                    return number;
                }

                public String getName() {
                    return name;
                }

                public int getUsenum() {
                    return usenum;
                }
            }
        }

        /**
         * These schedule and section types belong to this class and are not the ones in
         * GetDevicePIRConfigContent, so they cannot be passed where those are expected. Start and
         * end stay unparsed strings here too.
         */
        public static class ScheduleBean {

            private String week;
            private List<TimeBean> time;

            public String getWeek() {
                return week;
            }

            public List<TimeBean> getTime() {
                return time;
            }

            public static class TimeBean {

                private String section;
                private int enabled;
                private String start;
                private String end;

                public String getSection() {
                    return section;
                }

                public int getEnabled() {
                    return enabled;
                }

                public String getStart() {
                    return start;
                }

                public String getEnd() {
                    return end;
                }
            }
        }
    }
}
