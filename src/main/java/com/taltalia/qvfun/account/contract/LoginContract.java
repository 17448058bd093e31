/*
 * Declares the login screen's MVP contract. The View shows results and the user name, and the
 * Presenter fills in stored credentials and requests login. The Model gives the stored user name
 * and password and returns login as an Observable of an integer code.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.User;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        void showLoginSuc();
        void showMaskPwd();
        void showUserName(String userName);
        void watchPwdEditChanged();
    }

    interface Presenter extends IPresenter {
        void setUserName();
        void setPwd();
        void requestLogin(String userName, String password);
        void savePassword(User user, boolean isLan);
    }

    interface Model extends IModel {
        String getUserName();
        String getPwd();
        Observable<Integer> login(User user);
    }

    interface LoginStatusListener{
        void onSuccess();
        void failed(int error);
    }
}
