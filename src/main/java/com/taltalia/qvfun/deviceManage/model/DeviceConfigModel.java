/*
 * Implements the device settings model on top of QvDeviceCore and QvUserAuthCore and returns their
 * results to the presenter as Observables. Most queries write what they learn straight onto the
 * Device argument, so the presenter reads updated fields from that shared object rather than from
 * the emitted value. getDeviceAllInfo fills every setting in one pass, and the single-purpose
 * getters cover individual fields. getUpgradeStatus polls once a second and keeps two instance
 * fields between ticks; each call to it resets both, and every poll chain this instance creates
 * shares them.
 */
package com.taltalia.qvfun.deviceManage.model;

import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.contract.DeviceConfigContract;
import com.taltalia.qvfun.deviceManage.model.bean.DeviceScreenFlipState;
import com.taltalia.qvfun.deviceManage.model.bean.DeviceVideoSwitchState;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceConfigModel extends BaseModel implements DeviceConfigContract.Model {
    /**
     * True while an upgrade-status request is in flight. The poll filter drops ticks until the
     * previous reply clears it, so requests within one chain never overlap.
     */
    private boolean isQueryUpgradeStatus;
    /**
     * Tracks status replies equal to 1 so polling stops after a bounded number of retries;
     * getUpgradeStatus resets it to 1.
     */
    private int queryUpgradeStatusCount;

    /**
     * Rounds half up to two decimals by building the BigDecimal from the double's decimal string,
     * so 1.005 gives 1.01 rather than a binary-rounded 1.00. setScale keeps trailing zeros, so 7.5
     * gives 7.50.
     */
    private String format(double d) {
        BigDecimal bg = new BigDecimal(Double.toString(d));
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Builds the SD card text from the combined-info card list and reads only its first entry. A
     * null or empty list, or a missing card, gives the no-card string; status 1 gives
     * not-formatted; any status other than 4 gives the error string; status 4 gives used/total
     * capacity. The card id is stored on the device whenever a card exists, even when its status
     * is an error.
     */
    private String getSdState(final List<QvDeviceAllInfo.Info> infoList, final Device device) {
        if (infoList == null) {
            return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
        }
        if (infoList.size() > 0) {
            QvDeviceAllInfo.Info tfCardInfo = infoList.get(0);
            if (!tfCardInfo.isExist()) {
                return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
            } else {
                device.setTfCardId(tfCardInfo.getId());
                if (tfCardInfo.getStatus() == 1) {
                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                } else if (tfCardInfo.getStatus() != 4) {
                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
                } else {
                    // Sizes are divided by 1024 before the GB suffix is added; for example, total
                    // 30720 and free 10240 give used 20480/1024 = 20 and the text 20.00GB/30.00GB.
                    double total = (tfCardInfo.getTotal() / 1024.0);
                    double used = ((tfCardInfo.getTotal() - tfCardInfo.getFree()) / 1024.0);
                    return format(used) + "GB/" + format(total) + "GB";
                }
            }
        } else {
            return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
        }
    }

    @Override
    public Observable<Integer> deleteDevice(final Device device) {
        // A device not bound to the server is removed only locally: it is deleted, dropped from
        // the shared DeviceList, and 0 is emitted without any network call.
        if (!device.isBindToServer()) {
            return Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    device.delete();
                    DeviceList.mList.remove(device);
                    emitter.onNext(0);
                    emitter.onComplete();
                }
            });
        }
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // Bound devices are unbound through the auth core. Result 0 is success, and any
                // other result or an onFail code goes to EmitterUtils.onError. The local record is
                // deleted only when not in account-login mode, and this path, unlike the unbound
                // branch, does not remove the device from DeviceList.mList.
                QvUserAuthCore.getInstance().unbindDevice(device.parseQvDevice(), new QvUserAuthCore.DevUnbindCallBack() {
                    @Override
                    public void onUnbindDevice(int result) {
                        if (result == 0) {
                            e.onNext(0);
                            if (!SDKConfig.isAccountLogin) {
                                device.delete();
                            }
                            e.onComplete();
                        } else {
                            EmitterUtils.onError(e, result);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        EmitterUtils.onError(e, code);
                    }
                });
            }
        });
    }

    @Override
    public Observable<Device> getDeviceAllInfo(final Device device) {
        // Maps the combined device query onto the passed Device field by field and emits that same
        // instance. The flip and video switch states count as on only when they equal 1, and
        // summer time only for the exact string "on".
        return QvDeviceCore.getInstance().getDeviceAllInfo(device.parseQvDevice())
                .map(new Function<QvDeviceAllInfo, Device>() {
                    @Override
                    public Device apply(QvDeviceAllInfo qvDeviceAllInfo) throws Exception {
                        device.setScreenFlip(qvDeviceAllInfo.getScreenFilpState() == 1);
                        device.setVideoSwitch(qvDeviceAllInfo.getVideoSwitchState() == 1);
                        device.setMotionDetection(qvDeviceAllInfo.isMotionDetectionEnabled());
                        device.setMotionDetectionSensitivity(qvDeviceAllInfo.getMotionDetectionSensitivity());
                        device.setMotionDetectionRange(qvDeviceAllInfo.getMotionDetectionRange());
                        device.setMac(qvDeviceAllInfo.getMac());
                        device.setCurrentVersion(qvDeviceAllInfo.getVersion());
                        device.setCurrentVersionReleaseTime(qvDeviceAllInfo.getReleaseDate());
                        device.setDeviceType(qvDeviceAllInfo.getModel());
                        device.setTimeZone(qvDeviceAllInfo.getTimeZone());
                        device.setUpgradeStatus(qvDeviceAllInfo.getUpgradeStatus());
                        device.setLatestVersion(qvDeviceAllInfo.getLatestVersion());
                        device.setLatestVersion(qvDeviceAllInfo.getLatestVersion());
                        device.setSummerTime("on".equals(qvDeviceAllInfo.getSummerTime()));
                        // When the card is formatting, the card list is not parsed, so the stored
                        // card id is left unchanged.
                        if (qvDeviceAllInfo.isFormatting()) {
                            device.setSdCardState(QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting));
                        } else {
                            device.setSdCardState(getSdState(qvDeviceAllInfo.getTfCardInfoList(), device));
                        }
                        return device;
                    }
                });
    }

    @Override
    public Observable<Integer> getDeviceInfo(final Device device) {
        // observeOn comes before map, so the device fields are written on the Android main thread;
        // the emitted 0 only signals that the fields are set.
        return QvDeviceCore.getInstance().getDeviceInfo(device.parseQvDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<QvDeviceInfo, Integer>() {
                    @Override
                    public Integer apply(QvDeviceInfo deviceInfo) throws Exception {
                        device.setMac(deviceInfo.getMac());
                        device.setCurrentVersion(deviceInfo.getVersion());
                        device.setDeviceType(deviceInfo.getModel());
                        device.setCurrentVersionReleaseTime(deviceInfo.getReleaseDate());
                        return 0;
                    }
                });
    }

    @Override
    public Observable<Integer> getDeviceLatestVersion(Device device) {
        return null;
    }

    @Override
    public Observable<Boolean> getMotionDetection(Device device) {
        // Reduces the motion detection info to its enabled flag; in this model, sensitivity and
        // range reach the device only through getDeviceAllInfo.
        return QvDeviceCore.getInstance().getMotionDetectionState(device.parseQvDevice())
                .map(new Function<QvDeviceMotionDetectionInfo, Boolean>() {
                    @Override
                    public Boolean apply(QvDeviceMotionDetectionInfo qvDeviceMotionDetectionInfo) throws Exception {
                        return qvDeviceMotionDetectionInfo.isEnabled();
                    }
                });
    }

    @Override
    public Observable<DeviceScreenFlipState> getScreenFlipState(Device device) {
        // Copies only the integer state into the app-side DeviceScreenFlipState.
        return QvDeviceCore.getInstance().getScreenFlipState(device.parseQvDevice())
                .map(new Function<QvDeviceScreenFlipState, DeviceScreenFlipState>() {
                    @Override
                    public DeviceScreenFlipState apply(QvDeviceScreenFlipState qvDeviceScreenFlipState) throws Exception {
                        DeviceScreenFlipState deviceScreenFlipState = new DeviceScreenFlipState();
                        deviceScreenFlipState.setState(qvDeviceScreenFlipState.getState());
                        return deviceScreenFlipState;
                    }
                });
    }

    @Override
    public Observable<String> getSdCardState(final Device device) {
        // Waits three seconds on an io thread before querying the card and emits an empty
        // placeholder string that flatMap ignores. The delay runs again on every subscription.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                SystemClock.sleep(3000);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        // Unlike getSdState, this path formats with DecimalFormat "#.##", which
                        // drops trailing zeros (20.0 gives "20", 7.5 gives "7.5"), and it stores
                        // the card id only when the status is 4.
                        return QvDeviceCore.getInstance().getDeviceTfCardInfo(device.parseQvDevice())
                                .observeOn(Schedulers.io())
                                .map(new Function<QvDeviceTfCardInfo, String>() {
                                    @Override
                                    public String apply(QvDeviceTfCardInfo qvDeviceTfCardInfo) throws Exception {
                                        // The formatting flag is checked before the card list, so
                                        // a card being formatted reports formatting whatever its
                                        // list entry says.
                                        if (qvDeviceTfCardInfo.isFormatting()) {
                                            return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_formatting);
                                        }
                                        List<QvDeviceTfCardInfo.Info> infoList = qvDeviceTfCardInfo.getInfoList();
                                        if (infoList.size() > 0) {
                                            QvDeviceTfCardInfo.Info tfCardInfo = infoList.get(0);
                                            if (!tfCardInfo.isExist()) {
                                                return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
                                            } else {
                                                if (tfCardInfo.getStatus() == 1) {
                                                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_not_format);
                                                } else if (tfCardInfo.getStatus() != 4) {
                                                    return QvBaseApp.getInstance().getString(R.string.key_device_manager_format_sd_card_error);
                                                } else {
                                                    device.setTfCardId(tfCardInfo.getId());
                                                    NumberFormat format = new DecimalFormat("#.##");
                                                    double total = (tfCardInfo.getTotal() / 1024.0);
                                                    double used = ((tfCardInfo.getTotal() - tfCardInfo.getFree()) / 1024.0);
                                                    return format.format(used) + "GB/" + format.format(total) + "GB";
                                                }
                                            }
                                        } else {
                                            return QvBaseApp.getInstance().getString(R.string.key_device_manager_no_sd_card);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<String> getTimeZone(final Device device) {
        // Writes the zone onto the device on the main thread and emits an empty string, so callers
        // must read the device's time zone rather than the emitted value.
        return QvDeviceCore.getInstance().getTimeZone(device.parseQvDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        device.setTimeZone(s);
                        return "";
                    }
                });
    }

    @Override
    public Observable<Device> getUpgradeStatus(final Device device) {
        // Reset when getUpgradeStatus is called rather than inside subscribe, so subscribing twice
        // to one returned Observable starts the second chain with whatever state the first left.
        isQueryUpgradeStatus = false;
        queryUpgradeStatusCount = 1;
        return Observable.create(new ObservableOnSubscribe<Device>() {
            @Override
            public void subscribe(final ObservableEmitter<Device> e) throws Exception {
                // Ticks every second, and the filter skips ticks while a request is pending, so a
                // slow reply delays the next query instead of stacking requests.
                Observable.interval(1, TimeUnit.SECONDS)
                        .filter(new Predicate<Long>() {
                            @Override
                            public boolean test(Long aLong) throws Exception {
                                return !isQueryUpgradeStatus;
                            }
                        })
                        .flatMap(new Function<Long, ObservableSource<QvDeviceUpgradeStatusInfo>>() {
                            @Override
                            public ObservableSource<QvDeviceUpgradeStatusInfo> apply(Long aLong) throws Exception {
                                // Set before the request is issued, so later ticks are dropped
                                // until onNext clears the flag.
                                isQueryUpgradeStatus = true;
                                return QvDeviceCore.getInstance().getDeviceUpgradeStatus(device.parseQvDevice());
                            }
                        }).subscribe(new Observer<QvDeviceUpgradeStatusInfo>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Hands the interval subscription to the outer emitter so that disposing
                        // the returned Observable stops the polling.
                        e.setDisposable(d);
                    }

                    @Override
                    public void onNext(QvDeviceUpgradeStatusInfo qvDeviceUpgradeStatusInfo) {
                        LogUtil.e("device upgrade status " + queryUpgradeStatusCount + " : " + qvDeviceUpgradeStatusInfo.getStatus());
                        isQueryUpgradeStatus = false;
                        // Status 1, the querying code in DeviceManageConst, is retried while the
                        // count is at most 3. Starting from 1, the first three status-1 replies
                        // raise it to 4, and a fourth status-1 reply falls to the else branch and
                        // is emitted as is, so at most four queries run. Any other status ends
                        // polling on the first reply.
                        if (qvDeviceUpgradeStatusInfo.getStatus() == 1 && queryUpgradeStatusCount <= 3) {
                            queryUpgradeStatusCount++;
                        } else {
                            // The interval is disposed first so no further ticks query the device,
                            // and the device fields are set before onNext so subscribers see the
                            // final status, version and time.
                            disposable.dispose();
                            device.setUpgradeStatus(qvDeviceUpgradeStatusInfo.getStatus());
                            device.setLatestVersion(qvDeviceUpgradeStatusInfo.getVersion());
                            device.setLatestVersionReleaseTime(qvDeviceUpgradeStatusInfo.getTime());
                            e.onNext(device);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed status request ends the outer Observable through EmitterUtils
                        // without further polling.
                        EmitterUtils.onError(e, t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public Observable<DeviceVideoSwitchState> getVideoSwitchState(Device device) {
        return QvDeviceCore.getInstance().getVideoSwitchState(device.parseQvDevice())
                .map(new Function<QvDeviceVideoSwitchState, DeviceVideoSwitchState>() {
                    @Override
                    public DeviceVideoSwitchState apply(QvDeviceVideoSwitchState qvDeviceVideoSwitchState) throws Exception {
                        // Copies only the integer state into the app-side DeviceVideoSwitchState.
                        DeviceVideoSwitchState videoSwitchState = new DeviceVideoSwitchState();
                        videoSwitchState.setState(qvDeviceVideoSwitchState.getState());
                        return videoSwitchState;
                    }
                });
    }

    @Override
    public Observable<Integer> setMotionDetection(Device device, int channel, boolean enabled) {
        // The channel and flag pass straight through; DeviceAlarmConfigModel uses channel 1 for
        // the same core call.
        return QvDeviceCore.getInstance().setMotionDetectionState(device.parseQvDevice(), channel, enabled);
    }

    @Override
    public Observable<Integer> setScreenFlipState(Device device, int state) {
        return QvDeviceCore.getInstance().setScreenFlipState(device.parseQvDevice(), state);
    }

    @Override
    public Observable<Integer> setVideoSwitchState(Device device, int state) {
        return QvDeviceCore.getInstance().setVideoSwitchState(device.parseQvDevice(), state);
    }

    @Override
    public Observable<Integer> switchSummerTimeState(Device device, int state) {
        return QvDeviceCore.getInstance().setSummerTime(device.parseQvDevice(), state);
    }
}
