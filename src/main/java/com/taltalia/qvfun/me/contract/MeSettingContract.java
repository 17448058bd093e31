/*
 * Declares the roles for a settings screen that shows a user's name, mobile and email and logs
 * out. The model exposes separate logout calls to the alarm server and the user server, each as an
 * observable of a result code.
 */
package com.taltalia.qvfun.me.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.User;

import io.reactivex.Observable;

public interface MeSettingContract {
    interface View extends IView {
        void showUsername(String username);
        void showMobile(String mobile);
        void showEmail(String email);
        void logout();
    }

    interface Presenter extends IPresenter {
        void queryInfo(User user);
        void logout();
    }

    interface Model extends IModel {
        Observable<Integer> alarmServerLogout();
        Observable<Integer> userServerLogout();
    }
}
