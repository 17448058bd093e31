/*
 * Asks QvUserAuthCore.sendAuthCodeToPhone to send an authentication code for an account in the
 * given language, and returns an Observable that runs the request on the IO scheduler.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.SignInSendAuthCodeToPhoneContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class SignInSendAuthCodeToPhoneModel extends BaseModel implements SignInSendAuthCodeToPhoneContract.Model {

    @Override
    public Observable<Integer> sendSMS(final String account, final String language) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // account and language are passed straight through. A failure becomes an ExtError
                // holding only the code, and respSuccess resolves a success from the response
                // header.
                QvUserAuthCore.getInstance().sendAuthCodeToPhone(account, language, new QvUserAuthCore.CallBack() {
                    @Override
                    public void onFail(int errorCode) {
                        EmitterUtils.onError(emitter, new EmitterUtils.ExtError(null, null, errorCode));
                    }

                    @Override
                    public void onSuccess(QvRespHeader qvRespHeader) {
                        BasePresenterUtil.respSuccess(qvRespHeader, emitter);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }
}
