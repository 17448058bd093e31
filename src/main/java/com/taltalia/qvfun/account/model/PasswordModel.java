/*
 * Registers an already built QvUser through QvUserAuthCore.accountRegister and exposes the outcome
 * as an Observable. A failure arrives as an ExtError holding the code, and
 * BasePresenterUtil.respSuccess settles a success.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.PasswordContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PasswordModel extends BaseModel implements PasswordContract.Model {

    @Override
    public Observable<Integer> signIn(final QvUser qvUser) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // The second argument is 1 here, whereas SignInByEmailModel passes 0 when it
                // registers its own QvUser; accountRegister decides what the flag means.
                QvUserAuthCore.getInstance().accountRegister(qvUser, 1, new QvUserAuthCore.CallBack() {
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
        });
    }
}
