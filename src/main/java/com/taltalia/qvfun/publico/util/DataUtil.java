package com.taltalia.qvfun.publico.util;

public class DataUtil {

    /**
     * The eight bits of b, lowest first, each as 0 or 1: 0x05 gives [1, 0, 1, 0, 0, 0, 0, 0].
     */
    public static byte[] getBooleanArray(byte b) {
        byte[] array = new byte[8];
        for (int i = 0; i < 8; i++) {
            array[i] = (byte) ((b >> i) & 1);
        }
        return array;
    }
}
