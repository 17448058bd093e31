package com.taltalia.core;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.jni.QvJniFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * Control of a device through the native device library: one control link to the device, opened
 * with a login over the device's own protocol on its stream port (or, by QvDeviceCgiCtrlCore,
 * over its CGI). The calls wait for the device's answer, so make them off the main thread. Codes
 * are 0 or the library's error codes (SDKStatus.QVERR_*).
 */
public class QvDeviceCtrlCore {
    private static final String USER_INFO_RESERVED = "%:@/?#";
    // QvPlayerCore.PTZ_CMD_SET_PRESET and PTZ_CMD_DELETE_PRESET
    private static final int PTZ_CMD_SET_PRESET = 9;
    private static final int PTZ_CMD_DELETE_PRESET = 10;
    private static final int MAX_ALARM_OUT = 16;
    private static final int MAX_ALARM_EVENT = 32;
    private static final int ABILITY_LENGTH = 19;

    private final QvDevice device;
    // the channel whose password opens the link and whose alarm outputs it reads, -1 for the device
    private final int channel;
    private long handle;

    public QvDeviceCtrlCore() {
        this(null, -1);
    }

    public QvDeviceCtrlCore(QvDevice device) {
        this(device, -1);
    }

    public QvDeviceCtrlCore(QvDevice device, int channel) {
        this.device = device;
        this.channel = channel;
    }

