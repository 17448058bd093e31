package com.taltalia.qvweb.publico.utils;

import java.security.SecureRandom;

/**
 * Bit, byte and hex helpers. Bits of a byte count from 0, the lowest.
 */
public class DataUtil {
    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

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

    public static boolean getByteState(byte b, int bit) {
        return ((b >> bit) & 1) == 1;
    }

    public static byte setByteState(byte b, int bit, boolean set) {
        return (byte) (set ? b | (1 << bit) : b & ~(1 << bit));
    }

    /**
     * The unsigned 32-bit number in data[offset..offset+3], little-endian when littleEndian is set.
     */
    public static long longFrom4Bytes(byte[] data, int offset, boolean littleEndian) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = littleEndian ? 8 * i : 8 * (3 - i);
            value |= (data[offset + i] & 0xFFL) << shift;
        }
        return value;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /**
     * Reverse of bytesToHex; either case is read.
     */
    public static byte[] hextoBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
