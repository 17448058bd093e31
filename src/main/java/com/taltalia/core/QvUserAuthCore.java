package com.taltalia.core;

import com.taltalia.openapi.QvUserHelper;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;

import java.util.List;
import java.util.Map;

/**
 * The user's cloud account for the app: login, register, password, and the devices bound to the
 * account. Every call goes over the user-auth duplex channel of QvAuthManager; a reply with result
 * 0 reaches the callback's own method, a failure (the server's result, or a local code such as
 * -10012 for no reply) reaches onFail. Callbacks run on the main thread.
 */
public class QvUserAuthCore {

    public interface CallBack {
        void onSuccess(QvRespHeader header);

        void onFail(int errorCode);
    }

    public interface ResponseCallBack {
        void onResult(int result);

        void onFail(int errorCode);
    }

    public interface LoginCallBack {
        void onSuccess(QvRespHeader header, QvUser user);

        void onFail(int errorCode);
    }

    public interface DeviceBindCallBack {
        void onBindDevice(QvDevBindResp resp);

        void onFail(int errorCode);
    }

    public interface UserFreeRegisterCallBack {
        void onSuccess(QvUserFreeRegisterResp resp);

        void onFail(int errorCode);
    }

    public interface GetDevListCallBack {
        void onGetDevList(List<QvDevice> devices);

        void onFail(int errorCode);
    }

    /**
     * status 1: the device is bound to an account; 0: it is not.
     */
    public interface DevBindingStatusCallBack {
        void onQueryDevBindingStatus(int status);

        void onFail(int errorCode);
    }

    public interface DevDynamicPwdGetCallBack {
        void onResult(QvDevice device);

        void onFail(int errorCode);
    }

    public interface DevUnbindCallBack {
        void onUnbindDevice(int result);

        void onFail(int errorCode);
    }

    private interface ReplyHandler {
        void onReply(String response);
    }

    private static class SingletonHolder {
        private static final QvUserAuthCore instance = new QvUserAuthCore();
    }

    public static QvUserAuthCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Takes the down channel's messages from here on, so this must exist before QvCore starts
     * (the app sets the retry user first).
     */
    private QvUserAuthCore() {
        QvAuthManager.getInstance().init();
    }

    /**
     * Logs in and keeps the user to log in again whenever the session is lost; on success the
     * SDK's login listeners hear of it.
     */
    public void userLogin(QvUser user, LoginCallBack callBack) {
        QvAuthManager.getInstance().setRetryUser(user);
        QvAuthManager.getInstance().reLogin(code -> {
            if (code != 0) {
                callBack.onFail(code);
                return;
            }
            QvUser loginUser = QvAuthManager.getInstance().getQvUser();
            QvUserHelper.getInstance().setLoginRet(user.getAccount(), new QvResult<>(loginUser));
            callBack.onSuccess(new QvRespHeader(0, null, null), loginUser);
        });
    }

    /**
     * The user the channel logs in with again when its session is lost (null for none).
     */
    public void setRetryUser(QvUser user) {
        QvAuthManager.getInstance().setRetryUser(user);
    }

    public void cleanQvUser() {
        QvAuthManager.getInstance().cleanQvUser();
    }

    public void accountRegister(QvUser user, int type, CallBack callBack) {
        sendHeader(UserAuthRequestHelper.getRegisterReq(user, type), false, callBack);
    }

    public void sendAuthCodeToPhone(String account, String language, CallBack callBack) {
        sendHeader(UserAuthRequestHelper.getSendAuthCodeReq(account, language), false, callBack);
    }

    public void passwordModify(String oldPassword, String newPassword, CallBack callBack) {
        sendHeader(UserAuthRequestHelper.getModifyPasswordReq(oldPassword, newPassword), true, callBack);
    }

    public void resetUserPwd(QvUser user, String language, CallBack callBack) {
        sendHeader(UserAuthRequestHelper.getResetPasswordReq(user, language), false, callBack);
    }

    public void resetUserPwdByPhone(String account, String authCode, String password, CallBack callBack) {
        sendHeader(UserAuthRequestHelper.getResetPasswordByCodeReq(account, authCode, password), false, callBack);
    }

    /**
     * Makes an account with this password, binds the device to it and answers with the account's
     * name; the caller logs in with it.
     */
    public void userFreeRegister(QvDevice device, String password, UserFreeRegisterCallBack callBack) {
        send(UserAuthRequestHelper.getFreeRegisterReq(device, password), false, callBack::onFail, response -> {
            QvUserFreeRegisterResp resp = QvAuthXmlParsing.getFreeRegisterResp(response);
            if (resp == null) {
                callBack.onFail(-1);
            } else {
                callBack.onSuccess(resp);
            }
        });
    }

    public void bindDevice(QvDevice device, DeviceBindCallBack callBack) {
        send(UserAuthRequestHelper.getBindDeviceReq(device), true, callBack::onFail, response -> {
            QvDevBindResp resp = QvAuthXmlParsing.getDevBindResp(response);
            if (resp == null) {
                callBack.onFail(-1);
            } else {
                callBack.onBindDevice(resp);
            }
        });
    }

    public void unbindDevice(QvDevice device, DevUnbindCallBack callBack) {
        send(UserAuthRequestHelper.getUnbindDeviceReq(device), true, callBack::onFail,
                response -> callBack.onUnbindDevice(0));
    }

    public void queryDevBindingStatus(QvDevice device, DevBindingStatusCallBack callBack) {
        send(UserAuthRequestHelper.getBindStatusReq(device), false, callBack::onFail, response -> {
            Map<String, String> content = QvAuthXmlParsing.getContent(response);
            if (content == null || content.get("bind-status") == null) {
                callBack.onFail(-1);
            } else {
                callBack.onQueryDevBindingStatus(Integer.parseInt(content.get("bind-status").trim()));
            }
        });
    }

    public void deviceModifyName(String deviceId, String name, ResponseCallBack callBack) {
        send(UserAuthRequestHelper.getModifyDevNameReq(deviceId, name), true, callBack::onFail,
                response -> callBack.onResult(0));
    }

    /**
     * The account's devices, all pages, with the SDK's device list (local devices included).
     */
    public void getDevList(GetDevListCallBack callBack) {
        QvDeviceListHelper.getInstance().getDeviceList(QvAuthManager.getInstance(), result -> {
            if (result.retSuccess()) {
                callBack.onGetDevList(result.getResult());
            } else {
                callBack.onFail(result.getCode());
            }
        });
    }

    /**
     * Hears the new passwords the server pushes for the account's devices.
     */
    public void receiveDevDynamicPwd(DevDynamicPwdGetCallBack callBack) {
        QvAuthManager.getInstance().setOnDeviceInfoChangeListener(callBack::onResult);
    }

    private void sendHeader(QvRequestBody body, boolean isNeedLogin, CallBack callBack) {
        send(body, isNeedLogin, callBack::onFail, response -> {
            QvRespHeader header = QvAuthXmlParsing.getRespHeader(response);
            if (header == null) {
                callBack.onFail(-1);
            } else {
                callBack.onSuccess(header);
            }
        });
    }

    /**
     * onFail hears the failure codes, handler the raw reply of a success.
     */
    private void send(QvRequestBody body, boolean isNeedLogin, FailHandler onFail, ReplyHandler handler) {
        LoadListener<Object> failListener = result -> onFail.onFail(result.getCode());
        QvAuthManager.getInstance().sendData(body, isNeedLogin, failListener,
                response -> handler.onReply(response.getResult()));
    }

    private interface FailHandler {
        void onFail(int errorCode);
    }
}
