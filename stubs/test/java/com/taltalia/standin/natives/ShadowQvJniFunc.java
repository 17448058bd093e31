package com.taltalia.standin.natives;

import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Stand-in for the player library's password digest of the device CGI's "usernametoken" header
 * (QvJniFunc.getEncryptPassword): Base64 of SHA-1 over nonce + password, as a UsernameToken
 * digest; the device stand-in checks it the same way. And, over NativePlayers, the natives that
 * drive one player: state, stop, play time, pause, seek, speed, recording and snapshots.
 */
@Implements(QvJniFunc.class)
public class ShadowQvJniFunc {

    @Resetter
    public static void resetState() {
        NativePlayers.reset();
    }

    @Implementation
    protected static String getEncryptPassword(String username, String password, String nonce)
            throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((nonce + password).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }

    @Implementation
    protected static int stopPlay(long handle) {
        return NativePlayers.close(handle);
    }

    @Implementation
    protected static int getPlayerState(long handle) {
        return NativePlayers.state(handle);
    }

    @Implementation
    protected static QvDateTime getPlaybackTime(long handle) {
        return NativePlayers.playTime(handle);
    }

    @Implementation
    protected static QvDateTime getPlaybackTimeWithMS(long handle) {
        return NativePlayers.playTime(handle);
    }

    @Implementation
    protected static int seekTimePlay(long handle, QvDateTime time) {
        return NativePlayers.seek(handle, time);
    }

    @Implementation
    protected static int pausePlayRecord(long handle) {
        return NativePlayers.pause(handle, true);
    }

    @Implementation
    protected static int resumePlayRecord(long handle) {
        return NativePlayers.pause(handle, false);
    }

    @Implementation
    protected static int setPlaybackSpeed(long handle, int mode, int speed) {
        return NativePlayers.setSpeed(handle, mode, speed);
    }

    @Implementation
    protected static int startRecordVideo(long handle, String path, String fileName) {
        return NativePlayers.startRecord(handle, path, fileName);
    }

    @Implementation
    protected static int stopRecordVideo(long handle) {
        return NativePlayers.stopRecord(handle);
    }

    @Implementation
    protected static int snapShot(long handle, String path) {
        return NativePlayers.snapShot(handle, path);
    }

    @Implementation
    protected static int snapShotCompat(long handle, String path) {
        return NativePlayers.snapShot(handle, path);
    }
}
