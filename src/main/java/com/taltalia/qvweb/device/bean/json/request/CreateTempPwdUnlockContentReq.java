package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.temp.pwd": a temporary unlock password (already encrypted for the device), its
 * start, its lifetime in minutes (times), how often it may be used (numbers) and the locks it
 * opens.
 */
public class CreateTempPwdUnlockContentReq {

    private String name;
    private String pwd;
    private String starttime;
    private int times;
    private int numbers;
    private List<ChannelsBean> channels;

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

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
}
