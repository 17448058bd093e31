/*
 * Stands in for the data encoder of the sound-wave Wi-Fi setup library (package voice.encoder),
 * which no registry serves. It packs the Wi-Fi settings into the bytes VoicePlayer plays:
 * [SSID length][SSID bytes][password length][password bytes][CRC-8 of all the bytes before it],
 * the strings turned into bytes by the StringEncoder set here (UTF-8 until one is set).
 */
package voice.encoder;

import java.nio.charset.Charset;

import voice.StringEncoder;

public class DataEncoder {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static StringEncoder sStringEncoder = new StringEncoder() {
        @Override
        public String bytes2String(byte[] bytes, int start, int length) {
            return new String(bytes, start, length, UTF_8);
        }

        @Override
        public byte[] string2Bytes(String str) {
            return str.getBytes(UTF_8);
        }
    };

    public static void setStringEncoder(StringEncoder stringEncoder) {
        sStringEncoder = stringEncoder;
    }

    /**
     * The frame for these settings. Each string may be at most 255 bytes long.
     */
    public static byte[] encodeSSIDWiFi(String ssid, String password) {
        byte[] ssidBytes = sStringEncoder.string2Bytes(ssid);
        byte[] passwordBytes = sStringEncoder.string2Bytes(password);
        if (ssidBytes.length > 255 || passwordBytes.length > 255) {
            throw new IllegalArgumentException("SSID or password longer than 255 bytes");
        }
        byte[] frame = new byte[ssidBytes.length + passwordBytes.length + 3];
        frame[0] = (byte) ssidBytes.length;
        System.arraycopy(ssidBytes, 0, frame, 1, ssidBytes.length);
        frame[ssidBytes.length + 1] = (byte) passwordBytes.length;
        System.arraycopy(passwordBytes, 0, frame, ssidBytes.length + 2, passwordBytes.length);
        frame[frame.length - 1] = crc8(frame, frame.length - 1);
        return frame;
    }

    /** CRC-8 with the polynomial x^8 + x^2 + x + 1, starting from 0. */
    private static byte crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
        return (byte) crc;
    }
}
