/*
 * Wraps the two logout calls for the settings screen as observables. The user-server logout turns
 * a callback into either a single value or an error. The alarm-server logout retries on HTTP 404
 * after clearing the alarm cookie, and it runs on the IO scheduler.
 */
package com.taltalia.qvfun.me.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.me.contract.MeSettingContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class MeSettingModel extends BaseModel implements MeSettingContract.Model {
    /**
     * Logs the account out of the user server; a result other than 0 is an error.
     */
    @Override
    public Observable<Integer> userServerLogout() {
        // Each subscription triggers a fresh loginOut call; on result 0 the subscriber sees one
        // item followed by completion.
        return Observable.create(emitter -> QvOpenSDK.getInstance().loginOut(result -> {
            if (result == 0) {
                emitter.onNext(result);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, result);
            }
        }));
    }

    @Override
    public Observable<Integer> alarmServerLogout() {
        return QvAlarmCore.getInstance().alarmServerLogout()
                .retry(3, new Predicate<Throwable>() {
                    @Override
                    public boolean test(@NonNull Throwable throwable) throws Exception {
                        // Errors that are not HTTP responses are never retried.
                        if (!(throwable instanceof HttpException)) {
                            return false;
                        }
                        int code = ((HttpException) throwable).response().code();
                        LogUtil.i("retry错误: " + throwable.toString() + "; code = " + code);
                        // 404: clear the alarm cookie and retry
                        if (404 == code) {
                            CookieHelper.getInstance().clearAlarmCookie();
                            return true;
                        }
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

}
