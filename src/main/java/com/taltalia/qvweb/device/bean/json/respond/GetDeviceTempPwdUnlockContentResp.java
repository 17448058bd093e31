/*
 * Models a reply that lists temporary unlock passwords under two integer bounds, max and min. The
 * data nests three levels: each password entry has a channel list, and each channel has a lock
 * list whose entries carry a use count. Every class is a plain field holder with getters and
 * setters and no logic, so any check against max and min has to happen in the callers.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceTempPwdUnlockContentResp {

    private int max;
    private int min;
    private List<PwdsBean> pwds;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public List<PwdsBean> getPwds() {
        return pwds;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPwds(List<PwdsBean> pwds) {
        this.pwds = pwds;
    }

    public static class PwdsBean {

        private String name;
        private String pwd;
        private String pwdid;
        /**
         * Boxed, unlike times, so an absent value stays null rather than becoming 0; callers that
         * unbox it must check for null first.
         */
        private Integer remainperiod;
        /**
         * Kept as the raw string received; nothing here parses it or checks its format.
         */
        private String starttime;
        /**
         * Primitive, so an absent value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int times;
        private List<ChannelsBean> channels;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwdid() {
            return pwdid;
        }

        public Integer getRemainperiod() {
            return remainperiod;
        }

        public String getStarttime() {
            return starttime;
        }

        public int getTimes() {
            return times;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwdid(String pwdid) {
            this.pwdid = pwdid;
        }

        public void setRemainperiod(Integer remainperiod) {
            this.remainperiod = remainperiod;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public static class ChannelsBean {

            private String name;
            private int number;
            /**
             * Locks belong to this one channel; a null list means none were set, which differs
             * from an empty list.
             */
            private List<LocksBean> locks;

            public List<LocksBean> getLocks() {
                return locks;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public void setLocks(List<LocksBean> locks) {
                this.locks = locks;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public static class LocksBean {

                private String name;
                private int number;
                /**
                 * Per-lock counter, a primitive int that is 0 until set.
                 */
                private int usenum;

                public String getName() {
                    return name;
                }

                public int getNumber() {
                    return number;
                }

                public int getUsenum() {
                    return usenum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setUsenum(int usenum) {
                    this.usenum = usenum;
                }
            }
        }
    }

}
