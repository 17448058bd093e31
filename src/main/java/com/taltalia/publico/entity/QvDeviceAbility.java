/*
 * Decodes a device's Base64 capability string into a command byte, a length byte and up to 17
 * bytes of flags, where flag number n sits at offset n % 8 of byte n / 8. setData decodes the
 * string and hands the bytes to initData, which fills result. getSupportStatus and
 * setSupportStatus then read and write single flags, and the is... helpers combine them.
 * updateData goes the other way: it re-encodes command, length and all 17 flag bytes into data. It
 * must run after setSupportStatus before getData shows the change.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.io.Serializable;
import java.util.Arrays;

public class QvDeviceAbility implements Serializable {
    /**
     * Each value is a flag position, not a count, and the values are not listed in numeric order:
     * TYPE_PTZ 3 is offset 3 of result[0], and TYPE_SMART_LIGHT 33 is offset 1 of result[4].
     */
    public static final int TYPE_VIDEO_IN = 0;
    public static final int TYPE_AUDIO_OUT = 1;
    public static final int TYPE_AUDIO_IN = 2;
    public static final int TYPE_PTZ = 3;
    public static final int TYPE_CLOUD_STORGE = 4;
    public static final int TYPE_TF_CARD = 5;
    public static final int TYPE_WIFI = 6;
    public static final int TYPE_LAN = 7;
    public static final int TYPE_MOTION = 8;
    public static final int TYPE_PICTURE = 9;
    public static final int TYPE_RECORD = 10;
    public static final int TYPE_AUTH_CODE_LENGTH = 11;
    public static final int TYPE_SHARE_PERMISSION = 12;
    public static final int TYPE_RECORD_SCHEDULE = 13;
    public static final int TYPE_SMART_LIGHT = 33;
    public static final int TYPE_ZONE_ALARM = 34;
    public static final int TYPE_MOTION_SENSITIVITY = 14;
    public static final int TYPE_SUMMER_TIME = 15;
    public static final int TYPE_UNLOCK = 16;
    public static final int TYPE_FPS_MODIFY = 17;
    public static final int TYPE_HANG_UP = 18;
    public static final int TYPE_MULTI_CHANNEL = 19;
    public static final int TYPE_TWO_WAY_TALK = 20;
    public static final int TYPE_CALL = 21;
    public static final int TYPE_STATIC_IP_CONFIG = 22;
    public static final int TYPE_DIRECT_CONNECT = 23;
    public static final int TYPE_ENCRYPY_SHA256 = 24;
    public static final int TYPE_VIDEO_ROTATE = 25;
    public static final int TYPE_FISH_EYE = 26;
    public static final int TYPE_NO_LOGIN_SHARE = 27;
    public static final int TYPE_MOVE_DETECTION = 28;
    public static final int TYPE_PRESET = 29;
    public static final int TYPE_CRY_DETECTION = 30;
    public static final int TYPE_HUMAN_DETECTION = 31;
    public static final int TYPE_FACE_COMPARE = 32;
    public static final int TYPE_HUMAN_TRACE = 35;
    public static final int TYPE_LED_LIGHT = 36;
    public static final int TYPE_ZERO_CHANNEL = 37;
    public static final int TYPE_ALARM_IN = 38;
    public static final int TYPE_ALARM_OUT = 39;
    public static final int TYPE_SINGLE_STREAM_RECORD = 40;
    public static final int TYPE_PLAYBACK_SPEED = 41;
    public static final int TYPE_PLAYBACK_SKIP = 42;
    public static final int TYPE_PLAYBACKWARD = 43;
    public static final int TYPE_REQUEST_AGC = 44;
    public static final int TYPE_WIFI_INFO = 45;
    public static final int TYPE_INDOOR_TALK = 46;
    public static final int TYPE_ATTACHMENT = 47;
    public static final int TYPE_TAMPER_ALARM = 48;
    /**
     * Flags 51 and 52 share result[6], at offsets 3 and 4, and give getCloudStorageId its two
     * bits.
     */
    public static final int TYPE_CLOUD_STORAGE_EVENT = 51;
    public static final int TYPE_CLOUD_STORAGE_CONTINUOUS_RECORDING = 52;
    public static final int TYPE_GOOGLE_HOME = 60;
    public static final int TYPE_ALEXA = 56;
    public static final int TYPE_KVS_WEB_RTC = 57;
    public static final int TYPE_QV_WEB_RTC = 58;
    public static final int TYPE_QV_HLS = 62;
    public static final int TYPE_KVS_HLS = 61;
    public static final int TYPE_LOCAL_SDK = 63;
    public static final int TYPE_SUPPORT_BATTERY = 64;
    public static final int TYPE_SUPPORT_PIR = 65;
    public static final int TYPE_SUPPORT_QR_CODE_UNLOCK = 66;
    public static final int TYPE_INFRARED_LIGHT = 67;
    public static final int TYPE_SUPPORT_DATA_RATE = 68;
    public static final int TYPE_CGI_ENCRYPT_AES = 69;
    public static final int TYPE_ALEXA_SUB_STREAM = 70;
    public static final int TYPE_ONLY_ALARM_RECORD = 71;
    public static final int TYPE_HTTP_ENABLE = 72;
    public static final int TYPE_COORDINATE = 73;
    public static final int TYPE_GUARD = 74;
    public static final int TYPE_HORIZONTAL_PTZ = 75;
    public static final int TYPE_SUPPORT_CALL_HOLD = 76;
    public static final int TYPE_SUPPORT_MODIFY_ATTACHMENT_NAME = 77;
    public static final int TYPE_NOT_SUPPORT_SYNC_TIME = 78;
    public static final int TYPE_SUPPORT_ALERT_MODE = 79;
    public static final int TYPE_NOT_SUPPORT_AF = 80;
    public static final int TYPE_SUPPORT_NEW_ALARM_SETTING = 81;
    public static final int TYPE_SOUND_MESSAGE = 82;
    public static final int TYPE_RECORD_DOWNLOAD = 83;
    public static final int TYPE_PREVIEW_NEW_SHAKE = 84;
    public static final int TYPE_MQTT_ALARM_REPORT = 85;
    public static final int TYPE_MQTT_CONTROL = 86;
    public static final int TYPE_ALEXA_THIRD_STREAM = 87;
    public static final int TYPE_SUB_DEVICE_SHARE = 88;
    public static final int TYPE_PLAY_BACK_RATE_SWITCH = 89;
    public static final int TYPE_LOW_POWER = 90;
    public static final int TYPE_RECORD_MEANWHILE_SEARCH = 91;
    public static final int TYPE_ALEXA_STREAM_TYPE_CONTROL = 92;
    public static final int TYPE_NO_SUPPORT_CHANNEL_TALK = 93;
    public static final int TYPE_SUPPORT_DEVICE_RESET_ALARM = 94;
    public static final int TYPE_SUPPORT_RH_WEBRTC_MULTIPLE_CHANNEL = 95;
    public static final int TYPE_SMD_CAR_ALARM = 96;
    public static final int TYPE_SMD_HUMANOID_ALARM = 97;
    public static final int TYPE_ONLY_SUPPORT_QR_CODE_UNLOCK = 98;
    public static final int TYPE_SUPPORT_DEVICE_SHADOW_REPORT = 99;

    public static final int TYPE_UNLOCK_ALARM = 100;

    public static final int TYPE_F1_ALARM = 101;
    public static final int TYPE_TOKEN_UNLOCK = 102;  // token 开锁
    public static final int TYPE_THIRD_PARTY_PUSH = 103;  // 第三方推送
    public static final int TYPE_SUPPORT_FACE_DETECTION_ALARM = 104;
    public static final int TYPE_SUPPORT_SOUNDANDLIGHT_CONTROL = 105; //是否支持报警音、报警灯设置
    public static final int TYPE_SUPPORT_ALARM_VOICE_UPDATE_CONTROL = 106; //是否支持报警音更新
    public static final int TYPE_SUPPORT_LIGHT_SETTING = 107; //是否支持有灯设置界面
    public static final int TYPE_SUPPORT_ADD_CHANNEL = 108;  // 支持手动添加通道
    public static final int TYPE_SUPPORT_APP_UNBING_ACCOUNT = 109;  // 支持app隐私空间集合中绑定设备时解绑
    public static final int TYPE_SUPPORT_APP_SHARE_ACCESS = 110;  // 支持app隐私空间访问分享

    public static final int TYPE_NOT_SUPPORT_VIDEO_FLIP = 111;  // 是否不支持 视频翻转

    public static final int TYPE_SUPPORT_ENTRANCE_SERVER = 112;  // 支持门禁服务器配置

    public static final int TYPE_SUPPORT_PRIVATE_PWD_UNLOCK_SET = 113;  // 支持私有密码开锁设置

    public static final int TYPE_SUPPORT_FACE_UNLOCK_SET = 114;  // 支持人脸比对开锁设置

    public static final int TYPE_SUPPORT_TEMP_UNLOCK_PWD_SET = 115;  // 支持临时授权密码开锁设置

    public static final int TYPE_SUPPORT_RFID_MANAGE = 116;  // 是否支持RFID管理

    public static final int TYPE_SUPPORT_QR_CODE_UNLOCK_TIME_SETTING = 117; // 是否支持二维码开锁的时间设置

    public static final int TYPE_SUPPORT_UPLOAD_CUSTOM_RINGTONE = 118; // 是否支持上传自定义铃声

    public static final int TYPE_SUPPORT_CALL_TIME_SETTING = 119; // 是否支持呼叫时间设置

    public static final int TYPE_SUPPORT_AUTO_UNLOCK = 120;  // 支持门禁服务器进入默认开锁方式设置

    public static final int TYPE_SUPPORT_SIP_PARAM_SETTING = 121;  // sip -网络摄像机 进入界面设置参数

    public static final int TYPE_SUPPORT_TAMP_ENABLE_SETTING = 122;  // 支持防拆

    public static final int TYPE_SUPPORT_HOLD_OPEN_UNLOCK = 123;  // 支持常开设定

    public static final int TYPE_SUPPORT_HTTP_AUTHEN = 124;  // 是否支持Http加密

    public static final int TYPE_SUPPORT_SESSION_ID = 125;  // 是否支持sessionId

    public static final int TYPE_SUPPORT_ALARM_IMAGE_BASE64 = 126;  //是否支持报警图片使用base64格式

    public static final int TYPE_SUPPORT_TIP_MESSAGE_SETTING = 127; // 是否支持提示音设置

    public static final int TYPE_SUPPORT_SET_MANUAL_ALARM_AUDIO = 128;  // 是否支持手动设置报警音频(FTP/TF)卡

    public static final int TYPE_SUPPORT_SET_ONVIF_PWD = 129;  // 是否支持设置ONVIF密码

    public static final int TYPE_SUPPORT_TELEGRAM_ALARM_SETTING = 130;  // 是否支持Telegram报警推送设置

    /**
     * The highest flag, 131, falls in result[16] at offset 3, the last byte of result.
     */
    public static final int TYPE_SUPPORT_NEW_ALARM_OUT = 131;  // 是否支持新的报警输出

    /**
     * Holds 17 flag bytes, so flag numbers 0 to 135 can be addressed; bytes not covered by a
     * decoded payload keep whatever they held before.
     */
    public byte[] result = new byte[17];

    /**
     * Second byte of the decoded data; it is stored as given and written back by updateData, and
     * nothing here checks it against the payload size.
     */
    public byte length;

    private String uid;

    private String data;

    /**
     * First byte of the decoded data, kept so that updateData can put it back in front.
     */
    private byte command;

    /**
     * With empty data the constructor returns before storing uid, so uid stays null and result
     * stays all zero.
     */
    public QvDeviceAbility(String uid, String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        this.uid = uid;
        setData(data);
    }

    private void initData(String uid, byte[] data) {
        // At least five bytes are needed: command, length and three flag bytes. Shorter or null
        // input is logged and leaves result unchanged.
        if (data == null || data.length <= 4) {
            LogUtil.e("format error");
            return;
        }
        try {
            command = data[0];
            length = data[1];
            // Copies bytes from index 2 onward and stops after 17, so a longer payload is cut off
            // and a shorter one overwrites only the leading bytes of result; a 7-byte input fills
            // result[0] to result[4].
            for (int index = 0; index < data.length - 2 && index < this.result.length; index++) {
                result[index] = data[index + 2];
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * 获取云存储的支持情况
     *
     * @return 0 0000 0000 0000 0000：不支持云存储
     * 1 0000 0000 0000 0001：支持事件云存储
     * 2 0000 0000 0000 0010：支持连续云存储
     * 3 0000 0000 0000 0011：支持事件云存储和连续云存储
     */
    public int getCloudStorageId() {
        int value;
        // Event support becomes bit 0 and continuous support bit 1 of the returned value, so event
        // alone gives 1 and both give 3.
        boolean event = getSupportStatus(TYPE_CLOUD_STORAGE_EVENT);
        boolean continuous = getSupportStatus(TYPE_CLOUD_STORAGE_CONTINUOUS_RECORDING);
        if (!event && !continuous) {
            value = 0;
        } else if (event && !continuous) {
            value = 1;
        } else if (!event && continuous) {
            value = 2;
        } else if (event && continuous) {
            value = 3;
        } else {
            value = 0;
        }

        return value;
    }

    /**
     * Returns the last string passed to setData or produced by updateData.
     */
    public String getData() {
        return data;
    }

    public boolean getSupportStatus(int type) {
        // The type must be below 136, or result[index] throws; for example, TYPE_HTTP_ENABLE 72
        // reads result[9] at offset 0.
        int index = type / 8;
        int offset = type % 8;

        return DataUtil.getByteState(result[index], offset);
    }

    private boolean isEnable(byte value) {
        return value == 1;
    }

    /**
     * 判断该设备是否支持开启https请求
     * @return true：可以开启https
     *  false：不可以开启https
     */
    public boolean isOpenHttpsEnable() {
    	// A set TYPE_HTTP_ENABLE flag means https cannot be turned on, so the flag is negated.
    	return !getSupportStatus(QvDeviceAbility.TYPE_HTTP_ENABLE);
    }

    /**
     * The helpers from here down each read a single flag through getSupportStatus.
     */
    public boolean isSupportAttachmentInfo() {
        return getSupportStatus(QvDeviceAbility.TYPE_ATTACHMENT);
    }

    /**
     * 是否支持云存储
     */
    public boolean isSupportCloudStorage() {
        // True when either cloud storage flag is set.
        int value = getCloudStorageId();
        return value != 0;
    }

    public boolean isSupportDataRate() {
        // True when the TYPE_FPS_MODIFY and TYPE_SUPPORT_DATA_RATE flags agree, either both set or
        // both clear.
        return getSupportStatus(TYPE_FPS_MODIFY) == getSupportStatus(TYPE_SUPPORT_DATA_RATE);
    }

    public boolean isSupportDeviceHttpAuth() {
        return getSupportStatus(TYPE_SUPPORT_HTTP_AUTHEN);
    }

    public boolean isSupportDeviceShadow() {
        return getSupportStatus(TYPE_SUPPORT_DEVICE_SHADOW_REPORT);
    }

    public void setData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // data is replaced even if decoding then fails, so getData can return a string that result
        // does not reflect.
        this.data = data;
        byte[] commands = null;
        try {
            // A decoding failure is logged and leaves commands null, which initData rejects.
            commands = Base64.decode(data);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        initData(uid, commands);
    }

    /**
     * Uses the same index and offset rule as getSupportStatus, but an out-of-range type is caught
     * and logged instead of thrown. Call updateData afterwards to carry the change into data.
     */
    public void setSupportStatus(int type, boolean isSupport) {
        int index = type / 8;
        int offset = type % 8;

        try {
            result[index] = DataUtil.setByteState(result[index], offset, isSupport);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }


    /**
     * Logs each flag byte as a boolean array; the labels start at 1, so label k shows result[k-1],
     * which holds flags 8(k-1) to 8k-1.
     */
    public void showInfo() {
        LogUtil.i("Ability: " + uid
                + " 1: " + Arrays.toString(DataUtil.getBooleanArray(result[0]))
                + " 2: " + Arrays.toString(DataUtil.getBooleanArray(result[1]))
                + " 3: " + Arrays.toString(DataUtil.getBooleanArray(result[2]))
                + " 4: " + Arrays.toString(DataUtil.getBooleanArray(result[3]))
                + " 5: " + Arrays.toString(DataUtil.getBooleanArray(result[4]))
                + " 6: " + Arrays.toString(DataUtil.getBooleanArray(result[5]))
                + " 7: " + Arrays.toString(DataUtil.getBooleanArray(result[6]))
                + " 8: " + Arrays.toString(DataUtil.getBooleanArray(result[7]))
                + " 9: " + Arrays.toString(DataUtil.getBooleanArray(result[8]))
                + " 10: " + Arrays.toString(DataUtil.getBooleanArray(result[9]))
                + " 11: " + Arrays.toString(DataUtil.getBooleanArray(result[10]))
                + " 12: " + Arrays.toString(DataUtil.getBooleanArray(result[11]))
                + " 13: " + Arrays.toString(DataUtil.getBooleanArray(result[12]))
                + " 14: " + Arrays.toString(DataUtil.getBooleanArray(result[13]))
                + " 15: " + Arrays.toString(DataUtil.getBooleanArray(result[14]))
                + " 16: " + Arrays.toString(DataUtil.getBooleanArray(result[15]))
                + " 17: " + Arrays.toString(DataUtil.getBooleanArray(result[16]))
        );
    }

    public void updateData() {
        // Always builds 19 bytes, command, then length, then all of result, whatever size the
        // decoded input had.
        byte[] bytes = new byte[result.length + 2];
        bytes[0] = command;
        bytes[1] = length;
        System.arraycopy(result, 0, bytes, 2, result.length);
        // data now holds the re-encoded bytes, so getData reflects any setSupportStatus changes
        // made before this call.
        data = Base64.encode(bytes);
    }

}
