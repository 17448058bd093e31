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
     * confirmPassword stops at the presenter. The old password comes before the new, as the
     * screen, the model and the core pass them.
     */
    interface Presenter extends IPresenter {
        void passwordModify(String oldPassword, String newPassword, String confirmPassword);
    }

    interface Model extends IModel {
        /**
         * Takes only the old and new passwords, in that order.
         */
        Observable<Integer> passwordModify(String oldPassword, String newPassword);
    }
}
