/*
 * Parcel round trip for one schedule day and its time sections: writeToParcel writes the week int
 * and then the section list, and the Parcel constructor reads them back in that same order, with
 * CREATOR as the entry point Android uses to rebuild an instance. TimeBean follows the same
 * pattern for its four fields, and the outer class reads its list through TimeBean.CREATOR, so the
 * two must stay in step.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One day of a QR-code unlock plan: week is 0 (Monday) to 6 (Sunday), -1 for a day the device
 * named otherwise; the time sections are numbered 1 to 6. Parcelable because it travels inside
 * QvDeviceUnlockQrCodeInfo.QrCode.
 */
public class QvDeviceQrCodeUnlockScheduleBean implements Parcelable {
    private int week;
    private List<TimeBean> time;

    /**
     * The no-arg constructor leaves week at 0 and time null; the Parcel constructor is the other
     * way to build one.
     */
    public QvDeviceQrCodeUnlockScheduleBean() {
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.week);
        // writeTypedList writes a null list as a null marker, which createTypedArrayList reads
        // back as null, so a missing time list comes back null after the trip.
        dest.writeTypedList(this.time);
    }

    protected QvDeviceQrCodeUnlockScheduleBean(Parcel in) {
        // The read order must match writeToParcel exactly, an int and then the typed list;
        // changing the order or adding a field on one side only would misread every later value.
        this.week = in.readInt();
        this.time = in.createTypedArrayList(TimeBean.CREATOR);
    }

    public static final Parcelable.Creator<QvDeviceQrCodeUnlockScheduleBean> CREATOR = new Parcelable.Creator<QvDeviceQrCodeUnlockScheduleBean>() {
        @Override
        public QvDeviceQrCodeUnlockScheduleBean createFromParcel(Parcel source) {
            return new QvDeviceQrCodeUnlockScheduleBean(source);
        }

        @Override
        public QvDeviceQrCodeUnlockScheduleBean[] newArray(int size) {
            return new QvDeviceQrCodeUnlockScheduleBean[size];
        }
    };

    public static class TimeBean implements Parcelable {
        private int section;
        private boolean enabled;
        private String start;
        private String end;

        /**
         * Leaves section 0, enabled false and both strings null until the setters run.
         */
        public TimeBean() {
        }

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.section);
            // The boolean is written as one byte, 1 for true and 0 for false; the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.start);
            dest.writeString(this.end);
        }

        /**
         * Reads section, enabled, start and end in the order writeToParcel wrote them; writeString
         * and readString carry a null start or end back as null.
         */
        protected TimeBean(Parcel in) {
            this.section = in.readInt();
            this.enabled = in.readByte() != 0;
            this.start = in.readString();
            this.end = in.readString();
        }

        public static final Parcelable.Creator<TimeBean> CREATOR = new Parcelable.Creator<TimeBean>() {
            @Override
            public TimeBean createFromParcel(Parcel source) {
                return new TimeBean(source);
            }

            @Override
            public TimeBean[] newArray(int size) {
                return new TimeBean[size];
            }
        };
    }
}
