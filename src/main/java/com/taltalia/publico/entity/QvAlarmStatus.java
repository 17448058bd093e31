/*
 * Holds a device's on/off switches for each alarm type in two forms: a long bitmask, where bit n-1
 * stands for alarm type n for types 1 to 63, and a string with a QvAlarmHashSet parsed from it,
 * which can also name types 64 to 68. SDKConfig.SUPPORT_EXPAND_ALARM picks which form getStatus
 * reads. It also decides whether the long-based constructors build the string form. In expand mode
 * setStatus keeps both forms in step: it rewrites detailPlus from the set after each change and
 * mirrors types up to 63 into the bitmask. detailToDetailPlus turns a bitmask into the string form
 * by starting from "ALL" and adding each type whose bit is clear.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.DataUtils;

public class QvAlarmStatus {
    //服务器设置默认报警
    public static final String DEFAULT_ALARM = "ALL";

    //开启所有报警
    public static final String ENABLE_ALL_ALARM = "ALL";

    //关闭所有报警
    public static final String ENABLE_NONE_ALARM = "NONE";

    //设备故障报警
    public static final int TYPE_DEVICE_MALFUNCTION = 1;

    //移动侦测报警
    public static final int TYPE_MOTION_DECTION = 2;

    //视频遮挡报警
    public static final int TYPE_VIDEO_OCCLUSION = 3;

    //视频丢失报警
    public static final int TYPE_VIDEO_LOSS = 4;

    //红外探测器报警
    public static final int TYPE_PROBE = 5;

    //人体感应报警
    public static final int TYPE_HUMAN_BODY_INDUCTION = 6;

    //门铃告警
    public static final int TYPE_DOOR_BELL = 7;

    //硬盘错误报警
    public static final int TYPE_DISK_ERROR = 8;

    //硬盘满报警
    public static final int TYPE_DISK_FULL = 9;

    //警戒线
    public static final int TYPE_CROSS_LINE_DETECTION = 10;

    //区域入侵
    public static final int TYPE_REGIONAL_INVASION = 11;

    //区域进入
    public static final int TYPE_REGIONAL_ENTRY = 12;

    //区域离开
    public static final int TYPE_REGIONAL_LEAVE = 13;

    //物品遗留
    public static final int TYPE_ITEM_LEFT = 14;

    //物品拿取检测
    public static final int TYPE_ITEM_PICKING = 15;

    //门磁报警
    public static final int TYPE_DOOR_MAGNETIC = 16;

    //红外
    public static final int TYPE_INFRARED = 17;

    //防拆
    public static final int TYPE_TAMPER = 18;

    //来电
    public static final int TYPE_CALL = 19;

    //接听
    public static final int TYPE_CALL_ACCEPTED = 20;

    //哭声侦测
    public static final int TYPE_CRY_DETECTION = 21;

    //移动侦测追踪
    public static final int TYPE_MOBILE_TRACKING = 22;

    //人形侦测
    public static final int TYPE_HUMANOID_DETECTION = 23;

    //快速移动
    public static final int TYPE_MOVE_QUICKLY = 24;

    //人脸侦测
    public static final int TYPE_FACE_DETECTION = 25;

    //偏移侦测
    public static final int TYPE_EXCURSE_DETECTION = 26;

    //违停侦测
    public static final int TYPE_PARKING_DETECTION = 27;

    //人员聚集
    public static final int TYPE_PEOPLE_GATHER = 28;

    //虚焦侦测
    public static final int TYPE_VIRTUAL_FOCUS_DETECTION = 29;

    //场景变更
    public static final int TYPE_SCENE_CHANGE = 30;

    //音频输入异常
    public static final int TYPE_AUDIO_INPUT_IS_ABNORMAL = 31;

    //声音强度突变
    public static final int TYPE_SOUND_INTENSITY_RISES = 32;

    //声音强度突减
    public static final int TYPE_SOUND_INTENSITY_REDUCE = 33;

    //燃气
    public static final int TYPE_GAS = 34;

    //烟雾
    public static final int TYPE_SMOKE = 35;

    //水浸
    public static final int TYPE_WATER = 36;

    //自定义
    public static final int TYPE_CUSTOM = 37;

    //室内机呼叫
    public static final int TYPE_INDOOR_UNIT_CALL = 38;

    //室内机已接听
    public static final int TYPE_INDOOR_UNIT_ANSWERED = 39;

    //外部报警输入
    public static final int TYPE_ALARM_IN = 40;

    //无硬盘
    public static final int TYPE_NO_HARD_DISK = 41;

    //声音突变
    public static final int TYPE_SOUND_MUTATION = 42;

    //人脸比对
    public static final int TYPE_FACE_COMPARE = 43;

    //陌生人
    public static final int TYPE_STRANGER = 44;

    //管理员呼叫
    public static final int TYPE_MANAGER_CALL = 45;

    //管理员已接听
    public static final int TYPE_MANAGER_CALL_RECEIVED = 46;

    //用户呼叫他方
    public static final int TYPE_CALL_FROM = 47;

    //低电压报警
    public static final int TYPE_LOW_POWER = 48;

    //车辆类型
    public static final int TYPE_CAR_SHAPE = 49;

    //车牌号
    public static final int TYPE_LICENSE_PLATE = 50;

    //云存侦测符合报警
    public static final int TYPE_SMD_PEDS = 51;

    //运动目标侦测
    public static final int TYPE_SMD_VEHC = 52;

    //IPC复位报警
    public static final int TYPE_RESET = 53;

    //人警戒线
    public static final int TYPE_CROSSLINE_HUMAN = 54;

    //车警戒线
    public static final int TYPE_CROSSLINE_VEHC = 55;

    //区域入侵人
    public static final int TYPE_INVADE_HUMAN = 56;

    //区域入侵车
    public static final int TYPE_INVADE_VEHC = 57;

    //进入区域人
    public static final int TYPE_AREAIN_HUMAN = 58;

    //进入区域车
    public static final int TYPE_AREAIN_VEHC = 59;

    //离开区域人
    public static final int TYPE_AREAOUT_HUMAN = 60;

    //离开区域车
    public static final int TYPE_AREAOUT_VEHC = 61;

    /**
     * Types 64 to 68 lie past the 63 types that the detail bitmask carries, so in expand mode
     * setStatus records them only in the string set.
     */
    public static final int TYPE_BYCY_MOTION = 64;

    public static final int TYPE_BYCY_CROSSLINE = 65;

    public static final int TYPE_BYCY_AREAINTRUSION = 66;

    public static final int TYPE_BYCY_AREAIN = 67;

    public static final int TYPE_BYCY_AREAOUT = 68;

    //F1遥控器报警
    public static final int TYPE_F1_ALARM = 62;

    //开锁报警
    public static final int TYPE_UNLOCK_ALARM = 63;

    /**
     * Bit n-1 holds alarm type n for n from 1 to 63; getStatus and setStatus index it this way
     * when the expand flag is off.
     */
    private long detail;
    /**
     * String form of the alarm set, starting as "ALL"; in expand mode setStatus rewrites it from
     * detailPlusSet after every change, so the two stay matched.
     */
    private String detailPlus = DEFAULT_ALARM;
    private boolean ifShare;
    private boolean enable;
    /**
     * Parsed from detailPlus by each constructor that sets the string and by setDetailPlus; it
     * stays null when a long-based constructor runs with the expand flag off.
     */
    private QvAlarmHashSet detailPlusSet;

    /**
     * Long.MAX_VALUE sets bits 0 to 62, so types 1 to 63 all read as on in the bitmask.
     * detailPlusSet is built from the default "ALL" string.
     */
    public QvAlarmStatus() {
        detail = Long.MAX_VALUE;
        this.enable = true;
        this.detailPlus = QvAlarmStatus.DEFAULT_ALARM;
        detailPlusSet = new QvAlarmHashSet(detailPlus);
    }

    /**
     * With the expand flag off, detailPlus keeps its "ALL" field default and detailPlusSet stays
     * null; the bitmask paths of getStatus and setStatus read neither.
     */
    public QvAlarmStatus(long detail) {
        this.detail = detail;
        this.ifShare = false;
        this.enable = true;
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            detailPlus = detailToDetailPlus(detail);
            detailPlusSet = new QvAlarmHashSet(detailPlus);
        }
    }

    /**
     * Same as the single-argument form, except that sharing and enable state come from the caller.
     */
    public QvAlarmStatus(long detail, boolean ifShare, boolean enable) {
        this.detail = detail;
        this.ifShare = ifShare;
        this.enable = enable;
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            detailPlus = detailToDetailPlus(detail);
            detailPlusSet = new QvAlarmHashSet(detailPlus);
        }
    }

    /**
     * The string decides the alarm set here: detail is set to Long.MAX_VALUE whatever the string
     * says, so the bitmask does not mirror the string set.
     */
    public QvAlarmStatus(String detailPlus, boolean enable) {
        detail = Long.MAX_VALUE;
        this.ifShare = false;
        this.enable = enable;
        this.detailPlus = detailPlus;
        detailPlusSet = new QvAlarmHashSet(detailPlus);
    }

    public QvAlarmStatus(String detailPlus, long detail, boolean ifShare, boolean enable) {
        this.detail = detail;
        this.ifShare = ifShare;
        this.enable = enable;
        // A non-empty detailPlus wins over detail, and only an empty or null string is derived
        // from the bitmask; for example, detail Long.MAX_VALUE yields the "ALL" set with nothing
        // added.
        if (TextUtils.isEmpty(detailPlus)) {
            detailPlus = detailToDetailPlus(detail);
        }
        this.detailPlus = detailPlus;
        detailPlusSet = new QvAlarmHashSet(detailPlus);
    }

    /**
     * Copies through a constructor, so the copy gets its own QvAlarmHashSet parsed from the same
     * string, and later setStatus calls on either object do not reach the other's set.
     */
    public QvAlarmStatus getNewInstance() {
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            return new QvAlarmStatus(detailPlus, detail, ifShare, enable);
        }
        return new QvAlarmStatus(detail, ifShare, enable);
    }

    /**
     * Adds type i for each i from 1 to 63 whose bit i-1 is clear; for example, Long.MAX_VALUE with
     * bit 1 cleared adds only "2", and bit 63 is never examined.
     */
    public String detailToDetailPlus(long alarmDetail) {
        QvAlarmHashSet hashSet = new QvAlarmHashSet(ENABLE_ALL_ALARM);
        for (int i = 1; i <= 63; i++) {
            if (!DataUtils.bitGet(alarmDetail, i - 1)) {
                hashSet.add(String.valueOf(i));
            }
        }
        return hashSet.toString();
    }

    //获取报警类型状态
    public boolean getStatus(int alarmType) {
        // In expand mode the answer is whether the type's number is in detailPlusSet; otherwise it
        // is bit alarmType-1 of detail, so TYPE_MOTION_DECTION 2 reads bit 1.
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            return detailPlusSet.contains(String.valueOf(alarmType));
        } else {
            return DataUtils.bitGet(detail, alarmType - 1);
        }
    }

    //设置报警类型状态
    public QvAlarmStatus setStatus(int alarmType, boolean newStatus) {
        // In expand mode, enabling removes the type's number from the set and disabling adds it,
        // matching detailToDetailPlus, which adds the types whose bits are clear.
        if (SDKConfig.SUPPORT_EXPAND_ALARM) {
            if (newStatus) {
                // NONE names no exceptions, so every known type is listed as blocked first and
                // enabling one leaves the others blocked.
                if (ENABLE_NONE_ALARM.equals(detailPlus)) {
                    detailPlusSet = new QvAlarmHashSet(ENABLE_ALL_ALARM);
                    // Adds all 68 types, 1 through TYPE_BYCY_AREAOUT, to a fresh set built from
                    // "ALL".
                    for (int i = 1; i <= TYPE_BYCY_AREAOUT; i++) {
                        detailPlusSet.add(String.valueOf(i));
                    }
                }
                detailPlusSet.remove(String.valueOf(alarmType));
            } else {
                detailPlusSet.add(String.valueOf(alarmType));
            }
            // Rewriting the string here keeps getDetailPlus, and any copy made by getNewInstance,
            // in step with the set.
            detailPlus = detailPlusSet.toString();
            // The bitmask only reaches type 63, so types 64 to 68 change the set alone.
            if (alarmType <= 63) {
                detail = DataUtils.bitSet(detail, alarmType - 1, newStatus);
            }
        } else {
            detail = DataUtils.bitSet(detail, alarmType - 1, newStatus);
        }
        // Returns this so that calls can be chained.
        return this;
    }

    public long getDetail() {
        return detail;
    }

    /**
     * Changes only the bitmask; detailPlus and its set stay as they were, so in expand mode
     * getStatus does not see this change.
     */
    public QvAlarmStatus setDetail(long detail) {
        this.detail = detail;
        return this;
    }

    public boolean getIfShare() {
        return ifShare;
    }

    public void setIfShare(boolean ifShare) {
        this.ifShare = ifShare;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * A null string becomes "NONE" and the set is rebuilt from the new string; detail is not
     * changed.
     */
    public void setDetailPlus(String detailPlus) {
        if (detailPlus == null) {
            detailPlus = ENABLE_NONE_ALARM;
        }
        this.detailPlus = detailPlus;
        detailPlusSet = new QvAlarmHashSet(detailPlus);
    }

    public String getDetailPlus() {
        return detailPlus;
    }

}
