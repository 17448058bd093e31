/*
 * Maps the public account and device api onto QvUserAuthCore and the P2P manager. Each call builds
 * a fresh QvUser or QvDevice from its arguments, hashes any password with SHA-256 before it leaves
 * this class, and adapts the core's typed callbacks to LoadListener or SimpleLoadListener. Device
 * lists come from QvDeviceListHelper fed by QvAuthManager. LAN searches poll the P2P manager's
 * found list once a second and report each uid once per search. The only shared state is the
 * singleton; each search keeps its own found set.
 */
package com.taltalia.openapi.impl;

import com.taltalia.cloud.doorbell.QvLicenseInfo;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvApiInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.IsAcceptShareRepContent;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * Account and device calls through the app's user-auth core (QvUserAuthCore), and the LAN search
 * and online state of the P2P manager, which need no account. Calls that core does not carry
 * answer -10025; QvApi2 sends them on QvAuthManager's channel itself.
 */
public class QvApi extends QvBaseImpl implements QvApiInterface {

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and class initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final QvApi instance = new QvApi();
    }

    public static QvApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Package-private, so code outside this package gets the shared instance only through
     * getInstance.
     */
    QvApi() { }

    @Override
    public boolean isLoginSuccess() {
        // A purely local check of whether QvVariates holds a user; the server is not asked.
        return QvVariates.getUser() != null;
    }

    /**
     * The password is kept as its SHA-256, the form the account's user record holds and re-logins
     * send again. The core tells the SDK's login listeners.
     */
    @Override
    public void userLogin(String account, String password, int type, LoadListener<QvUser> resultListener) {
        // Only account, hashed password and type are set; the core keeps this object as the user
        // it logs in with again.
        QvUser user = new QvUser();
        user.setAccount(account);
        user.setPwd(QvEncrypt.sha256(password));
        user.setType(type);
        QvUserAuthCore.getInstance().userLogin(user, new QvUserAuthCore.LoginCallBack() {
            @Override
            public void onFail(int errorCode) {
                resultListener.onResult(new QvResult<>(errorCode));
            }

            @Override
            public void onSuccess(QvRespHeader header, QvUser qvUser) {
                // The response header is dropped; the listener gets only the user the auth manager
                // holds after login.
                resultListener.onResult(new QvResult<>(qvUser));
            }
        });
    }

    @Override
    public void authorizeTokenLogin(String email, String phoneNum, LoadListener<QvUser> resultListener) {
        callNotSupport(resultListener);
    }

    /**
     * The core has no logout call, so logging out is only the local clean-up the caller does on
     * 0.
     */
    @Override
    public void loginOUt(SimpleLoadListener resultListener) {
        resultListener.onResult(0);
    }

    @Override
    public void setCheckAccountDeletedListener(QvOpenSDK.OnCheckAccountDeletedListener listener) {
        // Registered on QvAuthManager directly; the core is not involved.
        QvAuthManager.getInstance().setOnCheckAccountDeletedListener(listener);
    }

    @Override
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String server, SimpleLoadListener resultListener) {
        // Same request as the siteId overload, with siteId null.
        accountRegisterByPhoneNum(phoneNum, verifyCode, server, null, resultListener);
    }

    /**
     * Registered with the SMS code as the user's auth code; type 1 is a phone account. The core's
     * request has no server or site, so those are not sent.
     */
    @Override
    public void accountRegisterByPhoneNum(String phoneNum, String verifyCode, String server, Integer siteId, SimpleLoadListener resultListener) {
        // The phone number serves as both account and mobile; no password is set in this request.
        QvUser user = new QvUser();
        user.setAccount(phoneNum);
        user.setMobile(phoneNum);
        user.setAuthCode(verifyCode);
        // accountRegister takes a QvUserAuthCore.CallBack, so dealWithCommonResult must return one
        // that reports to resultListener.
        QvUserAuthCore.getInstance().accountRegister(user, 1, QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    /**
     * The code goes to the account itself, a phone number ("auth-mobile") or a mail address
     * ("auth-email").
     */
    @Override
    public void accountRegisterSend(String account, String category, SimpleLoadListener resultListener) {
        // category is not passed on; the core's request carries only the account and the
        // notification language.
        QvUserAuthCore.getInstance().sendAuthCodeToPhone(account, SDKVariates.NOTIFY_LANGUAGE,
                QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    @Override
    public void accountRegisterByEmail(int registerType, String email, String password, String verifyCode, String server, SimpleLoadListener resultListener) {
        accountRegisterByEmail(registerType, email, password, verifyCode, server, null, resultListener);
    }

    /**
     * Type 0 is an e-mail account; the password goes as its SHA-256.
     */
    @Override
    public void accountRegisterByEmail(int registerType, String email, String password, String verifyCode, String server, Integer siteId, SimpleLoadListener resultListener) {
        QvUser user = new QvUser();
        user.setAccount(email);
        user.setEmail(email);
        // Hashed here so the registered password has the same form userLogin sends.
        user.setPwd(QvEncrypt.sha256(password));
        user.setAuthCode(verifyCode);
        QvUserAuthCore.getInstance().accountRegister(user, 0, QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    @Override
    public void accountUnregister(String code, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void accountUnregisterSend(String phoneNum, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void resetPasswordSendByEmail(String email, SimpleLoadListener resultListener) {
        // Only the account is set on the user; the core sends the reset request with the
        // notification language.
        QvUser user = new QvUser();
        user.setAccount(email);
        QvUserAuthCore.getInstance().resetUserPwd(user, SDKVariates.NOTIFY_LANGUAGE, QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    /**
     * type 0 sends the code to a phone, 1 to an e-mail address; the account tells the core which.
     */
    @Override
    public void resetPasswordBySendCode(int type, String account, SimpleLoadListener resultListener) {
        QvUser user = new QvUser();
        user.setAccount(account);
        QvUserAuthCore.getInstance().resetUserPwd(user, SDKVariates.NOTIFY_LANGUAGE, QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    @Override
    public void resetPasswordBySendCodeVerify(int type, String account, String verifyCode, String newPassword, SimpleLoadListener resultListener) {
        // The new password is hashed, matching the form userLogin later sends.
        QvUserAuthCore.getInstance().resetUserPwdByPhone(account, verifyCode, QvEncrypt.sha256(newPassword),
                QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    @Override
    public void accountModifyNickName(String nickName, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void accountModifyPassword(String password, String newPassword, SimpleLoadListener resultListener) {
        // Both passwords are hashed so the old one compares against the stored SHA-256 form.
        QvUserAuthCore.getInstance().passwordModify(QvEncrypt.sha256(password), QvEncrypt.sha256(newPassword),
                QvOpenComHelper.dealWithCommonResult(resultListener));
    }

    @Override
    public void thirdCreateToken(String tokenType, String clientId, String clientSecret, LoadListener<String> resultListener) {
        callNotSupport(resultListener);
    }

    /**
     * The core only tells whether the device is bound (status 1); it keeps no counts.
     */
    @Override
    public void getDeviceBindStatus(String deviceId, int type, LoadListener<QvDeviceBindInfo> resultListener) {
        // The query needs only the device id, so a blank device carries it as umid.
        QvDevice device = new QvDevice();
        device.setUmid(deviceId);
        QvUserAuthCore.getInstance().queryDevBindingStatus(device, new QvUserAuthCore.DevBindingStatusCallBack() {
            @Override
            public void onFail(int errorCode) {
                resultListener.onResult(new QvResult<>(errorCode));
            }

            @Override
            public void onQueryDevBindingStatus(int status) {
                // Any status other than 1, such as 0, gives an unbound info; the counts are 0 and
                // the last flag false.
                resultListener.onResult(new QvResult<>(new QvDeviceBindInfo(status == 1, 0, 0, false)));
            }
        });
    }

    @Override
    public void unbindDevice(QvDevice qvDevice, boolean isDirect, SimpleLoadListener resultListener) {
        // isDirect is not passed on to the core.
        QvUserAuthCore.getInstance().unbindDevice(qvDevice, new QvUserAuthCore.DevUnbindCallBack() {
            @Override
            public void onUnbindDevice(int result) {
                // The core always reports 0 here, so success reaches the listener as 0.
                resultListener.onResult(result);
            }

            @Override
            public void onFail(int code) {
                // Failures go to the same listener as success, so the caller tells them apart by
                // the value not being 0.
                resultListener.onResult(code);
            }
        });
    }

    @Override
    public void deviceModifyName(String deviceId, String name, boolean useSubDevice, Integer channelNo, SimpleLoadListener resultListener) {
        // useSubDevice and channelNo are not sent; deviceModifyName takes a ResponseCallBack,
        // which dealWithCommonResult2 must therefore return.
        QvUserAuthCore.getInstance().deviceModifyName(deviceId, name, QvOpenComHelper.dealWithCommonResult2(resultListener));
    }

    @Override
    public void getDeviceOnlineStatus(String deviceId, SimpleLoadListener resultListener) {
        // Synchronous: the listener is called on the calling thread before this method returns.
        resultListener.onResult(getDeviceOnlineStatusDirect(deviceId));
    }

    @Override
    public int getDeviceOnlineStatusDirect(String deviceId) {
        // The status comes straight from the P2P manager with no account call.
        return SDKVariates.getP2PManager().getDeviceStatus(deviceId);
    }

    /**
     * Has the LAN searched for timeout seconds and reports each device the first time the search
     * finds it. Stopping the returned handle ends the reports.
     */
    @Override
    public QvObservable getLanOnlineDeviceInfo(int timeout, Callback<QvLanSearchInfo> resultListenerOfFound) {
        QvObservable observable = new QvObservable();
        // Per-call set of uids already reported, so separate searches do not share it.
        Set<String> found = new HashSet<>();
        // Tells the search helper how long to search, in step with the polling below.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(timeout);
        // interval emits every second and take(timeout) limits it to timeout ticks, then
        // completes; with timeout 5 the found list is read at about 1, 2, 3, 4 and 5 seconds. Each
        // read runs on the io scheduler and its result is handled on the main thread.
        Observable.interval(1, TimeUnit.SECONDS).take(timeout)
                .map(tick -> getLanSearchDevices())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(observable, (LoadListener<List<QvLanSearchInfo>>) result -> {
                    // A failed tick is skipped quietly; later ticks still report.
                    if (!result.retSuccess()) {
                        return;
                    }
                    for (QvLanSearchInfo info : result.getResult()) {
                        // Set.add is false for a uid already seen, so a device listed on every
                        // tick is reported only on the first.
                        if (found.add(info.getUid())) {
                            resultListenerOfFound.onCallback(info);
                        }
                    }
                }));
        return observable;
    }

    /**
     * The devices the LAN search has found so far.
     */
    @Override
    public void getLanOnlineDeviceInfo(LoadListener<List<QvLanSearchInfo>> resultListener) {
        resultListener.onResult(new QvResult<>(getLanSearchDevices()));
    }

    /**
     * Searches for at most timeout seconds and ends as soon as every id asked for is found. The
     * list holds the devices found among those ids.
     */
    @Override
    public void getItemLanOnlineDeviceInfo(int timeout, Set<String> deviceIdList, LoadListener<List<QvLanSearchInfo>> resultListener) {
        List<QvLanSearchInfo> foundList = new ArrayList<>();
        // One-element array so the callback can reach the handle assigned after
        // getLanOnlineDeviceInfo returns; the first callback can come only after the first
        // one-second tick, by which time search[0] is set.
        QvObservable[] search = new QvObservable[1];
        search[0] = getLanOnlineDeviceInfo(timeout, info -> {
            if (deviceIdList.contains(info.getUid())) {
                foundList.add(info);
                // Uids reach this callback at most once each, so equal sizes mean every id was
                // found; with ids {A, B}, A at tick 1 gives size 1 and B at tick 2 gives size 2,
                // which stops the search. An empty id set never matches, so only the timer ends
                // that search.
                if (foundList.size() == deviceIdList.size()) {
                    search[0].stop();
                }
            }
        });
        // Set after the search has started but before any tick can stop it, so the list is
        // delivered whenever the handle stops.
        search[0].setStopListener(() -> resultListener.onResult(new QvResult<>(foundList)));
        // Stops the handle after timeout seconds when not every id was found.
        Observable.timer(timeout, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> search[0].stop());
    }

    @Override
    public void getLanOnlineDevice(LoadListener<List<QvDevice>> resultListener) {
        // getLanSearchDevices never returns null, so result.getResult() is always a list here.
        getLanOnlineDeviceInfo(result -> {
            List<QvDevice> list = new ArrayList<>();
            for (QvLanSearchInfo info : result.getResult()) {
                // Only uid, ip and port are copied into each device; other fields stay at their
                // defaults.
                QvDevice device = new QvDevice();
                device.setUmid(info.getUid());
                device.setIp(info.getIp());
                device.setPort(info.getPort());
                list.add(device);
            }
            resultListener.onResult(new QvResult<>(list));
        });
    }

    @Override
    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void getSubDeviceList(List<String> mDeviceId, LoadListener<List<QvDeviceAttachmentInfo>> resultListener) {
        getSubDeviceList(mDeviceId, null, resultListener);
    }

    @Override
    public void getSubDeviceList(List<String> deviceId, List<Integer> channels, LoadListener<List<QvDeviceAttachmentInfo>> resultListener) {
        callNotSupport(resultListener);
    }

    /**
     * hidePwd, the reset code, is not carried by the core.
     */
    @Override
    public void bindDevice(String deviceId, String nickname, String pwd, String hidePwd, LoadListener<QvDevice> resultListener) {
        QvDevice device = new QvDevice();
        device.setUmid(deviceId);
        device.setDevName(nickname);
        // The device password goes as the bind request's auth code.
        device.setAuthCode(pwd);
        QvUserAuthCore.getInstance().bindDevice(device, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp bindResp) {
                // The bind response fills the same device object the request was built from, so
                // the listener gets the id and name passed in plus the dynamic password, its
                // expiry, the stream encode key and the other bind data.
                device.setPassword(bindResp.getDynamicPassword());
                device.setPwdExpiredTime(bindResp.getPasswordExpired());
                device.setDataEncodeKey(bindResp.getDataEncodeKey());
                device.setTransparentBasedata(bindResp.getTransparentBasedata());
                device.setIsDefaultOutAuthcode(bindResp.getIsDefaultOutAuthcode());
                device.setDefaultOutAuthcode(bindResp.getDefaultOutAuthCode());
                resultListener.onResult(new QvResult<>(device));
            }

            @Override
            public void onFail(int errCode) {
                resultListener.onResult(new QvResult<>(errCode));
            }
        });
    }

    @Override
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> resultListener) {
        // The returned handle comes from the helper; QvUserAuthCore.getDevList loads through the
        // same helper and manager.
        return QvDeviceListHelper.getInstance().getDeviceList(QvAuthManager.getInstance(), resultListener);
    }

    @Override
    public QvObservable getDeviceListWithCloudDoorbell(LoadListener<Pair<List<QvDevice>, List<QvLicenseInfo>>> resultListener) {
        return QvDeviceListHelper.getInstance().getDeviceListWithCloudDoorbell(QvAuthManager.getInstance(), resultListener);
    }

    @Override
    public void setDeviceInfoChangeListener(QvOpenSDK.OnDeviceInfoChangeListener listener) {
        // QvUserAuthCore.receiveDevDynamicPwd registers through this same QvAuthManager setter.
        QvAuthManager.getInstance().setOnDeviceInfoChangeListener(listener);
    }

    @Override
    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDeviceList, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void bindHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        callNotSupport(qvResultListener);
    }

    @Override
    public void updateHsDevice(QvDevice qvDevice, SimpleLoadListener qvResultListener) {
        callNotSupport(qvResultListener);
    }

    @Override
    public void isApplyShare(IsAcceptShareRepContent shareRepContent, List<IsAcceptShareRepContent.ItemsBean> shareApplyList, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void getShareApplyList(LoadListener<List<GetShareApplyDeviceListResp.Content.DataBean>> resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void sendShareRequest(String deviceId, String username, int userType, SimpleLoadListener resultListener) {
        callNotSupport(resultListener);
    }

    @Override
    public void visitorRegisterAccount(String deviceId, LoadListener<ApplyVisitorAccountResp> resultListener) {
        callNotSupport(resultListener);
    }

    /**
     * The devices the P2P manager's LAN search holds; none while it has no answer.
     */
    private static List<QvLanSearchInfo> getLanSearchDevices() {
        // Null while the search has no answer; Arrays.asList gives a fixed-size view, so the copy
        // into an ArrayList gives callers an ordinary list.
        QvLanSearchInfo[] infos = SDKVariates.getP2PManager().lanSearchDeviceGet();
        return infos == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(infos));
    }

    protected void callNotSupport(SimpleLoadListener listener) {
        // -10025 is the code for a call this implementation does not carry, the same code
        // QvBaseSDK returns when the login mode forbids a call.
        listener.onResult(-10025);
    }

    protected <T> void callNotSupport(LoadListener<T> listener) {
        // The code is wrapped in a QvResult with no payload.
        listener.onResult(new QvResult<>(-10025));
    }
}
