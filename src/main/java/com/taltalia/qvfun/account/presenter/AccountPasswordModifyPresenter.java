/*
 * Validates a password change on the client and, only if every check passes, sends SHA-256 hashes
 * of the old and new password to the model. On success it stores the new hash in SpUtil. The
 * checks run in a fixed order, and the first one that fails shows its message and returns, so no
 * request is sent. The old password is compared locally against the hash held on AppVariates'
 * current user before any network call. Results are observed on the Android main thread so that
 * the view callbacks run there.
 */
package com.taltalia.qvfun.account.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.AccountPasswordModifyContract;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.util.BasePresenterUtil;
import com.taltalia.qvfun.publico.util.MyObserver;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvfun.publico.util.TextUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class AccountPasswordModifyPresenter extends BasePresenter<AccountPasswordModifyContract.Model, AccountPasswordModifyContract.View> implements AccountPasswordModifyContract.Presenter {

    public AccountPasswordModifyPresenter(AccountPasswordModifyContract.Model m, AccountPasswordModifyContract.View v) {
        super(m, v);
    }


    @Override
    public void passwordModify(final String oldPassword, final String newPassword, String confirmPassword) {
        if (TextUtils.isEmpty(oldPassword)) {
            getV().showMessage(R.string.key_login_password_cannot_empty);
            return;
        } else if (TextUtils.isEmpty(newPassword)) {
            getV().showMessage(R.string.key_login_password_cannot_empty);
            return;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            getV().showMessage(R.string.key_login_password_cannot_empty);
            return;
        } else if (!newPassword.equals(confirmPassword)) {
            getV().showMessage(R.string.key_login_password_mismatch);
            return;
        } else if (!TextUtil.checkPassword(newPassword)) {
            getV().showMessage(R.string.key_login_password_format_error);
            return;
        }

        // Bounds are inclusive: 6 and 16 characters pass, while 5 or 17 show the 6-16 message;
        // because this runs after checkPassword, a password that fails the format check never
        // reaches this message.
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            getV().showMessage(R.string.key_login_password_6_16_character);
            return;
        }

        // Without a current user there is no stored hash to compare against, so the change is
        // refused with the failure message.
        if (AppVariates.getUser() == null) {
            getV().showMessage(R.string.key_me_modify_fail);
            return;
        }

        // Compares the stored password field with the SHA-256 of the typed old password, so the
        // stored value must be hashed the same way; a wrong old password reuses the mismatch
        // message.
        if (!AppVariates.getUser().getPassword().equals(QvEncrypt.sha256(oldPassword))) {
            getV().showMessage(R.string.key_login_password_mismatch);
            return;
        }

        getV().showLoading();
        getM().passwordModify(QvEncrypt.sha256(oldPassword), QvEncrypt.sha256(newPassword))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>(mContext) {

                    @Override
                    public void onError(EmitterUtils.ExtError ee) {
                        getV().hideLoading();
                        getV().showMessage(BasePresenterUtil.getShowMsg(mContext,ee));
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // The remembered password in SpUtil is replaced with the new hash only
                        // after the server reports success.
                        SpUtil.getInstance().setPassword(QvEncrypt.sha256(newPassword));
                        getV().hideLoading();
                        getV().showModifySuccess();
                    }
                });
    }
}
