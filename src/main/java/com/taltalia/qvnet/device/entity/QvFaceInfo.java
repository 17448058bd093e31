/*
 * Holds a stored face's id and name, as addFaceInfo and modifyFaceInfo send it; the id is set only
 * by the constructor, the name can change.
 */
package com.taltalia.qvnet.device.entity;

/**
 * A face stored in a face library.
 */
public class QvFaceInfo {
    private int id;
    private String name;

    public QvFaceInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
