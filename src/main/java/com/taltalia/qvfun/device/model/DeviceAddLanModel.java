/*
 * Binds a device through DeviceHelper and mirrors the result into a local Device record. bindDev
 * and bindDevRegister copy the same nine QvDevice fields into a new Device. bindDev keeps the row
 * only when SDKConfig.isAccountLogin is false, while bindDevRegister inserts it on every emission.
 * The class holds no state, so its calls can come in any order.
 */
package com.taltalia.qvfun.device.model;

import android.content.Context;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceAddLanContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DeviceAddLanModel extends BaseModel implements DeviceAddLanContract.Model {

    @Override
    public Observable<Boolean> bindDev(Context context, DeviceAddInfo addInfo) {
        // Only writes the local row when no account is logged in. This copy sets the
        // default-out auth code fields, as bindDevRegister does.
        return DeviceHelper.getInstance().addDevice(context,addInfo).map(new Function<QvDevice, Boolean>() {
            // Each QvDevice from addDevice maps to true. If addDevice errors or insert() throws,
            // the subscriber gets onError instead, so false is never emitted.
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
                    device.setIsDefaultOutAuthCode(qvDevice.getIsDefaultOutAuthcode());
                    device.setDefaultOutAuthcode(qvDevice.getDefaultOutAuthcode());
                    device.setAuthCode(qvDevice.getAuthCode());
                    device.setPasswordExpired(qvDevice.getPwdExpiredTime());
                    device.insert();
                }
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> bindDevRegister(Context context, DeviceAddInfo addInfo) {
        // An error from bindDevRegister skips the map entirely, so no row is written when
        // registration fails.
        return DeviceHelper.getInstance().bindDevRegister(context, addInfo).map(new Function<QvDevice, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull QvDevice qvDevice) throws Exception {
                // There is no login check here: with an account logged in this path still writes
                // the local row, unlike bindDev.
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
                // The true returned here is only a success flag; the written Device itself is not
                // passed downstream.
                return true;
            }
        });
    }

    @Override
    public Observable<String> scanDevice(String ip) {
        return null;
    }
}
