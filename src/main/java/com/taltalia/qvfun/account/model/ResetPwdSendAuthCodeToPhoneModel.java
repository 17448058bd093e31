/*
 * Starts a password reset for an account by calling QvUserAuthCore.resetUserPwd with a QvUser that
 * carries only that account. The result is exposed as an Observable subscribed on the IO
 * scheduler. A failure becomes an ExtError holding the code, and respSuccess settles a success.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.ResetPwdSendAuthCodeToPhoneContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class ResetPwdSendAuthCodeToPhoneModel extends BaseModel implements ResetPwdSendAuthCodeToPhoneContract.Model {

    @Override
    public Observable<Integer> sendSMS(final String account, final String type) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // A new QvUser is built for each subscription with only the account set; every
                // other field keeps the default from the no-argument constructor.
                QvUser user = new QvUser();
                user.setAccount(account);
                // type fills the same parameter that ResetPwdByEmailModel fills with a language
                // string.
                QvUserAuthCore.getInstance().resetUserPwd(user, type, new QvUserAuthCore.CallBack() {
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
