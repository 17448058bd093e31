/*
 * Registers a QvUserAuthCore callback when the presenter is constructed. Each time a device's
 * dynamic password arrives, the callback copies the password, expiry, data encode key and
 * default-auth-code flag onto the matching Device in DeviceList and calls update(). Failures are
 * ignored.
 */
package com.taltalia.qvfun.main.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.main.contract.MainTabContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvlib.util.LogUtil;

public class MainTabPresenter extends BasePresenter<MainTabContract.Model, MainTabContract.View>
        implements MainTabContract.Presenter {

    public MainTabPresenter(MainTabContract.Model m, MainTabContract.View v) {
        super(m, v);

        // Registration happens once per presenter instance, from the constructor.
        receiveDevPwd();
    }

    public void receiveDevPwd() {
        QvUserAuthCore.getInstance().receiveDevDynamicPwd(new QvUserAuthCore.DevDynamicPwdGetCallBack() {
            @Override
            public void onResult(QvDevice device) {
                LogUtil.i("DevDynamicPwdGetCallBack------------;" + device.getUmid());
                // The incoming device's umid is used as the key into DeviceList.
                Device oldDevice = DeviceList.getDevice(device.getUmid());
                oldDevice.setDynamicPassword(device.getPassword());
                oldDevice.setPasswordExpired(device.getPwdExpiredTime());
                oldDevice.setDataEncodeKey(device.getDataEncodeKey());
                oldDevice.setIsDefaultOutAuthCode(device.getIsDefaultOutAuthcode());
                oldDevice.update();
            }

            @Override
            public void onFail(int i) {

            }
        });
    }
}
