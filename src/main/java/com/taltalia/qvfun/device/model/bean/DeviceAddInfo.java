/*
 * Carries five string fields of a device being added between screens as a Parcelable. The parcel
 * holds values by position only. writeToParcel and the Parcel constructor must therefore keep the
 * same order: uid, authCode, type, apName, apPassword. The no-argument constructor leaves every
 * field null until its setter is called.
 */
package com.taltalia.qvfun.device.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device being added, passed from screen to screen as the "result" extra: its id (uid), auth
 * code, type (the name it is saved under) and, for the hotspot way, its hotspot's name and
 * password.
 */
public class DeviceAddInfo implements Parcelable {
    private String uid;
    private String authCode;
    private String type;
    private String apName;
    private String apPassword;

    public DeviceAddInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both methods, or every later field is shifted.
     */
    protected DeviceAddInfo(Parcel in) {
        uid = in.readString();
        authCode = in.readString();
        type = in.readString();
        apName = in.readString();
        apPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(authCode);
        dest.writeString(type);
        dest.writeString(apName);
        dest.writeString(apPassword);
    }

    @Override
    public int describeContents() {
        // 0, because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The platform looks up this field by name to rebuild instances; newArray lets arrays of this
     * type be unparceled.
     */
    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApPassword() {
        return apPassword;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }
}
