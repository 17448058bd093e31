/*
 * Renames a device remotely through QvUserAuthCore and, once the remote call returns 0, also
 * updates the local Device row whose cid matches the id, but only when SDKConfig.isAccountLogin is
 * false. The result comes back as a one-shot Observable subscribed on the io scheduler.
 */
package com.taltalia.qvfun.deviceManage.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.deviceManage.contract.DeviceNameModifyContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.Device_Table;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import k1.m_2;

public class DeviceNameModifyModel extends BaseModel implements DeviceNameModifyContract.Model {
    @Override
    public Observable<Integer> modifyDeviceName(String deviceId, String DevName) {

        // 先修改远端，后修改本地
        return Observable.<Integer>create(modelEmitter -> QvUserAuthCore.getInstance().deviceModifyName(deviceId, DevName, new QvUserAuthCore.ResponseCallBack(){

            @Override
            public void onFail(int sdkErr) {
                EmitterUtils.onError(modelEmitter, sdkErr);
            }

            @Override
            public void onResult(int result) {
                // Only a result of 0 counts as success; any other value goes to the emitter as an
                // error and the local name is left as it was.
                if(result == 0){
                    // 修改本地数据，仅在非账号登录时修改
                    if (!SDKConfig.isAccountLogin) {
                        m_2.c(Device.class)
                                .b(Device_Table.deviceName.b(DevName))
                                .q(Device_Table.cid.b(deviceId))
                                .f();
                    }

                    // The emitted value is therefore always 0.
                    modelEmitter.onNext(result);
                    modelEmitter.onComplete();
                }else{
                    EmitterUtils.onError(modelEmitter, result);
                }
            }
        })).subscribeOn(Schedulers.io());
    }
}
