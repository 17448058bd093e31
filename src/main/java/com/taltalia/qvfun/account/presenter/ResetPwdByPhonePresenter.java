/*
 * Finishes a phone-based password reset. Once the view's password and confirmation match and pass
 * TextUtil.checkPassword, the SHA-256 hash is stored on the supplied QvUser, and its account, auth
 * code and hash are sent to the model's resetPsw. It implements PasswordContract.Presenter, so
 * signIn here submits the reset rather than a registration. Only a result of 0 opens LoginActivity
 * and finishes the screen; any other value leaves the screen open.
 */
package com.taltalia.qvfun.account.presenter;

import android.content.Context;
import android.content.Intent;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.PasswordContract;
import com.taltalia.qvfun.account.contract.ResetPwdByPhoneContract;
import com.taltalia.qvfun.account.model.ResetPwdByPhoneModel;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.account.view.activity.ResetPwdByPhoneActivity;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.TextUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

/**
 * 使用手机重置密码
 */

public class ResetPwdByPhonePresenter extends BasePresenter<ResetPwdByPhoneContract.Model, ResetPwdByPhoneContract.View> implements PasswordContract.Presenter {

    /**
     * Cast to ResetPwdByPhoneActivity on success, so it must be that activity.
     */
    private Context mContext;

    public ResetPwdByPhonePresenter(ResetPwdByPhoneContract.View view, Context context) {
        super(new ResetPwdByPhoneModel(), view);
        mContext = context;
    }

    @Override
    public void signIn(QvUser user) {
        String password = getV().getPasswordView();
        String passwordConfirm = getV().getPasswordConfirmView();

        if (!password.equals(passwordConfirm)) {
            getV().showMessage(R.string.key_login_password_mismatch);
            return;
        }

        if (!TextUtil.checkPassword(password)) {
            getV().showMessage(R.string.key_login_password_format_error);
            return;
        }

        user.setPwd(QvEncrypt.sha256(password));

        // Passes the hash read back from the user, not the plain password typed in the view.
        getM().resetPsw(user.getAccount(), user.getAuthCode(), user.getPwd())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>(mContext) {
                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer i) {
                        getV().hideLoading();
                        // Example: a result of 0 opens login and finishes this screen, while a
                        // result of 1 only hides loading and shows no message.
                        if (i.intValue() == 0) {
                            // 跳转至登录界面
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                            ((ResetPwdByPhoneActivity) mContext).finish();
                        }
                    }
                });
    }
}