    /**
     * The password as it can stand in a "quii://user:password@ip:port/..." url: the characters
     * that would end the user part are percent-encoded ("a@b" gives "a%40b"); null gives "".
     */
    public static String getCorrectPassword(String password) {
        if (password == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(password.length());
        for (char c : password.toCharArray()) {
            if (USER_INFO_RESERVED.indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * "quii://user:password@ip:port/&ap=N" (no ":" without a password); ap 1 is the HS login, 2
     * the cloud device's and 3 the IP-added device's.
     */
    private static String getUrl(String scheme, String user, String password, String ip, int port, String path) {
        return scheme + "://" + user + (TextUtils.isEmpty(password) ? "" : ":") + getCorrectPassword(password)
                + "@" + ip + ":" + port + "/" + path;
    }

    /**
     * Logs in with these connection details; cloud type 2 is an HS device.
     */
    public int openDevice(String userName, String password, String ip, int port, int cloudType) {
        return open(getUrl("quii", userName, password, ip, port, cloudType == 2 ? "&ap=1" : "&ap=2"), null);
    }

    /**
     * Logs in to an IP-added device, whose stream is encrypted with dataEncodeKey; it logs in as
     * such whatever its cloud type.
     */
    public int openDeviceIpAddQv(String userName, String password, String ip, int port, int cloudType,
                                 String dataEncodeKey) {
        return open(getUrl("quii", userName, password, ip, port, "&ap=3"), dataEncodeKey);
    }

    /**
     * Logs in to the device this core was made for, at its stream port.
     */
    public int openDevice(String dataEncodeKey) {
        return open(getUrl("quii", device.getUsername(), device.getDeviceConfigPassword(channel), device.getUseIp(),
                device.getPort(), device.isHsDevice() ? "&ap=1" : "&ap=3"), dataEncodeKey);
    }

    /**
     * The login url of this core's device as an IP-added device.
     */
    public String getUrlIpAddQv() {
        return getUrl("quii", device.getUsername(), device.getDeviceConfigPassword(channel), device.getUseIp(),
                device.getPort(), "&ap=3");
    }

    /**
     * Logs in to url and out again: 0 when the device let us in, otherwise the error code
     * (QVERR_TIMEOUT or QVERR_NOT_FIND_HOST when it could not be reached).
     */
    public int openDeviceOnLine(String url) {
        long link = QvJniFunc.openDeviceCtrl(url, device == null ? null : device.getDataEncodeKey());
        if (link <= 0) {
            return (int) link;
        }
        QvJniFunc.closeDeviceCtrl(link);
        return SDKStatus.RET_SUCCESS;
    }

    /**
     * Makes a control link over the device's CGI, at its CGI port and scheme; it connects with
     * each order, so this only fails for unusable details.
     */
    public int openDeviceCgi() {
        closeDevice();
        String scheme = device.getCgiScheme() == 0 ? "http" : "https";
        long link = QvJniFunc.createDeviceCgiCtrl(getUrl(scheme, device.getUsername(),
                device.getDeviceConfigPassword(channel), device.getUseIp(), device.getCgiPort(), ""), device.getCgiType());
        return setLink(link);
    }

    private int open(String url, String dataEncodeKey) {
        closeDevice();
        return setLink(QvJniFunc.openDeviceCtrl(url, dataEncodeKey));
    }

    private int setLink(long link) {
        if (link <= 0) {
            return (int) link;
        }
        handle = link;
        return SDKStatus.RET_SUCCESS;
    }

    public boolean isLoginDevice() {
        return handle > 0;
    }

    public void closeDevice() {
        if (handle > 0) {
            QvJniFunc.closeDeviceCtrl(handle);
            handle = 0;
        }
    }

    /**
     * The link's handle for the library's calls, 0 when closed.
     */
    public long getHandle() {
        return handle;
    }

    /**
     * cmd as QvPlayerCore.PTZ_CMD_*.
     */
    public int ptzControl(int channel, int cmd, int speed) {
        return QvJniFunc.deviceCtrlPtz(handle, channel, cmd, speed);
    }

    public int addPreset(int channel, int index) {
        return QvJniFunc.deviceCtrlPtz(handle, channel, PTZ_CMD_SET_PRESET, index);
    }

    public int deletePreset(int channel, int index) {
        return QvJniFunc.deviceCtrlPtz(handle, channel, PTZ_CMD_DELETE_PRESET, index);
    }

    /**
     * The analog channels' count.
     */
    public QvResult<Integer> queryChannelNum() {
        return getValue(-1, QvJniFunc.DEVICE_CTRL_CHANNEL_NUM, 0);
    }

    /**
     * The count of all channels, digital ones too.
     */
    public QvResult<Integer> queryAllChannelNum() {
        return getValue(-1, QvJniFunc.DEVICE_CTRL_CHANNEL_NUM, 1);
    }

    public QvResult<Integer> queryChannelType(int channel) {
        return getValue(channel, QvJniFunc.DEVICE_CTRL_CHANNEL_TYPE, 0);
    }

    /**
     * 1 when the device's CGI can be reached over https, 0 when only over http; or the error
     * code.
     */
    public int queryHttpsEnable() {
        QvResult<Integer> result = getValue(-1, QvJniFunc.DEVICE_CTRL_HTTPS_ENABLE, 0);
        return result.retSuccess() ? result.getResult() : result.getCode();
    }

    /**
     * Marks in modes which of the light modes (off, on, automatic, by that index) is set.
     */
    public int querySmartLightCfg(int channel, boolean[] modes) {
        QvResult<Integer> result = getValue(channel, QvJniFunc.DEVICE_CTRL_SMART_LIGHT, 0);
        if (result.retSuccess() && result.getResult() >= 0 && result.getResult() < modes.length) {
            modes[result.getResult()] = true;
        }
        return result.getCode();
    }

    public int setSmartLightCfg(int channel, int mode) {
        return QvJniFunc.deviceCtrlSet(handle, channel, QvJniFunc.DEVICE_CTRL_SMART_LIGHT, new int[]{mode});
    }

    /**
     * The alarm outputs of this core's channel.
     */
    public QvResult<List<QvAlarmOut>> queryAlarmOutConfig() {
        int[] values = new int[MAX_ALARM_OUT * 3];
        int count = QvJniFunc.deviceCtrlGet(handle, channel, QvJniFunc.DEVICE_CTRL_ALARM_OUT, values);
        if (count < 0) {
            return new QvResult<>(count);
        }
        List<QvAlarmOut> alarmOuts = new ArrayList<>();
        for (int i = 0; i + 2 < count; i += 3) {
            alarmOuts.add(new QvAlarmOut(values[i], values[i + 1] == 1, values[i + 2]));
        }
        return new QvResult<>(SDKStatus.RET_SUCCESS, alarmOuts);
    }

    public int setAlarmOutConfig(QvAlarmOut alarmOut) {
        return QvJniFunc.deviceCtrlSet(handle, channel, QvJniFunc.DEVICE_CTRL_ALARM_OUT,
                new int[]{alarmOut.getId(), alarmOut.isEnable() ? 1 : 0, alarmOut.getDuration()});
    }

    /**
     * The alarm events of the channel with their switches; with isAll false only those switched
     * on.
     */
    public QvResult<List<QvAlarmEvent>> queryAlarmEventList(int channel, boolean isAll) {
        int[] values = new int[MAX_ALARM_EVENT * 2];
        int count = QvJniFunc.deviceCtrlGet(handle, channel, QvJniFunc.DEVICE_CTRL_ALARM_EVENT, values);
        if (count < 0) {
            return new QvResult<>(count);
        }
        List<QvAlarmEvent> events = new ArrayList<>();
        for (int i = 0; i + 1 < count; i += 2) {
            if (isAll || values[i + 1] == 1) {
                events.add(new QvAlarmEvent(values[i], values[i + 1] == 1));
            }
        }
        return new QvResult<>(SDKStatus.RET_SUCCESS, events);
    }

    public int setAlarmEventList(int channel, List<QvAlarmEvent> events) {
        int[] values = new int[events.size() * 2];
        for (int i = 0; i < events.size(); i++) {
            values[2 * i] = events.get(i).getType();
            values[2 * i + 1] = events.get(i).isEnable() ? 1 : 0;
        }
        return QvJniFunc.deviceCtrlSet(handle, channel, QvJniFunc.DEVICE_CTRL_ALARM_EVENT, values);
    }

    public int setLedState(boolean isOn) {
        return QvJniFunc.deviceCtrlSet(handle, -1, QvJniFunc.DEVICE_CTRL_LED, new int[]{isOn ? 1 : 0});
    }

    public int reboot() {
        return QvJniFunc.deviceCtrlSet(handle, -1, QvJniFunc.DEVICE_CTRL_REBOOT, new int[0]);
    }

    /**
     * The device's ability as QvDeviceAbility reads it (Base64).
     */
    public QvResult<String> queryTransparentAbility() {
        int[] values = new int[ABILITY_LENGTH];
        int count = QvJniFunc.deviceCtrlGet(handle, -1, QvJniFunc.DEVICE_CTRL_ABILITY, values);
        if (count < 0) {
            return new QvResult<>(count);
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) values[i];
        }
        return new QvResult<>(SDKStatus.RET_SUCCESS, Base64.encode(bytes));
    }

    private QvResult<Integer> getValue(int channel, int item, int index) {
        int[] values = new int[2];
        int count = QvJniFunc.deviceCtrlGet(handle, channel, item, values);
        if (count < 0) {
            return new QvResult<>(count);
        }
        return count > index ? new QvResult<>(SDKStatus.RET_SUCCESS, values[index]) : new QvResult<>(SDKStatus.QVERR_EMPTY);
    }
}
