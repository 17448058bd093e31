/*
 * Adds a device found on the local network. addDevice asks DeviceHelper for the device's status,
 * binds it through the model only when the status is 1, and shows success or the offline message
 * on the main thread. The bind route depends on login state: bindDev is used when an account is
 * logged in or a local password is saved, and bindDevRegister is used otherwise.
 */
package com.taltalia.qvfun.device.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.contract.DeviceAddLanContract;
import com.taltalia.qvfun.device.model.DeviceHelper;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.util.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceAddLanPresenter extends BasePresenter<DeviceAddLanContract.Model, DeviceAddLanContract.View> implements DeviceAddLanContract.Presenter {

    public DeviceAddLanPresenter(DeviceAddLanContract.Model model, DeviceAddLanContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void addDevice(DeviceAddInfo deviceAddInfo) {
        getV().showLoading();
        DeviceHelper.getInstance().getDeviceStatus(deviceAddInfo.getUid()).flatMap(new Function<Integer, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Integer status) throws Exception {
                // Any status other than 1 skips binding and emits false, which onNext shows as the
                // offline message.
                if (status == 1) {
                    if (SDKConfig.isAccountLogin) {// 用户是否已登录
                        return getM().bindDev(mContext,deviceAddInfo);
                    }else if(!"".equals(SpUtil.getInstance().getPassword())) {// 本地密码是否为空
                        return getM().bindDev(mContext,deviceAddInfo);
                    } else {
                        return getM().bindDevRegister(mContext,deviceAddInfo);
                    }
                }
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Shows the exception's own message text rather than a fixed string.
                getV().hideLoading();
                getV().showMessage(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept in mDisposable along with the presenter's other subscriptions.
                mDisposable.add(d);
            }

            @Override
            public void onNext(Boolean result) {
                getV().hideLoading();
                // false comes either from the status check or from the model's bind result, and
                // both show the offline message.
                if (result) {
                    getV().addDeviceSuccess();
                } else {
                    getV().showMessage(R.string.key_add_device_offline);
                }
            }
        });
    }

}
