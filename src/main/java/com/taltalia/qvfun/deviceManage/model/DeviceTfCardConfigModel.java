/*
 * Shows a device's TF card state as display text, starts formatting the card, and polls formatting
 * progress until it finishes or fails. getSdCardState stores the card id on the Device when the
 * card is normal, and both the format request and the progress poll read that id back, so it must
 * run first. Polling runs on an io thread in an inner Observable that is rebuilt after each
 * failure. The fields currentTime and latestFailTime are shared by all calls on this instance and
 * bound how long failures are retried.
 */
package com.taltalia.qvfun.deviceManage.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceTfCardConfigContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public class DeviceTfCardConfigModel extends BaseModel implements DeviceTfCardConfigContract.Model {
    /**
     * Retry window in seconds; it is multiplied by 1000 before being compared with millisecond
     * timestamps.
     */
    private static final long TIME_OUT = 30;
    /**
     * Start of the current run of retried failures in milliseconds; 0 means no run is open, and it
     * is reset on subscribe and on each progress value.
     */
    private long currentTime;
    private long latestFailTime = 0;
    @Override
    public Observable<String> getSdCardState(Device device) {

        return QvDeviceCore.getInstance().getDeviceTfCardInfo(device.parseQvDevice())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<QvDeviceTfCardInfo, String>() {
                    @Override
                    public String apply(QvDeviceTfCardInfo qvDeviceTfCardInfo) throws Exception {
                        if (qvDeviceTfCardInfo.isFormatting()) {
                            return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting);
                        }else{
                            List<QvDeviceTfCardInfo.Info> infoList = qvDeviceTfCardInfo.getInfoList();
                            // Only the first card entry is inspected; an empty list reads as no
                            // card.
                            if(infoList.size() > 0){
                                QvDeviceTfCardInfo.Info info = infoList.get(0);
                                if(!info.isExist()){
                                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
                                }else{
                                    // 1：未格式化，4：正常
                                    if (info.getStatus() == 1) {
                                        return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                                    }else if (info.getStatus() == 4) {


                                        // This side effect keeps the id for the later format
                                        // request and progress polling, which pass it to the
                                        // device.
                                        device.setTfCardId(info.getId());

                                        DecimalFormat df = new DecimalFormat("#.##");
                                        // Values are divided by 1024 and labelled GB. For example,
                                        // total 30720 and free 10240 give 20480/1024 = 20 and 30,
                                        // so the text is 20GB/30GB. The #.## pattern keeps at most
                                        // two decimals, so 1500 gives 1.46.
                                        double total = (double)info.getTotal() / 1024;
                                        double use = (double)(info.getTotal()-info.getFree()) / 1024;
                                        LogUtil.e("sdcard-----------", "0000:  " + df.format(use) + "GB/" + df.format(total)+"GB");

                                        return df.format(use) + "GB/" + df.format(total)+"GB";
                                    }else{
                                        return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
                                    }
                                }

                            }else{
                                return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
                            }
                        }
                    }
                });
    }

    @Override
    public Observable<Integer> queryTfCardFormatProcess(Device device) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                currentTime = 0;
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
                        // Polls every 100 ms and checks disposal after each pause, so a disposed
                        // subscription stops the loop.
                        Thread.sleep(100);
                    } catch (Exception sleepError) {
                        sleepError.printStackTrace();
                    }
                    if (emitter.isDisposed()) {
                        return;
                    }

                    process = QvDeviceCore.getInstance().getTfCardFormatProcess(device.parseQvDevice(), device.getTfCardId());
                    LogUtil.d("process : " + process);
                    // 100：格式化中，101：格式化完成
                    if (process != 101) {
                        if (process != 100) {
                            break;
                        }
                        // Only 100 is emitted here; the observer below does not pass it outward
                        // but uses it to reset the failure window.
                        emitter.onNext(process);
                    }else {
                        break;
                    }
                }

                if (process == 101) {
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, process);
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Ties the inner subscription to the outer emitter so that disposing the caller's
                // subscription stops the poll; each retry replaces it with the new one.
                e.setDisposable(d);
            }

            @Override
            public void onNext(Integer integer) {
                currentTime = 0;
            }

            @Override
            public void onError(Throwable throwable) {
                // An error with an all-digit message is passed on at once; any other error is
                // retried.
                if(throwable.getMessage() != null && TextUtils.isDigitsOnly(throwable.getMessage())) {
                    EmitterUtils.onError(e, throwable);
                }else{
                    if (currentTime == 0) {
                        currentTime = System.currentTimeMillis();
                    }
                    latestFailTime = System.currentTimeMillis();
                    long diff = latestFailTime-currentTime;

                    // Example: the first retried failure at time T sets currentTime to T. Later
                    // failures keep retrying until one arrives more than 30000 ms after T, and
                    // that one is passed on.
                    if (diff > TIME_OUT * 1000) {
                        EmitterUtils.onError(e, throwable);
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException sleepError) {
                            sleepError.printStackTrace();
                        }

                        // Retries by building a fresh inner poll after a 500 ms pause on the
                        // thread that delivered the error.
                        getProcess(e, device);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Success reaches the caller as the single value 101 followed by completion.
                e.onNext(101);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> setTfCardFormat(Device device) {
        // Resolves the device's CGI port first, then sends the format request for the stored card
        // id on the device that comes back.
        return DeviceBindUtil.getDeviceCgiPort(device).flatMap((Function<Device, ObservableSource<Integer>>) device1 -> QvDeviceCore.getInstance().setDeviceTfCardFormat(device1.parseQvDevice(),
                device1.getTfCardId()));
    }
}
