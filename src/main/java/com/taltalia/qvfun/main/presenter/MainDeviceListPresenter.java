/*
 * Drives the device list screen. getDeviceList asks the model for the user's devices and switches
 * between the list and a centered add view depending on whether any came back, recording the count
 * on the stored user. getAuthServerDevList fetches the devices known to the auth server and
 * reconciles them against the shared DeviceList.mList: matched devices are updated, and bound
 * devices missing from the server lose their credentials. Every local device is then registered
 * with QvCore and saved. Both callbacks return early once the view is gone.
 */
package com.taltalia.qvfun.main.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.qvfun.main.contract.MainDeviceListContract;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvlib.util.LogUtil;

import java.util.List;

public class MainDeviceListPresenter extends BasePresenter<MainDeviceListContract.Model, MainDeviceListContract.View>
        implements MainDeviceListContract.Presenter{
    public MainDeviceListPresenter(MainDeviceListContract.Model m, MainDeviceListContract.View v) {
        super(m, v);
    }

    @Override
    public void getDeviceList() {
        getV().showLoading();
        getM().getDeviceList(new MainDeviceListContract.DeviceListListener() {
            @Override
            public void onDeviceListListener(List<Device> devices) {
                // The reply can arrive after the view has detached; returning here also skips the
                // user device count update.
                if (getV() == null) {
                    return;
                }

                getV().hideLoading();

                User user = AppVariates.getUser();
                if (user != null) {
                    // The count comes from the callback's list, which is also what the empty test
                    // below checks.
                    user.setDeviceCount(devices.size());
                }

                if (devices.size() == 0) {
                    getV().hideDeviceList();
                    getV().showCenterAddView();
                } else {
                    getV().hideCenterAddView();
                    // Displays the shared DeviceList.mList rather than the callback's list.
                    getV().showDeviceList(DeviceList.mList);
                }
            }

            @Override
            public void onFail(int code) {
                if (getV() != null) {
                    getV().hideLoading();
                    // The numeric failure code is shown to the user as plain text.
                    getV().showMessage(code + "");
                }
            }
        });
    }

    @Override
    public void getAuthServerDevList() {
        getM().getAuthServerDevList(new MainDeviceListContract.AuthServerDevListListener() {
            @Override
            public void onAuthServerDevListListener(List<Device> devices) {
                if (getV() == null) {
                    return;
                }

                //可能会当获取第三方服务器里面的设备与本地服务器上的设备时，设备在第三方服务上删除了，但是本地还有，进度同步处理
                int count = DeviceList.mList.size();
                // Each local device is matched to the server list by cid. For example, local A and
                // B against server B: B is updated from the server copy, and A, if bound, has its
                // password, expiry, key and auth code cleared.
                for (int i = 0;i < count;i++) {
                    Device localDevice = DeviceList.mList.get(i);
                    boolean isReladiDev = false;
                    for (int j = 0;j < devices.size();j++) {
                        Device oldDevice = devices.get(j);
                        if (localDevice.getCid().equals(oldDevice.getCid())) {
                            DeviceList.updateDeviceInfo(oldDevice,false);
                            isReladiDev = true;
                            break;
                        }
                    }

                    //设备不在服务器列表中且已绑定时，清除本地鉴权信息
                    if (!isReladiDev && localDevice.isBindToServer()) {
                        LogUtil.e("设备列表----->","外部验证码被修改："+localDevice.getCid());
                        localDevice.setPassword("");
                        localDevice.setPasswordExpired("");
                        localDevice.setDataEncodeKey("");
                        localDevice.setAuthCode("");
                    }

                    // Runs for every local device, matched or not.
                    QvCore.getInstance().addQuery(localDevice.getCid());
                    localDevice.save();
                }
            }

            // Failures are ignored, so the local list stays as it was.
            @Override
            public void onFail(int code) {
            }
        });
    }
}
