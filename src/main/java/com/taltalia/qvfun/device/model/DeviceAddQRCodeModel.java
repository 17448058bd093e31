package com.taltalia.qvfun.device.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceAddQRCodeContract;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.publico.entity.Device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DeviceAddQRCodeModel extends BaseModel implements DeviceAddQRCodeContract.Model {
    @Override
    public Bitmap getQRCode(DeviceAddInfo info, String ssid, String password) {
        info.getUid();
        info.getAuthCode();
        info.getType();
        return null;
    }

    @Override
    public Observable<Boolean> bindDev(Context context, DeviceAddInfo addInfo) {
        // The local row is written only when no account is logged in; otherwise it just maps the
        // added device to true.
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
        // The insert here is unconditional, unlike bindDev. Any failure from DeviceHelper reaches
        // the subscriber and nothing is written.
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
}
