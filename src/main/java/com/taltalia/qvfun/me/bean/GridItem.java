package com.taltalia.qvfun.me.bean;

import java.io.Serializable;

/**
 * A picture or video of the album: its path, type (1 for a video, 0 for a picture), day
 * ("yyyy-MM-dd") and the number of the day's header section.
 */
public class GridItem implements Serializable {
    private final String path;
    private final int type;
    private final String time;
    private int section;

    public GridItem(String path, int type, String time) {
        this.path = path;
        this.type = type;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
