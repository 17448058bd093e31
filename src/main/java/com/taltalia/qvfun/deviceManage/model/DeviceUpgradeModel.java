/*
 * Fetches a device's latest firmware version into the Device, starts an upgrade, and polls upgrade
 * progress. Progress runs in an inner Observable on an io thread that forwards percentages to the
 * caller and is rebuilt after each error. currentTime marks when the current run of errors began,
 * so retries stop once they have gone on for more than 60 seconds.
 */
package com.taltalia.qvfun.deviceManage.model;

import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.deviceManage.contract.DeviceUpgradeContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DeviceUpgradeModel extends BaseModel implements DeviceUpgradeContract.Model{

    /**
     * Retry window, already in milliseconds: 60 seconds.
     */
    private static final long TIME_OUT = 60 * 1000L;
    private long currentTime;
    private long latestFailTime = 0;

    @Override
    public Observable<Integer> getDeviceLatestVersion(Device device) {
        return QvDeviceCore.getInstance().getDeviceLatestVersion(device.parseQvDevice()).map(new Function<QvDeviceLatestVersionInfo, Integer>() {
            @Override
            public Integer apply(QvDeviceLatestVersionInfo info) throws Exception {
                // The version data is stored on the device itself; the stream only emits 0 to
                // signal that it is ready.
                device.setLatestVersion(info.getVersion());
                device.setLatestVersionReleaseTime(info.getReleaseTime());
                return 0;
            }
        });
    }

    @Override
    public Observable<Integer> getDeviceUpgradeProcess(Device device) {
        // The failure window is reset when the Observable is built, not on each subscribe.
        currentTime = 0;

        return Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                getProcess(emitter, device);
            }
        });
    }

    private void getProcess(ObservableEmitter<Integer> e, Device device){
        Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int process;
                while (true){
                    try {
                        Thread.sleep(100);
                    } catch (Exception sleepError) {
                        sleepError.printStackTrace();
                    }
                    if (emitter.isDisposed()) {
                        return;
                    }

                    process = QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(device.parseQvDevice());
                    LogUtil.d("process : " + process);
                    // Values from 0 to 100 are progress; any other value ends polling.
                    if(process >= 0 && process <= 100){
                        emitter.onNext(process);
                    }else{
                        break;
                    }
                }

                // -2：设备重启中
                if (process == -2) {
                    // 等待设备重启
                    SystemClock.sleep(60000L);
                    emitter.onComplete();
                } else {
                    // Any other code ends the inner poll with an error, which the observer below
                    // retries like any other failure.
                    EmitterUtils.onError(emitter, process);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                e.setDisposable(d);
            }

            @Override
            public void onNext(Integer integer) {
                // Each progress value closes the failure window and is forwarded to the caller.
                currentTime = 0;
                e.onNext(integer);
            }

            @Override
            public void onError(Throwable throwable) {
                if (currentTime == 0) {
                    currentTime = System.currentTimeMillis();
                }
                latestFailTime = System.currentTimeMillis();
                long diff = latestFailTime-currentTime;

                // Example: errors starting at time T are retried, each after a 500 ms pause, until
                // one arrives more than 60000 ms after T. Any progress value in between restarts
                // the count.
                if (diff > TIME_OUT) {
                    EmitterUtils.onError(e, throwable);
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException sleepError) {
                        sleepError.printStackTrace();
                    }

                    getProcess(e, device);
                }
            }

            @Override
            public void onComplete() {
                // Completion only follows the -2 restart wait in the inner poll.
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> setDeviceUpgrade(Device device) {
        return QvDeviceCore.getInstance().setDeviceUpgrade(device.parseQvDevice());
    }


}
