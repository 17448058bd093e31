/*
 * Mutable bean for one record-search hit, filled through its setters and read back through
 * getters. Only two methods hold logic: resetConnectInfo rewrites the connection part of url and
 * keeps its path, and isVideo tells video from picture by mediaType.
 */
package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;

/**
 * One recorded file found by a record search. Its url has the form
 * "quii://user:password@ip:port/...".
 */
public class QvMediaFile implements Serializable {
    private String url;
    private String fileName;
    private String saveFileName;
    private int mediaType;
    private int recordType;
    // 1 main stream, 2 sub stream
    private int streamType;
    private QvDateTime startTime;
    private QvDateTime endTime;

    /**
     * Points the url at another connection: user, password, address and port are replaced, the
     * path after them is kept.
     */
    public void resetConnectInfo(String username, String password, String ip, int port) {
        // A null url is left as it is, so the call does nothing before setUrl.
        if (url == null) return;
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) return;
        int pathStart = url.indexOf('/', schemeEnd + 3);
        // With no '/' after the host, the path is empty and everything after "://" is replaced.
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        // A null or empty password also drops the ':', leaving "user@ip:port".
        url = url.substring(0, schemeEnd + 3) + username + (password == null || password.isEmpty() ? "" : ":" + password)
                + "@" + ip + ":" + port + path;
    }

    /**
     * Media type 1 is video; other types are pictures.
     */
    public boolean isVideo() {
        // mediaType starts at 0, so a file whose type was never set reads as a picture.
        return mediaType == 1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(QvDateTime startTime) {
        this.startTime = startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(QvDateTime endTime) {
        this.endTime = endTime;
    }
}
