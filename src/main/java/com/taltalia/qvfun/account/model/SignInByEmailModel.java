/*
 * Registers a new account from a user name, an email and a password. It builds a QvUser from them
 * and calls QvUserAuthCore.accountRegister, returning the result as an Observable that has no
 * scheduler of its own. A failure arrives as an ExtError with the code, and respSuccess settles a
 * success.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.SignInByEmailContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SignInByEmailModel extends BaseModel implements SignInByEmailContract.Model {

    @Override
    public Observable<Integer> signIn(final String username, final String email, final String password, final String AuthCode) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // username fills three constructor positions and email fills one; the remaining
                // slots get 0, empty strings and null, in the QvUser constructor's order.
                QvUser user = new QvUser(username, password, 0, "", username, username, email, "", null);
                // The registration flag here is 0, whereas PasswordModel passes 1 for a QvUser
                // built by its caller.
                QvUserAuthCore.getInstance().accountRegister(user, 0, new QvUserAuthCore.CallBack() {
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
