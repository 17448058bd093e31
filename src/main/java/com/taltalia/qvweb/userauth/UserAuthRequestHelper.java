/*
 * Builds the XML request bodies of the user-auth up channel. Each public get...Req method fills a
 * content bean and passes it, with a command string, to the private getRequestBody. That method
 * adds a header carrying the client ids from SDKVariates and wraps both in an Envelope inside a
 * QvRequestBody marked as XML. getRequestBody(Envelope, int) is the later step that writes an
 * envelope out as an XML RequestBody. getShareContent, getDeviceAuth and getHsDevice build the
 * content shapes that several requests share.
 */
package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.DevListReqContent;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.FriendsAddSharedDevicesReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelDeviceShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsCancelSharedDevicesNewContent;
import com.taltalia.qvweb.userauth.bean.request.FriendsDeviceAddShareReqContent;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.UserAccountReqContent;
import com.taltalia.qvweb.userauth.bean.request.UserDeviceReqContent;
import com.taltalia.qvweb.userauth.bean.request.UserShareReqContent;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

/**
 * 基于HTTP云库XML数据发送(Request): the XML requests of the user-auth up channel. Each builds an
 * envelope whose header names the command; the reply, matched by seq, comes on the down channel.
 */
public class UserAuthRequestHelper {

    /**
     * Every body written by getRequestBody(Envelope, int) carries this type, with UTF-8 as the
     * charset.
     */
    private static final MediaType CONTENT_TYPE_XML = MediaType.parse("application/xml;charset=utf-8");

    // UpChannelManager gives the command "login" its own timeout, token logins included.
    public static final String COMMAND_LOGIN = "login";
    /**
     * Each value is copied verbatim into the header's command field. Changing one changes what the
     * request is sent as.
     */
    public static final String COMMAND_GET_DEVICE_LIST = "get-device-list";
    // Also the command of the password the server pushes on the down channel.
    public static final String COMMAND_GET_DEVICE_TOKEN = "get-device-token";
    /**
     * device-bind, device-bind-status and free-register send getDeviceAuth content; the two hs-
     * commands below send getHsDevice content.
     */
    public static final String COMMAND_BIND_DEVICE = "device-bind";
    public static final String COMMAND_UNBIND_DEVICE = "device-unbind";
    public static final String COMMAND_BIND_STATUS = "device-bind-status";
    public static final String COMMAND_RENAME_DEVICE = "device-rename";
    public static final String COMMAND_FREE_REGISTER = "free-register";
    public static final String COMMAND_REGISTER = "account-register";
    public static final String COMMAND_SEND_AUTH_CODE = "send-auth-code";
    public static final String COMMAND_MODIFY_PASSWORD = "password-modify";
    public static final String COMMAND_RESET_PASSWORD = "password-reset";
    public static final String COMMAND_RESET_PASSWORD_BY_CODE = "password-reset-by-code";
    public static final String COMMAND_LOGOUT = "logout";
    public static final String COMMAND_MODIFY_NICK = "nick-modify";
    public static final String COMMAND_THIRD_TOKEN = "third-token";
    public static final String COMMAND_VISITOR_ACCOUNT = "visitor-account";
    public static final String COMMAND_BIND_HS_DEVICE = "hs-device-bind";
    public static final String COMMAND_UPDATE_HS_DEVICE = "hs-device-update";
    // sharing a device
    public static final String COMMAND_DEVICE_SHARE_ADD = "device-share-add";
    /**
     * These device-share commands take getShareContent content, apart from add and cancel, which
     * send their own beans listing users.
     */
    public static final String COMMAND_DEVICE_SHARE_CANCEL = "device-share-cancel";
    public static final String COMMAND_DEVICE_SHARE_AUDIT = "device-share-audit";
    public static final String COMMAND_DEVICE_SHARED = "device-shared-list";
    public static final String COMMAND_ALL_DEVICE_SHARE_TO = "all-device-share-to";
    public static final String COMMAND_DEFAULT_SHARE = "default-share";
    public static final String COMMAND_DEFAULT_SHARE_PERMISSION = "default-share-permission";
    public static final String COMMAND_DEFAULT_SHARE_TIME = "default-share-time";
    public static final String COMMAND_SHARE_INVITATION_CODE = "share-invitation-code";
    public static final String COMMAND_ACCEPT_INVITATION_CODE = "share-invitation-accept";
    // friends
    public static final String COMMAND_FRIENDS_SEARCH = "friend-search";
    /**
     * friend-share-devices and friend-cancel-share-devices send device lists in their own beans;
     * the other friend commands use getShareContent without a device.
     */
    public static final String COMMAND_FRIENDS_LIST = "friend-list";
    public static final String COMMAND_NEW_FRIENDS_LIST = "friend-new-list";
    public static final String COMMAND_FRIENDS_ADD = "friend-add";
    public static final String COMMAND_FRIENDS_AUTH = "friend-auth";
    public static final String COMMAND_FRIENDS_DELETE = "friend-delete";
    public static final String COMMAND_FRIENDS_MEMO = "friend-memo";
    public static final String COMMAND_FRIENDS_SHARE_DEVICES = "friend-share-devices";
    public static final String COMMAND_FRIENDS_CANCEL_SHARE = "friend-cancel-share-devices";
    public static final String COMMAND_FRIENDS_SHARED_DEVICES = "friend-shared-devices";
    public static final String COMMAND_FRIENDS_SHARE_PERMISSION = "friend-share-permission";
    public static final String COMMAND_FRIENDS_SHARE_TIME = "friend-share-time";
    // sharing with someone without an account (by link)
    public static final String COMMAND_NO_LOGIN_SHARE_LINK = "nologin-share-link";
    /**
     * delete, update and accept build UserShareReqContent directly, without a device, since a
     * share id or a code names the share.
     */
    public static final String COMMAND_NO_LOGIN_SHARE_CREATE = "nologin-share-create";
    public static final String COMMAND_NO_LOGIN_SHARE_LIST = "nologin-share-list";
    public static final String COMMAND_NO_LOGIN_SHARE_DELETE = "nologin-share-delete";
    public static final String COMMAND_NO_LOGIN_SHARE_UPDATE = "nologin-share-update";
    public static final String COMMAND_NO_LOGIN_SHARE_ACCEPT = "nologin-share-accept";

