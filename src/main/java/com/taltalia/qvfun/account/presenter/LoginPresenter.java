/*
 * Drives the login screen: builds a User from the typed name and a SHA-256 password hash, submits
 * it through the model, and on success sets it as AppVariates' current user and remembers the name
 * and hash in SpUtil. When the model holds both a saved name and password, setPwd makes the view
 * show a masked placeholder instead of a real password. requestLogin recognises that placeholder
 * and sends the saved value rather than hashing the placeholder. setUserName and setPwd prefill
 * the form from the model's stored values.
 */
package com.taltalia.qvfun.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.account.contract.LoginContract;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.entity.User;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import io.reactivex.annotations.NonNull;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {

    // Placeholder shown in the password field when a saved password is used
    private static final String MASK_PWD = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf";

    /**
     * Handed to MyObserver and used to turn errors into display text.
     */
    private Context mContext;
    public LoginPresenter(LoginContract.Model m, LoginContract.View v, Context context) {
        super(m, v);
        this.mContext = context;
    }

    /**
     * Model's saved password, used as the password value without being hashed again.
     */
    private String getPwd() {
        return getM().getPwd();
    }

    private String getUserName() {
        return getM().getUserName();
    }

    @Override
    public void requestLogin(String userName, String pwd) {
        getV().showLoading();
        final String password;
        // Example: if the field still shows the mask, password = getPwd(); if the user typed
        // "secret1", password = sha256("secret1").
        if (MASK_PWD.equals(pwd)) {
            password = getPwd();
        } else {
            password = QvEncrypt.sha256(pwd);
        }

        final User user = new User();
        user.setName(userName);
        // This name-and-password login sends an empty auth code and type 0.
        user.setAuthCode("");
        user.setPassword(password);
        user.setType(0);
        // No scheduler is set here, so callbacks run on the thread the model's observable emits
        // on.
        getM().login(user)
                .subscribe(new MyObserver<Integer>(mContext) {
                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        AppVariates.setUser(user);
                        getV().hideLoading();
                        // Always remembers credentials after a successful login (isCheck true),
                        // overwriting any name and hash saved earlier.
                        savePassword(user, true);
                        getV().showLoginSuc();
                    }
                });
    }

    /**
     * 保存 用户名和密码
     *
     * @param user
     * @param isCheck
     */
    @Override
    public void savePassword(User user, boolean isCheck) {
        SpUtil.getInstance().setRemenberPass(isCheck);
        if (isCheck) {
            SpUtil.getInstance().setUserName(user.getName());
            SpUtil.getInstance().setPassword(user.getPassword());
        } else {
            SpUtil.getInstance().setUserName("");
            SpUtil.getInstance().setPassword("");
        }
    }

    @Override
    public void setPwd() {
        // The mask appears only when both a saved name and a saved password exist; if either is
        // empty, the field stays as it is.
        if (!(TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPwd()))) {
            getV().showMaskPwd();
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void setUserName() {
        getV().showUserName(getUserName());
    }
}
