package com.taltalia.qvplayer.jni;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

/**
 * JNI binding of the player library for one running player, addressed by its handle, and the
 * password digest of the device CGI's "usernametoken" header.
 */
public class QvJniFunc {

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
}
