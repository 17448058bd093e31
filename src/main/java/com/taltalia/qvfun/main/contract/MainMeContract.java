/*
 * Declares the MVP contract for the profile screen: the Presenter takes a User to query, and the
 * View shows its username and device count; the Model adds nothing.
 */
package com.taltalia.qvfun.main.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.User;

public interface MainMeContract {

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter {
        void queryMeInfo(User me);
    }

    interface View extends IView {
        void showUsername(String username);
        void showDeviceCount(int size);
    }
}
