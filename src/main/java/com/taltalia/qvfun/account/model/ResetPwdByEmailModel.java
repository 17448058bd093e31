/*
 * Requests a password reset for the given QvUser together with a language string, and reports the
 * outcome as an Observable observed on the Android main thread. The QvUserAuthCore callback is
 * bridged to the emitter: a failure becomes an ExtError holding the code, and respSuccess resolves
 * a success.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.ResetPwdByEmailContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class ResetPwdByEmailModel extends BaseModel implements ResetPwdByEmailContract.Model {

    @Override
    public Observable<Integer> sendEmail(final QvUser user, String language) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws Exception {
                // ResetPwdSendAuthCodeToPhoneModel calls this same resetUserPwd with a user that
                // holds only an account, and it passes its type argument in the language position.
                QvUserAuthCore.getInstance().resetUserPwd(user, language, new QvUserAuthCore.CallBack() {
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
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
