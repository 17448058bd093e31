/*
 * Declares the phone password-reset contract. The View gives the password and its confirmation,
 * and the Presenter takes a QvUser. The Model resets with an auth code, account and password, and
 * returns an Observable integer.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;

public interface ResetPwdByPhoneContract {
    interface View extends IView{
        String getPasswordView();
        String getPasswordConfirmView();
    }

    interface Presenter extends IPresenter{
        void signIn(QvUser qvUser);
    }

    interface Model extends IModel{
        Observable<Integer> resetPsw(String authCode,String account,String password);
    }

}
