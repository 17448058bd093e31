/*
 * Finds a device's CGI port by polling NetworkPortUtil on an I/O thread, and delivers the single
 * result or an error on the main thread.
 */
package com.taltalia.qvfun.device.model;

import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvfun.device.contract.DeviceAddConfigContract;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddConfigModel extends BaseModel implements DeviceAddConfigContract.Model {
    private static final int ERROR_TRY_TIMES = 6;

    @Override
    public Observable<Integer> getCgiPortErrorTry(String umid) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                NetworkPortUtil.resetPort(umid);
                // The loop makes up to six lookups with a 5-second sleep after each miss. A port
                // found on the third try arrives after 10 s of sleeping, while six misses cost 30
                // s before the error is emitted.
                for (int i = 0;i < ERROR_TRY_TIMES; i++){
                    Integer port = NetworkPortUtil.getDevCgiPort(umid,false);
                    LogUtil.i("第"+ (i+1) + "次获取 CGI端口 = " + port);
                    // Both null and -1 count as a miss; any other value, zero included, is emitted
                    // and completes the stream.
                    if (port != null && port != -1){
                        emitter.onNext(port);
                        emitter.onComplete();
                        return;
                    }
                    SystemClock.sleep(5000);
                }
                EmitterUtils.onError(emitter,"获取CGI端口失败");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
