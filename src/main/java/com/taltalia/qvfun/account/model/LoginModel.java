/*
 * Gives the login screen the saved user name and, when the remember flag is set, the saved
 * password from SpUtil. It also logs in through QvUserAuthCore as an Observable whose results are
 * observed on the Android main thread. On success, the User passed in is updated in place with the
 * mobile number and email that the server returned.
 */
package com.taltalia.qvfun.account.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.LoginContract;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public String getPwd() {
        // When the remember flag is off, the stored password is not read and an empty string is
        // returned.
        return SpUtil.getInstance().getRemenberPass() ? SpUtil.getInstance().getPassword() : "";
    }

    @Override
    public String getUserName() {
        return SpUtil.getInstance().getUserName();
    }

    @Override
    public Observable<Integer> login(final User user) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                QvUserAuthCore.getInstance().userLogin(user.toQvUser(), new QvUserAuthCore.LoginCallBack() {
                    @Override
                    public void onFail(int errorCode) {
                        // The ExtError carries only the numeric code: its first two arguments are
                        // null.
                        EmitterUtils.onError(emitter, new EmitterUtils.ExtError(null, null, errorCode));
                    }

                    @Override
                    public void onSuccess(QvRespHeader qvRespHeader, QvUser qvUser) {
                        // The caller's User is changed here, before respSuccess emits, so
                        // observers already see the new mobile number and email when they react.
                        user.setMobile(qvUser.getMobile());
                        user.setEmail(qvUser.getEmail());
                        BasePresenterUtil.respSuccess(qvRespHeader, emitter);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
