/*
 * Stores automatic-unlock schedules as a tree of channels, each holding locks, each holding
 * schedule entries matched by weekday. Lookups walk the tree by channel number, lock number and
 * week, and return null on a miss. newInstance copies each level into fresh lists, so edits to the
 * copy's lists leave the original's alone. Constructors start every list empty, and the lookups
 * and copies expect those lists to stay non-null.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceAutoUnlockInfo {

    private List<Channels> channels;

    public QvDeviceAutoUnlockInfo() {
        channels = new ArrayList<>();
    }

    public List<Channels> getChannels() {
        return channels;
    }

    /**
     * Checks channel numbers first. If a channel with the right number lacks the lock, the scan
     * moves on to later channels with the same number, and the first matching lock wins.
     */
    public Channels.Locks getLock(int channel, int lock) {
        for (Channels channels : channels) {
            if (channels.number == channel) {
                for (Channels.Locks l : channels.getLocks()) {
                    if (l.number == lock) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Fills a new top-level list with Channels.newInstance results, which in turn copy their locks
     * and schedule entries through each level's own newInstance.
     */
    public QvDeviceAutoUnlockInfo newInstance() {
        QvDeviceAutoUnlockInfo qvDeviceAutoUnlockInfo = new QvDeviceAutoUnlockInfo();
        List<Channels> channels = new ArrayList<>();
        for (Channels c : this.channels) {
            channels.add(c.newInstance());
        }
        qvDeviceAutoUnlockInfo.setChannels(channels);
        return qvDeviceAutoUnlockInfo;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {
        private int number;
        private List<Locks> locks;

        public Channels() {
            locks = new ArrayList<>();
        }

        public List<Locks> getLocks() {
            return locks;
        }

        public int getNumber() {
            return number;
        }

        public Channels newInstance() {
            Channels channels = new Channels();
            channels.setNumber(this.number);
            List<Locks> locks = new ArrayList<>();
            for (Locks l : this.locks) {
                locks.add(l.newInstance());
            }
            channels.setLocks(locks);
            return channels;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public static class Locks {
            private int number;
            private List<QvDeviceAutoUnlockScheduleBean> schedule;

            public Locks() {
                schedule = new ArrayList<>();
            }

            /**
             * Returns the first entry whose week equals day, or null if there is none; when weeks
             * repeat, the later entries are never returned.
             */
            public QvDeviceAutoUnlockScheduleBean getDay(int day) {
                for (QvDeviceAutoUnlockScheduleBean deviceAutoUnlockScheduleBean : schedule) {
                    if (deviceAutoUnlockScheduleBean.getWeek() == day) return deviceAutoUnlockScheduleBean;
                }
                return null;
            }

            public int getNumber() {
                return number;
            }

            public List<QvDeviceAutoUnlockScheduleBean> getSchedule() {
                return schedule;
            }

            /**
             * Copies the number and builds a new schedule list from each entry's own newInstance.
             */
            public Locks newInstance() {
                Locks locks = new Locks();
                locks.setNumber(number);
                List<QvDeviceAutoUnlockScheduleBean> schedule = new ArrayList<>();
                for (QvDeviceAutoUnlockScheduleBean s : this.schedule) {
                    schedule.add(s.newInstance());
                }
                locks.setSchedule(schedule);
                return locks;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSchedule(List<QvDeviceAutoUnlockScheduleBean> schedule) {
                this.schedule = schedule;
            }
        }
    }
}
