/*
 * Records devices bound through DeviceHelper and refreshes a stored device's ability data from
 * QvDeviceCore. bindDev writes a local Device only when no account is logged in, bindDevRegister
 * writes one on every result, and both emit true. getDeviceAllInfo fetches once and writes
 * devAbility and dataEncodeKey back into the caller's Device before saving it.
 */
package com.taltalia.qvfun.device.model;

import android.content.Context;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceAddVoiceWaitContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DeviceAddVoiceWaitModel extends BaseModel implements DeviceAddVoiceWaitContract.Model {

    @Override
    public Observable<Boolean> bindDev(Context context,DeviceAddInfo addInfo) {
        // Errors from addDevice bypass the map, so nothing is written and the subscriber sees
        // onError rather than false.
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
                    device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                    device.setAuthCode(qvDevice.getAuthCode());
                    device.setPasswordExpired(qvDevice.getPwdExpiredTime());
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
        return DeviceHelper.getInstance().bindDevRegister(context, addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                // This path has no SDKConfig.isAccountLogin check, so the local row is inserted
                // even when an account is logged in.
                Device device = new Device();
                device.setCid(qvDevice.getUmid());
                device.setDeviceName(qvDevice.getDevName());
                device.setPassword(qvDevice.getPassword());
                device.setDataEncodeKey(qvDevice.getDataEncodeKey());
                device.setTransparentBasedata(qvDevice.getTransparentBasedata());
                device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                device.setAuthCode(qvDevice.getAuthCode());
                device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                device.insert();
                return true;
            }

        });
    }

    @Override
    public Observable<Device> getDeviceAllInfo(Device device) {
        // Unlike DeviceAddApWifiSetModel.getDeviceAllInfo there is no retry here. The first
        // failure reaches the subscriber at once and the Device is left unchanged.
        return QvDeviceCore.getInstance().getDeviceAllInfo(device.parseQvDevice())
                .map(new Function<QvDeviceAllInfo, Device>() {
                    @Override
                    public Device apply(QvDeviceAllInfo qvDeviceAllInfo) throws Exception {
                        // devAbility is stored in the transparentBasedata field. Both it and the
                        // key replace whatever the Device held, and the same instance is emitted
                        // after save().
                        device.setTransparentBasedata(qvDeviceAllInfo.getDevAbility());
                        device.setDataEncodeKey(qvDeviceAllInfo.getDataEncodeKey());
                        device.save();
                        return device;
                    }
                });
    }



}