    /**
     * The two values of the auth code's encoding field. getDeviceAuth picks one from the device's
     * typeOfPwdEncrypted.
     */
    private static final String ENC_PLAIN = "plain";
    private static final String ENC_SHA256 = "sha2-256";

    /**
     * The client ids are read from SDKVariates each time a body is built. A value changed after
     * that is not in a body already made; APP_ID is numeric and goes as text.
     */
    private static QvRequestBody getRequestBody(Object content, String command) {
        Header.Client client = new Header.Client(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID, String.valueOf(SDKVariates.APP_ID));
        // Flag and version come from the JSON helper, so both protocols send the same ones. seq is
        // 0 here and the session id is the one held at build time.
        Header header = new Header(UserAuthJsonRequestHelper.FLAG, UserAuthJsonRequestHelper.VERSION, command, 0,
                SDKVariates.SESSION_ID, "", client);
        // content may be null for requests without parameters, such as logout and the friend list.
        return new QvRequestBody(new Envelope<>(header, content), QvRequestBody.PROTOCOL_XML);
    }

    /**
     * The envelope as XML, with this request id as seq and the session of now.
     */
    public static RequestBody getRequestBody(Envelope<?> envelope, int seq) throws Exception {
        // The call is made only for what it does to the envelope; its return value is dropped. It
        // must come before the write so the XML carries the seq and session it sets.
        UserAuthJsonRequestHelper.getRequestBody(envelope, seq);
        StringWriter writer = new StringWriter();
        // Persister writes the envelope by its simple-xml annotations. A bean that does not fit
        // them throws, and the exception goes to the caller.
        new Persister().write(envelope, writer);
        return RequestBody.create(CONTENT_TYPE_XML, writer.toString());
    }

