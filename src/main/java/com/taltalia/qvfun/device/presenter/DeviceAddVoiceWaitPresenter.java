/*
 * Binds a newly added device after the sound-based pairing step and reports success or failure to
 * the view. onStart captures the activity context that deviceBind passes to DeviceHelper, so
 * onStart must run first. deviceBindCancel clears the tracked subscriptions, and stopLanSearch
 * sets the LAN search time to 0.
 */
package com.taltalia.qvfun.device.presenter;

import android.content.Context;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceWaitContract;
import com.taltalia.qvfun.device.model.DeviceHelper;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class DeviceAddVoiceWaitPresenter extends BasePresenter<DeviceAddVoiceWaitContract.Model, DeviceAddVoiceWaitContract.View>
        implements DeviceAddVoiceWaitContract.Presenter {

    /**
     * Set only in onStart. If deviceBind runs before onStart, or while no view was attached, null
     * is passed as the context.
     */
    private Context mContext;

    public DeviceAddVoiceWaitPresenter(DeviceAddVoiceWaitContract.Model model, DeviceAddVoiceWaitContract.View view) {
        super(model, view);
    }

    @Override
    public void onStart() {
        if (isViewAttached()) {
            mContext = getV().getActivity();
        }
    }

    @Override
    public void stopLanSearch() {
        // A LAN search time of 0 is the same value that the voice-check presenter's stop uses to
        // end the LAN search.
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
        LogUtil.i("stop lan search");
    }

    @Override
    public void deviceBind(DeviceAddInfo deviceAddInfo) {
        DeviceHelper.getInstance().bindNewDevice(mContext, deviceAddInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here lets deviceBindCancel's clear stop the bind before a
                        // result is delivered.
                        getDisposable().add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer e) {
                        // Any emitted value counts as success; the Integer itself is not
                        // inspected.
                        if (isViewAttached()) {
                            getV().showBindSuccess();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        getV().showBindFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deviceBindCancel() {
        // Clearing disposes every subscription registered in mDisposable, so no bind result or
        // failure reaches the view after this.
        mDisposable.clear();
    }
}
