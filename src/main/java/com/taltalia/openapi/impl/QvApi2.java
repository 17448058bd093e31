package com.taltalia.openapi.impl;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvUserHelper;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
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

import kotlin.Pair;

/**
 * Account, device and share calls over the second user-auth core, QvAuthManager's duplex channel:
 * XML requests from UserAuthRequestHelper, JSON ones from UserAuthJsonRequestHelper. Set calls
 * report the server's result code; XML replies with data are read by QvAuthXmlParsing. LAN search
 * and online state are QvApi's.
 */
public class QvApi2 extends QvApi {

    private static class SingletonHolder {
        private static final QvApi2 instance = new QvApi2();
    }

    public static QvApi2 getInstance() {
        return SingletonHolder.instance;
    }

    private QvApi2() { }

    @Override
    public boolean isLoginSuccess() {
        return QvAuthManager.getInstance().isLogin();
    }

    /**
     * The password is kept as its SHA-256, the form the account's user record holds and re-logins
     * send again.
     */
    @Override
    public void userLogin(String account, String password, int type, LoadListener<QvUser> resultListener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setPwd(QvEncrypt.sha256(password));
        user.setType(type);
        QvAuthManager.getInstance().login(user, result -> {
            QvUserHelper.getInstance().setLoginRet(account, result);
            resultListener.onResult(result);
        });
    }

    @Override
    public void authorizeTokenLogin(String account, String idToken, LoadListener<QvUser> resultListener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setToken(idToken);
        QvAuthManager.getInstance().authorizeTokenLogin(user, result -> {
            QvUserHelper.getInstance().setLoginRet(account, result);
            resultListener.onResult(result);
        });
    }

    @Override
    public void loginOUt(SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.loginOut(), resultListener);
    }

    @Override
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String server, Integer siteId, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.accountRegisterByPhoneNum(phoneNum, verifyCode, server, siteId), resultListener);
    }

    @Override
    public void accountRegisterSend(String account, String category, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.accountRegisterSend(account, category), resultListener);
    }

    @Override
    public void accountRegisterByEmail(int registerType, String email, String password, String verifyCode, String server, Integer siteId, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.accountRegisterByEmail(registerType, email, QvEncrypt.sha256(password),
                verifyCode, server, siteId), resultListener);
    }

    @Override
    public void accountUnregister(String code, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.unregisterAccount(code), resultListener);
    }

    @Override
    public void accountUnregisterSend(String category, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.sendUnregisterAccountCode(category), resultListener);
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.resetPasswordSendByEmail(email), resultListener);
    }

    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.resetPasswordBySendCode(type, account), resultListener);
    }

    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String verifyCode, String newPassword, SimpleLoadListener resultListener) {
        sendWithoutLogin(UserAuthRequestHelper.resetPasswordBySendCodeVerify(type, account, verifyCode,
                QvEncrypt.sha256(newPassword)), resultListener);
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.accountModifyNickName(nickName), resultListener);
    }

    @Override
    public void accountModifyPassword(String password, String newPassword, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.accountModifyPassword(QvEncrypt.sha256(password),
                QvEncrypt.sha256(newPassword)), resultListener);
    }

    /**
     * Asked before any login (third-party mode): the reply carries the token.
     */
    @Override
    public void thirdCreateToken(String thirdPartyAppId, String account, String nonce, LoadListener<String> resultListener) {
        sendRequest(UserAuthRequestHelper.thirdCreateToken(thirdPartyAppId, account, nonce), false, resultListener,
                QvAuthXmlParsing::getThirdToken);
    }

    @Override
    public void getDeviceBindStatus(String deviceId, int typeFlag, LoadListener<QvDeviceBindInfo> resultListener) {
        sendRequest(UserAuthRequestHelper.getDeviceBindStatus(deviceId, typeFlag), true, resultListener,
                QvAuthXmlParsing::getDeviceBindInfo);
    }

    @Override
    public void unbindDevice(QvDevice qvDevice, boolean isShareDevice, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.unbindDevice(qvDevice, isShareDevice), resultListener);
    }

    @Override
    public void deviceModifyName(String deviceId, String name, boolean isShareDevice, Integer cloudTypeInfo, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.deviceModifyName(deviceId, name, isShareDevice, cloudTypeInfo),
                resultListener);
    }

    @Override
    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().getDeviceDynamicPwd(deviceId, resultListener);
    }

    /**
     * The reply lists one attachment block per box; devices of the list the cloud has no block for
     * are left out.
     */
    @Override
    public void getSubDeviceList(List<String> deviceId, List<Integer> types, LoadListener<List<QvDeviceAttachmentInfo>> resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.getSubDeviceList(deviceId,
                SDKConfig.ACCEPT_SUB_SHARE ? 1 : 0, types), GetSubDeviceListResp.class, resultListener, rsp -> {
            List<QvDeviceAttachmentInfo> list = new ArrayList<>();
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
        QvDevice device = new QvDevice();
        device.setUmid(deviceId);
        device.setDevName(nickname);
        device.setAuthCode(pwd);
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.bindDeviceV2(device, resetCode), DevDynamicPwdResp.class,
                resultListener, rsp -> {
                    DevDynamicPwdResp.Content content = rsp.getResult().getContent();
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
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> resultListener) {
        return QvDeviceListHelper.getInstance().getDeviceList(QvAuthManager.getInstance(), resultListener);
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> resultListener) {
        return QvDeviceListHelper.getInstance().getDeviceListWithCloudDoorbell(QvAuthManager.getInstance(), resultListener);
    }

    @Override
    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener) {
        QvAuthManager.getInstance().sendData(UserAuthJsonRequestHelper.setSubDeviceVisibility(deviceId, subDeviceList), resultListener);
    }

    @Override
    public void bindHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.bindHsDevice(qvDevice), qvResultListener);
    }

    @Override
    public void updateHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.updateHsDevice(qvDevice), qvResultListener);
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
        QvAuthManager.getInstance().sendData(UserAuthRequestHelper.visitorRegisterAccount(deviceId), false,
                ApplyVisitorAccountResp.class, resultListener, rsp -> resultListener.onResult(new QvResult<>(rsp.getResult())));
    }

    private void sendWithoutLogin(QvRequestBody body, SimpleLoadListener listener) {
        QvAuthManager.getInstance().sendData(false, false, body, listener);
    }

    /**
     * Sends an XML request whose reply the parser reads from the raw text; a reply it cannot read
     * is reported as -1.
     */
    static <T> void sendRequest(QvRequestBody body, boolean isNeedLogin, LoadListener<T> listener, ResponseParser<T> parser) {
        QvAuthManager.getInstance().sendData(body, isNeedLogin, listener, response -> {
            T value;
            try {
                value = parser.parse(response.getResult());
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                listener.onResult(new QvResult<>(-1));
                return;
            }
            listener.onResult(new QvResult<>(value));
        });
    }

    interface ResponseParser<T> {
        T parse(String response) throws Exception;
    }
}
