/*
 * Declares device-sharing and friend-account operations for several sharing schemes, grouped under
 * the existing V2 and V3 section comments. The schemes are: default share permission and time per
 * device; sharing to user lists; sub-device invite codes; friend lists with per-friend shared
 * devices; scan-code invitations; and no-login invitation groups. All methods return void and
 * report through SimpleLoadListener or a typed LoadListener. Permissions are plain strings, and
 * time windows are start and end strings.
 */
package com.taltalia.openapi.api;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvShareInviteInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;
import java.util.Map;

public interface QvShareInterface {

    /*****************************以下为Share以及子帐号创建expose*****************************/
    void defaultSharePermissionModify(QvDevice qvDevice, String permission, SimpleLoadListener resultListener);

    /**
     * Time window as start and end strings; getDefaultSharePermissionAndTime reads it back inside
     * a QvDevice.
     */
    void defaultShareTimeModify(QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener);

    /** 云推Share */
    void deviceAddShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener);

    void deviceCancelShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener);

    /**
     * agree is an int flag for a single userId, while add and cancel take whole QvUser lists.
     */
    void deviceAuditShare(QvDevice qvDevice, String userId, int agree, SimpleLoadListener resultListener);

    void getDeviceShared(QvDevice qvDevice, LoadListener<List<QvUser>> resultListener);

    void getDefaultSharePermissionAndTime(QvDevice qvDevice, LoadListener<QvDevice> resultListener);

    /**
     * Results are grouped in a Map of List of QvUser per String key.
     */
    void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> resultListener);

    /**
     * Same Map result as the no-argument form, narrowed by the given device and user.
     */
    void getAllDeviceShareTo(QvDevice qvDevice, QvUser qvUser, LoadListener<Map<String, List<QvUser>>> resultListener);

    /** V3 nvr2Channels扫码及输码分享相关 */
    void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, LoadListener<QvShareInviteInfo> resultListener);

    /**
     * Accepts an invite code without a QvDevice: the device is named by id, and a userId and
     * password are passed along.
     */
    void subDevicesAcceptShareInvite(String code, String deviceId, String userId, String password, SimpleLoadListener resultListener);

    /**
     * Shares chosen sub devices of nvrDevice to one user directly instead of through an invite
     * code.
     */
    void subDevicesAddShare(QvDevice nvrDevice, QvUser shareToUser, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener);

    /**
     * The link comes back as a String.
     */
    void noLoginShareGetLink(LoadListener<String> resultListener);

    void friendsSearch(String friendUsername, LoadListener<QvUser> resultListener);

    /** V2分享加帐号expose */
    void getFriendsList(LoadListener<QvFriendsInfo> resultListener);

    /**
     * Takes both userId and friendId, plus an int shareType.
     */
    void friendsAddSharedDevices(String userId, String friendId, List<QvDevice> deviceList, int shareType, SimpleLoadListener resultListener);

    void friendsCancelSharedDeviceList(String userId, String friendId, List<QvDevice> deviceList, SimpleLoadListener resultListener);

    /**
     * Same as friendsCancelSharedDeviceList but takes device ids instead of QvDevice objects.
     */
    void friendsCancelSharedDevices(String userId, String friendId, List<String> deviceIdList, SimpleLoadListener resultListener);

    void friendsGetSharedDevices(String userId, String friendId, LoadListener<List<QvDevice>> resultListener);

    /**
     * Changes one device's permission string for one friend, unlike defaultSharePermissionModify,
     * which changes the device default.
     */
    void friendsSharePermissionModify(String userId, String friendId, QvDevice qvDevice, String permission, SimpleLoadListener resultListener);

    /**
     * Per-friend counterpart of defaultShareTimeModify.
     */
    void friendsShareTimeModify(String userId, String friendId, QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener);

    /** V3分享加帐号expose-stranger info查询 */
    void getNewFriendsList(LoadListener<List<QvUser>> resultListener);

    /**
     * Carries a remarkName and a pushMsg with the request.
     */
    void friendsAdd(String userId, String friendId, String remarkName, String pushMsg, SimpleLoadListener resultListener);

    /**
     * Unlike the other friend calls it takes no userId, only the friendId and an int agree.
     */
    void friendsAuth(String friendId, int agree, SimpleLoadListener resultListener);

    void friendsDelete(String userId, String friendId, SimpleLoadListener resultListener);

    void friendsMemoNameEdit(String userId, String friendId, String remarkName, SimpleLoadListener resultListener);

    /**
     * Same parameters as friendsMemoNameEdit.
     */
    void friendsMemoNameEditAndAdd(String userId, String friendId, String remarkName, SimpleLoadListener resultListener);

    /** V3扫码分享expose */
    void shareDeviceGetInvitationCode(QvDevice device, LoadListener<QvShareInviteInfo> resultListener);

    /**
     * Takes the code along with the device, unlike subDevicesAcceptShareInvite, which takes a
     * deviceId string.
     */
    void shareDeviceAcceptInvitationCode(QvDevice device, String code, String userId, String password, SimpleLoadListener resultListener);

    /** V3无账号分享相关*/
    void noLoginShareCreateGroup(QvDevice qvDevice, String groupName, String startTime, String endTime, LoadListener<QvDeviceShareInfo> resultListener);

    /**
     * Lists what noLoginShareCreateGroup produces, using the same QvDeviceShareInfo type.
     */
    void noLoginShareInvitationList(QvDevice qvDevice, LoadListener<List<QvDeviceShareInfo>> resultListener);

    void noLoginShareInvitationDelete(String invitationId, SimpleLoadListener resultListener);

    /**
     * Unlike the other no-login calls, the userType here is a nullable Integer; on success the
     * listener receives a QvDevice.
     */
    void noLoginShareInvitationAccept(String deviceId, Integer userType, String userName, String nickName, String password, LoadListener<QvDevice> resultListener);

    /**
     * Edits an invitation's time window by its id, the same id that noLoginShareInvitationDelete
     * takes.
     */
    void noLoginShareInvitationUpdate(String invitationId, String startTime, String endTime, SimpleLoadListener resultListener);

}
