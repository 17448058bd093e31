/*
 * Changes a device's verification code through QvDeviceCore, choosing the form in which the codes
 * are sent from the device's abilities.
 */
package com.taltalia.qvfun.deviceManage.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.deviceManage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceAbility;
import com.taltalia.qvlib.util.QvEncrypt;

import io.reactivex.Observable;

public class DeviceVerifiCodeModifyModel extends BaseModel implements DeviceVerificationCodeModifyContract.Model {
    @Override
    public Observable<QvDevice> devVerifiCodeModify(Device device, String accountId, String oldAuthCode, String newAuthCode) {

        DeviceAbility ability = device.getDeviceAbility();
        // With SHA256 support, both codes are passed through QvEncrypt.EncodeDevicePassword and
        // the flag is true. With a missing ability or no support, they are sent as typed and the
        // flag is false. The plain new code is passed last in both cases.
        if (ability != null && ability.isSupportPasswordSHA256()) {

            return QvDeviceCore.getInstance().modifyDevOuterAuthCode(device.parseQvDevice(), accountId,
                    QvEncrypt.EncodeDevicePassword(oldAuthCode),  QvEncrypt.EncodeDevicePassword(newAuthCode), true, newAuthCode);

        }else{
            return QvDeviceCore.getInstance().modifyDevOuterAuthCode(device.parseQvDevice(), accountId,
                    oldAuthCode,  newAuthCode, false, newAuthCode);
        }
    }

}
