/*
 * Carries one integer screen-flip state between Android components through a Parcel. writeToParcel
 * writes that single int, and the Parcel constructor, reached through CREATOR, reads it back, so
 * the two must keep the same order if fields are added.
 */
package com.taltalia.qvfun.deviceManage.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceScreenFlipState implements Parcelable {

    private int state;
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DeviceScreenFlipState() {
    }

    public DeviceScreenFlipState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
    }

    protected DeviceScreenFlipState(Parcel in) {
        this.state = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild instances; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<DeviceScreenFlipState> CREATOR = new Creator<DeviceScreenFlipState>() {
        @Override
        public DeviceScreenFlipState createFromParcel(Parcel source) {
            return new DeviceScreenFlipState(source);
        }

        @Override
        public DeviceScreenFlipState[] newArray(int size) {
            return new DeviceScreenFlipState[size];
        }
    };
}
