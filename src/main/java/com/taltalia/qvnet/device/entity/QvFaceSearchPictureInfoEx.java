package com.taltalia.qvnet.device.entity;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

/**
 * A captured face found by a search: when it was captured, how well it matched (percent) and the
 * picture.
 */
public class QvFaceSearchPictureInfoEx {
    private QvDateTime time;
    private int similarity;
    private byte[] picture;

    public QvFaceSearchPictureInfoEx(QvDateTime time, int similarity, byte[] picture) {
        this.time = time;
        this.similarity = similarity;
        this.picture = picture;
    }

    public QvDateTime getTime() {
        return time;
    }

    public int getSimilarity() {
        return similarity;
    }

    public byte[] getPicture() {
        return picture;
    }
}
