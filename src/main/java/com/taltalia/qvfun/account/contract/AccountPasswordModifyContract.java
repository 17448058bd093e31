package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import io.reactivex.Observable;

public interface AccountPasswordModifyContract {
    interface View extends IView {
        void showModifySuccess();
    }

    /**
     * confirmPassword stops at the presenter. Note the order: new password comes before old.
     */
    interface Presenter extends IPresenter {
        void passwordModify(String newPassword, String oldPassword, String confirmPassword);
    }

    interface Model extends IModel {
        /**
         * Takes only the new and old passwords, in that order.
         */
        Observable<Integer> passwordModify(String newPassword, String oldPassword);
    }
}
