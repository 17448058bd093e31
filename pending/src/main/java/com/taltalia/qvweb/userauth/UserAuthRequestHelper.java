package com.taltalia.qvweb.userauth;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.request.DevListReqContent;
import com.taltalia.qvweb.userauth.bean.request.Envelope;
import com.taltalia.qvweb.userauth.bean.request.Header;
import com.taltalia.qvweb.userauth.bean.request.UserAccountReqContent;
import com.taltalia.qvweb.userauth.bean.request.UserDeviceReqContent;

import java.io.StringWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simpleframework.xml.core.Persister;

/**
 * 基于HTTP云库XML数据发送(Request): the XML requests of the user-auth up channel. Each builds an
 * envelope whose header names the command; the reply, matched by seq, comes on the down channel.
 */
public class UserAuthRequestHelper {

    private static final MediaType CONTENT_TYPE_XML = MediaType.parse("application/xml;charset=utf-8");

    // UpChannelManager gives the command "login" its own timeout, token logins included.
    public static final String COMMAND_LOGIN = "login";
    public static final String COMMAND_GET_DEVICE_LIST = "get-device-list";
    // Also the command of the password the server pushes on the down channel.
    public static final String COMMAND_GET_DEVICE_TOKEN = "get-device-token";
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

    private static final String ENC_PLAIN = "plain";
    private static final String ENC_SHA256 = "sha2-256";

    private static QvRequestBody getRequestBody(Object content, String command) {
        Header.Client client = new Header.Client(SDKVariates.ALARM_CLIENT_ID, SDKVariates.CLIENT_TYPE,
                SDKVariates.OEM_ID, String.valueOf(SDKVariates.APP_ID));
        Header header = new Header(UserAuthJsonRequestHelper.FLAG, UserAuthJsonRequestHelper.VERSION, command, 0,
                SDKVariates.SESSION_ID, "", client);
        return new QvRequestBody(new Envelope<>(header, content), QvRequestBody.PROTOCOL_XML);
    }

    /**
     * The envelope as XML, with this request id as seq and the session of now.
     */
    public static RequestBody getRequestBody(Envelope<?> envelope, int seq) throws Exception {
        UserAuthJsonRequestHelper.getRequestBody(envelope, seq);
        StringWriter writer = new StringWriter();
        new Persister().write(envelope, writer);
        return RequestBody.create(CONTENT_TYPE_XML, writer.toString());
    }

    public static QvRequestBody getLoginReq(QvUser user) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setPassword(user.getPwd())
                .setType(user.getType()).setAuthCode(user.getAuthCode()), COMMAND_LOGIN);
    }

    public static QvRequestBody getAuthorizeTokenLoginReq(QvUser user) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setToken(user.getToken()), COMMAND_LOGIN);
    }

    public static QvRequestBody getDevList(int directShare, int acceptSubShare, int count, int page) {
        return getRequestBody(new DevListReqContent(directShare, acceptSubShare, count, page), COMMAND_GET_DEVICE_LIST);
    }

    public static QvRequestBody getDevDynamicPwd(QvDevice device) {
        return getRequestBody(new UserDeviceReqContent(device.getUmid()), COMMAND_GET_DEVICE_TOKEN);
    }

    public static QvRequestBody getBindDeviceReq(QvDevice device) {
        return getRequestBody(getDeviceAuth(device).setDeviceName(device.getDevName()), COMMAND_BIND_DEVICE);
    }

    public static QvRequestBody getUnbindDeviceReq(QvDevice device) {
        return getRequestBody(new UserDeviceReqContent(device.getUmid()), COMMAND_UNBIND_DEVICE);
    }

    public static QvRequestBody getBindStatusReq(QvDevice device) {
        return getRequestBody(getDeviceAuth(device), COMMAND_BIND_STATUS);
    }

    public static QvRequestBody getModifyDevNameReq(String deviceId, String name) {
        return getRequestBody(new UserDeviceReqContent(deviceId).setDeviceName(name), COMMAND_RENAME_DEVICE);
    }

    /**
     * Makes an account with this password and binds the device to it; the reply names the account.
     */
    public static QvRequestBody getFreeRegisterReq(QvDevice device, String password) {
        return getRequestBody(getDeviceAuth(device).setDeviceName(device.getDevName()).setPassword(password),
                COMMAND_FREE_REGISTER);
    }

    /**
     * type: how the account is checked, 0 by e-mail, 1 by the SMS code in the user's auth code.
     */
    public static QvRequestBody getRegisterReq(QvUser user, int type) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setPassword(user.getPwd()).setType(type)
                .setAuthCode(user.getAuthCode()).setProfile(user.getNick(), user.getEmail(), user.getMobile()),
                COMMAND_REGISTER);
    }

    public static QvRequestBody getSendAuthCodeReq(String account, String language) {
        return getRequestBody(new UserAccountReqContent(account).setLanguage(language), COMMAND_SEND_AUTH_CODE);
    }

    public static QvRequestBody getModifyPasswordReq(String oldPassword, String newPassword) {
        return getRequestBody(new UserAccountReqContent(null).setOldPassword(oldPassword).setPassword(newPassword),
                COMMAND_MODIFY_PASSWORD);
    }

    /**
     * Has the server send the account a reset code (by mail or SMS, in this language).
     */
    public static QvRequestBody getResetPasswordReq(QvUser user, String language) {
        return getRequestBody(new UserAccountReqContent(user.getAccount()).setLanguage(language), COMMAND_RESET_PASSWORD);
    }

    public static QvRequestBody getResetPasswordByCodeReq(String account, String authCode, String password) {
        return getRequestBody(new UserAccountReqContent(account).setAuthCode(authCode).setPassword(password),
                COMMAND_RESET_PASSWORD_BY_CODE);
    }

    private static UserDeviceReqContent getDeviceAuth(QvDevice device) {
        return new UserDeviceReqContent(device.getUmid()).setAuthCode(device.getAuthCode(),
                device.getTypeOfPwdEncrypted() == 1 ? ENC_SHA256 : ENC_PLAIN);
    }
}
