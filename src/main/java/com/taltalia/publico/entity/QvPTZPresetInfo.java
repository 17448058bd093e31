package com.taltalia.publico.entity;

/**
 * A PTZ preset point: the device's id and the decoded name.
 */
public class QvPTZPresetInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
