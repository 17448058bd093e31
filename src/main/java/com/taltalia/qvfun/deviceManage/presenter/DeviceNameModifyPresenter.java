/*
 * Takes the new device name from the view, submits it through DeviceNameModifyModel together with
 * the name passed in, and reports the outcome. A result of 0 counts as success: the hosting
 * Activity receives the new name as a result extra and is finished. Any other result, or an error,
 * only shows a failure message. The loading indicator wraps the request, and every callback checks
 * that the view is still attached before touching it.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceNameModifyContract;
import com.taltalia.qvfun.deviceManage.model.DeviceNameModifyModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DeviceNameModifyPresenter extends BasePresenter<DeviceNameModifyContract.Model, DeviceNameModifyContract.View> implements DeviceNameModifyContract.Presenter {
    /**
     * Needed for string lookups, and for setting the result and finishing the screen on success.
     */
    private Activity activity;

    public DeviceNameModifyPresenter(Activity activity, DeviceNameModifyContract.View v) {
        super(new DeviceNameModifyModel(), v);
        this.activity = activity;
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // The new name comes from the view rather than from the parameter, which goes to the model
        // as the other argument; it is final so the observer can read it later.
        final String newName = getV().getDeviceName();
        // An empty name returns before showLoading, so no request runs and nothing is shown to the
        // user.
        if (newName.length() == 0) {
            return;
        }
        getV().showLoading();
        getM().modifyDeviceName(deviceName, newName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The view may have been detached by the time the result arrives on the
                        // main thread.
                        if (getV() == null) return;
                        getV().hideLoading();
                        if (integer == 0) {
                            getV().showMessage(activity.getString(R.string.key_me_modify_success));
                            Intent intent = new Intent();
                            intent.putExtra("deviceNameModify", newName);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            getV().showMessage(activity.getString(R.string.key_me_modify_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getV() == null) return;
                        getV().showMessage(activity.getString(R.string.key_me_modify_fail));
                        getV().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
