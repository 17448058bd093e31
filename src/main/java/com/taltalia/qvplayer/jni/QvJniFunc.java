package com.taltalia.qvplayer.jni;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.util.List;

/**
 * JNI binding of the player library for one running player, addressed by its handle, and the
 * password digest of the device CGI's "usernametoken" header; and for the device control links
 * of the library, also addressed by their handle.
 */
public class QvJniFunc {
    /**
     * Items of deviceCtrlGet/deviceCtrlSet and their values. CHANNEL_NUM: analog channels, then
     * all channels (digital ones too). CHANNEL_TYPE: the channel's type. HTTPS_ENABLE: 1 when the
     * device's CGI can be reached over https. SMART_LIGHT: the channel's light mode (0 off, 1 on,
     * 2 automatic). ALARM_OUT: id, 1 when on, seconds on after an alarm; per output. ALARM_EVENT:
     * event type (QvAlarmEvent), 1 when on; per event. LED: 1 when the status light is on. REBOOT:
     * set only, no values. ABILITY: the device's ability bytes (see QvDeviceAbility), one per value.
     */
    public static final int DEVICE_CTRL_CHANNEL_NUM = 1;
    public static final int DEVICE_CTRL_CHANNEL_TYPE = 2;
    public static final int DEVICE_CTRL_HTTPS_ENABLE = 3;
    public static final int DEVICE_CTRL_SMART_LIGHT = 4;
    public static final int DEVICE_CTRL_ALARM_OUT = 5;
    public static final int DEVICE_CTRL_ALARM_EVENT = 6;
    public static final int DEVICE_CTRL_LED = 7;
    public static final int DEVICE_CTRL_REBOOT = 8;
    public static final int DEVICE_CTRL_ABILITY = 9;

    static {
        System.loadLibrary("qvplayer");
    }

    /**
     * The password as the device checks it, digested with the header's nonce.
     */
    public static native String getEncryptPassword(String username, String password, String nonce);

    public static native int stopPlay(long handle);

    public static native int getPlayerState(long handle);

    public static native long getPlayerStreamBitRate(long handle);

    public static native int switchStream(long handle, int stream);

    public static native int setPreviewStrategy(long handle, int strategy);

    public static native int snapShot(long handle, String path);

    public static native int snapShotCompat(long handle, String path);

    public static native int startRecordVideo(long handle, String path, String fileName);

    public static native int stopRecordVideo(long handle);

    public static native int ptzControl(long handle, int cmd, byte[] data, int start);

    public static native int transparent(long handle, int cmd, byte[] data, int length);

    public static native int transparentEx(long handle, int cmd, byte[] data, int length);

    public static native QvDateTime getPlaybackTime(long handle);

    public static native QvDateTime getPlaybackTimeWithMS(long handle);

    public static native int setPlaybackSpeed(long handle, int mode, int speed);

    public static native int pausePlayRecord(long handle);

    public static native int resumePlayRecord(long handle);

    public static native int seekTimePlay(long handle, QvDateTime time);

    /**
     * Logs in to the device of url ("quii://user:password@ip:port/&ap=N": its own protocol on
     * its stream port) and opens a control link. The link's handle (above 0), or the error code
     * (SDKStatus.QVERR_*, below 0): QVERR_TIMEOUT when nothing answers there.
     */
    public static native long openDeviceCtrl(String url, String dataEncodeKey);

    /**
     * A control link carried over the device's CGI ("http[s]://user:password@ip:port/", with the
     * header security of QvDevice's cgiType); it connects for each order. The handle, or
     * QVERR_PARAMETER for a url it cannot use.
     */
    public static native long createDeviceCgiCtrl(String url, int cgiType);

    public static native void closeDeviceCtrl(long handle);

    /**
     * A PTZ order on the channel: cmd as QvPlayerCore.PTZ_CMD_*, value the speed or, for the
     * preset orders, the preset's number. 0 or an error code.
     */
    public static native int deviceCtrlPtz(long handle, int channel, int cmd, int value);

    /**
     * Reads the item (DEVICE_CTRL_*) of the channel into values: the count of values written, or
     * an error code (below 0).
     */
    public static native int deviceCtrlGet(long handle, int channel, int item, int[] values);

    /**
     * Writes the item of the channel: 0 or an error code.
     */
    public static native int deviceCtrlSet(long handle, int channel, int item, int[] values);

    // the device's face libraries, on a control link

    public static native QvResult<List<QvFaceDatabase>> queryFaceDatabaseList(long handle);

    /**
     * The face library's cover picture (JPEG).
     */
    public static native QvResult<byte[]> queryFaceDatabasePicture(long handle, int databaseId);

    public static native int addFaceDatabase(long handle, QvFaceDatabase faceDatabase);

    public static native int modifyFaceDatabase(long handle, QvFaceDatabase faceDatabase);

    public static native int deleteFaceDatabase(long handle, int databaseId);

    public static native QvResult<List<QvFaceInfo>> queryFaceInfoList(long handle, int databaseId,
                                                                       QvFaceDatabaseParam param);

    public static native int addFaceInfo(long handle, int databaseId, byte[] facePic, QvFaceInfo faceInfo);

    public static native int modifyFaceInfo(long handle, int faceId, QvFaceInfo faceInfo);

    public static native int deleteFaceInfo(long handle, int faceId);

    /**
     * The captured faces that match the sample, best match first; their pictures are thumbnails.
     */
    public static native QvResult<List<QvFaceSearchPictureInfoEx>> searchFaceCaptureBySample(long handle,
                                                                                             QvFaceSearchPictureParam param);

    /**
     * The whole captured picture of a search hit.
     */
    public static native QvResult<byte[]> queryFaceCapturePicture(long handle, QvFaceSearchPictureInfoEx pictureInfo);
}
