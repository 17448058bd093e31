/*
 * Shows a device's TF card state and formats the card. setDevice must be called before queryState
 * or setTfCardFormat, since both read the stored Device. Formatting chains three model calls:
 * start the format, read the value from queryTfCardFormatProcess, and fetch the new card state
 * only if that value is 101. The fetched state is written back into the Device and then
 * redisplayed through queryState.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceTfCardConfigContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class DeviceTfCardConfigPresenter extends BasePresenter<DeviceTfCardConfigContract.Model, DeviceTfCardConfigContract.View> implements DeviceTfCardConfigContract.Presenter {

    /**
     * Shared by both operations; its card-state string is replaced after a successful format.
     */
    private Device device;

    public DeviceTfCardConfigPresenter(DeviceTfCardConfigContract.Model model, DeviceTfCardConfigContract.View v) {
        super(model, v);
    }

    @Override
    public void queryState() {
        // A state with exactly one slash, e.g. "x/y", splits into two parts that go to
        // showTfNormalState. Anything else, e.g. "x/y/z" or "x", sends only the first part to
        // showTfErrorState.
        String[] strings = device.getSdCardState().split("/");
        if (strings.length == 2) {
            getV().showTfNormalState(strings[0], strings[1]);
        } else {
            getV().showTfErrorState(strings[0]);
        }
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void setTfCardFormat() {
        getV().showLoading();
        getM().setTfCardFormat(device)
                .flatMap(new Function<Integer, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Integer integer) throws Exception {
                        // The value from setTfCardFormat is ignored; any emission simply moves on
                        // to the process query.
                        return getM().queryTfCardFormatProcess(device);
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Integer integer) throws Exception {
                        if (integer == 101) {
                            return getM().getSdCardState(device);
                        }
                        // Any other value fails the chain with that number as the message, so
                        // onError shows the format-failed message.
                        return Observable.error(new Throwable(String.valueOf(integer)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.e("sdcard-----------", "111:  " + s);
                        // Stored before the view check, so the Device keeps the new state even if
                        // the screen has gone.
                        device.setSdCardState(s);
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showMessage(R.string.key_device_manager_format_sd_card_success);
                        // Re-reads the state just stored to refresh the display.
                        queryState();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getV() == null) return;
                        getV().hideLoading();
                        getV().showMessage(R.string.key_device_manager_format_sd_card_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
