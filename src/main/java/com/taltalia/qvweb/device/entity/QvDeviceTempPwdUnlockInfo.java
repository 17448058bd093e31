/*
 * Mutable tree of password entries. Each Bean carries a pwdId, name, pwd text, startTime, a times
 * count and validTime, plus the channels it covers, and each Channel lists its locks. max and min
 * are two top-level ints that nothing in the class compares with pwdList or any entry. All three
 * lists start empty and have no setter, so they are filled through the live lists the getters
 * return.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceTempPwdUnlockInfo {
    /**
     * Both default to 0 and are set independently, so min can exceed max unless the builder
     * prevents it.
     */
    private int max;
    private int min;
    private List<Bean> pwdList = new ArrayList<>();

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public List<Bean> getPwdList() {
        return pwdList;
    }

    public static class Bean {
        private String pwdId;
        private String name;
        private String pwd;
        /**
         * startTime is text while validTime is a long; the class converts neither, so their units
         * and format are set by whoever fills them.
         */
        private String startTime;
        private int times;
        private long validTime;
        private List<Channel> channelList = new ArrayList<>();

        public String getPwdId() {
            return pwdId;
        }

        public void setPwdId(String pwdId) {
            this.pwdId = pwdId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }
    }

    public static class Channel {
        /**
         * An int that is 0 by default; nothing keeps it unique within a Bean's channelList, so
         * duplicates are kept.
         */
        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public List<Lock> getLockList() {
            return lockList;
        }
    }

    public static class Lock {
        private int lockNum;
        private String lockDescribe;
        /**
         * Held apart from lockNum; both are ints that start at 0 and are never cross-checked.
         */
        private int numbers;

        public int getLockNum() {
            return lockNum;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public String getLockDescribe() {
            return lockDescribe;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }
    }
}
