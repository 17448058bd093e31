package com.taltalia.publico.entity;

/**
 * The recording state a device reports over a player's link (device order 10): byte 0 the result
 * (0 valid), byte 1 1 while the channel records, byte 2 the record type.
 */
public class QvDeviceRecordInfo {
    /**
     * The player whose link brought it.
     */
    private final long handle;
    private final boolean valid;
    private boolean recording;
    private int recordType;

    public QvDeviceRecordInfo(byte[] data, long handle) {
        this.handle = handle;
        valid = data != null && data.length >= 3 && data[0] == 0;
        if (valid) {
            recording = data[1] == 1;
            recordType = data[2];
        }
    }

    public boolean isValid() {
        return valid;
    }

    public long getHandle() {
        return handle;
    }

    public boolean isRecording() {
        return recording;
    }

    public int getRecordType() {
        return recordType;
    }
}
