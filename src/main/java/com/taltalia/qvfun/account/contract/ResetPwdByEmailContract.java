/*
 * Declares the email password-reset contract. The View supplies the account, and the Presenter's
 * sendEmail takes no arguments. The Model sends using a QvUser and an image code, and
 * SendEmailCallBack reports either outcome with an error code.
 */
package com.taltalia.qvfun.account.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;

public interface ResetPwdByEmailContract {
    interface View extends IView{
        String getAccount();
    }

    interface SendEmailCallBack{
        void onSuccess(int errorCode);
        void onFail(int errorCode);
    }

    interface Presenter extends IPresenter{
        void sendEmail();
    }

    interface Model extends IModel{
        Observable<Integer> sendEmail(QvUser user, String imageCode);
    }

}
