package com.taltalia.qvnet.device.entity;

/**
 * Which page of a face library to list; the default is the first 100 entries.
 */
public class QvFaceDatabaseParam {
    private int startIndex;
    private int count = 100;

    public QvFaceDatabaseParam() {
    }

    public QvFaceDatabaseParam(int startIndex, int count) {
        this.startIndex = startIndex;
        this.count = count;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getCount() {
        return count;
    }
}
