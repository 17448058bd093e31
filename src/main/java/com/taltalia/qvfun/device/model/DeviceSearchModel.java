/*
 * Lists devices found by the native LAN search and passes them to the presenter's listener. The
 * native list is read on an io thread, then converted and filtered on the main thread into Device
 * objects. Each Device holds the uid, name and IP. Only entries whose oemid equals "A0020" are
 * kept. Errors are swallowed, so the listener isn't called when the read fails.
 */
package com.taltalia.qvfun.device.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvfun.device.contract.DeviceSearchContract;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.jni.QvJniApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchModel extends BaseModel implements DeviceSearchContract.Model {

    /**
     * Reused by every search: it is cleared on each result and the same instance is handed to the
     * listener, so a later search rewrites a list the listener may still hold.
     */
    private List<Device> mList = new ArrayList<>();

    @Override
    public void searchLanDevices(final DeviceSearchContract.OnDeviceSearchListener listener) {

        Observable.create((ObservableOnSubscribe<List<QvDevice>>) e -> {
            // Reads whatever the native search has gathered so far; it doesn't start or wait for a
            // search.
            List<QvDevice> list = QvJniApi.getLanSearchDevices();
            e.onNext(list);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<QvDevice> list) {
                        mList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            QvDevice qvDevcie = list.get(i);
                            Device device = new Device();
                            device.setCid(qvDevcie.getUmid());
                            device.setDeviceName(qvDevcie.getDevName());
                            device.setIp(qvDevcie.getIp());
                            LogUtil.e("局域网内搜索(uid)=====>", qvDevcie.getUmid());
                            LogUtil.e("局域网内搜索(oemid)=====>", qvDevcie.getOemid());
                            // A device with another oemid is logged but never added, so the
                            // listener can receive an empty list even when devices were found.
                            if (qvDevcie.getOemid().equals("A0020")) {
                                mList.add(device);
                            }
                        }
                        listener.onSearchResult(mList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
