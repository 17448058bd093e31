package com.taltalia.qvfun.device.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddConfigContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceAddConfigPresenter extends BasePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View> implements DeviceAddConfigContract.Presenter{

    /**
     * Set by getDeviceInfoByUmid. Both lookups read it and getPortFromP2p calls equals on it, so
     * it must be set before setTimeZone.
     */
    private String mUmid;
    /**
     * Null when DeviceList has no entry, in which case only the P2P lookup runs. getLanPort
     * overwrites its username and password.
     */
    private Device device;
    /**
     * Handles for the current LAN and P2P lookups. They are replaced on each getDevicePort call,
     * and callbacks check their stop flag before reporting.
     */
    private QvObservable observableLan;
    private QvObservable observableP2P;

    public DeviceAddConfigPresenter(DeviceAddConfigContract.Model mode, DeviceAddConfigContract.View view) {
        super(mode, view);
    }

    @Override
    public void getDeviceInfoByUmid(String umid) {
        if (TextUtils.isEmpty(umid)) {
            LogUtil.i("umid is empty");
            return;
        }
        mUmid = umid;
        device = DeviceList.getDevice(umid);
        if (device == null) {
            LogUtil.i("device is null");
        }
    }

    private void getDevicePort(LoadListener<QvDevice> listener) {
        // Stopping the earlier lookups first keeps a repeated setTimeZone from receiving results
        // from an older race.
        if (observableP2P != null) {
            observableP2P.stop();
        }
        if (observableLan != null) {
            observableLan.stop();
        }
        // Each callback stops its own observable before deciding, so the partner's isStop() check
        // sees it as finished. Example: if P2P fails while LAN is still running, nothing is
        // reported; when LAN later fails, it sees P2P stopped and reports its own failure. A
        // success on either side stops the other and reports at once.
        observableP2P = getPortFromP2p(p2pResult -> {
            observableP2P.stop();
            if (p2pResult.retSuccess()) {
                if (observableLan != null) {
                    observableLan.stop();
                }
                listener.onResult(p2pResult);
            } else if (observableLan == null || observableLan.isStop()){
                listener.onResult(p2pResult);
            }
        });
        // Without a Device record, observableLan is null or an already-stopped earlier handle, so
        // a P2P failure is reported directly.
        if (device != null) {
            observableLan = getPortFromLan(lanResult -> {
                observableLan.stop();
                if (lanResult.retSuccess()) {
                    if (observableP2P != null) {
                        observableP2P.stop();
                    }
                    listener.onResult(lanResult);
                } else if (observableP2P == null || observableP2P.isStop()) {
                    listener.onResult(lanResult);
                }
            });
        }
    }

    private QvObservable getPortFromP2p(LoadListener<QvDevice> listener) {
        NetworkPortUtil.resetPort(mUmid);
        QvObservable observable = new QvObservable();
        QvUserAuthCore.getInstance().getDevList(new QvUserAuthCore.GetDevListCallBack() {
            @Override
            public void onFail(int result) {
                LogUtil.e("获取设备列表失败");
                // Callbacks that arrive after a stop are dropped, so a stopped lookup never
                // reports.
                if (observable.isStop()) return;
                listener.onResult(new QvResult<>(-1));
            }

            @Override
            public void onGetDevList(List<QvDevice> deviceList) {
                if (observable.isStop()) return;
                LogUtil.i("on get device list");
                if (deviceList == null || deviceList.size() <= 0) {
                    LogUtil.i("device list is null");
                    listener.onResult(new QvResult<>(-1));
                    return;
                }
                boolean getSuccess = false;
                // Only the first entry whose umid matches is used; break ends the scan, and
                // getSuccess stays false when no entry matches.
                for (int i = 0; i < deviceList.size(); i++) {
                    QvDevice qvDevice = deviceList.get(i);
                    if (qvDevice == null) continue;
                    if (mUmid.equals(qvDevice.getUmid())) {
                        getSuccess = true;
                        LogUtil.i("start get port");
                        // A count of 6 allows at most seven port reads, 6 down to 0.
                        getPort(mUmid, 6, observable, result -> {
                            if (observable.isStop()) return;
                            if (!result.retSuccess()) {
                                LogUtil.e("get p2p port fail");
                                listener.onResult(new QvResult<>(-1));
                                return;
                            }
                            // On success, the device-list entry becomes a local target with the
                            // found port, user 'adminapp' and address 127.0.0.1.
                            qvDevice.setCgiPort(result.getResult());
                            qvDevice.setUsername("adminapp");
                            qvDevice.setIp("127.0.0.1");
                            listener.onResult(new QvResult<>(qvDevice));
                        });
                        break;
                    }
                }
                // When getSuccess is true, getPort owns the result, so this failure path is
                // skipped.
                if (!getSuccess) {
                    if (observable.isStop()) return;
                    listener.onResult(new QvResult<>(-1));
                }
            }
        });
        return observable;
    }

    /**
     * Reads the device CGI port on an io thread and handles the outcome on the main thread. A null
     * port becomes -100 and is retried after QvRxJavaUtils.Wait(5, ...), any other negative value
     * is retried immediately, and zero or more is reported. Each retry lowers count, and a call
     * with count below 0 reports -1.
     */
    private void getPort(String uid, int count, QvObservable observable, LoadListener<Integer> listener) {
        LogUtil.i("getPort count:" + count);
        if (observable.isStop()) return;
        if (count < 0) {
            listener.onResult(new QvResult<>(-1));
            return;
        }
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
                    Integer devCgiPort = NetworkPortUtil.getDevCgiPort(uid, false);
                    e.onNext(devCgiPort != null ? devCgiPort : -100);
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer result) {
                        if (result == -100) {
                            QvRxJavaUtils.Wait(5, () -> getPort(uid, count - 1, observable, listener));
                            return;
                        }
                        if (result < 0) {
                            getPort(uid, count - 1, observable, listener);
                        } else {
                            listener.onResult(new QvResult<>(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the read ends this attempt without calling the listener,
                        // so the lookup reports nothing further.
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private QvObservable getPortFromLan(LoadListener<QvDevice> listener) {
        // The LAN search time stays at 500 during the lookup. It is reset to 0 by the result
        // callback below, and by getLanPort when it finds the lookup stopped.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(500);
        QvObservable observable = new QvObservable();
        getLanPort(mUmid, 6, observable, result -> {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
            if (observable.isStop()) return;
            listener.onResult(result);
        });
        return observable;
    }

    /**
     * Each attempt waits through RxJavaUtils.Wait(3, ...) and then reads the online status, with
     * up to seven attempts. If the device is LAN-online but getDirectMode() is below 1, the
     * attempt reports -1 without a retry.
     */
    private void getLanPort(String uid, int count, QvObservable observable, LoadListener<QvDevice> listener) {
        LogUtil.i("getLanPort count:" + count);
        if (observable.isStop()) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
            return;
        }
        if (count < 0) {
            listener.onResult(new QvResult<>(-1));
            return;
        }
        RxJavaUtils.Wait(3, () -> {
            if (observable.isStop()) return;
            QvDeviceOnlineStatus status = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mUmid);
            if (status != null && status.isLanOnline() && status.getDirectMode() < 1) {
                LogUtil.i("device not support direct mode");
                listener.onResult(new QvResult<>(-1));
                return;
            }
            // The device is not yet visible on the LAN, so it tries again and spends one attempt.
            if (status == null || !status.isLanOnline()) {
                getLanPort(uid, count - 1, observable, listener);
                return;
            }
            if (device == null) {
                listener.onResult(new QvResult<>(-1));
                return;
            }
            String authCode = device.getAuthCode();
            // Credentials are written onto the shared Device record itself before it is converted.
            // With getAdminPasswordSHA256() equal to 1 the auth code is encoded; otherwise it is
            // sent as is.
            device.setUsername("adminapp2");
            device.setPassword(status.getAdminPasswordSHA256() == 1 ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            QvDevice deviceLan = device.parseQvDevice();
            deviceLan.setIp(status.getLocalIp());
            deviceLan.setCgiPort(443);
            // A successful getDeviceSecret call confirms the credentials. The emitted QvDevice is
            // ignored, and deviceLan with the LAN IP and port 443 is reported. An error spends one
            // attempt and retries.
            QvDeviceCore.getInstance().getDeviceSecret(deviceLan)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDevice>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QvDevice qvDevice) {
                            listener.onResult(new QvResult<>(deviceLan));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e.toString());
                            getLanPort(uid, count - 1, observable, listener);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        });
    }

    @Override
    public void setTimeZone(String timeZone) {
        // Loading stays visible until the time-zone call completes or either step fails.
        getV().showLoading();
        getDevicePort(result -> {
            if (!isViewAttached()) return;
            if (!result.retSuccess()) {
                getV().hideLoading();
                getV().showMessage(R.string.key_preview_status_network_error);
                return;
            }
            // result.getResult() is the QvDevice from whichever lookup won, carrying its IP, port
            // and credentials.
            QvDeviceCore.getInstance().setTimeZone(result.getResult(), timeZone, "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept in mDisposable along with the presenter's other subscriptions.
                            mDisposable.add(d);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            LogUtil.i("set time success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i("set time error");
                            if (isViewAttached()) {
                                getV().hideLoading();
                                getV().showMessage(R.string.key_preview_status_network_error);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion, not onNext, is what signals success to the view.
                            if (isViewAttached()) {
                                getV().hideLoading();
                                getV().showConfigCompleted();
                            }
                        }
                    });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping both lookups makes pending retries end at their next isStop check without
        // reporting.
        if (observableP2P != null) {
            observableP2P.stop();
        }
        if (observableLan != null) {
            observableLan.stop();
        }
    }

}
