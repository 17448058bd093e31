package com.taltalia.publico.entity;

/**
 * The ability bits a channel reports over the device-order link, bit 0 being the lowest bit of the
 * first byte.
 */
public class QvChannelAbility {
    private final byte[] data;

    public QvChannelAbility(byte[] data) {
        this.data = data;
    }

    public boolean getSupportStatus(int bit) {
        int index = bit / 8;
        return data != null && index < data.length && (data[index] & (1 << (bit % 8))) != 0;
    }
}
