package com.taltalia.qvnet.device.entity;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

/**
 * A search of the captured faces between two times, compared with a sample picture; similarity is
 * the lowest match in percent.
 */
public class QvFaceSearchPictureParam {
    private QvDateTime startTime;
    private QvDateTime endTime;
    private byte[] samplePicture;
    private int similarity;

    public QvFaceSearchPictureParam(QvDateTime startTime, QvDateTime endTime, byte[] samplePicture, int similarity) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.samplePicture = samplePicture;
        this.similarity = similarity;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public byte[] getSamplePicture() {
        return samplePicture;
    }

    public int getSimilarity() {
        return similarity;
    }
}
