/*
 * Answers every sharing and friend call at once with the code -10025, without building or sending
 * a request and without touching any state. The code reaches the listener on the caller's thread
 * before the method returns. Set calls hand it as a plain int to a SimpleLoadListener, and data
 * calls wrap it in a QvResult, so no call here carries data. Because the listener is called
 * unconditionally, a null listener ends in a NullPointerException.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.api.QvShareInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;
import java.util.Map;

/**
 * Sharing for the first user-auth core (QvUserAuthCore), which carries no friend or share
 * commands: every call answers -10025. QvShareApi2 carries them over QvAuthManager.
 */
public class QvShareApi implements QvShareInterface {

    /**
     * Holder idiom: the JVM creates the instance once, the first time getInstance runs.
     */
    private static class SingletonHolder {
        private static final QvShareApi instance = new QvShareApi();
    }

    public static QvShareApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private QvShareApi() { }

    @Override
    public void defaultSharePermissionModify(QvDevice qvDevice, String permission, SimpleLoadListener resultListener) {
        // The arguments are not read, so a null device or permission makes no difference to the
        // answer.
        resultListener.onResult(-10025);
    }

    @Override
    public void defaultShareTimeModify(QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void deviceAddShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void deviceCancelShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener) {
        // Cancelling answers the same -10025 as adding; only 0 would mean the server acted, and no
        // server is asked.
        resultListener.onResult(-10025);
    }

    @Override
    public void deviceAuditShare(QvDevice qvDevice, String userId, int agree, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void getDeviceShared(QvDevice qvDevice, LoadListener<List<QvUser>> resultListener) {
        // Wrapped with QvResult's int constructor, the same form QvApi2 uses to report -1, so the
        // caller gets a code and no list.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getDefaultSharePermissionAndTime(QvDevice qvDevice, LoadListener<QvDevice> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    /**
     * As with the overload above, the device and user are ignored and no map is built.
     */
    @Override
    public void getAllDeviceShareTo(QvDevice qvDevice, QvUser qvUser, LoadListener<Map<String, List<QvUser>>> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, LoadListener<QvShareInviteInfo> resultListener) {
        // No invitation is generated, so there is no scan code to pass on.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void subDevicesAcceptShareInvite(String code, String deviceId, String userId, String password, SimpleLoadListener resultListener) {
        // The parameters are accepted in the interface's order and dropped unread.
        resultListener.onResult(-10025);
    }

    @Override
    public void subDevicesAddShare(QvDevice nvrDevice, QvUser shareToUser, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void noLoginShareGetLink(LoadListener<String> resultListener) {
        // QvShareApi2 sends this one without a login; here it fails the same way, with no request
        // sent.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void friendsSearch(String friendUsername, LoadListener<QvUser> resultListener) {
        // A search answers the code even for an empty user name.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getFriendsList(LoadListener<QvFriendsInfo> resultListener) {
        // No friend list is loaded, so the cached list in QvVariates is left as it was.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void friendsAddSharedDevices(String userId, String friendId, List<QvDevice> deviceList, int shareType, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsCancelSharedDeviceList(String userId, String friendId, List<QvDevice> deviceList, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsCancelSharedDevices(String userId, String friendId, List<String> deviceIdList, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsGetSharedDevices(String userId, String friendId, LoadListener<List<QvDevice>> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void friendsSharePermissionModify(String userId, String friendId, QvDevice qvDevice, String permission, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsShareTimeModify(String userId, String friendId, QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void getNewFriendsList(LoadListener<List<QvUser>> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void friendsAdd(String userId, String friendId, String remarkName, String pushMsg, SimpleLoadListener resultListener) {
        // Friend changes answer -10025 and, unlike QvShareApi2, leave the cached friend list's
        // update flag unset.
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsAuth(String friendId, int agree, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsDelete(String userId, String friendId, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsMemoNameEdit(String userId, String friendId, String remarkName, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void friendsMemoNameEditAndAdd(String userId, String friendId, String remarkName, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void shareDeviceGetInvitationCode(QvDevice device, LoadListener<QvShareInviteInfo> resultListener) {
        // No invitation code can be had here; every invitation path below, the login-free ones
        // included, answers -10025.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void shareDeviceAcceptInvitationCode(QvDevice device, String code, String userId, String password, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void noLoginShareCreateGroup(QvDevice qvDevice, String groupName, String startTime, String endTime, LoadListener<QvDeviceShareInfo> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void noLoginShareInvitationList(QvDevice qvDevice, LoadListener<List<QvDeviceShareInfo>> resultListener) {
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void noLoginShareInvitationDelete(String invitationId, SimpleLoadListener resultListener) {
        resultListener.onResult(-10025);
    }

    @Override
    public void noLoginShareInvitationAccept(String deviceId, Integer userType, String userName, String nickName, String password, LoadListener<QvDevice> resultListener) {
        // No device is added to the local list here, since no share is ever accepted.
        resultListener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void noLoginShareInvitationUpdate(String invitationId, String startTime, String endTime, SimpleLoadListener resultListener) {
        // Like the rest, this reports -10025 to the given listener exactly once.
        resultListener.onResult(-10025);
    }
}
