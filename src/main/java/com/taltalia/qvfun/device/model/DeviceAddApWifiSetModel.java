/*
 * Maps binding results onto local Device records, and passes Wi-Fi credentials and info queries to
 * QvDeviceCore. Both bind methods copy the same nine fields of the QvDevice from DeviceHelper into
 * a new Device. bindDev writes that row only when no account is logged in, while bindDevRegister
 * always writes it. getDeviceAllInfo writes the fetched ability data and key back into the Device
 * passed in.
 */
package com.taltalia.qvfun.device.model;

import android.content.Context;
import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceAddApWifiSetContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class DeviceAddApWifiSetModel extends BaseModel implements DeviceAddApWifiSetContract.Model {

    @Override
    public Observable<Boolean> bindDev(Context context, DeviceAddInfo addInfo) {
        // The map runs once per QvDevice emitted by addDevice and always yields true. An error
        // from addDevice, or an exception thrown by insert(), reaches the subscriber as onError
        // instead.
        return DeviceHelper.getInstance().addDevice(context,addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                //单设备模式下需要保存绑定的设备到数据库
                if (!SDKConfig.isAccountLogin) {
                    Device device = new Device();
                    device.setCid(qvDevice.getUmid());
                    device.setDeviceName(qvDevice.getDevName());
                    device.setPassword(qvDevice.getPassword());
                    device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                    device.setAuthCode(qvDevice.getAuthCode());
                    device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                    device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                    device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                    device.insert();
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo addInfo) {
        // Unlike bindDev there is no login check here, so each emitted QvDevice produces a local
        // row whether or not an account is logged in.
        return DeviceHelper.getInstance().bindDevRegister(context, addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                Device device = new Device();
                device.setCid(qvDevice.getUmid());
                device.setDeviceName(qvDevice.getDevName());
                device.setPassword(qvDevice.getPassword());
                device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                device.setAuthCode(qvDevice.getAuthCode());
                device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                device.insert();
                return true;
            }
        });
    }

    @Override
    public Observable<Integer> setDeviceWifi(QvDevice device, String ssid, String password) {
        // Both strings are turned into bytes with the platform default charset and Base64-encoded
        // before QvDeviceCore sees them. A null ssid or password throws NullPointerException here,
        // before any Observable exists.
        return QvDeviceCore.getInstance().setDeviceWifiInfo(device,QvBase64.encode(ssid.getBytes()),QvBase64.encode(password.getBytes()));
    }

    @Override
    public Observable<Device> getDeviceAllInfo(Device device) {
        return QvDeviceCore.getInstance().getDeviceAllInfo(device.parseQvDevice())
                .retry(4, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        SystemClock.sleep(5000);
                        return true;
                    }
                })
                .map(new Function<QvDeviceAllInfo, Device>() {
                    @Override
                    public Device apply(QvDeviceAllInfo qvDeviceAllInfo) throws Exception {
                        // The Device argument is changed in place and saved, so the caller's
                        // object and the emitted one are the same instance.
                        device.setTransparentBasedata(qvDeviceAllInfo.getDevAbility());
                        device.setDataEncodeKey(qvDeviceAllInfo.getDataEncodeKey());
                        device.save();
                        return device;
                    }
                });
    }
}
