/*
 * Binds a device to a server account through QvUserAuthCore, optionally after registering a new
 * account with a random password first, and polls the online status of one device. Each bind path
 * wraps the callback API in an Observable that emits the filled-in QvDevice, retries two specific
 * server codes after a pause, and then writes the returned credentials into a Device record
 * through DeviceList. bingDeviceUnderground and deviceBindRegistUndergroud subscribe themselves
 * and use mDeviceBindState as a per-uid in-flight flag, so a second call for a uid already being
 * bound returns at once. deviceBind and deviceBindAndRegist instead return Observables that do
 * nothing until the caller subscribes. The queryDeviceState overloads register a listener that
 * fills the shared mDevice list, poll that list for up to about 31 seconds, and then clear that
 * uid's entries.
 */
package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.taltalia.core.QvCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All members are static, so the list and maps below are shared by every caller and every thread
 * in the process.
 */
public class DeviceBindUtil {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE_LOCAL = 1;
    public static final int STATUS_ONLINE_P2P = 2;
    public static final int STATUS_ONLINE_ALL = 3;
    /**
     * Online statuses collected by the queryDeviceState listeners and shared by both overloads and
     * by concurrent queries. A CopyOnWriteArrayList lets the polling loops iterate, and remove
     * entries while iterating, even as listener callbacks add entries from other threads, because
     * each iterator walks a snapshot.
     */
    private static List<QvDeviceOnlineStatus> mDevice = new CopyOnWriteArrayList<>();
    /**
     * Per-uid flag that is true while a background bind is running. Every read and write locks on
     * the map itself because HashMap is not thread-safe. A missing key is treated the same as
     * false.
     */
    private static HashMap<String, Boolean> mDeviceBindState = new HashMap<>();
    private static HashMap<String, QvOnlineDeviceHelper.DeviceOnlineStatusListener> mDeviceStatus = new HashMap<>();

