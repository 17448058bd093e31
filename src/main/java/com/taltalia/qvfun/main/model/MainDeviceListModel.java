/*
 * Loads the device list, publishes it through DeviceList and keeps it current. getDeviceList hands
 * the list to the listener at once. It then has getDeviceStatus register one online-status
 * listener that updates each device's status and ports and re-sends the whole list, and has
 * bindDeviceToServer register unbound devices in the background. Port lookups and binding share
 * one cached thread pool, and onDestroy unregisters the status listener. getAuthServerDevList is a
 * separate path that converts the auth server's devices.
 */
package com.taltalia.qvfun.main.model;

import android.content.Context;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.device.model.bean.DeviceAddInfo;
import com.taltalia.qvfun.main.contract.MainDeviceListContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k1.m_2;

public class MainDeviceListModel extends BaseModel implements MainDeviceListContract.Model {

    /**
     * Only one status listener is kept: getDeviceStatus replaces it and onDestroy clears it.
     */
    private QvOnlineDeviceHelper.DeviceOnlineStatusListener mDeviceOnlineStatusListener;
    private Context mContext;
    /**
     * Shared by bindDeviceToServer and getPort so that binding and port work run off the caller's
     * thread.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    public MainDeviceListModel(Context context) {
        mContext = context;
    }

    @Override
    public void getDeviceList(MainDeviceListContract.DeviceListListener listener) {
        // The returned list is stored in DeviceList before getDeviceStatus runs, because status
        // callbacks look devices up there by uid.
        List<Device> queryList = m_2.a().b(Device.class).n();
        DeviceList.setDeviceList(queryList);
        // The listener gets the list at once, before any status is known; each later status change
        // calls it again.
        listener.onDeviceListListener(queryList);
        getDeviceStatus(listener, queryList);
        bindDeviceToServer(queryList);
    }

    /**
     * Bound devices are skipped. For example, of three devices where one is bound, two bind
     * requests are made, one after another on a single pool thread.
     */
    public void bindDeviceToServer(final List<Device> deviceList) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                for (Device device : deviceList) {
                    if (!device.isBindToServer()) {
                        LogUtil.i("绑定局域网设备到服务器:" + device.getCid());
                        DeviceAddInfo addInfo = new DeviceAddInfo();
                        addInfo.setType(device.getDeviceName());
                        addInfo.setUid(device.getCid());
                        addInfo.setAuthCode(device.getAuthCode());
                        // A non-empty stored password selects bingDeviceUnderground; otherwise
                        // deviceBindRegistUndergroud is used.
                        if (!"".equals(SpUtil.getInstance().getPassword())) {
                            DeviceBindUtil.bingDeviceUnderground(mContext, addInfo);
                        } else {
                            DeviceBindUtil.deviceBindRegistUndergroud(mContext, addInfo);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getAuthServerDevList(final MainDeviceListContract.AuthServerDevListListener listener) {

        // A failure forwards the error code unchanged. Success wraps each QvDevice in a Device, so
        // an empty server list yields an empty, non-null list.
        QvUserAuthCore.getInstance().getDevList(new QvUserAuthCore.GetDevListCallBack() {
            @Override
            public void onFail(int errorCode) {
                listener.onFail(errorCode);
            }

            @Override
            public void onGetDevList(List<QvDevice> qvDevices) {
                List<Device> list = new ArrayList<>();
                if (qvDevices.size() > 0) {
                    for (QvDevice qvDevice : qvDevices) {
                        Device dev = new Device(qvDevice);
                        list.add(dev);
                    }
                }
                listener.onAuthServerDevListListener(list);
            }
        });
    }

    /**
     * 获取设备在线状态
     *
     * @param listener 回调
     * @param list     设备列表
     */
    public void getDeviceStatus(MainDeviceListContract.DeviceListListener listener, List<Device> list) {
        // The previous listener is dropped before a new one is made, so the field only ever refers
        // to the newest.
        if (mDeviceOnlineStatusListener != null) {
            QvOnlineDeviceHelper.getInstance().removeOnlineListener(mDeviceOnlineStatusListener);
        }

        mDeviceOnlineStatusListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
            @Override
            public void onChange(QvDeviceOnlineStatus device) {
                LogUtil.i(" 设备列表在线状态回调-------》", device.getUid() + "  " + device.toString());
                // Updates arrive by uid; a uid not found in DeviceList is ignored and triggers no
                // callback.
                Device device1 = DeviceList.getDevice(device.getUid());
                if (device1 != null) {
                    device1.setStatus(device.getStatus());
                    if (device1.isP2pOnline()) {
                        getPort(device1);
                    }
                    DeviceList.setDevicePort(device1, device);
                    // The whole shared list is re-sent, not just the changed device.
                    listener.onDeviceListListener(DeviceList.mList);
                }
            }
        };
        QvCore.getInstance().addOnlineListener(mDeviceOnlineStatusListener);

        // Devices already P2P online get their ports fetched now rather than on a status change.
        // Every cid, online or not, is queued for status queries, and an empty list queues
        // nothing.
        List<String> cidList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Device device = list.get(i);
            if (device.isP2pOnline()) {
                getPort(device);
            }
            cidList.add(device.getCid());
        }
        if (cidList.size() > 0) {
            QvCore.getInstance().addQueryList(cidList);
        }
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(8);
    }

    @Override
    public void onDestroy() {
        // Nulling the field after removal lets a later getDeviceStatus skip its removal step.
        if (mDeviceOnlineStatusListener != null) {
            QvOnlineDeviceHelper.getInstance().removeOnlineListener(mDeviceOnlineStatusListener);
            mDeviceOnlineStatusListener = null;
        }
        super.onDestroy();
    }

    /**
     * Runs the two DeviceList port lookups in order on the pool, so getPort returns before either
     * of them finishes.
     */
    public void getPort(final Device device) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                DeviceList.getDevPort(device);
                DeviceList.getDevCgiPort(device);
            }
        });
    }
}