    /**
     * Sends the account with its password, login type and auth code. The token form below sends
     * the account and token only, under the same login command.
     */
    public static QvRequestBody getLoginReq(QvUser user) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setPassword(user.getPwd())
                .setType(user.getType()).setAuthCode(user.getAuthCode()), COMMAND_LOGIN);
    }

    public static QvRequestBody getAuthorizeTokenLoginReq(QvUser user) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setToken(user.getToken()), COMMAND_LOGIN);
    }

    /**
     * The four values go unchanged into DevListReqContent. A reply holds one page, and
     * QvAuthXmlParsing.getDeviceList returns the page count so a caller can ask for the others.
     */
    public static QvRequestBody getDevList(int directShare, int acceptSubShare, int count, int page) {
        return getRequestBody(new DevListReqContent(directShare, acceptSubShare, count, page), COMMAND_GET_DEVICE_LIST);
    }

    public static QvRequestBody getDevDynamicPwd(QvDevice device) {
        // Only the device's umid is sent.
        return getRequestBody(new UserDeviceReqContent(device.getUmid()), COMMAND_GET_DEVICE_TOKEN);
    }

    public static QvRequestBody getBindDeviceReq(QvDevice device) {
        // The bind sends the auth code with its encoding and the device name.
        return getRequestBody(getDeviceAuth(device).setDeviceName(device.getDevName()), COMMAND_BIND_DEVICE);
    }

    public static QvRequestBody getUnbindDeviceReq(QvDevice device) {
        // Unbinding sends the umid alone, with no auth code.
        return getRequestBody(new UserDeviceReqContent(device.getUmid()), COMMAND_UNBIND_DEVICE);
    }

    public static QvRequestBody getBindStatusReq(QvDevice device) {
        // The same auth content as a bind, but without the device name.
        return getRequestBody(getDeviceAuth(device), COMMAND_BIND_STATUS);
    }

    public static QvRequestBody getModifyDevNameReq(String deviceId, String name) {
        // Takes a bare device id rather than a QvDevice.
        return getRequestBody(new UserDeviceReqContent(deviceId).setDeviceName(name), COMMAND_RENAME_DEVICE);
    }

    /**
     * Makes an account with this password and binds the device to it; the reply names the account.
     */
    public static QvRequestBody getFreeRegisterReq(QvDevice device, String password) {
        // This is bind content plus a password, which here is the password of the account being
        // made.
        return getRequestBody(getDeviceAuth(device).setDeviceName(device.getDevName()).setPassword(password),
                COMMAND_FREE_REGISTER);
    }

    /**
     * type: how the account is checked, 0 by e-mail, 1 by the SMS code in the user's auth code.
     */
    public static QvRequestBody getRegisterReq(QvUser user, int type) {
        // Each setter returns the content, so the calls chain. The profile carries nick, e-mail
        // and mobile from the user.
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setPassword(user.getPwd()).setType(type)
                .setAuthCode(user.getAuthCode()).setProfile(user.getNick(), user.getEmail(), user.getMobile()),
                COMMAND_REGISTER);
    }

    public static QvRequestBody getSendAuthCodeReq(String account, String language) {
        // Only the account and language are sent.
        return getRequestBody(new UserAccountReqContent(account).setLanguage(language), COMMAND_SEND_AUTH_CODE);
    }

    public static QvRequestBody getModifyPasswordReq(String oldPassword, String newPassword) {
        // The account is null, so only the old and new passwords go.
        return getRequestBody(new UserAccountReqContent(null).setOldPassword(oldPassword).setPassword(newPassword),
                COMMAND_MODIFY_PASSWORD);
    }

    /**
     * Has the server send the account a reset code (by mail or SMS, in this language).
     */
    public static QvRequestBody getResetPasswordReq(QvUser user, String language) {
        // Only the account and language are taken from the user.
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setLanguage(language), COMMAND_RESET_PASSWORD);
    }

    public static QvRequestBody getResetPasswordByCodeReq(String account, String authCode, String password) {
        // The code, which arrives by mail or SMS, goes as the auth code with the new password.
        return getRequestBody(new UserAccountReqContent(account).setAuthCode(authCode).setPassword(password),
                COMMAND_RESET_PASSWORD_BY_CODE);
    }

    public static QvRequestBody getLogoutReq() {
        // The envelope has no content; the header alone carries the command.
        return getRequestBody(null, COMMAND_LOGOUT);
    }

    public static QvRequestBody getModifyNickNameReq(String nickName) {
        // E-mail and mobile are passed as null, so only the nick is set.
        return getRequestBody(new UserAccountReqContent(null).setProfile(nickName, null, null), COMMAND_MODIFY_NICK);
    }

    /**
     * A token for the account of a third-party app (login mode 2), asked before any login.
     */
    public static QvRequestBody getThirdTokenReq(String thirdPartyAppId, String account, String nonce) {
        // The third-party app id and the nonce go together with the account.
        return getRequestBody(new UserAccountReqContent(account).setThirdParty(thirdPartyAppId, nonce), COMMAND_THIRD_TOKEN);
    }

    /**
     * An account for a visitor of the device; the reply gives its name and password.
     */
    public static QvRequestBody getVisitorAccountReq(String deviceId) {
        // Only the device id is sent.
        return getRequestBody(new UserDeviceReqContent(deviceId), COMMAND_VISITOR_ACCOUNT);
    }

    public static QvRequestBody getBindHsDeviceReq(QvDevice device) {
        // The bind and update of an hs device send the same content and differ only in command.
        return getRequestBody(getHsDevice(device), COMMAND_BIND_HS_DEVICE);
    }

    public static QvRequestBody getUpdateHsDeviceReq(QvDevice device) {
        return getRequestBody(getHsDevice(device), COMMAND_UPDATE_HS_DEVICE);
    }

    /**
     * Shares the device with these users, each with its own powers, weekdays and periods.
     */
    public static QvRequestBody getDeviceAddShareReq(QvDevice device, List<QvUser> users) {
        // Each user becomes one item: the user's id and account with that user's own powers,
        // weekdays and periods.
        List<FriendsDeviceAddShareReqContent.Item> items = new ArrayList<>();
        for (QvUser user : users) {
            items.add(new FriendsDeviceAddShareReqContent.Item(user.getId(), user.getAccount(), user.getPowers(),
                    user.getWeekdays(), user.getPeriods()));
        }
        // The count is taken from the list, so the two always agree; an empty users list sends
        // count 0. The cloud type comes from the device.
        return getRequestBody(new FriendsDeviceAddShareReqContent(device.getUmid(),
                new FriendsDeviceAddShareReqContent.FriendsContent(items.size(), items), 0,
                device.getDeviceCloudTypeInfo()), COMMAND_DEVICE_SHARE_ADD);
    }

    public static QvRequestBody getDeviceCancelShareReq(QvDevice device, List<QvUser> users) {
        // Each item holds only the id and account, since cancelling needs no powers or times.
        List<FriendsCancelDeviceShareReqContent.Item> items = new ArrayList<>();
        for (QvUser user : users) {
            items.add(new FriendsCancelDeviceShareReqContent.Item(user.getId(), user.getAccount()));
        }
        // The cloud type comes before the user list in this bean's arguments, unlike in the add
        // request.
        return getRequestBody(new FriendsCancelDeviceShareReqContent(device.getUmid(), device.getDeviceCloudTypeInfo(),
                new FriendsCancelDeviceShareReqContent.FriendsContent(items.size(), items)), COMMAND_DEVICE_SHARE_CANCEL);
    }

    /**
     * Answers a user's request to be given the device (agree 1, refuse 0).
     */
    public static QvRequestBody getDeviceAuditShareReq(QvDevice device, String userId, int agree) {
        // Only the requester's id is given; the account stays null. The device adds its id and
        // cloud type.
        UserShareReqContent content = getShareContent(userId, null, device);
        content.agree = agree;
        return getRequestBody(content, COMMAND_DEVICE_SHARE_AUDIT);
    }

    /**
     * The users the device is shared with (<user> elements).
     */
    public static QvRequestBody getDeviceSharedReq(QvDevice device) {
        // Carries just the device's id and cloud type.
        return getRequestBody(getShareContent(null, null, device), COMMAND_DEVICE_SHARED);
    }

    /**
     * For each of the account's devices, the users it is shared with.
     */
    public static QvRequestBody getAllDeviceShareToReq() {
        // No content, so the request covers every device of the account.
        return getRequestBody(null, COMMAND_ALL_DEVICE_SHARE_TO);
    }

    /**
     * The same for one device and one user.
     */
    public static QvRequestBody getAllDeviceShareToReq(QvDevice device, QvUser user) {
        // Narrows the same command with the user's id and account and the device.
        return getRequestBody(getShareContent(user.getId(), user.getAccount(), device), COMMAND_ALL_DEVICE_SHARE_TO);
    }

    /**
     * The powers, weekdays and periods the device is shared with unless a share says otherwise.
     */
    public static QvRequestBody getDefaultShareReq(QvDevice device) {
        // Asks for the defaults; the two requests below change them.
        return getRequestBody(getShareContent(null, null, device), COMMAND_DEFAULT_SHARE);
    }

    public static QvRequestBody getDefaultSharePermissionReq(QvDevice device, String permission) {
        // permission goes in powers as given; its format is not checked here.
        UserShareReqContent content = getShareContent(null, null, device);
        content.powers = permission;
        return getRequestBody(content, COMMAND_DEFAULT_SHARE_PERMISSION);
    }

    public static QvRequestBody getDefaultShareTimeReq(QvDevice device, String startTime, String endTime) {
        // startTime and endTime go as given, with no check of format or order.
        UserShareReqContent content = getShareContent(null, null, device);
        content.startTime = startTime;
        content.endTime = endTime;
        return getRequestBody(content, COMMAND_DEFAULT_SHARE_TIME);
    }

    /**
     * A code the owner hands out; whoever enters it asks for the device (the reply's safe-code).
     */
    public static QvRequestBody getShareInvitationCodeReq(QvDevice device) {
        // Carries just the device's id and cloud type.
        return getRequestBody(getShareContent(null, null, device), COMMAND_SHARE_INVITATION_CODE);
    }

    public static QvRequestBody getAcceptInvitationCodeReq(QvDevice device, String safeCode, String deviceAccount,
                                                           String devicePassword) {
        // The safe code and the device's own account and password are added to the device's id and
        // cloud type.
        UserShareReqContent content = getShareContent(null, null, device);
        content.safeCode = safeCode;
        content.deviceAccount = deviceAccount;
        content.devicePassword = devicePassword;
        return getRequestBody(content, COMMAND_ACCEPT_INVITATION_CODE);
    }

    public static QvRequestBody getFriendsSearchReq(String account) {
        // A search by account only, with no id and no device.
        return getRequestBody(getShareContent(null, account, null), COMMAND_FRIENDS_SEARCH);
    }

    /**
     * No content: the list belongs to the session's account.
     */
    public static QvRequestBody getFriendsListReq() {
        return getRequestBody(null, COMMAND_FRIENDS_LIST);
    }

    /**
     * The friend requests waiting for this account's answer.
     */
    public static QvRequestBody getNewFriendsListReq() {
        return getRequestBody(null, COMMAND_NEW_FRIENDS_LIST);
    }

    public static QvRequestBody getFriendsAddReq(String friendId, String friendAccount, String memoName, String description) {
        // memo and description go as given; either may be null.
        UserShareReqContent content = getShareContent(friendId, friendAccount, null);
        content.memo = memoName;
        content.description = description;
        return getRequestBody(content, COMMAND_FRIENDS_ADD);
    }

    /**
     * Answers a friend request (agree 1, refuse 0).
     */
    public static QvRequestBody getFriendsAuthReq(String friendId, int agree) {
        // The friend is named by id alone.
        UserShareReqContent content = getShareContent(friendId, null, null);
        content.agree = agree;
        return getRequestBody(content, COMMAND_FRIENDS_AUTH);
    }

    public static QvRequestBody getFriendsDeleteReq(String friendId, String friendAccount) {
        // Both the id and the account of the friend are sent.
        return getRequestBody(getShareContent(friendId, friendAccount, null), COMMAND_FRIENDS_DELETE);
    }

    public static QvRequestBody getFriendsMemoNameReq(String friendId, String friendAccount, String memoName) {
        // Only the memo is set on top of the friend's id and account.
        UserShareReqContent content = getShareContent(friendId, friendAccount, null);
        content.memo = memoName;
        return getRequestBody(content, COMMAND_FRIENDS_MEMO);
    }

    /**
     * Shares these devices with the friend, each with the device's powers, weekdays and periods;
     * shareType goes as be-friend.
     */
    public static QvRequestBody getFriendsAddSharedDevicesReq(String friendId, String friendAccount, List<QvDevice> devices,
                                                              int shareType) {
        // Each item takes its powers, weekdays, periods and cloud type from that device, so these
        // must be set on each QvDevice before the call.
        List<FriendsAddSharedDevicesReqContent.Item> items = new ArrayList<>();
        for (QvDevice device : devices) {
            items.add(new FriendsAddSharedDevicesReqContent.Item(device.getUmid(), device.getPowers(),
                    device.getWeekdays(), device.getPeriods(), device.getDeviceCloudTypeInfo()));
        }
        // As in the other list requests, the count is the list's size.
        return getRequestBody(new FriendsAddSharedDevicesReqContent(friendId, friendAccount,
                new FriendsAddSharedDevicesReqContent.Devices(items.size(), items), shareType), COMMAND_FRIENDS_SHARE_DEVICES);
    }

    public static QvRequestBody getFriendsCancelSharedDeviceListReq(String friendId, String friendAccount, List<QvDevice> devices) {
        // Each device goes with its cloud type.
        List<FriendsCancelSharedDevicesNewContent.Device> list = new ArrayList<>();
        for (QvDevice device : devices) {
            list.add(new FriendsCancelSharedDevicesNewContent.Device(device.getUmid(), device.getDeviceCloudTypeInfo()));
        }
        return getRequestBody(new FriendsCancelSharedDevicesNewContent(friendId, friendAccount,
                new FriendsCancelSharedDevicesNewContent.Devices(list.size(), list)), COMMAND_FRIENDS_CANCEL_SHARE);
    }

    /**
     * Takes bare ids, so each device goes with a null cloud type; the command is the same as the
     * list form above.
     */
    public static QvRequestBody getFriendsCancelSharedDevicesReq(String friendId, String friendAccount, List<String> deviceIds) {
        List<FriendsCancelSharedDevicesNewContent.Device> list = new ArrayList<>();
        for (String deviceId : deviceIds) {
            list.add(new FriendsCancelSharedDevicesNewContent.Device(deviceId, null));
        }
        return getRequestBody(new FriendsCancelSharedDevicesNewContent(friendId, friendAccount,
                new FriendsCancelSharedDevicesNewContent.Devices(list.size(), list)), COMMAND_FRIENDS_CANCEL_SHARE);
    }

    /**
     * The devices this account shares with the friend (<device> elements, as in the device list).
     */
    public static QvRequestBody getFriendsSharedDevicesReq(String friendId, String friendAccount) {
        // Named by the friend's id and account, with no device.
        return getRequestBody(getShareContent(friendId, friendAccount, null), COMMAND_FRIENDS_SHARED_DEVICES);
    }

    public static QvRequestBody getFriendsSharePermissionReq(String friendId, String friendAccount, QvDevice device,
                                                             String permission) {
        // The device narrows the change to one shared device; permission goes in powers.
        UserShareReqContent content = getShareContent(friendId, friendAccount, device);
        content.powers = permission;
        return getRequestBody(content, COMMAND_FRIENDS_SHARE_PERMISSION);
    }

    public static QvRequestBody getFriendsShareTimeReq(String friendId, String friendAccount, QvDevice device,
                                                       String startTime, String endTime) {
        // Start and end times go as given for this friend and device.
        UserShareReqContent content = getShareContent(friendId, friendAccount, device);
        content.startTime = startTime;
        content.endTime = endTime;
        return getRequestBody(content, COMMAND_FRIENDS_SHARE_TIME);
    }

    /**
     * The link a no-login share is opened with (the reply's link).
     */
    public static QvRequestBody getNoLoginShareLinkReq() {
        // No content.
        return getRequestBody(null, COMMAND_NO_LOGIN_SHARE_LINK);
    }

    public static QvRequestBody getNoLoginShareCreateReq(QvDevice device, String sharerDesc, String way, String ticket) {
        // sharerDesc goes in description; way and ticket are passed as given.
        UserShareReqContent content = getShareContent(null, null, device);
        content.description = sharerDesc;
        content.way = way;
        content.ticket = ticket;
        return getRequestBody(content, COMMAND_NO_LOGIN_SHARE_CREATE);
    }

    /**
     * The device's no-login shares (<share> elements with their share-id).
     */
    public static QvRequestBody getNoLoginShareListReq(QvDevice device) {
        return getRequestBody(getShareContent(null, null, device), COMMAND_NO_LOGIN_SHARE_LIST);
    }

    public static QvRequestBody getNoLoginShareDeleteReq(String shareId) {
        // Only shareId is set, since the id names the share.
        UserShareReqContent content = new UserShareReqContent();
        content.shareId = shareId;
        return getRequestBody(content, COMMAND_NO_LOGIN_SHARE_DELETE);
    }

    public static QvRequestBody getNoLoginShareUpdateReq(String shareId, String rights, String description) {
        // rights and description are sent as given next to the share id; either may be null.
        UserShareReqContent content = new UserShareReqContent();
        content.shareId = shareId;
        content.rights = rights;
        content.description = description;
        return getRequestBody(content, COMMAND_NO_LOGIN_SHARE_UPDATE);
    }

    /**
     * Opens a no-login share by its code; the reply gives the device (a <device> element).
     */
    public static QvRequestBody getNoLoginShareAcceptReq(String safeCode, Integer bindPassword, String deviceId,
                                                         String deviceAccount, String devicePassword) {
        // bindPassword is an Integer, so it may be null. The device id and the device's account
        // and password are set directly, without getShareContent.
        UserShareReqContent content = new UserShareReqContent();
        content.safeCode = safeCode;
        content.bindPassword = bindPassword;
        content.deviceId = deviceId;
        content.deviceAccount = deviceAccount;
        content.devicePassword = devicePassword;
        return getRequestBody(content, COMMAND_NO_LOGIN_SHARE_ACCEPT);
    }

    private static UserShareReqContent getShareContent(String accountId, String account, QvDevice device) {
        // Any of the three may be null. Friend requests pass no device, which leaves deviceId and
        // isHsDevice unset.
        UserShareReqContent content = new UserShareReqContent();
        content.accountId = accountId;
        content.account = account;
        if (device != null) {
            content.deviceId = device.getUmid();
            // isHsDevice takes the device's cloud type, the same value the list requests send per
            // device.
            content.isHsDevice = device.getDeviceCloudTypeInfo();
        }
        return content;
    }

    private static UserDeviceReqContent getHsDevice(QvDevice device) {
        // Sends the device's umid, name and password, then the login data the hs device uses: user
        // name, model and channel count.
        return new UserDeviceReqContent(device.getUmid()).setDeviceName(device.getDevName()).setPassword(device.getPassword())
                .setHsLogin(device.getUsername(), device.getModel(), device.getChannelNum());
    }

    private static UserDeviceReqContent getDeviceAuth(QvDevice device) {
        // typeOfPwdEncrypted 1 gives "sha2-256"; any other value, such as 0 or 2, gives "plain".
        return new UserDeviceReqContent(device.getUmid()).setAuthCode(device.getAuthCode(),
                device.getTypeOfPwdEncrypted() == 1 ? ENC_SHA256 : ENC_PLAIN);
    }
}
