/*
 * Sets a new password from an account, an authCode and that password through
 * QvUserAuthCore.resetUserPwdByPhone, wrapped in an Observable. A failure surfaces as an ExtError
 * carrying the code, and BasePresenterUtil.respSuccess resolves a success from the response
 * header.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.ResetPwdByPhoneContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ResetPwdByPhoneModel extends BaseModel implements ResetPwdByPhoneContract.Model {

    @Override
    public Observable<Integer> resetPsw(final String account, final String authCode, final String password) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // All three strings are forwarded unchanged, with no checks here, so empty or null
                // values reach resetUserPwdByPhone as given.
                QvUserAuthCore.getInstance().resetUserPwdByPhone(account, authCode, password, new QvUserAuthCore.CallBack() {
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
