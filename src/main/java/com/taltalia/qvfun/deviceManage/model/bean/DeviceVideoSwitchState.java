/*
 * Carries the video on/off state as one int between Android components through a Parcel, using the
 * same single-int layout as the screen-flip bean. writeToParcel writes it, and the Parcel
 * constructor, reached through CREATOR, reads it back in that order.
 */
package com.taltalia.qvfun.deviceManage.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceVideoSwitchState implements Parcelable{
    private int state;//0:关闭;1:开启.

    public DeviceVideoSwitchState() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public DeviceVideoSwitchState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the state is written, so flags and describeContents play no part in the layout, and
        // the Parcel constructor must read exactly one int.
        dest.writeInt(this.state);
    }

    protected DeviceVideoSwitchState(Parcel in) {
        this.state = in.readInt();
    }

    public static final Creator<DeviceVideoSwitchState> CREATOR = new Creator<DeviceVideoSwitchState>() {
        @Override
        public DeviceVideoSwitchState createFromParcel(Parcel source) {
            return new DeviceVideoSwitchState(source);
        }

        @Override
        public DeviceVideoSwitchState[] newArray(int size) {
            return new DeviceVideoSwitchState[size];
        }
    };
}
