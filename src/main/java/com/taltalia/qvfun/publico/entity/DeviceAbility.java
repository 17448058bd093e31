/*
 * Turns a raw ability record into yes-or-no capability checks. The constructor keeps the first two
 * bytes as command and length and stores the rest in result. Each isSupport method then reads one
 * entry of one result byte's bit array from DataUtil.getBooleanArray and compares it with 1.
 * Result bytes 0 and 1 are read without a length check, while queries on bytes 2 and 3 check that
 * the byte is present and return false for short records.
 */
package com.taltalia.qvfun.publico.entity;

import com.taltalia.qvfun.publico.util.DataUtil;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.LogUtils;

import java.util.Arrays;

public class DeviceAbility {

    public DeviceAbility(byte[] data) {
        // Input of five bytes or fewer is rejected: the fields keep their initial values, and the
        // early return skips the log call below. Any accepted record leaves at least three result
        // bytes. A five-byte record therefore answers the byte 2 queries, but
        // isSupportPasswordSHA256 needs six bytes.
        if (data == null || data.length<=4){
            LogUtils.e("format error");
            return;
        }
        try {
            this.command = data[0];
            this.length = data[1];
            // The length byte is stored but not used to size result; every byte after the first
            // two is kept.
            this.result = Arrays.copyOfRange(data, 2, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("Ability: 1："+ Arrays.toString(DataUtil.getBooleanArray(result[0])) + " 2: "+Arrays.toString(DataUtil.getBooleanArray(result[1])));
    }

    private byte command;
    public byte length;
    /**
     * These two zero bytes remain only when the constructor rejects its input, and they give the
     * unchecked queries on bytes 0 and 1 something to read.
     */
    public byte[] result = new byte[2];

    public boolean isSupportVideoIn() {
        return DataUtil.getBooleanArray(result[0])[0] == 1;
    }

    public boolean isSupportPtz() {
        return DataUtil.getBooleanArray(result[0])[3] == 1;
    }

    public boolean isSupportRecord() {
        return DataUtil.getBooleanArray(result[1])[2] == 1;
    }

    public boolean isSupportAudioIn() {
        return DataUtil.getBooleanArray(result[0])[2] == 1;
    }

    public boolean isSupportAudioOut() {
        return DataUtil.getBooleanArray(result[0])[1] == 1;
    }

    public boolean isSupportSharePermission() {
        return DataUtil.getBooleanArray(result[1])[4] == 1;
    }

    public boolean isSupportCloudStorge() {
        return DataUtil.getBooleanArray(result[0])[4] == 1;
    }

    public boolean isSupportTfCard() {
        return DataUtil.getBooleanArray(result[0])[5] == 1;
    }

    public boolean isSupportWifi() {
        return DataUtil.getBooleanArray(result[0])[6] == 1;
    }

    public boolean isSupportPicture() {
        return DataUtil.getBooleanArray(result[1])[1] == 1;
    }

    public boolean isSupportAuthCodeLength() {
        return DataUtil.getBooleanArray(result[1])[3] == 1;
    }

    public boolean isSupportLan() {
        return DataUtil.getBooleanArray(result[0])[7] == 1;
    }

    public boolean isSupportMotion() {
        return DataUtil.getBooleanArray(result[1])[0] == 1;
    }

    public boolean isSupportStaticIp() {
        return result.length > 2 && DataUtil.getBooleanArray(result[2])[6] == 1;
    }

    public boolean isSupportPasswordSHA256() {
        return result.length > 3 && DataUtil.getBooleanArray(result[3])[0] == 1;
    }

    public boolean isSupportSummerTime() {
        return DataUtil.getBooleanArray(result[1])[7] == 1;
    }

    public boolean isSupportDirectMode() {
        return result.length > 2 && DataUtil.getBooleanArray(result[2])[7] == 1;
    }

    public boolean isSupportVideoPlan() {
        return DataUtil.getBooleanArray(result[1])[5] == 1;
    }

    public boolean isSupportMotionDetectionSensitivity() {
        return DataUtil.getBooleanArray(result[1])[6] == 1;
    }
}
