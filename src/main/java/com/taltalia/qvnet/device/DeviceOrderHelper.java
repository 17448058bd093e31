package com.taltalia.qvnet.device;

import android.util.Pair;

import com.taltalia.publico.entity.QvResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Payloads of the device orders a player sends over its stream link (QvPlayerCore.sendDeviceOrder,
 * the order number being the command) and readers of the device's replies. Numbers wider than a
 * byte are little endian. A reply starts with its result (0 success) unless told otherwise:
 * <pre>
 *  1 hang up (device)   reply: type (2 bytes)
 *  2 fps get            request: none                reply: result, fps mode
 *  3 fps set            request: fps mode
 *  4 unlock             request: type, close time (2), 1 = by password, password (UTF-8)
 *                       reply: result
 *  5 version get        request: none                reply: result, version (4)
 *  6 channels get       request: none                reply: see QvDeviceChannelsInfo
 *  9 switch channel     request: channel, 1 = while talking
 * 11 channel type       request: channel             reply: channel, type
 * 12 smart light get    request: channel             reply: result, channel, mode, settings...
 * 13 smart light set    request: channel, mode, settings... (those of the get reply)
 *                       reply: result, channel
 * 14 channel ability    request: channel
 * 21 alarm light set    request: channel, 0 light / 1 alarm, 1 = set, state
 * 24 PTZ state          request: channel (as 11)
 * 25 keyboard key       request: channel, key (ASCII)
 * 27 hold-open unlock   request: type, close time (2), 1 = by password, keep-open time (2),
 *                       password (UTF-8)
 *                       reply: result, keep-open time left (2)
 * </pre>
 */
public class DeviceOrderHelper {

    private DeviceOrderHelper() {
    }

    public static byte[] SendFpsGetData() {
        return new byte[0];
    }

    public static byte[] SendFpsSetData(int fpsMode) {
        return new byte[]{(byte) fpsMode};
    }

    public static byte[] SendVersionGetData() {
        return new byte[0];
    }

    public static byte[] SendChannelsGetData() {
        return new byte[0];
    }

    public static byte[] SendChannelTypeData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendChannelAbilityGetData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendSmartLightGetData(int channelNo) {
        return new byte[]{(byte) channelNo};
    }

    public static byte[] SendChannelsSwitchChannel(int channelNo, boolean isTalking) {
        return new byte[]{(byte) channelNo, (byte) (isTalking ? 1 : 0)};
    }

    public static byte[] SendTransparentKeyboardValuesData(int channelNo, char key) {
        return new byte[]{(byte) channelNo, (byte) key};
    }

    public static byte[] sendSetAlarmLightState(int channelNo, int type, int operation, int state) {
        return new byte[]{(byte) channelNo, (byte) type, (byte) operation, (byte) state};
    }

    public static byte[] SendUnlockData(int type, int closeTime, boolean byPassword, String password) {
        byte[] pwd = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        byte[] data = Arrays.copyOf(new byte[]{(byte) type, (byte) closeTime, (byte) (closeTime >> 8),
                (byte) (byPassword ? 1 : 0)}, 4 + pwd.length);
        System.arraycopy(pwd, 0, data, 4, pwd.length);
        return data;
    }

    public static byte[] SendHoldOpenUnlockData(int type, int closeTime, boolean byPassword, String password, int aliveTime) {
        byte[] pwd = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        byte[] data = Arrays.copyOf(new byte[]{(byte) type, (byte) closeTime, (byte) (closeTime >> 8),
                (byte) (byPassword ? 1 : 0), (byte) aliveTime, (byte) (aliveTime >> 8)}, 6 + pwd.length);
        System.arraycopy(pwd, 0, data, 6, pwd.length);
        return data;
    }

    /**
     * The set request carries the settings of the get reply (getRet) with the new mode.
     */
    public static byte[] SendSmartLightSetData(byte[] getRet, int channelNo, int mode) {
        byte[] data = Arrays.copyOfRange(getRet, 1, Math.max(getRet.length, 3));
        data[0] = (byte) channelNo;
        data[1] = (byte) mode;
        return data;
    }

    /**
     * The hang-up type, -1 for an empty reply.
     */
    public static int ReceiveHangUpData(byte[] data) {
        if (data == null || data.length < 1) {
            return -1;
        }
        return data.length < 2 ? data[0] & 0xff : (data[0] & 0xff) | (data[1] & 0xff) << 8;
    }

    /**
     * The fps mode (QvPlayerCore.FPS_MODE_*), -1 on failure.
     */
    public static int ReceiveFpsGetData(byte[] data) {
        return data != null && data.length >= 2 && data[0] == 0 ? data[1] : -1;
    }

    public static int ReceiveVersionGetData(byte[] data) {
        if (data == null || data.length < 5 || data[0] != 0) {
            return -1;
        }
        return (data[1] & 0xff) | (data[2] & 0xff) << 8 | (data[3] & 0xff) << 16 | (data[4] & 0xff) << 24;
    }

    /**
     * The device's result, -1 without a reply.
     */
    public static int ReceiveUnlockData(byte[] data) {
        return data != null && data.length >= 1 ? data[0] : -1;
    }

    /**
     * The channel type, -1 without a reply.
     */
    public static int ReceiveChannelTypeData(byte[] data) {
        return data != null && data.length >= 2 ? data[1] : -1;
    }

    /**
     * As above, -1 also for a reply about another channel.
     */
    public static int ReceiveChannelTypeData(int channelNo, byte[] data) {
        return data != null && data.length >= 2 && data[0] == channelNo ? data[1] : -1;
    }

    /**
     * The result (-1 without a reply or for another channel) and which of the modes
     * QvPlayerCore.SMART_LIGHT_OFF, _MANUAL_OPEN and _AUTO is on, by that index.
     */
    public static Pair<Integer, boolean[]> ReceiveSmartLightGetData(int channelNo, byte[] data) {
        boolean[] modes = new boolean[3];
        if (data == null || data.length < 3 || data[1] != channelNo) {
            return new Pair<>(-1, modes);
        }
        if (data[0] == 0 && data[2] >= 0 && data[2] < modes.length) {
            modes[data[2]] = true;
        }
        return new Pair<>((int) data[0], modes);
    }

    public static int ReceiveSmartLightSetData(int channelNo, byte[] data) {
        return data != null && data.length >= 2 && data[1] == channelNo ? data[0] : -1;
    }

    /**
     * The device's result as code and the keep-open time left as result.
     */
    public static QvResult<Integer> ReceiveHoldOpenUnlockData(byte[] data) {
        if (data == null || data.length < 1) {
            return new QvResult<>(-1);
        }
        int timeLeft = data.length >= 3 ? (data[1] & 0xff) | (data[2] & 0xff) << 8 : 0;
        return new QvResult<>(data[0], timeLeft);
    }
}
