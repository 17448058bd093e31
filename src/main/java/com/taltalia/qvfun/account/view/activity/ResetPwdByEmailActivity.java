/*
 * Shows a password-reset screen with one account field and a send button. A tap on the button asks
 * the presenter to send an email, and getAccount exposes the typed account. The title bar's back
 * control closes the screen.
 */
package com.taltalia.qvfun.account.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.ResetPwdByEmailContract;
import com.taltalia.qvfun.account.presenter.ResetPwdByEmailPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class ResetPwdByEmailActivity extends TitlebarBaseActivity<ResetPwdByEmailPresenter>
        implements ResetPwdByEmailContract.View {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.bt_send_email)
    Button btSendEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back icon's listener only finishes this activity, which returns the user to whatever
        // screen launched it.
        setTitlebar(getString(R.string.key_login_reset_password), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.bt_send_email)
    public void onViewClicked() {
        getP().sendEmail();
    }

    @Override
    public ResetPwdByEmailPresenter createPresenter() {
        return new ResetPwdByEmailPresenter(this);
    }

    @Override
    public String getAccount() {
        // Returns the raw text with no trimming or validation, so an empty field yields an empty
        // string.
        return etAccount.getText().toString();
    }
}
