/*
 * Every native here hands its handle and arguments to NativeDeviceLinks (control and CGI links,
 * PTZ, get and set, face databases, faces and captures) or to NativePlayers (stop, stream, state,
 * play time, seek, pause, speed, recording and snapshots). The only local work is the password
 * digest. The Robolectric resetter clears only the NativePlayers state between tests.
 */
package com.taltalia.standin.natives;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;

/**
 * Stand-in for the player library's password digest of the device CGI's "usernametoken" header
 * (QvJniFunc.getEncryptPassword): Base64 of SHA-1 over nonce + password, as a UsernameToken
 * digest; the device stand-in checks it the same way. The device control links answer from
 * NativeDeviceLinks. The natives that drive one player (state, stop, play time, pause, seek,
 * speed, stream, recording and snapshots) answer from NativePlayers.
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
    protected static long openDeviceCtrl(String url, String dataEncodeKey) {
        return NativeDeviceLinks.open(url, true);
    }

    @Implementation
    protected static long createDeviceCgiCtrl(String url, int cgiType) {
        return NativeDeviceLinks.open(url, false);
    }

    @Implementation
    protected static void closeDeviceCtrl(long handle) {
        NativeDeviceLinks.close(handle);
    }

    @Implementation
    protected static int deviceCtrlPtz(long handle, int channel, int cmd, int value) {
        return NativeDeviceLinks.ptz(handle, channel, cmd, value);
    }

    @Implementation
    protected static int deviceCtrlGet(long handle, int channel, int item, int[] values) {
        return NativeDeviceLinks.get(handle, channel, item, values);
    }

    @Implementation
    protected static int deviceCtrlSet(long handle, int channel, int item, int[] values) {
        return NativeDeviceLinks.set(handle, channel, item, values);
    }

    @Implementation
    protected static QvResult<List<QvFaceDatabase>> queryFaceDatabaseList(long handle) {
        return NativeDeviceLinks.faceDatabases(handle);
    }

    @Implementation
    protected static QvResult<byte[]> queryFaceDatabasePicture(long handle, int databaseId) {
        return NativeDeviceLinks.faceDatabasePicture(handle, databaseId);
    }

    @Implementation
    protected static int addFaceDatabase(long handle, QvFaceDatabase faceDatabase) {
        return NativeDeviceLinks.setFaceDatabase(handle, 0, faceDatabase.getName(), true);
    }

    @Implementation
    protected static int modifyFaceDatabase(long handle, QvFaceDatabase faceDatabase) {
        return NativeDeviceLinks.setFaceDatabase(handle, faceDatabase.getId(), faceDatabase.getName(), false);
    }

    @Implementation
    protected static int deleteFaceDatabase(long handle, int databaseId) {
        return NativeDeviceLinks.deleteFaceDatabase(handle, databaseId);
    }

    @Implementation
    protected static QvResult<List<QvFaceInfo>> queryFaceInfoList(long handle, int databaseId, QvFaceDatabaseParam param) {
        return NativeDeviceLinks.faces(handle, databaseId, param);
    }

    @Implementation
    protected static int addFaceInfo(long handle, int databaseId, byte[] facePic, QvFaceInfo faceInfo) {
        return NativeDeviceLinks.addFace(handle, databaseId, facePic, faceInfo);
    }

    @Implementation
    protected static int modifyFaceInfo(long handle, int faceId, QvFaceInfo faceInfo) {
        return NativeDeviceLinks.modifyFace(handle, faceId, faceInfo);
    }

    @Implementation
    protected static int deleteFaceInfo(long handle, int faceId) {
        return NativeDeviceLinks.deleteFace(handle, faceId);
    }

    @Implementation
    protected static QvResult<List<QvFaceSearchPictureInfoEx>> searchFaceCaptureBySample(long handle,
                                                                                        QvFaceSearchPictureParam param) {
        return NativeDeviceLinks.searchCaptures(handle, param);
    }

    @Implementation
    protected static QvResult<byte[]> queryFaceCapturePicture(long handle, QvFaceSearchPictureInfoEx pictureInfo) {
        return NativeDeviceLinks.capturePicture(handle, pictureInfo);
    }

    @Implementation
    protected static int stopPlay(long handle) {
        return NativePlayers.close(handle);
    }

    @Implementation
    protected static int switchStream(long handle, int stream) {
        return NativePlayers.switchStream(handle, stream);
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
