/*
 * Parses a comma-separated list of permission codes into a per-code true/false map, answers
 * queries against it, lets callers toggle single codes, and turns the result back into a
 * comma-separated string. An empty input, or one that contains TYPE_ALL, puts the object in an
 * all-permission mode: no new map is built and getPermission answers true for every code. The
 * overloads that take a device type track extra codes only for that family, VSU, IOT or VDP. Edits
 * through setPermission leave all-permission mode by first filling a map with every tracked code
 * set to true, so one code can then be switched off. getPermissionInfo reads the flags back
 * through getPermission or getSelectPermission in a fixed order.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QvDevicePermission {

    public static final String TYPE_CONFIG = "0";//配置设置
    public static final String TYPE_VIDEO_PREVIEW = "1";//视频预览
    public static final String TYPE_PTZ = "2";//云台（预置点/巡航/移动）
    public static final String TYPE_PLAYBACK = "3";//回放（视频/本地录像/录像管理/录像下载）
    public static final String TYPE_ALARM_PUSH = "4";//报警推送
    public static final String TYPE_TALK = "5";//对讲
    public static final String TYPE_ALARM_SETTING = "7";//报警设置
    public static final String TYPE_LIGHTING_SETTINGS = "8";//点灯设置
    public static final String TYPE_SOUND_AND_LIGHT = "9";//点灯设置-声光联动
    public static final String TYPE_DEVICE_DETAIL = "10";//设备详情
    public static final String TYPE_DEVICE_CONTROL = "11";//设备操作（删除/分享/修改设备信息）
    public static final String TYPE_VIDEO_PROGRAM = "12";//视频参数（子码流参数）
    public static final String TYPE_VIDEO_CODEC = "13";//视频参数（主码流参数）
    public static final String TYPE_ADVANCED_SETTINGS = "14";//高级设置（开放平台/硬盘管理/设备升级）
    public static final String TYPE_REMOTE_CONFIG = "15";//远程配置

    public static final String TYPE_UNLOCK = "1001";//远程开锁权限
    public static final String TYPE_F1 = "1002";//报警分享权限
    public static final String TYPE_CALL_GUARD = "1003";

    public static final String TYPE_ALL = "9999";//所有权限

    /**
     * Returned by getPermissionInfo() in all-permission mode; it lists the codes TYPE_CONFIG
     * through TYPE_TALK followed by TYPE_ALL, in that order.
     */
    public static final String ALL_PERMISSION = "0,1,2,3,4,5,9999";//已授权给子账号所有权限，即是可以设置所有权限

    // 星期对照表
    public static final String WEEKDAY_SUNDAY = "0"; // 星期天
    public static final String WEEKDAY_MONDAY = "1"; // 星期一
    public static final String WEEKDAY_TUESDAY = "2"; // 星期二
    public static final String WEEKDAY_WEDNESDAY = "3"; // 星期三
    public static final String WEEKDAY_THURSDAY = "4"; // 星期四
    public static final String WEEKDAY_FRIDAY = "5"; // 星期五
    public static final String WEEKDAY_SATURDAY = "6"; // 星期六

    /**
     * 设备类型 VSU设备
     */
    public static final int DEVICE_TYPE_VSU = 1;
    /**
     * Device families for the overloads that take a deviceType; any other value gets only the
     * codes shared by all families.
     */
    public static final int DEVICE_TYPE_VDP = 2;
    public static final int DEVICE_TYPE_IOT = 3;

    /**
     * Raw code list last passed to a constructor or setData; setPermission does not update it, so
     * it can differ from what getPermissionInfo returns.
     */
    private String data;
    /**
     * When true, getPermission ignores the map, which may then be null or left over from an
     * earlier call; set by empty input, by a TYPE_ALL code, or through setIsAllPermission.
     */
    private boolean isAllPermission = false;
    /**
     * Per-code flags; a code missing from the map reads as false. It stays null until a parse
     * without all-permission, or an edit, creates it.
     */
    private Map<String, Boolean> state;

    public QvDevicePermission(String data) {
        this.data = data;
        // setData stores data again and parses it.
        setData(data);
    }

    /**
     * Same as the one-argument form, but builds the map for the given device family.
     */
    public QvDevicePermission(String data, int deviceType) {
        this.data = data;
        setData(data, deviceType);
    }

    /**
     * Splits on commas and looks up each tracked code by exact string match, so " 1" with a space
     * or "01" does not match "1". Example: "1,3" gives VIDEO_PREVIEW and PLAYBACK true and the
     * other eight tracked codes false.
     */
    public void setData(String data) {
        this.data = data;
        // Null or empty input means every permission; the existing map is left untouched.
        if (TextUtils.isEmpty(data)) {
            isAllPermission = true;
            return;
        }
        String[] dataInfo = data.split(",");
        // TYPE_ALL anywhere in the list wins over every other code in it.
        boolean allPermission = findInfo(dataInfo, TYPE_ALL);
        if (allPermission) {
            isAllPermission = true;
            return;
        }
        isAllPermission = false;
        // A fresh map replaces the old one, so codes from an earlier call that this overload does
        // not track are dropped.
        state = new HashMap<>();
        state.put(TYPE_CONFIG, findInfo(dataInfo, TYPE_CONFIG));
        state.put(TYPE_VIDEO_PREVIEW, findInfo(dataInfo, TYPE_VIDEO_PREVIEW));
        state.put(TYPE_PTZ, findInfo(dataInfo, TYPE_PTZ));
        state.put(TYPE_PLAYBACK, findInfo(dataInfo, TYPE_PLAYBACK));
        state.put(TYPE_ALARM_PUSH, findInfo(dataInfo, TYPE_ALARM_PUSH));
        state.put(TYPE_TALK, findInfo(dataInfo, TYPE_TALK));
        state.put(TYPE_UNLOCK, findInfo(dataInfo, TYPE_UNLOCK));
        state.put(TYPE_F1, findInfo(dataInfo, TYPE_F1));
        state.put(TYPE_CALL_GUARD, findInfo(dataInfo, TYPE_CALL_GUARD));
        state.put(TYPE_REMOTE_CONFIG, findInfo(dataInfo, TYPE_REMOTE_CONFIG));
    }

    /**
     * Builds the eleven codes shared by all families, then adds the family-specific ones; codes
     * not added are absent and read as false. Example with VSU and "1,13": VIDEO_PREVIEW and
     * VIDEO_CODEC are true, and the other thirteen keys are false.
     */
    public void setData(String data, int deviceType) {
        this.data = data;
        if (TextUtils.isEmpty(data)) {
            isAllPermission = true;
            return;
        }
        String[] dataInfo = data.split(",");
        boolean allPermission = findInfo(dataInfo, TYPE_ALL);
        if (allPermission) {
            isAllPermission = true;
            return;
        }
        isAllPermission = false;
        state = new HashMap<>();
        state.put(TYPE_CONFIG, findInfo(dataInfo, TYPE_CONFIG));
        state.put(TYPE_VIDEO_PREVIEW, findInfo(dataInfo, TYPE_VIDEO_PREVIEW));
        state.put(TYPE_PTZ, findInfo(dataInfo, TYPE_PTZ));
        state.put(TYPE_PLAYBACK, findInfo(dataInfo, TYPE_PLAYBACK));
        state.put(TYPE_ALARM_PUSH, findInfo(dataInfo, TYPE_ALARM_PUSH));
        state.put(TYPE_TALK, findInfo(dataInfo, TYPE_TALK));
        state.put(TYPE_REMOTE_CONFIG, findInfo(dataInfo, TYPE_REMOTE_CONFIG));
        state.put(TYPE_DEVICE_DETAIL, findInfo(dataInfo, TYPE_DEVICE_DETAIL));
        state.put(TYPE_DEVICE_CONTROL, findInfo(dataInfo, TYPE_DEVICE_CONTROL));
        state.put(TYPE_VIDEO_PROGRAM, findInfo(dataInfo, TYPE_VIDEO_PROGRAM));
        state.put(TYPE_ADVANCED_SETTINGS, findInfo(dataInfo, TYPE_ADVANCED_SETTINGS));
        // Unlike the one-argument overload, which always tracks them, the UNLOCK, F1 and
        // CALL_GUARD codes are tracked here only for VDP.
        if (deviceType == DEVICE_TYPE_VSU) {
            state.put(TYPE_ALARM_SETTING, findInfo(dataInfo, TYPE_ALARM_SETTING));
            state.put(TYPE_VIDEO_CODEC, findInfo(dataInfo, TYPE_VIDEO_CODEC));
            state.put(TYPE_LIGHTING_SETTINGS, findInfo(dataInfo, TYPE_LIGHTING_SETTINGS));
            state.put(TYPE_SOUND_AND_LIGHT, findInfo(dataInfo, TYPE_SOUND_AND_LIGHT));
        } else if (deviceType == DEVICE_TYPE_IOT) {
            state.put(TYPE_ALARM_SETTING, findInfo(dataInfo, TYPE_ALARM_SETTING));
        } else if (deviceType == DEVICE_TYPE_VDP) {
            state.put(TYPE_UNLOCK, findInfo(dataInfo, TYPE_UNLOCK));
            state.put(TYPE_F1, findInfo(dataInfo, TYPE_F1));
            state.put(TYPE_CALL_GUARD, findInfo(dataInfo, TYPE_CALL_GUARD));
        }
    }

    public String getData() {
        return data;
    }

    /**
     * Only flips the mode and does not rebuild the map, so turning the mode off later exposes
     * whatever map was there before.
     */
    public void setIsAllPermission(boolean isAllPermission) {
        this.isAllPermission = isAllPermission;
    }

    /**
     * 是否拥有权限
     */
    public boolean getPermission(String type) {
        // All-permission mode answers true for any code string, even one that was never tracked.
        if (isAllPermission) {
            return true;
        }
        // A null map and an absent code both read as false.
        Boolean flag = state != null ? state.get(type) : null;
        return flag != null && flag;
    }

    /**
     * 是否拥有权限
     */
    public boolean getSelectPermission(String type) {
        // Unlike getPermission, this ignores all-permission mode and reads only the map, so it
        // returns false for every code when the mode came from empty or TYPE_ALL input and no
        // earlier map exists.
        Boolean flag = state != null ? state.get(type) : null;
        return flag != null && flag;
    }

    /**
     * Granting while in all-permission mode does nothing; any other call leaves the mode. On
     * leaving it, or when there is no map yet, a map of the ten codes tracked by setData(String)
     * is first created with all set to true, so revoking one code keeps the rest granted. Example:
     * in all-permission mode, setPermission(TYPE_PTZ, false) yields nine true and PTZ false.
     */
    public void setPermission(String type, boolean isEnable) {
        if (isAllPermission && isEnable) {
            return;
        }
        boolean wasAllPermission = isAllPermission;
        isAllPermission = false;
        if (state == null || wasAllPermission) {
            state = new HashMap<>();
            state.put(TYPE_CONFIG, true);
            state.put(TYPE_VIDEO_PREVIEW, true);
            state.put(TYPE_PTZ, true);
            state.put(TYPE_PLAYBACK, true);
            state.put(TYPE_ALARM_PUSH, true);
            state.put(TYPE_TALK, true);
            state.put(TYPE_UNLOCK, true);
            state.put(TYPE_F1, true);
            state.put(TYPE_CALL_GUARD, true);
            state.put(TYPE_REMOTE_CONFIG, true);
        }
        // The given code is stored even if it is not one of the tracked codes.
        state.put(type, isEnable);
    }

    /**
     * Same as the two-argument form, except that the starting map holds the shared codes plus the
     * family's codes, and the call leaves all-permission mode even when it grants.
     */
    public void setPermission(String type, boolean isEnable, int deviceType) {
        boolean wasAllPermission = isAllPermission;
        isAllPermission = false;
        if (state == null || wasAllPermission) {
            state = new HashMap<>();
            state.put(TYPE_CONFIG, true);
            state.put(TYPE_VIDEO_PREVIEW, true);
            state.put(TYPE_PTZ, true);
            state.put(TYPE_PLAYBACK, true);
            state.put(TYPE_ALARM_PUSH, true);
            state.put(TYPE_TALK, true);
            state.put(TYPE_REMOTE_CONFIG, true);
            state.put(TYPE_DEVICE_DETAIL, true);
            state.put(TYPE_DEVICE_CONTROL, true);
            state.put(TYPE_VIDEO_PROGRAM, true);
            state.put(TYPE_ADVANCED_SETTINGS, true);
            if (deviceType == DEVICE_TYPE_VSU) {
                state.put(TYPE_ALARM_SETTING, true);
                state.put(TYPE_LIGHTING_SETTINGS, true);
                state.put(TYPE_SOUND_AND_LIGHT, true);
                state.put(TYPE_VIDEO_CODEC, true);
            } else if (deviceType == DEVICE_TYPE_IOT) {
                state.put(TYPE_ALARM_SETTING, true);
            } else if (deviceType == DEVICE_TYPE_VDP) {
                state.put(TYPE_UNLOCK, true);
                state.put(TYPE_F1, true);
                state.put(TYPE_CALL_GUARD, true);
            }
        }
        state.put(type, isEnable);
    }

    /**
     * Builds the list from the same ten codes setData(String) tracks, in that fixed order, and
     * always writes TYPE_CONFIG whatever the map holds. Example: a map with only PTZ and TALK true
     * gives "0,2,5".
     */
    public String getPermissionInfo() {
        if (isAllPermission) {
            return ALL_PERMISSION;
        }
        StringBuilder result = new StringBuilder();
        appendPermissionInfo(result, TYPE_CONFIG, true);
        appendPermissionInfo(result, TYPE_VIDEO_PREVIEW, getPermission(TYPE_VIDEO_PREVIEW));
        appendPermissionInfo(result, TYPE_PTZ, getPermission(TYPE_PTZ));
        appendPermissionInfo(result, TYPE_PLAYBACK, getPermission(TYPE_PLAYBACK));
        appendPermissionInfo(result, TYPE_ALARM_PUSH, getPermission(TYPE_ALARM_PUSH));
        appendPermissionInfo(result, TYPE_TALK, getPermission(TYPE_TALK));
        appendPermissionInfo(result, TYPE_UNLOCK, getPermission(TYPE_UNLOCK));
        appendPermissionInfo(result, TYPE_F1, getPermission(TYPE_F1));
        appendPermissionInfo(result, TYPE_CALL_GUARD, getPermission(TYPE_CALL_GUARD));
        appendPermissionInfo(result, TYPE_REMOTE_CONFIG, getPermission(TYPE_REMOTE_CONFIG));
        return result.toString();
    }

    /**
     * Writes the shared codes, then the family's codes, and appends TYPE_ALL last in
     * all-permission mode, where getPermission makes each listed code true. TYPE_CONFIG is always
     * written. Example for IOT in all-permission mode: "0,1,2,3,4,5,15,10,11,12,14,7,9999".
     */
    public String getPermissionInfo(int deviceType) {
        StringBuilder result = new StringBuilder();
        appendPermissionInfo(result, TYPE_CONFIG, true);
        appendPermissionInfo(result, TYPE_VIDEO_PREVIEW, getPermission(TYPE_VIDEO_PREVIEW));
        appendPermissionInfo(result, TYPE_PTZ, getPermission(TYPE_PTZ));
        appendPermissionInfo(result, TYPE_PLAYBACK, getPermission(TYPE_PLAYBACK));
        appendPermissionInfo(result, TYPE_ALARM_PUSH, getPermission(TYPE_ALARM_PUSH));
        appendPermissionInfo(result, TYPE_TALK, getPermission(TYPE_TALK));
        appendPermissionInfo(result, TYPE_REMOTE_CONFIG, getPermission(TYPE_REMOTE_CONFIG));
        appendPermissionInfo(result, TYPE_DEVICE_DETAIL, getPermission(TYPE_DEVICE_DETAIL));
        appendPermissionInfo(result, TYPE_DEVICE_CONTROL, getPermission(TYPE_DEVICE_CONTROL));
        appendPermissionInfo(result, TYPE_VIDEO_PROGRAM, getPermission(TYPE_VIDEO_PROGRAM));
        appendPermissionInfo(result, TYPE_ADVANCED_SETTINGS, getPermission(TYPE_ADVANCED_SETTINGS));
        if (deviceType == DEVICE_TYPE_VSU) {
            appendPermissionInfo(result, TYPE_ALARM_SETTING, getPermission(TYPE_ALARM_SETTING));
            appendPermissionInfo(result, TYPE_VIDEO_CODEC, getPermission(TYPE_VIDEO_CODEC));
            // These two use getSelectPermission, so they are written only when set true in the
            // map, not from all-permission mode alone.
            appendPermissionInfo(result, TYPE_LIGHTING_SETTINGS, getSelectPermission(TYPE_LIGHTING_SETTINGS));
            appendPermissionInfo(result, TYPE_SOUND_AND_LIGHT, getSelectPermission(TYPE_SOUND_AND_LIGHT));
        } else if (deviceType == DEVICE_TYPE_IOT) {
            appendPermissionInfo(result, TYPE_ALARM_SETTING, getPermission(TYPE_ALARM_SETTING));
        } else if (deviceType == DEVICE_TYPE_VDP) {
            appendPermissionInfo(result, TYPE_UNLOCK, getPermission(TYPE_UNLOCK));
            appendPermissionInfo(result, TYPE_F1, getPermission(TYPE_F1));
            appendPermissionInfo(result, TYPE_CALL_GUARD, getPermission(TYPE_CALL_GUARD));
        }
        if (isAllPermission) {
            appendPermissionInfo(result, TYPE_ALL, true);
        }
        return result.toString();
    }

    /**
     * Skips denied codes and puts a comma before every code except the first, so the result has no
     * leading or trailing comma and stays empty if nothing is appended.
     */
    private void appendPermissionInfo(StringBuilder result, String key, boolean hasPermission) {
        if (!hasPermission) {
            return;
        }
        boolean isEmpty = result.length() == 0;
        if (!isEmpty) {
            result.append(",");
        }
        result.append(key);
    }

    /**
     * Linear exact match over the split parts; an empty part from ",," never matches a code.
     */
    private boolean findInfo(String[] dataArray, String info) {
        for (String s : dataArray) {
            if (s.equals(info)) {
                return true;
            }
        }
        return false;
    }

}
