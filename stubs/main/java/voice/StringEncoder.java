/*
 * Stands in for the string coding hook of the sound-wave Wi-Fi setup library (package voice),
 * which no registry serves: how DataEncoder turns the SSID and password into bytes.
 */
package voice;

public interface StringEncoder {
    String bytes2String(byte[] bytes, int start, int length);

    byte[] string2Bytes(String str);
}
