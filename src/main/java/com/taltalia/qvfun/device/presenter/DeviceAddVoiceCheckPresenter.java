/*
 * Runs the sound-based pairing check. setDate stores the device and the Wi-Fi credentials, play
 * passes the SSID and a derived device password to the model for playback, and searchDevByV4 waits
 * for the device to report online. The volatile isRun flag is shared between that wait and stop.
 * stop ends the wait, stops playback and sets the LAN search time to 0.
 */
package com.taltalia.qvfun.device.presenter;

import android.os.SystemClock;
import android.util.Log;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceCheckContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceAddVoiceCheckPresenter extends BasePresenter<DeviceAddVoiceCheckContract.Model, DeviceAddVoiceCheckContract.View> implements DeviceAddVoiceCheckContract.Presenter {

    private String ssid, password;
    private DeviceAddInfo deviceAddInfo;
    /**
     * Written by stop and read by the wait loop and the result callback, which can run on
     * different threads; volatile makes the change visible to them. Nothing resets it to true, so
     * after stop this presenter never reports a search success again.
     */
    private volatile boolean isRun = true;

    public DeviceAddVoiceCheckPresenter(@NonNull DeviceAddVoiceCheckContract.Model model, @NonNull DeviceAddVoiceCheckContract.View view) {
        super(model, view);
    }

    @Override
    public void setDate(DeviceAddInfo deviceAddInfo, String ssid, String password) {
        this.deviceAddInfo = deviceAddInfo;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void play() {
        String uid = deviceAddInfo.getUid();
        // last 4 characters of the uid followed by the Wi-Fi password
        String devPassword = uid.substring(uid.length() - 4) + password;
        LogUtil.i("发送ssid: " + ssid);
        getM().play(ssid, devPassword, new DeviceAddVoiceCheckContract.PlayListener() {

            @Override
            public void onTimeOut() {
                // The timeout can fire after the screen is gone, so the view is checked for null
                // before use.
                if (getV() != null) {
                    getV().showPlayTimeOut();
                }
            }
        });
    }

    @Override
    public void searchDevByV4(DeviceAddInfo deviceBean) {
        // The status object is checked once per second, for at most 10000 checks, roughly 2.8
        // hours. The loop ends early when getStatus() is non-zero or isRun turns false. While it
        // waits, it blocks the thread that delivers the query result.
        DeviceBindUtil.queryDeviceState(deviceBean.getUid(), 90)
                .flatMap(new Function<QvDeviceOnlineStatus, ObservableSource<Integer>>() {

                    @Override
                    public ObservableSource<Integer> apply(@NonNull final QvDeviceOnlineStatus qvDeviceOnlineStatus) throws Exception {
                        int i = 10000;
                        while (i > 0 && qvDeviceOnlineStatus.getStatus() == 0) {
                            if (!isRun)
                                break;

                            SystemClock.sleep(1000);
                            Log.e("-------------------", "" + qvDeviceOnlineStatus.getStatus());
                            i--;
                        }
                        // Emits whatever status the object holds when the loop ends, including 0
                        // after a stop or after the count runs out.
                        return Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                                e.onNext(qvDeviceOnlineStatus.getStatus());
                                e.onComplete();
                            }
                        });

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer status) {
                        // Success is shown only for a positive status, while the view is still
                        // attached and stop has not been called.
                        if (isViewAttached() && isRun && status > 0) {
                            getV().searchDeviceSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void stop() {
        // Clearing isRun first lets the wait loop exit on its next one-second check and suppresses
        // any success that arrives late.
        isRun = false;
        getM().stop();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        LogUtil.i("stop lan search");
    }


}
