/*
 * Builds a request body for each account, login, device-binding and share-request call and hands
 * it to the QvAuthManager singleton, which holds the connection and the login state. Replies come
 * back by three paths. Set calls give a SimpleLoadListener the server's code as is. Typed JSON
 * replies arrive as response classes that a callback turns into a QvResult. XML replies go through
 * sendRequest, which runs a ResponseParser on the raw text. Calls that must work before a login
 * pass false for the login need, and QvShareApi2 uses the same sendRequest for its XML reads.
 */
package com.taltalia.openapi.impl;

import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.QvAuthXmlParsing;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;
import com.taltalia.qvweb.userauth.bean.QvRequestBody;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls the user-auth core does not carry, sent on QvAuthManager's duplex channel itself: XML
 * requests from UserAuthRequestHelper, JSON ones from UserAuthJsonRequestHelper. Set calls report
 * the server's result code; XML replies with data are read by QvAuthXmlParsing. The rest is
 * QvApi's.
 */
public class QvApi2 extends QvApi {

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * the single instance is built lazily without any locking.
     */
    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    public static QvApi2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so getInstance is the only way to reach the object.
     */
    private QvApi2() { }

    @Override
    public boolean isLoginSuccess() {
        // A logout empties the manager's user but leaves its flag, so both are asked.
        return QvAuthManager.getInstance().isLogin() && QvAuthManager.getInstance().getQvUser() != null;
    }

    @Override
    public void authorizeTokenLogin(String account, String idToken, LoadListener<QvUser> resultListener) {
        // A fresh user holding only the account and the token; the manager gets no other field
        // from here.
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(idToken);
        QvAuthManager.getInstance().authorizeTokenLogin(user, result -> {
            // The result is recorded in QvUserHelper under the account before the caller hears of
            // it, failures included, so the helper already holds the outcome when the listener
            // runs.
            QvUserHelper.getInstance().setLoginRet(account, result);
            resultListener.onResult(result);
        });
    }

