/*
 * Declares an MVP contract in which the View exposes the password and its confirmation text, and
 * the Presenter's signIn passes a QvUser on. The Model returns an Observable integer for that
 * user.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;

public interface PasswordContract {
    interface View extends IView{
        String getPasswordView();
        String getPasswordConfirmView();
    }

    interface Presenter extends IPresenter {
        void signIn(QvUser user);
    }

    interface Model extends IModel {
        Observable<Integer> signIn(QvUser user);
    }

}
