/*
 * Collects the filters of a record search through setters. Each field is a String, so anything
 * left unset stays null and is not written, and every value is sent exactly as the caller formats
 * it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The record query of get.record.session and get.record.message. Null values are left out.
 */
@Root(name = "record")
public class Record {
    @Element(name = "id", required = false)
    private String id;

    /**
     * A single string, not a list, so several channels must already be joined into this one value.
     */
    @Element(name = "channels", required = false)
    private String channels;

    @Element(name = "stream", required = false)
    private String stream;

    @Element(name = "filetype", required = false)
    private String fileType;

    @Element(name = "occurtype", required = false)
    private String occurType;

    /**
     * starttime and endtime are written as given; nothing here checks that the start comes before
     * the end.
     */
    @Element(name = "starttime", required = false)
    private String startTime;

    @Element(name = "endtime", required = false)
    private String endTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
