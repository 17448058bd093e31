/*
 * Drives the motion-detection settings screen: it keeps the device plus cached switch, alarm and
 * sensitivity values, asks the model for changes through RxJava streams, and pushes results to the
 * view on the Android main thread. queryDeviceState must run first, because it stores the device
 * that every other action reads and seeds the switch state from it. Each toggle shows loading,
 * subscribes, and on success updates its cached flag before redrawing through
 * showMotionDetectionState. The two alarm-state requests retry on HTTP 404 after clearing the
 * alarm cookie.
 */
package com.taltalia.qvfun.deviceManage.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceAlarmConfigContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import retrofit2.HttpException;

public class DeviceAlarmConfigPresenter extends BasePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View> implements DeviceAlarmConfigContract.Presenter {
    /**
     * Set by queryDeviceState; the other actions dereference it, so they need that call to have
     * happened first.
     */
    private Device device;
    private boolean mdSwitchState = false; //移动侦测开关
    /**
     * Not read from the Device; only the server query in queryDeviceState or a successful toggle
     * sets it, and it stays false until then.
     */
    private boolean mdAlarmState = false; //移动侦测告警状态
    private int mSensitivity = 1; //移动侦测灵敏度

    public DeviceAlarmConfigPresenter(DeviceAlarmConfigContract.Model model, DeviceAlarmConfigContract.View view) {
        super(model, view);
    }

    /**
     * 显示移动侦测相关状态
     */
    private void showMotionDetectionState() {
        // The alarm row's visibility follows the detection switch, so turning detection off hides
        // the alarm control while its cached value is kept.
        LogUtil.i("motion detection switch : " + mdSwitchState + " | alarm : " + mdAlarmState);
        getV().showMotionDetectionSwitchState(mdSwitchState);
        getV().showMotionDetectionAlarmState(mdAlarmState);
        getV().showOrHideMotionDetectionAlarm(mdSwitchState);
    }

    /**
     * 设置移动侦测和移动侦测报警的提示和状态
     */
    @Override
    public void queryDeviceState(Device device) {
        this.device = device;
        // Switch and sensitivity come from the cached Device; only the alarm state is fetched from
        // the model.
        mdSwitchState = device.isMotionDetection();
        mSensitivity = device.getMotionDetectionSensitivity(); //移动侦测灵敏
        getV().showLoading();
        getM().getDeviceMotionDetectionAlarmState(device)
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Both the cached alarm state and the redraw sit inside the view check, so
                        // a result arriving after the view is gone is dropped.
                        if (getV() != null) {
                            getV().hideLoading();
                            mdAlarmState = aBoolean;
                            showMotionDetectionState();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showMessage(throwable.getMessage());
                            // Redraws with the switch state taken from the device and the
                            // previously cached alarm state, which is false on a first query.
                            showMotionDetectionState();
                        }
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置移动侦测灵敏度
     */
    @Override
    public void setMotionDetectionSensitivity(final int sensitivity, Listener listener) {
        // Uses the device stored by queryDeviceState; the device's sensitivity changes only after
        // the model reports success.
        getV().showLoading();
        getM().setMotionDetectionSensitivity(device, sensitivity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (getV() == null) {
                            // Returning here skips both the listener and the device update, so
                            // with a detached view the device keeps its old sensitivity.
                            return;
                        }

                        getV().hideLoading();
                        listener.callback();
                        device.setMotionDetectionSensitivity(sensitivity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getV() == null) {
                            return;
                        }

                        getV().hideLoading();
                        getV().showMessage(mContext.getString(R.string.key_general_setup_fail));
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 切换移动侦测告警状态
     */
    @Override
    public void switchMotionDetectionAlarmState() {
        // Without a server binding the alarm toggle is refused with a tip, and nothing is sent.
        if (!device.isBindToServer()) {
            getV().showMessage(R.string.key_device_manager_alarm_connect_tip);
            return;
        }

        getV().showLoading();
        // Sends the inverse of the cached alarm state; the cache flips only in onNext, so a failed
        // request leaves it as it was. Retries follow the same 404 rule as in queryDeviceState.
        getM().setDeviceMotionDetectionAlarmState(device, !mdAlarmState)
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Integer integer) {
                // Flips even when the view is gone, so the cache matches the server for the next
                // toggle.
                mdAlarmState = !mdAlarmState;
                if (getV() != null) {
                    getV().hideLoading();
                    showMotionDetectionState();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (getV() != null) {
                    getV().hideLoading();
                    getV().showMessage(throwable.getMessage());
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 打开或关闭移动侦测
     */
    @Override
    public void switchMotionDetectionSwitchState() {
        getV().showLoading();
        // Requests the opposite of the cached switch; no retry is applied to this request.
        getM().setDeviceMotionDetectionSwitchState(device, !mdSwitchState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        mdSwitchState = !mdSwitchState;
                        // Writes the new switch back into the Device, so a later queryDeviceState
                        // reads it from there.
                        device.setMotionDetection(mdSwitchState);
                        if (getV() != null) {
                            getV().hideLoading();
                            showMotionDetectionState();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (getV() != null) {
                            getV().hideLoading();
                            getV().showMessage(throwable.getMessage());
                        }
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called by setMotionDetectionSensitivity only after a successful change while the view is
     * attached.
     */
    public interface Listener {
        void callback();
    }
}
