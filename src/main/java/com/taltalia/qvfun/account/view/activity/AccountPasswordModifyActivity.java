/*
 * Lets a signed-in user change the password: three password fields feed a presenter that
 * createPresenter builds with a fresh model and this activity as its view. The confirm tap hands
 * the raw texts to the presenter, which reports back through showModifySuccess. The activity
 * itself checks none of the values.
 */
package com.taltalia.qvfun.account.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.AccountPasswordModifyContract;
import com.taltalia.qvfun.account.model.AccountPasswordModifyModel;
import com.taltalia.qvfun.account.presenter.AccountPasswordModifyPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class AccountPasswordModifyActivity extends TitlebarBaseActivity<AccountPasswordModifyContract.Presenter>
        implements AccountPasswordModifyContract.View {
    @BindView(R.id.et_current_password)
    PasswordEditText etCurrentPassword;
    @BindView(R.id.et_new_password)
    PasswordEditText etNewPassword;
    @BindView(R.id.et_repeat_password)
    PasswordEditText etRepeatPassword;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_password_modify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.ME_Change_Password));
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.bt_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // The texts are passed untrimmed, in the order current, new, repeat. Any check
                // that the new and repeated values match, or follow a rule, belongs to the
                // presenter.
                getP().passwordModify(etCurrentPassword.getText().toString(), etNewPassword.getText().toString(), etRepeatPassword.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showModifySuccess() {
        // Only the presenter calls this, once the change succeeds. finish() then closes the
        // screen, so the fields cannot be edited again after success.
        showMessage(R.string.DM_EditPwd_Success);
        finish();
    }

    @Override
    public AccountPasswordModifyContract.Presenter createPresenter() {
        return new AccountPasswordModifyPresenter(new AccountPasswordModifyModel(), this);
    }
}
