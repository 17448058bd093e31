/*
 * Performs device queries and settings by opening a QvDeviceCtrlCore session for each request,
 * running one control action on it and closing it again, all on an IO thread. The public overrides
 * only choose the channel (default -1), whether the call is a set, and a lambda that calls the
 * matching core method. The doDeviceControl overloads narrow down to two workers: one for actions
 * returning a QvResult with data, one for actions returning a bare int code. Both deliver one
 * result to the listener on the Android main thread. Record lookup is handed to QvDeviceApi
 * instead.
 */
package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCtrlCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QvDeviceOldApi extends QvDeviceDefaultApi {
    /**
     * Milliseconds the session stays open after a successful set before closeDevice is called; the
     * listener already has its result by then.
     */
    private static final int DELAY_CLOSE_TIMEOUT = 8000;

    private static class SingletonHolder {
        private static final QvDeviceOldApi instance = new QvDeviceOldApi();
    }

    /**
     * A data-returning action run against an opened session; its QvResult is passed to the
     * listener unchanged.
     */
    interface DeviceControlCallback<T> {
        QvResult<T> onControl(QvDeviceCtrlCore core);
    }

    /**
     * A setting action returning a bare code, where 0 counts as success for the delayed close.
     */
    interface SimpleDeviceControlCallback {
        int onControl(QvDeviceCtrlCore core);
    }

    public static QvDeviceOldApi getInstance() {
        return SingletonHolder.instance;
    }

    private QvDeviceOldApi() { }

    @Override
    public void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener) {
        doDeviceControl(device, listener, core -> core.queryChannelType(channel));
    }

    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        doDeviceControl(device, listener, QvDeviceCtrlCore::queryChannelNum);
    }

    @Override
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        // Uses the same core query as getChannelNum, so both methods return identical results.
        doDeviceControl(device, listener, QvDeviceCtrlCore::queryChannelNum);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device,  LoadListener<List<QvAlarmOut>> listener) {
        // -1 is the default subId and becomes the session channel.
        getAlarmOutConfig(device, -1, listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int subId, LoadListener<List<QvAlarmOut>> listener) {
        // subId is used as the channel of the control session.
        doDeviceControl(device, subId, listener, QvDeviceCtrlCore::queryAlarmOutConfig);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        setAlarmOutConfig(device, -1, alarmOut, listener);
    }

    @Override
    public void setAlarmOutConfig(QvDevice device, int subId, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        // The true flag marks a set, so a successful open holds the session for
        // DELAY_CLOSE_TIMEOUT before closing.
        doDeviceControl(device, subId, listener, true, core -> core.setAlarmOutConfig(alarmOut));
    }

    @Override
    public void addPreset(QvDevice device, int channel, int controlType, SimpleLoadListener listener) {
        // channel serves both as the session channel and as the preset call's argument.
        doDeviceControl(device, channel, listener, true, core -> core.addPreset(channel, controlType));
    }

    @Override
    public void deletePreset(QvDevice device, int channel, int index, SimpleLoadListener listener) {
        doDeviceControl(device, channel, listener, true, core -> core.deletePreset(channel, index));
    }

    @Override
    public void getRecord(QvDevice device, boolean isCloud, QvSearchParam param, LoadListener<QvSearchMedia> listener) {
        // Record search does not use a control session here; it is delegated to the QvDeviceApi
        // singleton.
        QvDeviceApi.getInstance().getRecord(device, isCloud, param, listener);
    }

    /**
     * Convenience overloads fill in channel -1 and isSet false before reaching the worker.
     */
    private <T> void doDeviceControl(QvDevice device, LoadListener<T> callback, DeviceControlCallback<T> controlCallback) {
        doDeviceControl(device, -1, callback, controlCallback);
    }

    private <T> void doDeviceControl(QvDevice device, int channel, LoadListener<T> callback, DeviceControlCallback<T> controlCallback) {
        doDeviceControl(device, channel, callback, false, controlCallback);
    }

    private <T> void doDeviceControl(QvDevice device, int channel, LoadListener<T> callback, boolean isSet, DeviceControlCallback<T> controlCallback) {
        Observable.<QvResult<T>>create(emitter -> {
            // A new core is built for every request, so no session is shared between calls.
            QvDeviceCtrlCore deviceCtrl = new QvDeviceCtrlCore(device, channel);
            // A return of 0 means the device opened; any other code skips the action and is
            // reported to the caller.
            int result = deviceCtrl.openDevice(device.getDataEncodeKey());
            QvResult<T> retResult = null;
            if (result == 0) {
                retResult = controlCallback.onControl(deviceCtrl);
            }
            // Example: open returns 5, so the listener gets QvResult(5); open returns 0 and the
            // action returns null, so the listener gets QvResult(0).
            emitter.onNext(retResult == null ? new QvResult<T>(result) : retResult);
            emitter.onComplete();
            // The result is emitted before the delay, so the caller is not held up. Here the delay
            // depends only on a successful open, not on the action's own result.
            if (result == 0 && isSet) {
                Thread.sleep(DELAY_CLOSE_TIMEOUT);
            }
            // Reached whether or not the open succeeded.
            deviceCtrl.closeDevice();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<T>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) { }

            @Override
            public void onNext(@NonNull QvResult<T> result) {
                callback.onResult(result);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any exception reaching the observer is reported as code -1 in place of a result.
                callback.onResult(new QvResult<>(-1));
            }

            @Override
            public void onComplete() { }
        });
    }

    private void doDeviceControl(QvDevice device, SimpleLoadListener callback, SimpleDeviceControlCallback controlCallback) {
        doDeviceControl(device, -1, callback, controlCallback);
    }

    private void doDeviceControl(QvDevice device, int channel, SimpleLoadListener callback, SimpleDeviceControlCallback controlCallback) {
        doDeviceControl(device, channel, callback, false, controlCallback);
    }

    private void doDeviceControl(QvDevice device, int channel, SimpleLoadListener callback, boolean isSet, SimpleDeviceControlCallback controlCallback) {
        Observable.<Integer>create(emitter -> {
            QvDeviceCtrlCore deviceCtrl = new QvDeviceCtrlCore(device, channel);
            int result = deviceCtrl.openDevice(device.getDataEncodeKey());
            if (result == 0) {
                // The action's code replaces the open code, so the listener sees the open error or
                // the action's result.
                result = controlCallback.onControl(deviceCtrl);
            }
            emitter.onNext(result);
            emitter.onComplete();
            // Unlike the QvResult worker, the delay here needs both the open and the action to
            // return 0.
            if (result == 0 && isSet) {
                Thread.sleep(DELAY_CLOSE_TIMEOUT);
            }
            deviceCtrl.closeDevice();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) { }

            @Override
            public void onNext(@NonNull Integer result) {
                callback.onResult(result);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Exceptions reaching the observer are reported as -1.
                callback.onResult(-1);
            }

            @Override
            public void onComplete() { }
        });
    }
}
