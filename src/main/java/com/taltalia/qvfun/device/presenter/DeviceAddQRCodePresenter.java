/*
 * Drives the QR-code way of adding a device. addDevice asks for the device's status, binds it when
 * the status is 1, and reports the result to the view. getQRCode asks the model for the QR image
 * and passes it to the view. The loading indicator is shown before the status request and hidden
 * on both the result and the error path.
 */
package com.taltalia.qvfun.device.presenter;

import android.graphics.Bitmap;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddQRCodeContract;
import com.taltalia.qvfun.device.model.DeviceHelper;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.util.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceAddQRCodePresenter extends BasePresenter<DeviceAddQRCodeContract.Model, DeviceAddQRCodeContract.View> implements DeviceAddQRCodeContract.Presenter {

    public DeviceAddQRCodePresenter(DeviceAddQRCodeContract.Model model, DeviceAddQRCodeContract.View view) {
        super(model, view);
    }

    @Override
    public void addDevice(final DeviceAddInfo deviceAddInfo) {
        getV().showLoading();
        DeviceHelper.getInstance().getDeviceStatus(deviceAddInfo.getUid())
                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Integer status) throws Exception {
                        // Only a status of exactly 1 leads to binding. Every other value becomes a
                        // false result, which the view reports with the offline message.
                        if (status == 1) {
                            // bindDev is used when the account is logged in or the stored password
                            // is not the empty string; otherwise bindDevRegister is used. A null
                            // stored password also picks bindDev, because "".equals(null) is
                            // false.
                            return SDKConfig.isAccountLogin ? getM().bindDev(mContext, deviceAddInfo) : !"".equals(SpUtil.getInstance().getPassword()) ? getM().bindDev(mContext, deviceAddInfo) : getM().bindDevRegister(mContext, deviceAddInfo);
                        } else {
                            // Emitting a single false and then completing keeps the stream typed
                            // as Boolean, so the offline case reaches the same onNext as a bind
                            // result.
                            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                                @Override
                                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                                    e.onNext(false);
                                    e.onComplete();
                                }
                            });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the subscription to mDisposable lets the presenter dispose it
                        // together with its other subscriptions.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Boolean success) {
                        getV().hideLoading();
                        if (success) {
                            getV().addDeviceSuccess();
                        } else {
                            // A false result comes either from the non-1 status branch or from the
                            // model's bind observable emitting false.
                            getV().showMessage(R.string.key_add_device_offline);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getV().hideLoading();
                        // Failures from the status query and from the bind call both land here.
                        // The view shows the exception message as plain text.
                        getV().showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getQRCode(DeviceAddInfo deviceAddInfo, String apPassword, String networkPassword) {
        Bitmap bitmap = getM().getQRCode(deviceAddInfo, apPassword, networkPassword);
        // When the model returns null, the view is left unchanged and no message is shown.
        if (bitmap != null) {
            getV().showQRCode(bitmap);
        }
    }


}
