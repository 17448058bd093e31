/*
 * Parameters of a record search, kept in public fields alongside getters and a few setters. The
 * five-argument constructor searches a range on either stream; the alarm constructor pins start
 * and end to one time and picks a stream; newInstance copies all fields.
 */
package com.taltalia.qvplayer.publico.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

import java.io.Serializable;

/**
 * What a record search asks for. chNo counts from 0 (the CGI's channel is chNo + 1); streamType 1
 * is the main stream, 2 the sub stream and -1 either.
 */
public class QvSearchParam implements Serializable {
    public int mediaType;
    public int recordType;
    /**
     * The default of -1 keeps the range constructor searching both streams; only the alarm
     * constructor or setStreamType changes it.
     */
    public int streamType = -1;
    public int chNo;
    public QvDateTime startTime;
    public QvDateTime endTime;
    private QvAlarmMsgItem alarmInfo;

    public QvSearchParam(int mediaType, int recordType, int chNo, QvDateTime startTime, QvDateTime endTime) {
        this.mediaType = mediaType;
        this.recordType = recordType;
        this.chNo = chNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The record of one alarm, found by the alarm's time.
     */
    public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime time) {
        // Start and end are the same QvDateTime object, so the range is a single instant.
        this(mediaType, recordType, chNo, time, time);
        this.streamType = streamType;
    }

    public QvSearchParam newInstance() {
        // The copy goes through the alarm constructor to carry streamType, then restores endTime
        // so a range survives; the QvDateTime and alarmInfo objects are shared with the source,
        // not copied.
        QvSearchParam param = new QvSearchParam(mediaType, recordType, streamType, chNo, startTime);
        param.endTime = endTime;
        param.alarmInfo = alarmInfo;
        return param;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public QvAlarmMsgItem getAlarmInfo() {
        return alarmInfo;
    }

    @Override
    public String toString() {
        // alarmInfo is left out; the times print through QvDateTime.toString, with milliseconds
        // after the seconds, or as null when unset.
        return "QvSearchParam{mediaType=" + mediaType + ", recordType=" + recordType + ", streamType=" + streamType
                + ", chNo=" + chNo + ", startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
