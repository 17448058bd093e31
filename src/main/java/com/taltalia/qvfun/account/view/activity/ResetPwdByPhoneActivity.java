/*
 * Second step of a phone-based password reset. It takes the phone number and verification code
 * from the launching intent, collects a new password twice and hands a prepared QvUser to the
 * presenter on the next tap. The next button starts disabled, and two text watchers apply the same
 * length rule to it, so editing either field re-checks both. The typed passwords are not stored in
 * the QvUser and are exposed only through getPasswordView and getPasswordConfirmView.
 */
package com.taltalia.qvfun.account.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.ResetPwdByPhoneContract;
import com.taltalia.qvfun.account.presenter.ResetPwdByPhonePresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvweb.publico.entity.QvUser;

public class ResetPwdByPhoneActivity extends TitlebarBaseActivity<ResetPwdByPhonePresenter>
        implements ResetPwdByPhoneContract.View {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Built once in processLogic from the intent extras and passed unchanged to the presenter on
     * every tap.
     */
    private QvUser mQvUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_login_reset_password), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processLogic() {
        // The button is disabled both by clickability and by the grey background, and the watchers
        // below always change the two together.
        btNext.setClickable(false);
        btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
        btNext.setText(getString(R.string.key_login_reset_password));
        Intent intent = getIntent();
        // These are the extras set by ResetPwdSendAuthCodeToPhoneActivity. If this screen is
        // opened without them, both values are null and go into the user as null.
        String mobile = intent.getStringExtra("phoneNumber");
        String authCode = intent.getStringExtra("authCode");
        mQvUser = new QvUser();
        mQvUser.setAuthCode(authCode);
        mQvUser.setMobile(mobile);
        mQvUser.setType(0);
        mQvUser.setEmail("");
        // The mobile number doubles as the account, and the remaining profile fields are set to
        // empty strings rather than left unset.
        mQvUser.setAccount(mobile);
        mQvUser.setRealName("");
        mQvUser.setNick("");
    }

    @Override
    public void setListener() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = etPassword.getText().toString();
                String pwdConfirm = etConfirmPwd.getText().toString();
                // Only lengths are checked, and both fields must hold 6 to 16 characters
                // inclusive. For example, a 5-character password keeps the button disabled, while
                // any 6-character text in both fields enables it.
                if (pwd.length() >= 6 && pwd.length() <= 16 && pwdConfirm.length() >= 6 && pwdConfirm.length() <= 16) {
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.user_selector_confirm);
                } else {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
                }
            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = etPassword.getText().toString();
                String pwdConfirm = etConfirmPwd.getText().toString();
                // Uses the same rule as the password watcher, so the button state does not depend
                // on which field was edited last.
                if (pwd.length() >= 6 && pwd.length() <= 16 && pwdConfirm.length() >= 6 && pwdConfirm.length() <= 16) {
                    btNext.setClickable(true);
                    btNext.setBackgroundResource(R.drawable.user_selector_confirm);
                } else {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
                }
            }
        });
    }

    @Override
    public ResetPwdByPhonePresenter createPresenter() {
        return new ResetPwdByPhonePresenter(this, this);
    }

    @Override
    public String getPasswordView() {
        return etPassword.getText().toString();
    }

    @Override
    public String getPasswordConfirmView() {
        return etConfirmPwd.getText().toString();
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked() {

        // Sends the user object exactly as processLogic built it. The new password is read from
        // the views rather than carried in mQvUser.
        getP().signIn(mQvUser);
    }
}
