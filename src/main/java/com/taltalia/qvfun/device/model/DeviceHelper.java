/*
 * Adds cameras to the user's account and checks their bind and online state, using the device SDK,
 * the user-auth service and LAN search. addDevice and bindDevRegister return lazy Observables that
 * bind a device, or register a throwaway account and then bind. They share the context field for
 * dialogs and error text, so it holds whichever caller set it last. bindNewDevice polls the search
 * results until the device shows up on the LAN or through P2P, then hands off to DeviceBindUtil.
 * The lanConnectCheckSet field is shared by both checkLanConnectAble overloads, so only one probe
 * per IP runs at a time.
 */
package com.taltalia.qvfun.device.model;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.DialogUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DeviceHelper {

    /**
     * Combined bind/online codes that queryDeviceState returns.
     */
    public static final int DEVICE_STATE_OFFLINE_UNBIND = 0;
    public static final int DEVICE_STATE_ONLINE_UNBIND = 1;
    public static final int DEVICE_STATE_ONLINE_BIND = 2;
    public static final int DEVICE_STATE_OFFLINE_BIND = 3;

    public static final int DEVICE_STATE_OFFLINE = 0;
    public static final int DEVICE_STATE_ONLINE = 1;

    /**
     * Values emitted by the polling source in bindNewDevice; the flatMap there branches on them.
     */
    private static final int ADD_ONLINE = 0;
    private static final int ADD_LAN = 1;
    /**
     * Stored by addDevice and bindDevRegister and read later by the bind and register failure
     * callbacks, for dialogs and resource strings, so one of those two must run first.
     */
    private Context context;
    /**
     * IPs that have a connectivity probe in flight. Both checkLanConnectAble overloads add an IP
     * before probing and remove it in every result path. The set is synchronized because results
     * arrive on other threads than the one that adds the IP.
     */
    private Set<String> lanConnectCheckSet = Collections.synchronizedSet(new HashSet<>());

    /**
     * Nothing runs until subscription. The device carries the uid, the type and the encoded auth
     * code, and setTypeOfPwdEncrypted(1) flags that encoding. The emitter then goes into
     * bindDevice, which emits the device once or errors.
     */
    public Observable<QvDevice> addDevice(final Context context, final DeviceAddInfo deviceAddInfo) {
        this.context = context;
        return Observable.create(new ObservableOnSubscribe<QvDevice>() {
            @Override
            public void subscribe(ObservableEmitter<QvDevice> e) throws Exception {
                final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(),
                        QvEncrypt.EncodeDevicePassword(deviceAddInfo.getAuthCode()), "", "",null);
                qvDevice.setTypeOfPwdEncrypted(1);
                // ============绑定账号=======
                bindDevice(deviceAddInfo, qvDevice, e);
            }
        });
    }

    /**
     * Saves the device for direct LAN use without contacting the server, then replaces the whole
     * DeviceList with a one-element list holding only this device. Any previously listed devices
     * are dropped from that list.
     */
    public void addLanDevice(DeviceAddInfo bean) {
        Device device = DeviceList.getDevice(bean.getUid());
        if (device == null) {
            device = new Device();
            device.setCid(bean.getUid());
        }
        // A default auth code that is already stored is kept; only an empty one takes the newly
        // entered code.
        if (TextUtils.isEmpty(device.getDefaultOutAuthcode())) {
            device.setDefaultOutAuthcode(bean.getAuthCode());
        }
        device.setAuthCode(bean.getAuthCode());
        QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(bean.getUid());
        LogUtil.i("qvDeviceOnlineStatus=========>", "uid:  " + bean.getUid());
        LogUtil.i("qvDeviceOnlineStatus=========>", "ip:  " + qvDeviceOnlineStatus.getLocalIp());
        LogUtil.i("qvDeviceOnlineStatus=========>", "ip port:  " + qvDeviceOnlineStatus.getLocalPort());
        device.setUsername("adminapp2");
        device.setDeviceName(qvDeviceOnlineStatus.getType());
        device.setIp(qvDeviceOnlineStatus.getLocalIp());
        // The main port is fixed at 34567, while the CGI port comes from the LAN search result.
        device.setPort(34567);
        device.setCgiPort(qvDeviceOnlineStatus.getLocalPort());
        // When the search result reports adminPasswordSHA256 == 1, the device expects the encoded
        // form of the auth code; otherwise the plain code is stored as the password.
        if (qvDeviceOnlineStatus.getAdminPasswordSHA256() == 1) {
            device.setPassword(QvEncrypt.EncodeDevicePassword(bean.getAuthCode()));
        } else {
            device.setPassword(bean.getAuthCode());
        }
        device.save();
        ArrayList<Device> deviceList = new ArrayList<>();
        deviceList.add(device);
        DeviceList.setDeviceList(deviceList);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final DeviceHelper instance = new DeviceHelper();
    }

    //注册新用户并绑定设备
    public Observable<QvDevice> bindDevRegister(final Context context, final DeviceAddInfo deviceAddInfo) {
        // The random UUID becomes the new account's password; the server chooses the account name
        // in userFreeRegister.
        this.context = context;
        return Observable.create(e -> {
            final String USERID = UUID.randomUUID().toString();
            final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(),
                    QvEncrypt.EncodeDevicePassword(deviceAddInfo.getAuthCode()), "", "",null);
            qvDevice.setTypeOfPwdEncrypted(1);
            LogUtil.i("userFreeRegister");
            userFreeRegister(qvDevice, USERID, e);
        });
    }

    /**
     * On success, the server's dynamic password, expiry, encode key and base data are copied onto
     * the same QvDevice before it is emitted, so subscribers get the device ready to connect.
     */
    private void bindDevice(DeviceAddInfo deviceAddInfo, final QvDevice qvDevice, ObservableEmitter<QvDevice> e) {
        QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp resp) {
                qvDevice.setPassword(resp.getDynamicPassword());
                qvDevice.setPwdExpiredTime(resp.getPasswordExpired());
                qvDevice.setDataEncodeKey(resp.getDataEncodeKey());
                qvDevice.setTransparentBasedata(resp.getTransparentBasedata());
                qvDevice.setIsDefaultOutAuthcode(resp.getIsDefaultOutAuthcode());
                qvDevice.setDefaultOutAuthcode(resp.getDefaultOutAuthCode());
                e.onNext(qvDevice);
                e.onComplete();
            }

            @Override
            public void onFail(int errorCode) {
                String retStr;
                switch (errorCode) {
                    // This code opens a dialog for a new verification code. OK encodes that code
                    // and calls bindDevice again with the same emitter, so the retry is invisible
                    // to the subscriber; Cancel errors with the raw code.
                    case 100152003:
                        DialogUtil.getInstance().showVerifiCodeModificationDialog(context, new DialogUtil.CallBack() {

                            @Override
                            public void onCancelListener() {
                                EmitterUtils.onError(e, errorCode);
                            }

                            @Override
                            public void onClickOkListener(String verification_code) {
                                deviceAddInfo.setAuthCode(verification_code);
                                qvDevice.setAuthCode(QvEncrypt.EncodeDevicePassword(verification_code));
                                qvDevice.setTypeOfPwdEncrypted(1);
                                bindDevice(deviceAddInfo, qvDevice, e);
                            }
                        });
                        break;
                    case 100152002:
                        retStr = context.getString(R.string.key_sdk_device_bind_by_others);
                        EmitterUtils.onError(e, retStr);
                        break;
                    case 100152004:
                        retStr = context.getString(R.string.key_sdk_device_noexist);
                        EmitterUtils.onError(e, retStr);
                        break;
                    // Unknown codes are reported as the generic failure text plus the number; for
                    // example code 42 gives "<failure text> : 42".
                    default:
                        retStr = context.getString(R.string.key_add_device_add_failure) + " : " + errorCode;
                        EmitterUtils.onError(e, retStr);
                        break;
                }
            }
        });
    }

    /**
     * On success, the new account is stored in AppVariates and SpUtil and the device is emitted.
     * The method then logs in with that account, so onNext arrives before completion, and a later
     * login failure still ends the stream with an error after the device was delivered.
     */
    private void userFreeRegister(final QvDevice qvDevice, final String freeUserPwd, ObservableEmitter<QvDevice> e) {
        QvUserAuthCore.getInstance().userFreeRegister(qvDevice, freeUserPwd, new QvUserAuthCore.UserFreeRegisterCallBack() {
            @Override
            public void onSuccess(QvUserFreeRegisterResp resp) {
                LogUtil.i("userFreeRegister success");
                User user = new User();
                user.setName(resp.getAccountName());
                user.setAuthCode("");
                user.setPassword(freeUserPwd);
                user.setType(0);
                AppVariates.setUser(user);
                SpUtil.getInstance().setUserName(user.getName());
                SpUtil.getInstance().setPassword(user.getPassword());
                qvDevice.setPassword(resp.getDynamicPassword());
                qvDevice.setPwdExpiredTime(resp.getPasswordExpired());
                qvDevice.setDataEncodeKey(resp.getDataEncodeKey());
                qvDevice.setTransparentBasedata(resp.getTransparentBasedata());
                qvDevice.setIsDefaultOutAuthcode(resp.getIsDefaultOutAuthcode());
                qvDevice.setDefaultOutAuthcode(resp.getDefaultOutAuthCode());
                e.onNext(qvDevice);
                // 注册成功后用新账号登录
                QvUserAuthCore.getInstance().userLogin(user.toQvUser(), new QvUserAuthCore.LoginCallBack() {
                    @Override
                    public void onSuccess(QvRespHeader header, QvUser qvUser) {
                        LogUtil.i("userLogin success");
                        e.onComplete();
                    }

                    @Override
                    public void onFail(int loginErrorCode) {
                        LogUtil.i("userLogin onFail");
                        EmitterUtils.onError(e, new EmitterUtils.ExtError(null, null, loginErrorCode));
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                LogUtil.i("userFreeRegister fail");
                // Same retry-by-dialog flow as in bindDevice; each OK retries the registration
                // with the same account password and emitter.
                if (errorCode == 100152003) {
                    DialogUtil.getInstance().showVerifiCodeModificationDialog(context, new DialogUtil.CallBack() {

                        @Override
                        public void onCancelListener() {
                            EmitterUtils.onError(e, errorCode);
                        }

                        @Override
                        public void onClickOkListener(String verification_code) {
                            qvDevice.setAuthCode(QvEncrypt.EncodeDevicePassword(verification_code));
                            qvDevice.setTypeOfPwdEncrypted(1);
                            userFreeRegister(qvDevice, freeUserPwd, e);
                        }
                    });
                } else {
                    EmitterUtils.onError(e, errorCode);
                }
            }
        });
    }

    //local add device
    public Observable<Integer> bindNewDevice(final Context context, DeviceAddInfo deviceAddInfo) {

        // The search is reset before polling, so only results from this attempt are seen; the
        // search time is set to 90.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(90);
        QvJniApi.lanSearchClear();
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        return Observable.<Integer>create(e -> {
            // Polls every two seconds until disposed. Disposal interrupts the io thread during
            // sleep, and the catch then leaves the loop without emitting.
            while (!e.isDisposed()) {
                try {
                    Thread.sleep(2 * 1000);
                } catch (Exception ex) {
                    break;
                }
                QvDeviceOnlineStatus deviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(deviceAddInfo.getUid());
                final int state = deviceOnlineStatus.getStatus();
                LogUtil.i("state = " + state);
                // Several polls may find the device on the LAN, but the IP guard in
                // checkLanConnectAble lets only one probe run; later polls return at once until
                // its result arrives.
                if (DeviceHelper.getInstance().checkLanOnline(deviceOnlineStatus)) {
                    DeviceHelper.getInstance().checkLanConnectAble(deviceOnlineStatus.getLocalIp(), deviceAddInfo.getAuthCode(), deviceOnlineStatus.getAdminPasswordSHA256() == 1, result -> {
                        if (!e.isDisposed()) {
                            if (result.retSuccess()) {
                                Device device = DeviceList.getDevice(deviceAddInfo.getUid());
                                if (device == null) {
                                    device = new Device();
                                    device.setCid(deviceAddInfo.getUid());
                                }
                                device.setBindToServer(false);
                                if (TextUtils.isEmpty(device.getDefaultOutAuthcode())) {
                                    device.setDefaultOutAuthcode(deviceAddInfo.getAuthCode());
                                }
                                device.setAuthCode(deviceAddInfo.getAuthCode());
                                device.setUsername("adminapp2");
                                device.setDeviceName(deviceOnlineStatus.getType());
                                device.setIp(deviceOnlineStatus.getLocalIp());
                                device.setPort(34567);
                                device.setCgiPort(deviceOnlineStatus.getLocalPort());
                                if (deviceOnlineStatus.getAdminPasswordSHA256() == 1) {
                                    device.setPassword(QvEncrypt.EncodeDevicePassword(deviceAddInfo.getAuthCode()));
                                } else {
                                    device.setPassword(deviceAddInfo.getAuthCode());
                                }
                                device.setTransparentBasedata(result.getResult().getDevAbility());
                                device.setDataEncodeKey(result.getResult().getDataEncodeKey());
                                device.save();
                                // Only adds to DeviceList if the uid isn't already listed, so a
                                // repeat add updates the saved entry rather than duplicating it.
                                Device device1 = DeviceList.getDevice(device.getCid());
                                if (device1 == null) {
                                    DeviceList.mList.add(device);
                                }
                                e.onNext(ADD_LAN);
                                e.onComplete();
                            }
                        }
                    });
                }
                // A status of 4 passes both this check and checkLanOnline, so a device may reach
                // both branches in the same poll.
                if (DeviceHelper.getInstance().checkP2POnline(state)) {
                    if (!e.isDisposed()) {
                        e.onNext(ADD_ONLINE);
                        e.onComplete();
                    }
                }
            }

        }).subscribeOn(Schedulers.io()).flatMap(num -> {
            // The LAN path has already saved the device, so it starts a background bind and
            // reports ADD_ONLINE straight away. The other path returns the bind observable, which
            // is passed 5 * 1000 and 10. A saved password means an existing account, so the code
            // binds; without one it registers and binds.
            if (num == ADD_LAN) {
                if (!TextUtils.isEmpty(SpUtil.getInstance().getPassword())) {
                    DeviceBindUtil.bingDeviceUnderground(context, deviceAddInfo);
                } else {
                    DeviceBindUtil.deviceBindRegistUndergroud(context, deviceAddInfo);
                }
                return Observable.just(ADD_ONLINE);
            } else {
                if (!TextUtils.isEmpty(SpUtil.getInstance().getPassword())) {
                    return DeviceBindUtil.deviceBind(context, deviceAddInfo, 5 * 1000, 10);//绑定旧用户
                } else {
                    return DeviceBindUtil.deviceBindAndRegist(context, deviceAddInfo, 5 * 1000, 10);// 注册或者绑定新用户
                }
            }
        });
    }

    /**
     * If a probe for this IP is already running, the method returns without ever calling the
     * listener; callers must not wait on every call. The probe uses port 443.
     */
    public void checkLanConnectAble(final String ip, String authCode, final SimpleLoadListener listener) {
        LogUtil.i("checkLanConnectAble: " + ip);
        if (lanConnectCheckSet == null) {
            lanConnectCheckSet = new HashSet<>();
        }
        if (lanConnectCheckSet.contains(ip)) {
            LogUtil.i("query...");
            return;
        }
        lanConnectCheckSet.add(ip);
        QvDeviceSDK.getInstance().checkDeviceConnectable(ip, 443, authCode, ret -> {
            LogUtil.i("ret = " + ret);
            lanConnectCheckSet.remove(ip);
            listener.onResult(ret);
        });
    }

    public void checkLanConnectAble(final String ip, final String authCode, final boolean isCrypt, final LoadListener<QvDeviceAllInfo> listener) {


        LogUtil.i("checkLanConnectAble: " + ip);
        if (lanConnectCheckSet == null) {
            lanConnectCheckSet = new HashSet<>();
        }
        if (lanConnectCheckSet.contains(ip)) {
            LogUtil.i(("query..."));
            return;
        }
        lanConnectCheckSet.add(ip);
        // isCrypt must match the device's adminPasswordSHA256 flag. The encoder comes from
        // com.taltalia.publico.utils, a different class from the imported QvEncrypt, so the fully
        // qualified name is needed.
        QvDevice qvDevice = new QvDevice("adminapp2", isCrypt ? com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(authCode) : authCode, ip, 443);

        // The result is delivered on the main thread. Success wraps the device info, and any error
        // becomes QvResult(-1); both paths free the IP for the next probe.
        QvDeviceCore.getInstance().getDeviceAllInfo(qvDevice).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvDeviceAllInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull QvDeviceAllInfo qvDeviceAllInfo) {
                lanConnectCheckSet.remove(ip);
                listener.onResult(new QvResult<>(qvDeviceAllInfo));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.printStackTrace(e);
                lanConnectCheckSet.remove(ip);
                listener.onResult(new QvResult<>(-1));


            }

            @Override
            public void onComplete() {

            }
        });

    }


    public boolean checkLanOnline(QvDeviceOnlineStatus deviceOnlineStatus) {
        if (deviceOnlineStatus == null) {
            return false;
        }
        if (deviceOnlineStatus.getDirectMode() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(deviceOnlineStatus.getLocalIp()) || deviceOnlineStatus.getLocalIp().equals("0.0.0.0") || deviceOnlineStatus.getLocalIp().equals("192.168.111.1")) {
            return false;
        }
        return deviceOnlineStatus.getStatus() == 1 || deviceOnlineStatus.getStatus() == 2 || deviceOnlineStatus.getStatus() == 4;
    }

    public boolean checkP2POnline(int status) {
        return status == 3 || status == 4;
    }

    /**
     * Passes through the core status value unchanged and logs it on the way.
     */
    public Observable<Integer> getDeviceStatus(String uid) {
        return QvDeviceCore.getInstance().getDeviceStatus(uid).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                LogUtil.i("device status : " + integer);
                return integer;
            }
        });
    }

    /**
     * Synchronous JNI read, unlike getDeviceStatus, which goes through an Observable.
     */
    public int getDirectDeviceStatus(String uid) {
        return QvJniApi.getDevState(uid);
    }

    /**
     * 查询设备是否被绑定
     */
    public Observable<Integer> queryDeviceBindState(DeviceAddInfo deviceAddInfo) {
        // The auth code is passed as entered, whereas addDevice passes its encoded form.
        final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), "", deviceAddInfo.getAuthCode(), "", "", null);
        return Observable.create((ObservableOnSubscribe<Integer>) e -> QvUserAuthCore.getInstance().queryDevBindingStatus(qvDevice, new QvUserAuthCore.DevBindingStatusCallBack() {

            @Override
            public void onFail(int errorCode) {
                EmitterUtils.onError(e, errorCode);
            }

            @Override
            public void onQueryDevBindingStatus(int status) {
                e.onNext(status);
                e.onComplete();

            }

        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Zip waits for both queries and fails if either fails. Only an online value of 1 counts as
     * online. Examples: bind 1 with online 1 gives DEVICE_STATE_ONLINE_BIND (2); bind 1 with
     * online 0 gives DEVICE_STATE_OFFLINE_BIND (3); bind 0 with online 1 gives
     * DEVICE_STATE_ONLINE_UNBIND (1); anything else gives 0.
     */
    public Observable<Integer> queryDeviceState(DeviceAddInfo deviceAddInfo) {
        return Observable.zip(queryDeviceBindState(deviceAddInfo), getDeviceStatus(deviceAddInfo.getUid()), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer bindStatus, Integer onLineStatus) throws Exception {
                int finalStatus = DEVICE_STATE_OFFLINE_UNBIND;
                if (bindStatus == 1) {
                    if (onLineStatus == 1) {
                        finalStatus = DEVICE_STATE_ONLINE_BIND;
                    } else {
                        finalStatus = DEVICE_STATE_OFFLINE_BIND;
                    }
                } else {
                    if (onLineStatus == 1) {
                        finalStatus = DEVICE_STATE_ONLINE_UNBIND;
                    }
                }
                return finalStatus;
            }
        }).subscribeOn(Schedulers.io());
    }

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        return SingletonHolder.instance;

    }

    /**
     * Immutable holder for one flag, set at construction.
     */
    public static class BindRet {
        private boolean needConfig;

        public BindRet(boolean needConfig) {
            this.needConfig = needConfig;
        }

        public boolean isNeedConfig() {
            return needConfig;
        }
    }


}