    @Override
    public void loginOUt(SimpleLoadListener resultListener) {
        // Only sends the logout request; nothing here clears local state, and the code is
        // forwarded as the server gives it.
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getLogoutReq(), resultListener);
    }

    @Override
    public void accountUnregister(String code, SimpleLoadListener resultListener) {
        // Submits the code; the request asking for a code to be sent is accountUnregisterSend
        // below, keyed by category.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.unregisterAccount(code), resultListener);
    }

    @Override
    public void accountUnregisterSend(String category, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.sendUnregisterAccountCode(category), resultListener);
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getModifyNickNameReq(nickName), resultListener);
    }

    /**
     * Asked before any login (third-party mode): the reply carries the token.
     */
    @Override
    public void thirdCreateToken(String thirdPartyAppId, String account, String nonce, LoadListener<String> resultListener) {
        // No login is needed here. The parser takes the "token" entry of the reply's content map,
        // so an absent key gives null and the call still succeeds with a null token, while an
        // exception from getContent ends as -1.
        sendRequest(UserAuthRequestHelper.getThirdTokenReq(thirdPartyAppId, account, nonce), false, resultListener,
                response -> QvAuthXmlParsing.getContent(response).get("token"));
    }

    @Override
    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener resultListener) {
        // Handled wholly by the manager, which reports to the listener itself.
        QvAuthManager.getInstance().getDeviceDynamicPwd(deviceId, resultListener);
    }

    /**
     * The reply lists one attachment block per box; devices of the list the cloud has no block for
     * are left out.
     */
    @Override
    public void getSubDeviceList(List<String> deviceId, List<Integer> types, LoadListener<List<QvDeviceAttachmentInfo>> resultListener) {
        // The SDKConfig.ACCEPT_SUB_SHARE switch goes out as 1 when set and 0 otherwise.
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getSubDeviceList(deviceId,
                SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, types), GetSubDeviceListResp.class, resultListener, rsp -> {
            List<QvDeviceAttachmentInfo> list = new ArrayList<>();
            // A reply with no content block yields an empty list reported as success, not an
            // error.
            if (rsp.getResult().getContent() != null) {
                for (GetSubDeviceListResp.ContentBean bean : rsp.getResult().getContent()) {
                    list.add(QvDeviceHelper.getInstance().getAttachmentInfo(bean, true));
                }
            }
            resultListener.onResult(new QvResult<>(list));
        });
    }

    /**
     * The reply carries the bound device's dynamic password, key and ability data, as the
     * dynamic-password push does.
     */
    @Override
    public void bindDevice(String deviceId, String nickname, String pwd, String resetCode, LoadListener<QvDevice> resultListener) {
        // The device is built from the arguments: deviceId becomes the umid, nickname the device
        // name and pwd the auth code. This same object is filled from the reply and handed back.
        QvDevice device = new QvDevice();
        device.setUmid(deviceId);
        device.setDevName(nickname);
        device.setAuthCode(pwd);
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.bindDeviceV2(device, resetCode), DevDynamicPwdResp.class,
                resultListener, rsp -> {
                    DevDynamicPwdResp.Content content = rsp.getResult().getContent();
                    // Missing content is reported as -1 even though the request itself came back,
                    // so a caller never receives a device without its password data.
                    if (content == null) {
                        resultListener.onResult(new QvResult<>(-1));
                        return;
                    }
                    device.setPassword(content.getDynamicPwd());
                    device.setPwdExpiredTime(content.getPwdExpired());
                    device.setDataEncodeKey(content.getDataEncodeKey());
                    device.setTransparentBasedata(content.getTransparentBasedata());
                    device.setIsDefaultOutAuthcode(content.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(content.getDefaultOutAuthCode());
                    resultListener.onResult(new QvResult<>(device));
                });
    }

    @Override
    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.setSubDeviceVisibility(deviceId, subDeviceList), resultListener);
    }

    @Override
    public void bindHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getBindHsDeviceReq(qvDevice), qvResultListener);
    }

    @Override
    public void updateHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getUpdateHsDeviceReq(qvDevice), qvResultListener);
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent shareRepContent, List<IsAcceptShareRepContent.ItemsBean> shareApplyList, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.isApplyShare(shareRepContent, shareApplyList), resultListener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getShareApplyList(), GetShareApplyDeviceListResp.class,
                resultListener, rsp -> {
                    GetShareApplyDeviceListResp.Content content = rsp.getResult().getContent();
                    // Either a null content or a null data list becomes an empty list, so on this
                    // path the listener always gets a non-null list.
                    List<GetShareApplyDeviceListResp.Content.DataBean> list = content == null || content.getData() == null
                            ? new ArrayList<>() : content.getData();
                    resultListener.onResult(new QvResult<>(list));
                });
    }

    @Override
    public void sendShareRequest(String deviceId, String memo, int shareUuid, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.sendShareCode(deviceId, memo, shareUuid), resultListener);
    }

    /**
     * A visitor has no account yet, so the request goes without a login.
     */
    @Override
    public void visitorRegisterAccount(String deviceId, LoadListener<ApplyVisitorAccountResp> resultListener) {
        // Passes false for the login need and hands the whole result object on unchanged.
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.getVisitorAccountReq(deviceId), false,
                ApplyVisitorAccountResp.class, resultListener, rsp -> resultListener.onResult(new QvResult<>(rsp.getResult())));
    }

    /**
     * Sends an XML request whose reply the parser reads from the raw text; a reply it cannot read
     * is reported as -1.
     */
    static <T> void sendRequest(QvRequestBody body, boolean isNeedLogin, LoadListener<T> listener, ResponseParser<T> parser) {
        // The manager's callback gets the raw reply; its getResult is the XML text the parser
        // reads.
        QvAuthManager.getInstance().sendData(body, isNeedLogin, listener, response -> {
            T value;
            try {
                // Any exception from the parser is caught: a failed read, a missing element or, in
                // QvShareApi2, a get(0) on an empty list. For example, a friend search listing no
                // user throws IndexOutOfBoundsException here, and the caller receives -1.
                value = parser.parse(response.getResult());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                listener.onResult(new QvResult<>(-1));
                // The return keeps the listener from being called a second time with a null value.
                return;
            }
            listener.onResult(new QvResult<>(value));
        });
    }

    /**
     * Declared to throw Exception so parsers written as lambdas or method references may throw
     * checked exceptions; sendRequest turns every one into -1.
     */
    interface ResponseParser<T> {
        T parse(String response) throws Exception;
    }
}
