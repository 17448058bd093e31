/*
 * Registers an account with a username, email and password. The inputs pass a fixed chain of
 * checks, each showing its own message and stopping at the first failure. Both password entries
 * are then hashed with SHA-256 and sent to the model. Results are observed on the main thread, and
 * success shows a registration message before calling showSignInSuccess on the view.
 */
package com.taltalia.qvfun.account.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.SignInByEmailContract;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.TextUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class SignInByEmailPresenter extends BasePresenter<SignInByEmailContract.Model,SignInByEmailContract.View> implements SignInByEmailContract.Presenter{

    public SignInByEmailPresenter(SignInByEmailContract.Model m, SignInByEmailContract.View v) {
        super(m, v);
    }

    @Override
    public void signIn(String userName, String email, String password, String verifyPassword) {

        if (TextUtils.isEmpty(userName)){
            getV().showMessage(R.string.key_login_username_cannot_empty);
            return;
        }else if (TextUtils.isEmpty(email)){
            getV().showMessage(R.string.key_login_email_cannot_empty);
            return;
        }else if (TextUtils.isEmpty(password)){
            getV().showMessage(R.string.key_login_password_cannot_empty);
            return;
        }else if (TextUtils.isEmpty(verifyPassword)){
            getV().showMessage(R.string.key_login_varifypassword_cannot_empty);
            return;
        }else if (!password.equals(verifyPassword)){
            getV().showMessage(R.string.key_login_password_mismatch);
            return;
        }
        //"用户名长度不能小于4大于20"
        if (userName.length() < 4 || userName.length() > 20){
            getV().showMessage(R.string.key_login_username_4_20_character);
            return;
        }

        if (!TextUtil.checkUsername(userName)){
            getV().showMessage(R.string.key_login_usename_format_error);
            return;
        }

        // Length is checked before checkPassword here, the reverse of
        // AccountPasswordModifyPresenter, so a 5-character password gets the 6-16 message.
        if (password.length() < 6 || password.length() > 16){
            getV().showMessage(R.string.key_login_password_6_16_character);
            return;
        }

        if (!TextUtil.checkPassword(password)) {
            getV().showMessage(R.string.key_login_password_format_error);
            return;
        }


        // Email format is checked last, so username and password errors are reported before a
        // malformed email.
        if (!TextUtil.checkEmail(email)){
            getV().showMessage(R.string.key_login_email_cannot_used);
            return;
        }

        getV().showLoading();
        // Both hashes are sent; because the entries were already checked to be equal, the two
        // hashes are identical.
        getM().signIn(userName, email, QvEncrypt.sha256(password), QvEncrypt.sha256(verifyPassword))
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
                        getV().showMessage(R.string.key_login_register_success);
                        getV().showSignInSuccess();
                    }
                });
    }

}
