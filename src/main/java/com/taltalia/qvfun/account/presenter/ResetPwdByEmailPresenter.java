/*
 * Asks the server to send a password-reset email for the account typed in the view. A loading
 * state is shown while the model's sendEmail request runs, and a tip message is shown on success.
 * The request passes the literal type string "email" with a QvUser that carries only the account.
 */
package com.taltalia.qvfun.account.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.ResetPwdByEmailContract;
import com.taltalia.qvfun.account.model.ResetPwdByEmailModel;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.annotations.NonNull;

public class ResetPwdByEmailPresenter extends BasePresenter<ResetPwdByEmailContract.Model, ResetPwdByEmailContract.View> implements ResetPwdByEmailContract.Presenter {

    public ResetPwdByEmailPresenter(ResetPwdByEmailContract.View v) {
        super(new ResetPwdByEmailModel(), v);
    }

    @Override
    public void sendEmail() {
        // Loading is shown before validation, so the empty-account branch must hide it again; an
        // empty account returns with no message.
        getV().showLoading();
        String account = getV().getAccount();
        if (account.isEmpty()) {
            getV().hideLoading();
            return;
        }

        QvUser user = new QvUser();
        user.setAccount(account);
        // On failure, BasePresenterUtil.getShowMsg turns the error into display text for the view.
        getM().sendEmail(user, "email")
                .subscribe(new MyObserver<Integer>(mContext) {
                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        getV().hideLoading();
                        getV().showMessage(R.string.key_login_reset_password_email_tip);
                    }
                });
    }
}
