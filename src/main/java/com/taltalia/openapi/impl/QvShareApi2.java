/*
 * Carries the friend and device-sharing calls to the server through the QvAuthManager singleton,
 * one request per call. Set calls go through send, which forwards the server's code as is. Reads
 * go through QvApi2.sendRequest, whose parser turns the raw XML into users, devices, maps or
 * invitation info, and whose failures reach the caller as -1; a few sub-device calls use typed
 * JSON replies instead. Some calls also write shared state in QvVariates: loading the friend list
 * replaces the cached copy, friend changes that succeed mark it stale, and accepting a login-free
 * invitation adds the device to the local list.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.QvVariates;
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
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.response.GenerateSubDevsShareInviteResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Friends and device sharing over the second user-auth core (QvAuthManager): XML requests from
 * UserAuthRequestHelper, the sub-device ones in JSON from UserAuthJsonRequestHelper. Set calls
 * report the server's result code; replies with data are read by QvAuthXmlParsing. The friend
 * list is cached in QvVariates and marked stale when a friend call changes it.
 */
public class QvShareApi2 implements QvShareInterface {

    /**
     * Holder idiom: the instance is made once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final QvShareApi2 instance = new QvShareApi2();
    }

    public static QvShareApi2 getInstance() {
        return SingletonHolder.instance;
    }

    private QvShareApi2() { }

    @Override
    public void defaultSharePermissionModify(QvDevice qvDevice, String permission, SimpleLoadListener resultListener) {
        // Set calls like this pass their listener straight through send, so the caller sees the
        // server's code unchanged, with 0 meaning success.
        send(UserAuthRequestHelper.getDefaultSharePermissionReq(qvDevice, permission), resultListener);
    }

    @Override
    public void defaultShareTimeModify(QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getDefaultShareTimeReq(qvDevice, startTime, endTime), resultListener);
    }

    @Override
    public void deviceAddShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getDeviceAddShareReq(qvDevice, shareUserList), resultListener);
    }

    @Override
    public void deviceCancelShare(QvDevice qvDevice, List<QvUser> shareUserList, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getDeviceCancelShareReq(qvDevice, shareUserList), resultListener);
    }

    @Override
    public void deviceAuditShare(QvDevice qvDevice, String userId, int agree, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getDeviceAuditShareReq(qvDevice, userId, agree), resultListener);
    }

    @Override
    public void getDeviceShared(QvDevice qvDevice, LoadListener<List<QvUser>> resultListener) {
        // true asks the manager to require a login; the reply's users are read by getUserList, and
        // a reply it cannot read comes back as -1.
        QvApi2.sendRequest(UserAuthRequestHelper.getDeviceSharedReq(qvDevice), true, resultListener, QvAuthXmlParsing::getUserList);
    }

    /**
     * The powers, periods and weekdays the device is shared with by default are read into the
     * device itself.
     */
    @Override
    public void getDefaultSharePermissionAndTime(QvDevice qvDevice, LoadListener<QvDevice> resultListener) {
        QvApi2.sendRequest(UserAuthRequestHelper.getDefaultShareReq(qvDevice), true, resultListener,
                response -> {
                    // The caller's own device is changed and returned, not a copy. A key the reply
                    // lacks leaves that field null, since Map.get gives null for it.
                    Map<String, String> content = QvAuthXmlParsing.getContent(response);
                    qvDevice.setPowers(content.get("powers"));
                    qvDevice.setPeriods(content.get("periods"));
                    qvDevice.setWeekdays(content.get("weekdays"));
                    return qvDevice;
                });
    }

    @Override
    public void getAllDeviceShareTo(LoadListener<Map<String, List<QvUser>>> resultListener) {
        QvApi2.sendRequest(UserAuthRequestHelper.getAllDeviceShareToReq(), true, resultListener, QvAuthXmlParsing::getAllDeviceShareTo);
    }

