/*
 * Declares the account, device-management, scan-binding and share-request operations of the SDK.
 * Most methods return void and deliver results through a LoadListener or SimpleLoadListener.
 * isLoginSuccess and getDeviceOnlineStatusDirect instead return a value to the caller directly.
 * The timed LAN search and both device-list methods also return a QvObservable alongside their
 * callbacks. Two setters register QvOpenSDK listeners: one for account deletion checks and one for
 * device info changes.
 */
package com.taltalia.openapi.api;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

public interface QvApiInterface {

    //****************************以下是云帐号sdk通用expose********************************/
    boolean isLoginSuccess();

    /**
     * The phone number is paired with a numeric countryCode, and on success the listener receives
     * a QvUser.
     */
    void userLogin(String phoneNum, String password, int countryCode, LoadListener<QvUser> resultListener);

    /**
     * Takes both an email and a phone number and, like userLogin, reports a QvUser.
     */
    void authorizeTokenLogin(String email, String phoneNum, LoadListener<QvUser> resultListener);

    void loginOUt(SimpleLoadListener resultListener);

    void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener);

    void accountRegisterByPhoneNum(String phoneNum, String code, String password, SimpleLoadListener resultListener);

    /**
     * Same as the three-argument form plus an Integer type, which may be passed as null.
     */
    void accountRegisterByPhoneNum(String phoneNum, String code, String password, Integer type, SimpleLoadListener resultListener);

    /**
     * Takes a phone number and an email together; the register methods below each take a separate
     * code string.
     */
    void accountRegisterSend(String phoneNum, String email, SimpleLoadListener resultListener);

    void accountRegisterByEmail(int countryCode, String email, String code, String password, String phoneNum, SimpleLoadListener resultListener);

    /**
     * Same as the five-argument email form with an added Integer type, mirroring the phone
     * overload.
     */
    void accountRegisterByEmail(int countryCode, String email, String code, String password, String phoneNum, Integer type, SimpleLoadListener resultListener);

    /**
     * Takes only the code; accountUnregisterSend below takes the phone number.
     */
    void accountUnregister(String code, SimpleLoadListener resultListener);

    void accountUnregisterSend(String phoneNum, SimpleLoadListener resultListener);

    void resetPasswordSendByEmail(String email, SimpleLoadListener resultListener);

    void resetPasswordBySendCode(int countryCode, String phoneNum, SimpleLoadListener resultListener);

    /**
     * Repeats countryCode and phoneNum from resetPasswordBySendCode and adds the received code and
     * the new password.
     */
    void resetPasswordBySendCodeVerify(int countryCode, String code, String phoneNum, String password, SimpleLoadListener resultListener);

    void accountModifyNickName(String nickName, SimpleLoadListener resultListener);

    /**
     * Needs the current password as well as the new one.
     */
    void accountModifyPassword(String password, String newPassword, SimpleLoadListener resultListener);

    /**
     * The created token comes back as a String through the listener.
     */
    void thirdCreateToken(String tokenType, String clientId, String clientSecret, LoadListener<String> resultListener);
    //********************************************************************************/

    //**************************以下为设备管理expose***********************/
    void getDeviceBindStatus(String deviceId, int type, LoadListener<QvDeviceBindInfo> resultListener);

    void unbindDevice(QvDevice qvDevice, boolean isDirect, SimpleLoadListener resultListener);

    /**
     * useSubDevice with the nullable Integer channelNo lets the same call address a channel rather
     * than the whole device.
     */
    void deviceModifyName(String deviceId, String name, boolean useSubDevice, Integer channelNo, SimpleLoadListener resultListener);

    void getDeviceOnlineStatus(String deviceId, SimpleLoadListener resultListener);

    /**
     * Synchronous counterpart of getDeviceOnlineStatus: the status is the int return value instead
     * of a listener result.
     */
    int getDeviceOnlineStatusDirect(String deviceId);

    /**
     * Reports each QvLanSearchInfo through a Callback and returns a QvObservable, unlike the
     * overload below, which delivers a whole List at once.
     */
    QvObservable getLanOnlineDeviceInfo(int timeout, Callback<QvLanSearchInfo> resultListenerOfFound);

    void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> resultListener);

    /**
     * The ids come as a Set, so duplicate ids passed by the caller collapse before the search.
     */
    void getItemLanOnlineDeviceInfo(int timeout, Set<String> deviceIdList, LoadListener<List<QvLanSearchInfo>> resultListener);

    /**
     * Delivers QvDevice objects rather than the raw QvLanSearchInfo entries of the methods above.
     */
    void getLanOnlineDevice(LoadListener<List<QvDevice>> resultListener);

    void getDeviceDynamicPwd(String deviceId, SimpleLoadListener resultListener);

    void getSubDeviceList(List<String> mDeviceId, LoadListener<List<QvDeviceAttachmentInfo>> resultListener);

    /**
     * Adds a channel list to the id list of the overload above.
     */
    void getSubDeviceList(List<String> deviceId, List<Integer> channels, LoadListener<List<QvDeviceAttachmentInfo>> resultListener);

    /**
     * Takes the device's own user and password; on success the listener receives the bound
     * QvDevice.
     */
    void bindDevice(String deviceId, String deviceName, String deviceUser, String devicePwd, LoadListener<QvDevice> resultListener);

    QvObservable getDeviceList(LoadListener<List<QvDevice>> resultListener);

    /**
     * Like getDeviceList but delivers a kotlin Pair whose second part is a list of QvLicenseInfo.
     */
    QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> resultListener);

    void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener);

    /**
     * Takes the same QvDeviceAttachmentInfo.SubDevice type that getSubDeviceList returns inside
     * QvDeviceAttachmentInfo.
     */
    void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener);

    /****************************以下是扫码绑定海思设备expose**************************/
    void bindHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener);

    /**
     * Same signature as bindHsDevice, taking a full QvDevice and a SimpleLoadListener.
     */
    void updateHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener);
    /*************************************************************************/

    /*****************************以下为分享相关的expose*****************************/
    /**
     * 检查申请分享设备状态
     *
     * @param shareRepContent 接口req bean
     * @param shareApplyList  申请分享设备列表
     */
    void isApplyShare(IsAcceptShareRepContent shareRepContent, List<IsAcceptShareRepContent.ItemsBean> shareApplyList, SimpleLoadListener resultListener);

    /**
     * 获取接收到分享请求列表
     */
    void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> resultListener);

    /**
     * 发送设备分享请求
     *
     * @param deviceId 设备序列号
     * @param username 用户名
     * @param userType 用户类型
     */
    void sendShareRequest(String deviceId, String username, int userType, SimpleLoadListener resultListener);

    /**
     * Only a deviceId is needed; the listener receives an ApplyVisitorAccountResp.
     */
    void visitorRegisterAccount(String deviceId, LoadListener<ApplyVisitorAccountResp> resultListener);

    /*************************************************************************/
}
