/*
 * Completes registration: reads the password and confirmation from the view, checks that they
 * match and pass TextUtil.checkPassword, writes the SHA-256 hash into the given QvUser, and
 * submits it through a PasswordModel created in the constructor. On success it opens LoginActivity
 * and finishes the current screen, which requires the Context passed in to be a PasswordActivity.
 * Other QvUser fields go to the server as the caller supplied them.
 */
package com.taltalia.qvfun.account.presenter;

import android.content.Context;
import android.content.Intent;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.PasswordContract;
import com.taltalia.qvfun.account.model.PasswordModel;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.account.view.activity.PasswordActivity;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.TextUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

/**
 * 注册
 */

public class PasswordPresenter extends BasePresenter<PasswordContract.Model, PasswordContract.View> implements PasswordContract.Presenter {

    /**
     * Used to start the next activity and cast to PasswordActivity on success, so it must be that
     * activity.
     */
    private Context mContext;

    public PasswordPresenter(PasswordContract.View view, Context context) {
        // The model is always a new PasswordModel; the caller supplies only the view and context.
        super(new PasswordModel(), view);
        mContext = context;
    }

    @Override
    public void signIn(final QvUser user) {
        String password = getV().getPasswordView();
        String passwordConfirm = getV().getPasswordConfirmView();

        // The match check comes first, so entries that differ report a mismatch even if both are
        // also badly formatted.
        if (!password.equals(passwordConfirm)) {
            getV().showMessage(R.string.key_login_password_mismatch);
            return;
        }

        if (!TextUtil.checkPassword(password)) {
            getV().showMessage(R.string.key_login_password_format_error);
            return;
        }

        user.setPwd(QvEncrypt.sha256(password));
        getV().showLoading();
        getM().signIn(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>(mContext) {
                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        // The returned Integer is not inspected, so any success emission leads to
                        // the login screen.
                        getV().hideLoading();
                        // 跳转至登录界面
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((PasswordActivity) mContext).finish();
                    }
                });
    }
}
