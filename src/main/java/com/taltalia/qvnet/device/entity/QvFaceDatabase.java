/*
 * Holds a face library's id and name, as addFaceDatabase and modifyFaceDatabase send it; the id is
 * set only by the constructor, the name can change.
 */
package com.taltalia.qvnet.device.entity;

/**
 * A face library on the device.
 */
public class QvFaceDatabase {
    private int id;
    private String name;

    public QvFaceDatabase(int id, String name) {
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
