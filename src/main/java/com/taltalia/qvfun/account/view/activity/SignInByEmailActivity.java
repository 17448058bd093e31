/*
 * Email sign-in screen with username, email, password and confirmation fields. The sign-in button
 * passes all four raw strings to the presenter, which is built with a fresh SignInByEmailModel.
 * showSignInSuccess closes the screen.
 */
package com.taltalia.qvfun.account.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.SignInByEmailContract;
import com.taltalia.qvfun.account.model.SignInByEmailModel;
import com.taltalia.qvfun.account.presenter.SignInByEmailPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;

public class SignInByEmailActivity extends TitlebarBaseActivity<SignInByEmailContract.Presenter> implements SignInByEmailContract.View {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_sign_in_username)
    EditText etUsername;
    @BindView(R.id.et_sign_in_email)
    EditText etEmail;
    @BindView(R.id.et_sign_in_password)
    EditText etPassword;
    @BindView(R.id.et_sign_in_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.bt_sign_in_sign)
    Button btSignIn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Passes an empty title and keeps the soft keyboard hidden when the screen opens, so it
        // does not cover the form.
        setTitlebar("");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showSignInSuccess() {
        // Success only finishes the activity, and no result is set for the caller.
        finish();
    }

    @Override
    public SignInByEmailContract.Presenter createPresenter() {
        return new SignInByEmailPresenter(new SignInByEmailModel(),this);
    }

    @OnClick(R.id.bt_sign_in_sign)
    public void onCLick(View view) {
        // Only the sign-in button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bt_sign_in_sign:
                // The values are sent untrimmed and unchecked, leaving any validation to the
                // presenter.
                getP().signIn(etUsername.getText().toString(), etEmail.getText().toString(), etPassword.getText().toString(), etConfirmPassword.getText().toString());
                break;
        }
    }
}
