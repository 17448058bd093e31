/*
 * Implements the alarm-settings model by delegating to the QvAlarmCore and QvDeviceCore
 * singletons. Calls are keyed by the device's cid or by its parsed QvDevice, and their integer
 * results are adapted to the contract's types.
 */
package com.taltalia.qvfun.deviceManage.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.qvfun.deviceManage.contract.DeviceAlarmConfigContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DeviceAlarmConfigModel extends BaseModel implements DeviceAlarmConfigContract.Model {
    @Override
    public Observable<Boolean> getDeviceMotionDetectionAlarmState(Device device) {
        return QvAlarmCore.getInstance().queryAlarmSettings(device.getCid())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer integer) throws Exception {
                        // The alarm query's integer maps to true only for exactly 1; 0 or any
                        // other code reads as off.
                        return integer == 1;
                    }
                });
    }

    @Override
    public Observable<Integer> setDeviceMotionDetectionAlarmState(Device device, boolean isOpen) {
        // The boolean is sent as 1 for on and 0 for off.
        return QvAlarmCore.getInstance().setAlarmPush(device.getCid(), isOpen ? 1 : 0);
    }

    @Override
    public Observable<Integer> setDeviceMotionDetectionSwitchState(Device device, boolean isOpen) {
        // Channel 1 is fixed here, matching the sensitivity call below.
        return QvDeviceCore.getInstance().setMotionDetectionState(device.parseQvDevice(), 1, isOpen);
    }

    @Override
    public Observable<Integer> setMotionDetectionSensitivity(Device device, int sensitivity) {
        // Resolves the device's CGI port first and then sets sensitivity on the Device that lookup
        // emits, so the command is sent only after the port step emits; an error there skips the
        // set. Motion detection is passed as enabled alongside the sensitivity.
        return DeviceBindUtil.getDeviceCgiPort(device)
                .flatMap(new Function<Device, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Device device) throws Exception {
                        return QvDeviceCore.getInstance().setMotionDetectionSensitivity(device.parseQvDevice(), 1, true, sensitivity);
                    }
                });
    }
}
