/*
 * Builds the JSON request that creates an unlock QR code. Its content holds two nested lists. The
 * schedule list has one entry per weekday with its time sections, and the channels list has one
 * entry per channel with the locks it opens. Week, section and times of day are strings, while
 * times, numbers and enabled are ints. The object is filled only through setters, so any list that
 * is never set stays null.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Command "set.qrcode.create": who the code is for (apartment, house, name), when it is valid
 * (start, end, minutes in times, or a weekly schedule), how often it may be used (numbers) and
 * which locks of which channels it opens.
 */
public class CreateUnlockQrCodeInfoRequest extends QvBaseJsonRequest<CreateUnlockQrCodeInfoRequest.BodyBean.ContentBean> {

    public static class BodyBean extends QvBaseJsonRequest.BodyBean<BodyBean.ContentBean> {

        public static class ContentBean {

            private String apartment;
            private String house;
            private String name;
            private String starttime;
            private String endtime;
            /**
             * Validity in minutes. As a plain int it stays 0 if never set.
             */
            private int times;
            /**
             * Allowed number of uses. This is also a plain int that stays 0 if never set.
             */
            private int numbers;
            /**
             * A weekly alternative to the start/end window. It stays null if never set.
             */
            private List<ScheduleBean> schedule;
            private List<ChannelsBean> channels;

            public void setApartment(String apartment) {
                this.apartment = apartment;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public void setNumbers(int numbers) {
                this.numbers = numbers;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public void setChannels(List<ChannelsBean> channels) {
                this.channels = channels;
            }

            /**
             * A channel chosen by number and name. It carries the locks of that channel that the
             * code may open.
             */
            public static class ChannelsBean {

                private int number;
                private String name;
                private List<LocksBean> locks;

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setLocks(List<LocksBean> locks) {
                    this.locks = locks;
                }

                public static class LocksBean {

                    private int number;
                    private String name;

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * One day of the week, written as text, with the time sections that apply on that day.
             */
            public static class ScheduleBean {

                private String week;
                private List<TimeBean> time;

                public void setWeek(String week) {
                    this.week = week;
                }

                public void setTime(List<TimeBean> time) {
                    this.time = time;
                }

                public static class TimeBean {

                    /**
                     * The section id as text, set independently of the start and end values below.
                     */
                    private String section;
                    private int enabled;
                    /**
                     * Start and end are passed through as given. Nothing here checks their format
                     * or their order.
                     */
                    private String start;
                    private String end;

                    public void setSection(String section) {
                        this.section = section;
                    }

                    public void setEnabled(int enabled) {
                        this.enabled = enabled;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }
                }
            }
        }
    }
}
