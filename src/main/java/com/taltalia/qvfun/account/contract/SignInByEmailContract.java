/*
 * Declares the email sign-up contract. The Presenter and Model both take email, password,
 * confirmation and auth code, and the Model returns an Observable integer. The View can resolve
 * strings and show success.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface SignInByEmailContract {
    interface View extends IView{
        String getString(int resId);
        void showSignInSuccess();
    }

    interface Presenter extends IPresenter{
        void signIn(String email, String password, String confirmPassword, String authCode);
    }

    interface Model extends IModel {
        Observable<Integer> signIn(String email, String password, String confirmPassword, String authCode);
    }

}
