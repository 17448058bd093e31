/*
 * Carries one push alarm notification as a bean with getters and setters, and moves it between
 * Android components through Parcelable. The chained constructors fill the unset trailing fields
 * with defaults before delegating to the full constructor. writeToParcel and the Parcel
 * constructor handle the eighteen fields in the same order and with the same types, so a new field
 * must be added to both at the same position. getTitle and getBody replace a null with an empty
 * string on first read.
 */
package com.taltalia.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvPushInfo implements Parcelable {

    /**
     * Fixed string key exposed to callers; nothing in this class reads it.
     */
    public static final String NAME = "qv_push_info";
    /**
     * Codes for alarmEvent; this class stores whatever int it is given and does not check it
     * against these.
     */
    public static final int ALARM_TYPE_MOTION = 2; // 移动侦测
    public static final int ALARM_TYPE_CALL = 19; // Call
    public static final int ALARM_TYPE_CALL_RECEIVED = 20;// Call—Receive
    private String alarmId;
    private String cid;
    private int channel;
    private String cameraName;
    private int notReadCount;
    private int alarmEvent;
    private String alarmTime;
    private String source;
    private String sourceName;
    private String alarmInfo;
    private int state;
    private int cloudType; //0 for old cloud, 1 for VLC cloud
    private String title;
    private String body; //local record start time
    private String RecordResUrl; //mainstream record
    private String RecordSubResUrl; //substream record
    /**
     * Set from the constructors' connelNo argument; the shorter constructors default it to 1.
     */
    private int channelNo;
    /**
     * The shorter constructors default it to an empty string.
     */
    private String sound;


    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getTitle() {
        // The empty string is stored back into the field, so a later toString or writeToParcel
        // also sees it instead of null.
        if(title == null) title = "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        // Same null-to-empty rule as getTitle, and it also stores the result.
        if(body == null) body = "";
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRecordResUrl() {
        return RecordResUrl;
    }

    public void setRecordResUrl(String recordResUrl) {
        RecordResUrl = recordResUrl;
    }

    public String getRecordSubResUrl() {
        return RecordSubResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        RecordSubResUrl = recordSubResUrl;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSound() {
        return sound;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so title and body print as null unless their getters ran
        // first.
        return "QvPushInfo{" +
                "alarmId='" + alarmId + '\'' +
                ", cid='" + cid + '\'' +
                ", channel=" + channel +
                ", cameraName='" + cameraName + '\'' +
                ", notReadCount=" + notReadCount +
                ", alarmEvent=" + alarmEvent +
                ", alarmTime='" + alarmTime + '\'' +
                ", source='" + source + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", alarmInfo='" + alarmInfo + '\'' +
                ", state=" + state +
                ", cloudType=" + cloudType +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", RecordResUrl='" + RecordResUrl + '\'' +
                ", RecordSubResUrl='" + RecordSubResUrl + '\'' +
                ", channelNo=" + channelNo +
                ", sound='" + sound + '\'' +
                '}';
    }

    public QvPushInfo() {
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state) {
        // Defaults cloudType to 1.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, 1);
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType) {
        // Fills title, body and both record URLs with empty strings.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, "", "", "", "");
    }
    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String RecordResUrl, String RecordSubResUrl) {
        // Defaults the channel number to 1 and the sound to an empty string.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, title, body, RecordResUrl, RecordSubResUrl, 1, "");
    }
    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String RecordResUrl, String RecordSubResUrl, int connelNo) {
        // Forwards connelNo unchanged and adds only an empty sound.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType, title, body, RecordResUrl, RecordSubResUrl, connelNo, "");
    }
    /**
     * Full constructor that every shorter one chains into; it stores each argument as given, with
     * no null checks.
     */
    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String RecordResUrl, String RecordSubResUrl, int connelNo, String sound) {
        this.alarmId = alarmId;
        this.cid = cid;
        this.channel = channel;
        this.cameraName = cameraName;
        this.notReadCount = notReadCount;
        this.alarmEvent = alarmEvent;
        this.alarmTime = alarmTime;
        this.source = source;
        this.sourceName = sourceName;
        this.alarmInfo = alarmInfo;
        this.state = state;
        this.cloudType = cloudType;
        this.title = title;
        this.body = body;
        this.RecordResUrl = RecordResUrl;
        this.RecordSubResUrl = RecordSubResUrl;
        this.channelNo = connelNo;
        this.sound = sound;
    }

    /**
     * Field order and read type must mirror writeToParcel exactly; a single mismatch shifts every
     * later field.
     */
    protected QvPushInfo(Parcel in) {
        alarmId = in.readString();
        cid = in.readString();
        channel = in.readInt();
        cameraName = in.readString();
        notReadCount = in.readInt();
        alarmEvent = in.readInt();
        alarmTime = in.readString();
        source = in.readString();
        sourceName = in.readString();
        alarmInfo = in.readString();
        state = in.readInt();
        cloudType = in.readInt();
        title = in.readString();
        body = in.readString();
        RecordResUrl = in.readString();
        RecordSubResUrl = in.readString();
        channelNo = in.readInt();
        sound = in.readString();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<QvPushInfo> CREATOR = new Creator<QvPushInfo>() {
        @Override
        public QvPushInfo createFromParcel(Parcel in) {
            return new QvPushInfo(in);
        }

        @Override
        public QvPushInfo[] newArray(int size) {
            return new QvPushInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads, strings with writeString and ints with
        // writeInt; flags is not used.
        dest.writeString(alarmId);
        dest.writeString(cid);
        dest.writeInt(channel);
        dest.writeString(cameraName);
        dest.writeInt(notReadCount);
        dest.writeInt(alarmEvent);
        dest.writeString(alarmTime);
        dest.writeString(source);
        dest.writeString(sourceName);
        dest.writeString(alarmInfo);
        dest.writeInt(state);
        dest.writeInt(cloudType);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(RecordResUrl);
        dest.writeString(RecordSubResUrl);
        dest.writeInt(channelNo);
        dest.writeString(sound);
    }
}