    /**
     * Binds a device already stored in DeviceList in the background and returns nothing to the
     * caller. The stored Device's auth code is encoded and sent, not the one in deviceAddInfo. On
     * success the stored record is updated and saved in place.
     */
    public static void bingDeviceUnderground(final Context context, final DeviceAddInfo deviceAddInfo) {
        String uid = deviceAddInfo.getUid();
        synchronized (mDeviceBindState) {
            // containsKey is checked first because get on a missing key returns null, and unboxing
            // that null inside the && would throw.
            if (mDeviceBindState.containsKey(uid) && mDeviceBindState.get(uid)) {
                LogUtil.i("设备后台绑定---------->", "正在绑定中    " + uid);
                return;
            }
            // The uid is marked before the Observable starts, inside the same lock as the check,
            // so two concurrent calls cannot both get past the check. onNext and onError below
            // clear the flag again.
            mDeviceBindState.put(uid, true);
        }
        Observable.create(new ObservableOnSubscribe<QvDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<QvDevice> e) throws Exception {
                Device device = DeviceList.getDevice(deviceAddInfo.getUid());
                // Without a stored record there is no auth code to send, so the chain fails at
                // once with code 0 and no server call is made.
                if (device == null) {
                    EmitterUtils.onError(e, 0);
                    return;
                }
                final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(), QvEncrypt.EncodeDevicePassword(device.getAuthCode()), "", "", null);
                qvDevice.setTypeOfPwdEncrypted(1);
                // Each retry resubscribes and so reruns this whole block, which builds a fresh
                // QvDevice and calls bindDevice again.
                QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
                    @Override
                    public void onBindDevice(QvDevBindResp qvDevBindResp) {
                        // The dynamic password from the reply replaces the encoded auth code in
                        // the password field, so the map step reads the server-issued credential
                        // through getPassword().
                        qvDevice.setPassword(qvDevBindResp.getDynamicPassword());
                        qvDevice.setPwdExpiredTime(qvDevBindResp.getPasswordExpired());
                        qvDevice.setDataEncodeKey(qvDevBindResp.getDataEncodeKey());
                        qvDevice.setTransparentBasedata(qvDevBindResp.getTransparentBasedata());
                        qvDevice.setIsDefaultOutAuthcode(qvDevBindResp.getIsDefaultOutAuthcode());
                        qvDevice.setDefaultOutAuthcode(qvDevBindResp.getDefaultOutAuthCode());
                        // onNext and onComplete are sent from inside the callback, so the chain
                        // emits only after bindDevice reports back, on whatever thread that
                        // callback uses.
                        e.onNext(qvDevice);
                        e.onComplete();
                    }

                    @Override
                    public void onFail(int errCode) {
                        // Codes 100152003 and 100152005 are passed on as numbers because the retry
                        // predicate compares throwable.getMessage() with their decimal text.
                        // 100152004 becomes a localized message. Any other code becomes the
                        // generic failure string followed by " : " and the code.
                        switch (errCode) {
                            case 100152003:
                                EmitterUtils.onError(e, 100152003);
                                break;
                            case 100152004:
                                EmitterUtils.onError(e, context.getString(R.string.key_sdk_device_noexist));
                                break;
                            case 100152005:
                                EmitterUtils.onError(e, 100152005);
                                break;
                            default:
                                String msg = context.getString(R.string.key_add_device_add_failure) + " : " + errCode;
                                EmitterUtils.onError(e, msg);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io())
                // only the two retryable server codes are retried, with a pause before each attempt
                .retry(10, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        // The observeOn(io) above makes this run on an io thread, so the sleeps
                        // block that worker and not the caller. With a limit of 10, a server that
                        // keeps answering 100152003 gets at most 11 bind calls with 10 pauses,
                        // about 50 s in total. Any other message ends the chain with onError.
                        String errCode = throwable.getMessage();
                        if (errCode.equals("100152003")) {
                            SystemClock.sleep(5000);
                            return true;
                        } else if (errCode.equals("100152005")) {
                            SystemClock.sleep(10000);
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Function<QvDevice, Device>() {
                    @Override
                    public Device apply(QvDevice qvDevice) throws Exception {
                        // The record is looked up again by uid here, so the values land on
                        // whatever DeviceList holds after any retries and pauses, not on the
                        // instance read in subscribe. Only the server-issued fields are
                        // overwritten; the stored auth code is kept.
                        Device device = DeviceList.getDevice(deviceAddInfo.getUid());
                        if (device != null) {
                            device.setBindToServer(true);
                            device.setDeviceName(qvDevice.getDevName());
                            device.setDynamicPassword(qvDevice.getPassword());
                            device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                            device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                            device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                            device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                            device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                            device.save();
                        }
                        return device;
                    }
                })
                .subscribe(new Observer<Device>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Device device) {
                        String uid = deviceAddInfo.getUid();
                        synchronized (mDeviceBindState) {
                            // Clears the in-flight flag so a later call for this uid can bind
                            // again. onError below does the same for a failed chain.
                            mDeviceBindState.put(uid, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (mDeviceBindState) {
                            mDeviceBindState.put(deviceAddInfo.getUid(), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Binds a newly added device using the auth code carried in deviceAddInfo, so no stored record
     * is needed. sleepTime is the pause in milliseconds before retrying 100152003 and is doubled
     * for 100152005; count caps the number of retries. For example, sleepTime 5000 and count 10
     * reproduce the fixed timings of bingDeviceUnderground.
     */
    public static Observable<Integer> deviceBind(final Context context, final DeviceAddInfo deviceAddInfo, final int sleepTime, final int count) {
        // This chain has no subscribeOn, so the create block, and with it the bindDevice call,
        // runs on whichever thread subscribes. Only the later signals move to io.
        return Observable.create(new ObservableOnSubscribe<QvDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<QvDevice> e) throws Exception {

                final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(), QvEncrypt.EncodeDevicePassword(deviceAddInfo.getAuthCode()), "", "", null);
                qvDevice.setTypeOfPwdEncrypted(1);
                QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
                    @Override
                    public void onBindDevice(QvDevBindResp qvDevBindResp) {
                        qvDevice.setPassword(qvDevBindResp.getDynamicPassword());
                        qvDevice.setPwdExpiredTime(qvDevBindResp.getPasswordExpired());
                        qvDevice.setDataEncodeKey(qvDevBindResp.getDataEncodeKey());
                        qvDevice.setTransparentBasedata(qvDevBindResp.getTransparentBasedata());
                        qvDevice.setIsDefaultOutAuthcode(qvDevBindResp.getIsDefaultOutAuthcode());
                        qvDevice.setDefaultOutAuthcode(qvDevBindResp.getDefaultOutAuthCode());
                        e.onNext(qvDevice);
                        e.onComplete();
                    }

                    @Override
                    public void onFail(int errCode) {
                        switch (errCode) {
                            case 100152003:
                                EmitterUtils.onError(e, 100152003);
                                break;
                            case 100152004:
                                EmitterUtils.onError(e, context.getString(R.string.key_sdk_device_noexist));
                                break;
                            case 100152005:
                                EmitterUtils.onError(e, 100152005);
                                break;
                            default:
                                String msg = context.getString(R.string.key_add_device_add_failure) + " : " + errCode;
                                EmitterUtils.onError(e, msg);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io())
                .retry(count, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        String errCode = throwable.getMessage();
                        if (errCode.equals("100152003")) {
                            SystemClock.sleep(sleepTime);
                            return true;
                        } else if (errCode.equals("100152005")) {
                            // For example, a sleepTime of 3000 gives a 6000 ms pause here before
                            // the next attempt.
                            SystemClock.sleep(sleepTime * 2);
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Function<QvDevice, Integer>() {
                    @Override
                    public Integer apply(QvDevice qvDevice) throws Exception {
                        // Builds a fresh Device from the reply instead of updating a stored one.
                        // The cid is taken from the QvDevice's umid, and the dynamic password is
                        // written into both the password and the dynamic-password fields.
                        Device device = new Device();
                        device.setCid(qvDevice.getUmid());
                        device.setDeviceName(qvDevice.getDevName());
                        device.setPassword(qvDevice.getPassword());
                        device.setDynamicPassword(qvDevice.getPassword());
                        device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                        device.setAuthCode(deviceAddInfo.getAuthCode());
                        device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                        device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                        device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                        device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                        DeviceList.saveDeviceInfo(device, true);
                        String cid = device.getCid();
                        // Clears any in-flight flag stored under the new record's cid, so a later
                        // background bind for that key can proceed. This path does not set the
                        // flag to true itself.
                        synchronized (mDeviceBindState) {
                            mDeviceBindState.put(cid, false);
                        }
                        // Subscribers receive the fixed value 2 on success; failures reach them
                        // only through onError.
                        return 2;
                    }
                });
    }

    /**
     * Creates a new account through userFreeRegister with the device and a random UUID password,
     * makes that account the current user, logs into it, and saves the device from the
     * registration reply. Like deviceBind, it returns an Observable that does nothing until
     * subscribed and takes its retry timing from the caller.
     */
    public static Observable<Integer> deviceBindAndRegist(final Context context, final DeviceAddInfo deviceAddInfo, final int sleepTime, final int count) {
        return Observable.create(new ObservableOnSubscribe<QvDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<QvDevice> e) throws Exception {
                // A new password is generated on every subscription, including every retry,
                // because this block reruns each time. It becomes the stored password of the new
                // account.
                final String freeUserPwd = UUID.randomUUID().toString();

                final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(), QvEncrypt.EncodeDevicePassword(deviceAddInfo.getAuthCode()), "", "", null);
                qvDevice.setTypeOfPwdEncrypted(1);
                LogUtil.i("userFreeRegister");
                // Because of the subscribeOn(io) further down, this register call is made on an io
                // thread whatever thread the subscriber uses.
                QvUserAuthCore.getInstance().userFreeRegister(qvDevice, freeUserPwd, new QvUserAuthCore.UserFreeRegisterCallBack() {
                    @Override
                    public void onSuccess(QvUserFreeRegisterResp qvUserFreeRegisterResp) {
                        LogUtil.i("userFreeRegister success");
                        final User user = new User();
                        user.setName(qvUserFreeRegisterResp.getAccountName());
                        user.setAuthCode("");
                        user.setPassword(freeUserPwd);
                        user.setType(0);

                        // The new account replaces the app's current user, and its name and
                        // password are persisted through SpUtil before login is attempted, so they
                        // stay stored even if the login fails.
                        AppVariates.setUser(user);
                        SpUtil.getInstance().setUserName(user.getName());
                        SpUtil.getInstance().setPassword(user.getPassword());

                        qvDevice.setPassword(qvUserFreeRegisterResp.getDynamicPassword());
                        qvDevice.setPwdExpiredTime(qvUserFreeRegisterResp.getPasswordExpired());
                        qvDevice.setDataEncodeKey(qvUserFreeRegisterResp.getDataEncodeKey());
                        qvDevice.setTransparentBasedata(qvUserFreeRegisterResp.getTransparentBasedata());
                        qvDevice.setIsDefaultOutAuthcode(qvUserFreeRegisterResp.getIsDefaultOutAuthcode());
                        qvDevice.setDefaultOutAuthcode(qvUserFreeRegisterResp.getDefaultOutAuthCode());
                        // onNext fires before login, so the map step saves the device as soon as
                        // registration succeeds. After that, the stream completes only when login
                        // succeeds and errors when login fails, and that error passes through the
                        // same retry predicate as any other.
                        e.onNext(qvDevice);

                        QvUserAuthCore.getInstance().userLogin(user.toQvUser(), new QvUserAuthCore.LoginCallBack() {
                            @Override
                            public void onFail(int errCode) {
                                LogUtil.i("userLogin onFail");
                                EmitterUtils.onError(e, new EmitterUtils.ExtError(null, null, errCode));

                            }

                            @Override
                            public void onSuccess(QvRespHeader qvRespHeader, QvUser qvUser) {
                                LogUtil.i("userLogin success");
                                e.onComplete();

                            }
                        });

                    }

                    @Override
                    public void onFail(int errCode) {
                        switch (errCode) {
                            case 100152003:
                                EmitterUtils.onError(e, 100152003);
                                break;
                            case 100152004:
                                EmitterUtils.onError(e, context.getString(R.string.key_sdk_device_noexist));
                                break;
                            case 100152005:
                                EmitterUtils.onError(e, 100152005);
                                break;
                            default:
                                String msg = context.getString(R.string.key_add_device_add_failure) + " : " + errCode;
                                EmitterUtils.onError(e, msg);
                        }
                    }
                });

            }
        }).observeOn(Schedulers.io())
                .retry(count, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        String errCode = throwable.getMessage();
                        if (errCode.equals("100152003")) {
                            SystemClock.sleep(sleepTime);
                            return true;
                        } else if (errCode.equals("100152005")) {
                            SystemClock.sleep(sleepTime * 2);
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<QvDevice, Integer>() {
                    @Override
                    public Integer apply(QvDevice qvDevice) throws Exception {
                        Device device = new Device();
                        device.setCid(qvDevice.getUmid());
                        device.setDeviceName(qvDevice.getDevName());
                        device.setPassword(qvDevice.getPassword());
                        device.setDynamicPassword(qvDevice.getPassword());
                        device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                        device.setAuthCode(deviceAddInfo.getAuthCode());
                        device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                        device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                        device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                        device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                        DeviceList.saveDeviceInfo(device, true);
                        String cid = device.getCid();
                        synchronized (mDeviceBindState) {
                            mDeviceBindState.put(cid, false);
                        }
                        return 2;
                    }
                });

    }

    /**
     * Background version of deviceBindAndRegist for a device already stored in DeviceList. It
     * guards on mDeviceBindState like bingDeviceUnderground, registers and logs into a new
     * account, and then updates and saves the stored record with the returned credentials.
     */
    public static void deviceBindRegistUndergroud(final Context context, final DeviceAddInfo deviceAddInfo) {
        String uid = deviceAddInfo.getUid();
        synchronized (mDeviceBindState) {
            if (mDeviceBindState.containsKey(uid) && mDeviceBindState.get(uid)) {
                LogUtil.i("设备后台注册绑定---------->", "正在绑定中    " + uid);
                return;
            }
            mDeviceBindState.put(uid, true);
        }
        Observable.create(new ObservableOnSubscribe<QvDevice>() {
            @Override
            public void subscribe(final ObservableEmitter<QvDevice> e) throws Exception {
                // The stored record supplies the auth code. If the record is missing, the chain
                // fails with code 0 before any account is created.
                Device device = DeviceList.getDevice(deviceAddInfo.getUid());
                if (device == null) {
                    EmitterUtils.onError(e, 0);
                    return;
                }
                final String freeUserPwd = UUID.randomUUID().toString();

                final QvDevice qvDevice = new QvDevice("", "", "", 0, deviceAddInfo.getUid(), deviceAddInfo.getType(), QvEncrypt.EncodeDevicePassword(device.getAuthCode()), "", "", null);
                qvDevice.setTypeOfPwdEncrypted(1);
                LogUtil.i("userFreeRegister");
                QvUserAuthCore.getInstance().userFreeRegister(qvDevice, freeUserPwd, new QvUserAuthCore.UserFreeRegisterCallBack() {
                    @Override
                    public void onSuccess(QvUserFreeRegisterResp qvUserFreeRegisterResp) {
                        LogUtil.i("userFreeRegister success");
                        User user = new User();
                        user.setName(qvUserFreeRegisterResp.getAccountName());
                        user.setAuthCode("");
                        user.setPassword(freeUserPwd);
                        user.setType(0);

                        AppVariates.setUser(user);
                        SpUtil.getInstance().setUserName(user.getName());
                        SpUtil.getInstance().setPassword(user.getPassword());

                        qvDevice.setPassword(qvUserFreeRegisterResp.getDynamicPassword());
                        qvDevice.setPwdExpiredTime(qvUserFreeRegisterResp.getPasswordExpired());
                        qvDevice.setDataEncodeKey(qvUserFreeRegisterResp.getDataEncodeKey());
                        qvDevice.setTransparentBasedata(qvUserFreeRegisterResp.getTransparentBasedata());
                        qvDevice.setIsDefaultOutAuthcode(qvUserFreeRegisterResp.getIsDefaultOutAuthcode());
                        qvDevice.setDefaultOutAuthcode(qvUserFreeRegisterResp.getDefaultOutAuthCode());
                        // Because this is emitted before login, the stored record is saved even if
                        // the login that follows fails. In that case onError then clears the flag,
                        // as it does for any failure.
                        e.onNext(qvDevice);
                        QvUserAuthCore.getInstance().userLogin(user.toQvUser(), new QvUserAuthCore.LoginCallBack() {
                            @Override
                            public void onFail(int errCode) {
                                LogUtil.i("userLogin onFail");
                                EmitterUtils.onError(e, new EmitterUtils.ExtError(null, null, errCode));
                            }

                            @Override
                            public void onSuccess(QvRespHeader qvRespHeader, QvUser qvUser) {
                                LogUtil.i("userLogin success");
                                e.onComplete();
                            }
                        });
                    }

                    @Override
                    public void onFail(int errCode) {
                        switch (errCode) {
                            case 100152003:
                                EmitterUtils.onError(e, 100152003);
                                break;
                            case 100152004:
                                EmitterUtils.onError(e, context.getString(R.string.key_sdk_device_noexist));
                                break;
                            case 100152005:
                                EmitterUtils.onError(e, 100152005);
                                break;
                            default:
                                String msg = context.getString(R.string.key_add_device_add_failure) + " : " + errCode;
                                EmitterUtils.onError(e, msg);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io())
                .retry(10, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        String errCode = throwable.getMessage();
                        // Uses the same fixed 5000 ms and 10000 ms pauses and the same limit of 10
                        // as bingDeviceUnderground. Since each retry reruns subscribe, every
                        // retried attempt registers with a new random password.
                        if (errCode.equals("100152003")) {
                            SystemClock.sleep(5000);
                            return true;
                        } else if (errCode.equals("100152005")) {
                            SystemClock.sleep(10000);
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .map(new Function<QvDevice, Boolean>() {
                    @Override
                    public Boolean apply(QvDevice qvDevice) throws Exception {
                        // Returns true even when the record is gone, so onNext, and not onError,
                        // clears the flag in that case.
                        Device device = DeviceList.getDevice(deviceAddInfo.getUid());
                        if (device != null) {
                            device.setBindToServer(true);
                            device.setDeviceName(qvDevice.getDevName());
                            device.setDynamicPassword(qvDevice.getPassword());
                            device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                            device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                            device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                            device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                            device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                            device.save();
                        }
                        return true;
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        String uid = deviceAddInfo.getUid();
                        synchronized (mDeviceBindState) {
                            mDeviceBindState.put(uid, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        synchronized (mDeviceBindState) {
                            mDeviceBindState.put(deviceAddInfo.getUid(), false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Queries the device's online status, updates the given Device's port details from it, and
     * emits that same Device instance.
     */
    public static Observable<Device> getDeviceCgiPort(final Device device) {
        return DeviceBindUtil.queryDeviceState(device.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<QvDeviceOnlineStatus, Device>() {
                    @Override
                    public Device apply(QvDeviceOnlineStatus onlineStatus) throws Exception {
                        int status = onlineStatus.getStatus();
                        // For any status other than 1, 2 or 4, DeviceList.getDevCgiPort is called
                        // on the device first. setDevicePort runs for every status, including the
                        // fallback status 0 that queryDeviceState emits when no answer arrives.
                        if (status != 1 && status != 2 && status != 4) {
                            DeviceList.getDevCgiPort(device);
                        }
                        DeviceList.setDevicePort(device, onlineStatus);
                        return device;
                    }
                });
    }

    /**
     * Starts an online-status query for uid and returns an Observable that waits for the answer.
     * The listener is added and the query issued when this method is called, not on subscribe, so
     * answers that arrive before subscription are already in mDevice. The shared helper's LAN
     * search time is set to 10.
     */
    public static Observable<QvDeviceOnlineStatus> queryDeviceState(final String uid) {
        final QvOnlineDeviceHelper.DeviceOnlineStatusListener listener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
            @Override
            public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
                // Keeps only statuses for this uid and skips duplicates, as decided by
                // QvDeviceOnlineStatus.equals.
                if (uid.equals(qvDeviceOnlineStatus.getUid()) && !mDevice.contains(qvDeviceOnlineStatus)) {
                    mDevice.add(qvDeviceOnlineStatus);
                }
            }
        };
        QvCore.getInstance().addOnlineListener(listener);
        QvCore.getInstance().addQuery(uid);
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(10);
        // The subscribeOn(newThread) at the end gives each subscription its own thread, so the
        // blocking sleeps hold neither the caller nor a pooled worker.
        return Observable.create(new ObservableOnSubscribe<QvDeviceOnlineStatus>() {
            @Override
            public void subscribe(ObservableEmitter<QvDeviceOnlineStatus> emitter) throws Exception {
                // Fallback emitted when nothing arrives for uid: status 0, the same value as
                // STATUS_OFFLINE.
                QvDeviceOnlineStatus deviceOnlineStatus = new QvDeviceOnlineStatus(uid, 0);
                // poll once a second for about 30 s until a status for this uid arrives
                for (int j = 30; j >= 0; j--) {
                    // Scans the shared list, which may also hold statuses for other uids being
                    // queried at the same time; the first entry for this uid is taken.
                    for (QvDeviceOnlineStatus status : mDevice) {
                        if (status.getUid().equals(uid)) {
                            Log.e("获取在线状态回调=======》", "uid: " + uid + "      time: " + j);
                            deviceOnlineStatus = status;
                            // Setting j to -1 and breaking ends both loops, but the sleep below
                            // still runs once, so even an immediate hit takes about 1 s. With no
                            // hit the loop runs 31 times, because j counts from 30 down to 0,
                            // which takes about 31 s.
                            j = -1;
                            break;
                        }
                    }
                    SystemClock.sleep(1000);
                }
                // The listener is removed only here, at the end of a subscription.
                QvCore.getInstance().removeOnlineListener(listener);
                // Removes every status for this uid, so a later query for the same uid
                // does not pick up a stale entry. Statuses for other uids stay for their own
                // queries.
                for (QvDeviceOnlineStatus status : mDevice) {
                    if (status.getUid().equals(uid)) {
                        mDevice.remove(status);
                    }
                }
                // A missing answer produces the fallback status and not an error, so subscribers
                // always get one onNext followed by onComplete from this block.
                emitter.onNext(deviceOnlineStatus);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }


    /**
     * Works like the one-argument overload, except that time replaces 10 in setLanSearchTime and
     * the log line prints the whole status. The polling window stays at 31 one-second steps
     * whatever time is.
     */
    public static Observable<QvDeviceOnlineStatus> queryDeviceState(final String uid, final int time) {
        final QvOnlineDeviceHelper.DeviceOnlineStatusListener listener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
            @Override
            public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
                // Both overloads add to the same list, so concurrent queries for one uid see each
                // other's entries, and the first query to finish removes them.
                if (uid.equals(qvDeviceOnlineStatus.getUid()) && !mDevice.contains(qvDeviceOnlineStatus)) {
                    mDevice.add(qvDeviceOnlineStatus);
                }
            }
        };
        QvCore.getInstance().addOnlineListener(listener);
        QvCore.getInstance().addQuery(uid);
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(time);
        return Observable.create(new ObservableOnSubscribe<QvDeviceOnlineStatus>() {
            @Override
            public void subscribe(ObservableEmitter<QvDeviceOnlineStatus> emitter) throws Exception {
                QvDeviceOnlineStatus deviceOnlineStatus = new QvDeviceOnlineStatus(uid, 0);
                for (int j = 30; j >= 0; j--) {
                    for (QvDeviceOnlineStatus status : mDevice) {
                        if (status.getUid().equals(uid)) {
                            Log.e("获取在线状态回调=======》", "time: " + j + "    " + status.toString());
                            deviceOnlineStatus = status;
                            j = -1;
                            break;
                        }
                    }
                    SystemClock.sleep(1000);
                }
                QvCore.getInstance().removeOnlineListener(listener);
                // The listener was removed just above, so this query's listener adds no new entry
                // for uid after this cleanup. Entries that arrived after the last scan are dropped
                // here too.
                for (QvDeviceOnlineStatus status : mDevice) {
                    if (status.getUid().equals(uid)) {
                        mDevice.remove(status);
                    }
                }
                emitter.onNext(deviceOnlineStatus);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread());
    }
}