    @Override
    public void getAllDeviceShareTo(QvDevice qvDevice, QvUser qvUser, LoadListener<Map<String, List<QvUser>>> resultListener) {
        QvApi2.sendRequest(UserAuthRequestHelper.getAllDeviceShareToReq(qvDevice, qvUser), true, resultListener,
                QvAuthXmlParsing::getAllDeviceShareTo);
    }

    @Override
    public void subDevicesGenerateShareInvite(QvDevice device, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, LoadListener<QvShareInviteInfo> resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.generateSubDevsShareInvite(device, subDeviceList),
                GenerateSubDevsShareInviteResp.class, resultListener, rsp -> {
                    GenerateSubDevsShareInviteResp.Content content = rsp.getResult().getContent();
                    // A reply without content is reported as -1 rather than as an invitation with
                    // no code.
                    if (content == null) {
                        resultListener.onResult(new QvResult<>(-1));
                        return;
                    }
                    resultListener.onResult(new QvResult<>(new QvShareInviteInfo(content.getScancode())));
                });
    }

    /**
     * The box umid, the sharer's account id, what is shared under it, and the invitation's code.
     */
    @Override
    public void subDevicesAcceptShareInvite(String umid, String safeCode, String deviceAccount, String devicePassword, SimpleLoadListener resultListener) {
        // The arguments are reordered for the helper: umid, then the account and password, with
        // safeCode moved to the end.
        send(UserAuthJsonRequestHelper.acceptSubDevsShareInvite(umid, deviceAccount, devicePassword, safeCode), resultListener);
    }

    @Override
    public void subDevicesAddShare(QvDevice nvrDevice, QvUser shareToUser, List<? extends QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener) {
        // The sub-devices are shared from the given box device to one user in a single JSON
        // request.
        send(UserAuthJsonRequestHelper.shareSubDevices(nvrDevice, shareToUser, subDeviceList), resultListener);
    }

    @Override
    public void noLoginShareGetLink(LoadListener<String> resultListener) {
        // false lets this run without a login; the link is the "link" entry of the reply's
        // content, or null if that entry is absent.
        QvApi2.sendRequest(UserAuthRequestHelper.getNoLoginShareLinkReq(), false, resultListener, response -> QvAuthXmlParsing.getContent(response).get("link"));
    }

    @Override
    public void friendsSearch(String friendUsername, LoadListener<QvUser> resultListener) {
        // get(0) takes the first user found. When the search finds none, the list is empty, get
        // throws and sendRequest reports -1, so "not found" arrives as -1 rather than as a null
        // user.
        QvApi2.sendRequest(UserAuthRequestHelper.getFriendsSearchReq(friendUsername), true, resultListener,
                response -> QvAuthXmlParsing.getUserList(response).get(0));
    }

    @Override
    public void getFriendsList(LoadListener<QvFriendsInfo> resultListener) {
        // The cast fixes sendRequest's type as a list of users, matching getUserList, while this
        // wrapper turns the list into QvFriendsInfo.
        QvApi2.sendRequest(UserAuthRequestHelper.getFriendsListReq(), true, (LoadListener<List<QvUser>>) result -> {
            if (!result.retSuccess()) {
                // On failure the code is passed on and the cached friend list is left as it was.
                resultListener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            // The cache is replaced before the caller is told, so code run from the listener
            // already sees the new list.
            QvVariates.setFriendList(result.getResult());
            resultListener.onResult(new QvResult<>(new QvFriendsInfo(result.getResult())));
        }, QvAuthXmlParsing::getUserList);
    }

    @Override
    public void friendsAddSharedDevices(String friendId, String friendAccount, List<QvDevice> deviceList, int shareType, SimpleLoadListener resultListener) {
        // The second argument is sent as the friend's account alongside the id, as in the other
        // friend calls here.
        send(UserAuthRequestHelper.getFriendsAddSharedDevicesReq(friendId, friendAccount, deviceList, shareType), resultListener);
    }

    @Override
    public void friendsCancelSharedDeviceList(String friendId, String friendAccount, List<QvDevice> deviceList, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getFriendsCancelSharedDeviceListReq(friendId, friendAccount, deviceList), resultListener);
    }

    @Override
    public void friendsCancelSharedDevices(String friendId, String friendAccount, List<String> deviceIdList, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getFriendsCancelSharedDevicesReq(friendId, friendAccount, deviceIdList), resultListener);
    }

    @Override
    public void friendsGetSharedDevices(String friendId, String friendAccount, LoadListener<List<QvDevice>> resultListener) {
        // Read by getDeviceList below, so a reply that does not parse becomes -1 instead of a
        // partial list.
        QvApi2.sendRequest(UserAuthRequestHelper.getFriendsSharedDevicesReq(friendId, friendAccount), true, resultListener,
                QvShareApi2::getDeviceList);
    }

    @Override
    public void friendsSharePermissionModify(String friendId, String friendAccount, QvDevice qvDevice, String permission, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getFriendsSharePermissionReq(friendId, friendAccount, qvDevice, permission), resultListener);
    }

    @Override
    public void friendsShareTimeModify(String friendId, String friendAccount, QvDevice qvDevice, String startTime, String endTime, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getFriendsShareTimeReq(friendId, friendAccount, qvDevice, startTime, endTime), resultListener);
    }

    @Override
    public void getNewFriendsList(LoadListener<List<QvUser>> resultListener) {
        QvApi2.sendRequest(UserAuthRequestHelper.getNewFriendsListReq(), true, resultListener, QvAuthXmlParsing::getUserList);
    }

    @Override
    public void friendsAdd(String friendId, String friendAccount, String memoName, String description, SimpleLoadListener resultListener) {
        // Goes through sendFriendChange, so a successful add marks the cached friend list stale.
        sendFriendChange(UserAuthRequestHelper.getFriendsAddReq(friendId, friendAccount, memoName, description), resultListener);
    }

    @Override
    public void friendsAuth(String friendId, int agree, SimpleLoadListener resultListener) {
        // Accepting or refusing a friend request also changes the friend list, so it too marks the
        // cache stale on 0.
        sendFriendChange(UserAuthRequestHelper.getFriendsAuthReq(friendId, agree), resultListener);
    }

    @Override
    public void friendsDelete(String friendId, String friendAccount, SimpleLoadListener resultListener) {
        sendFriendChange(UserAuthRequestHelper.getFriendsDeleteReq(friendId, friendAccount), resultListener);
    }

    @Override
    public void friendsMemoNameEdit(String friendId, String friendAccount, String memoName, SimpleLoadListener resultListener) {
        sendFriendChange(UserAuthRequestHelper.getFriendsMemoNameReq(friendId, friendAccount, memoName), resultListener);
    }

    @Override
    public void friendsMemoNameEditAndAdd(String friendId, String friendAccount, String memoName, SimpleLoadListener resultListener) {
        // A JSON request, yet it takes the same friend-change path as the XML ones.
        sendFriendChange(UserAuthJsonRequestHelper.friendsMemoNameEditAndAdd(friendId, friendAccount, memoName), resultListener);
    }

    @Override
    public void shareDeviceGetInvitationCode(QvDevice device, LoadListener<QvShareInviteInfo> resultListener) {
        // The code is the "safe-code" entry of the reply's content; if that entry is missing, the
        // invitation holds null.
        QvApi2.sendRequest(UserAuthRequestHelper.getShareInvitationCodeReq(device), true, resultListener,
                response -> new QvShareInviteInfo(QvAuthXmlParsing.getContent(response).get("safe-code")));
    }

    @Override
    public void shareDeviceAcceptInvitationCode(QvDevice device, String safeCode, String deviceAccount, String devicePassword, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getAcceptInvitationCodeReq(device, safeCode, deviceAccount, devicePassword), resultListener);
    }

    @Override
    public void noLoginShareCreateGroup(QvDevice qvDevice, String sharerDesc, String way, String ticket, LoadListener<QvDeviceShareInfo> resultListener) {
        // The new share's id is the reply's "share-id" entry.
        QvApi2.sendRequest(UserAuthRequestHelper.getNoLoginShareCreateReq(qvDevice, sharerDesc, way, ticket), true,
                resultListener, response -> new QvDeviceShareInfo(QvAuthXmlParsing.getContent(response).get("share-id")));
    }

    @Override
    public void noLoginShareInvitationList(QvDevice qvDevice, LoadListener<List<QvDeviceShareInfo>> resultListener) {
        // The invitations are read by getShareInvitationList; a reply it cannot read comes back as
        // -1.
        QvApi2.sendRequest(UserAuthRequestHelper.getNoLoginShareListReq(qvDevice), true, resultListener,
                QvAuthXmlParsing::getShareInvitationList);
    }

    @Override
    public void noLoginShareInvitationDelete(String invitationId, SimpleLoadListener resultListener) {
        send(UserAuthRequestHelper.getNoLoginShareDeleteReq(invitationId), resultListener);
    }

    /**
     * The invited user has no account yet: the reply names the shared device, which joins the
     * local list.
     */
    @Override
    public void noLoginShareInvitationAccept(String safeCode, Integer bindPassword, String umid, String deviceAccount, String devicePassword, LoadListener<QvDevice> resultListener) {
        // false: the invited user is not logged in. The cast pins the result to QvDevice for the
        // parser, which takes the first device of the reply; a reply listing none throws in get(0)
        // and ends as -1.
        QvApi2.sendRequest(UserAuthRequestHelper.getNoLoginShareAcceptReq(safeCode, bindPassword, umid, deviceAccount, devicePassword), false,
                (LoadListener<QvDevice>) result -> {
                    if (result.retSuccess()) {
                        // Only a success adds the device, and it is added before the caller hears,
                        // so the local list already holds it inside the listener.
                        QvVariates.addDevice(result.getResult());
                    }
                    resultListener.onResult(result);
                }, response -> getDeviceList(response).get(0));
    }

    @Override
    public void noLoginShareInvitationUpdate(String invitationId, String rights, String description, SimpleLoadListener resultListener) {
        // rights and description go to the update request as given.
        send(UserAuthRequestHelper.getNoLoginShareUpdateReq(invitationId, rights, description), resultListener);
    }

    /**
     * The <device> elements of a reply, read as the account's device list is.
     */
    private static List<QvDevice> getDeviceList(String response) {
        List<QvDevice> list = new ArrayList<>();
        // A negative return from the XML reader counts as failure, and the thrown exception
        // reaches sendRequest's catch, which reports -1. The HashSet is created for this call and
        // not kept.
        if (QvAuthXmlParsing.getDeviceList(response, list, new HashSet<>()) < 0) {
            throw new IllegalArgumentException("device list does not parse");
        }
        return list;
    }

    private void send(QvRequestBody body, SimpleLoadListener listener) {
        // Uses the manager's two-argument sendData, so this path passes no login flag of its own.
        QvAuthManager.getInstance().sendData(body, listener);
    }

    /**
     * On success the cached friend list is marked stale, so the next look-up loads it again.
     */
    private void sendFriendChange(QvRequestBody body, SimpleLoadListener listener) {
        send(body, result -> {
            // Only 0 counts as success, and any other code leaves the cache flag alone. For
            // example, a delete answered 0 sets the flag, while one answered -1 does not.
            if (result == 0) {
                QvVariates.setFriendListUpdateFlag();
            }
            // The listener runs once either way, after the flag is handled, with the code
            // unchanged.
            listener.onResult(result);
        });
    }
}
