/*
 * Holds the data for device unlock QR codes and lets Android copy it between components as a
 * Parcelable. The object is a tree: a url plus a list of QrCode entries, each QrCode holds Channel
 * entries, and each Channel holds Lock entries. Each level writes its fields into a Parcel in a
 * fixed order and reads them back in that same order through its protected Parcel constructor,
 * with CREATOR rebuilding the nested lists. The outer class and QrCode also offer readFromParcel,
 * which refills an existing instance the same way.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceUnlockQrCodeInfo implements Parcelable {
    private String url;
    /**
     * Starts as an empty list, but setQrCodeList or a Parcel read can replace it, and a Parcel
     * read yields null if null was written.
     */
    private List<QrCode> qrCodeList = new ArrayList<>();

    public QvDeviceUnlockQrCodeInfo() {
    }

    /**
     * Returns the live list, so adding to it changes this object and what writeToParcel later
     * sends.
     */
    public List<QrCode> getQrCodeList() {
        return qrCodeList;
    }

    public void setQrCodeList(List<QrCode> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Nested lists print through each element's toString, so one call renders the whole
        // QrCode, Channel and Lock tree.
        return "QvDeviceUnlockQrCodeInfo{" +
                "url='" + url + '\'' +
                ", qrCodeList=" + qrCodeList +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (url, then the QrCode list) is the read order used by readFromParcel and
        // the Parcel constructor; changing one side alone shifts every later field.
        dest.writeString(this.url);
        dest.writeTypedList(this.qrCodeList);
    }

    /**
     * Overwrites this instance's fields from the Parcel rather than building a new object; it must
     * read exactly what writeToParcel wrote, in the same order.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
        // writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
        // back into null, so a null qrCodeList round-trips as null.
        this.qrCodeList = source.createTypedArrayList(QrCode.CREATOR);
    }

    protected QvDeviceUnlockQrCodeInfo(Parcel in) {
        this.url = in.readString();
        this.qrCodeList = in.createTypedArrayList(QrCode.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray when it
     * needs a typed array of them.
     */
    public static final Parcelable.Creator<QvDeviceUnlockQrCodeInfo> CREATOR = new Parcelable.Creator<QvDeviceUnlockQrCodeInfo>() {
        @Override
        public QvDeviceUnlockQrCodeInfo createFromParcel(Parcel source) {
            return new QvDeviceUnlockQrCodeInfo(source);
        }

        @Override
        public QvDeviceUnlockQrCodeInfo[] newArray(int size) {
            return new QvDeviceUnlockQrCodeInfo[size];
        }
    };

    /**
     * One QR code entry: its name, the channels and locks it opens, a start and end time, a use
     * setting, a validity value, the code content and an optional schedule.
     */
    public static class QrCode implements Parcelable {
        public static final int TIMES_SCHEDULE = -2;//按计划模式
        public static final int TIMES_FOREVER = -1;//无限制，无计划模式
        private String qrCodeName;
        private List<Channel> channelList = new ArrayList<>();
        private String startTime;
        private String endTime;
        /**
         * Holds TIMES_SCHEDULE, TIMES_FOREVER or any other int the caller sets; no method here
         * checks its range.
         */
        private int times;
        /**
         * Boxed Long, so it can be null; that is why the Parcel code uses writeValue and readValue
         * for it rather than a plain long write.
         */
        private Long validTime;
        private String qrCodeInfo;
        /**
         * Has no default, so it stays null until set, unlike channelList.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;//计划模式

        public QrCode() {
        }

        public String getQrCodeName() {
            return qrCodeName;
        }

        public void setQrCodeName(String qrCodeName) {
            this.qrCodeName = qrCodeName;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public Long getValidTime() {
            return validTime;
        }

        public void setValidTime(Long validTime) {
            this.validTime = validTime;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
        }

        public List<QvDeviceQrCodeUnlockScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<QvDeviceQrCodeUnlockScheduleBean> schedule) {
            this.schedule = schedule;
        }

        @Override
        public String toString() {
            return "QrCode{" +
                    "qrCodeName='" + qrCodeName + '\'' +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", qrCodeInfo='" + qrCodeInfo + '\'' +
                    ", schedule=" + schedule +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight fields are written in this order, and both readFromParcel and the Parcel
            // constructor must read them in exactly this sequence.
            dest.writeString(this.qrCodeName);
            dest.writeTypedList(this.channelList);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeInt(this.times);
            // writeValue stores a type tag before the value, so a null validTime is written as
            // null and comes back as null.
            dest.writeValue(this.validTime);
            dest.writeString(this.qrCodeInfo);
            dest.writeTypedList(this.schedule);
        }

        public void readFromParcel(Parcel source) {
            this.qrCodeName = source.readString();
            this.channelList = source.createTypedArrayList(Channel.CREATOR);
            this.startTime = source.readString();
            this.endTime = source.readString();
            this.times = source.readInt();
            // readValue reads the type tag first, so the result needs a cast back to Long.
            this.validTime = (Long) source.readValue(Long.class.getClassLoader());
            this.qrCodeInfo = source.readString();
            this.schedule = source.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        protected QrCode(Parcel in) {
            this.qrCodeName = in.readString();
            this.channelList = in.createTypedArrayList(Channel.CREATOR);
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.times = in.readInt();
            this.validTime = (Long) in.readValue(Long.class.getClassLoader());
            this.qrCodeInfo = in.readString();
            this.schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each QrCode in the list.
         */
        public static final Parcelable.Creator<QrCode> CREATOR = new Parcelable.Creator<QrCode>() {
            @Override
            public QrCode createFromParcel(Parcel source) {
                return new QrCode(source);
            }

            @Override
            public QrCode[] newArray(int size) {
                return new QrCode[size];
            }
        };
    }

    /**
     * One channel on the device with its number, name and locks; it can be rebuilt only through
     * its Parcel constructor, since it has no readFromParcel.
     */
    public static class Channel implements Parcelable {
        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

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

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "channelNum=" + channelNum +
                    ", channelName='" + channelName + '\'' +
                    ", lockList=" + lockList +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelNum);
            dest.writeString(this.channelName);
            // Unlike the typed lists above, writeList writes each Lock as a generic value with its
            // class name, so the reading side needs a class loader that can find Lock.
            dest.writeList(this.lockList);
        }

        protected Channel(Parcel in) {
            this.channelNum = in.readInt();
            this.channelName = in.readString();
            // readList adds into an existing list, so a fresh one must be created first; if null
            // was written, nothing is added and lockList comes back empty rather than null.
            this.lockList = new ArrayList<Lock>();
            in.readList(this.lockList, Lock.class.getClassLoader());
        }

        public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel source) {
                return new Channel(source);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

    /**
     * One lock on a channel: its number, a text description and an int value, sent in that order
     * through the Parcel.
     */
    public static class Lock implements Parcelable {
        private int lockNum;
        private String lockDescribe;
        private int numbers;

        public Lock() {
        }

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

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockDescribe='" + lockDescribe + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order lockNum, lockDescribe, numbers must match the Parcel constructor below.
            dest.writeInt(this.lockNum);
            dest.writeString(this.lockDescribe);
            dest.writeInt(this.numbers);
        }

        protected Lock(Parcel in) {
            this.lockNum = in.readInt();
            this.lockDescribe = in.readString();
            this.numbers = in.readInt();
        }

        public static final Parcelable.Creator<Lock> CREATOR = new Parcelable.Creator<Lock>() {
            @Override
            public Lock createFromParcel(Parcel source) {
                return new Lock(source);
            }

            @Override
            public Lock[] newArray(int size) {
                return new Lock[size];
            }
        };
    }

}
