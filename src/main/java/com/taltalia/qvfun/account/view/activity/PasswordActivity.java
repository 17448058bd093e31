/*
 * Handles the last step of phone registration. It copies phoneNumber and authCode from the
 * launching intent into a QvUser and collects the password twice. Both fields are watched, and the
 * next button is clickable only while each holds 6 to 16 characters. A tap passes the QvUser to
 * PasswordPresenter.signIn, and the presenter can read the two raw texts through getPasswordView
 * and getPasswordConfirmView.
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
import com.taltalia.qvfun.account.contract.PasswordContract;
import com.taltalia.qvfun.account.presenter.PasswordPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvweb.publico.entity.QvUser;

public class PasswordActivity extends TitlebarBaseActivity<PasswordPresenter> implements PasswordContract.View {

	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.et_confirm_pwd)
	EditText etConfirmPwd;
	@BindView(R.id.bt_next)
	Button btNext;

	/**
	 * Built once in processLogic and holds no password. signIn receives it as it stands.
	 */
	private QvUser mQvUser;

	@Override
	public int getLayoutId() {
		return R.layout.activity_password;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitlebar(getString(R.string.key_login_register), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void processLogic() {
		// The button starts disabled, with the greyed background, so nothing can be sent before
		// both fields are filled.
		btNext.setClickable(false);
		btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
		btNext.setText(getString(R.string.key_login_register));

		Intent intent = getIntent();
		// Missing extras leave null in the user's mobile and auth code.
		String mPhoneNumber = intent.getStringExtra("phoneNumber");
		String mAuthCode = intent.getStringExtra("authCode");

        /*注册使用qvuser*/
		mQvUser = new QvUser();
		mQvUser.setAuthCode(mAuthCode);
		mQvUser.setMobile(mPhoneNumber);
		mQvUser.setType(0);
		mQvUser.setEmail("");
		mQvUser.setAccount("");
		mQvUser.setNick("");
		mQvUser.setRealName("");
		mQvUser.setAccount("");
	}

	@Override
	public void setListener() {
		etPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String password = etPassword.getText().toString();
				String confirmPassword = etConfirmPwd.getText().toString();
				// Both fields are checked on every edit of either one, so the order of typing does
				// not matter. For example, "abc123" with "abc12" keeps the button disabled, and
				// one more character in the second field enables it. Whether the two texts are
				// equal is not checked here.
				if (password.length() >= 6 && password.length() <= 16 && confirmPassword.length() >= 6 && confirmPassword.length() <= 16) {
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
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String password = etPassword.getText().toString();
				String confirmPassword = etConfirmPwd.getText().toString();
				// The same rule as the first watcher, so a change in the confirmation field alone
				// can enable or disable the button.
				if (password.length() >= 6 && password.length() <= 16 && confirmPassword.length() >= 6 && confirmPassword.length() <= 16) {
					btNext.setClickable(true);
					btNext.setBackgroundResource(R.drawable.user_selector_confirm);
				} else {
					btNext.setClickable(false);
					btNext.setBackgroundResource(R.drawable.register_btn_unclickable);
				}
			}
		});
	}

	@OnClick(R.id.bt_next)
	public void onViewClicked() {
		getP().signIn(mQvUser);
	}

	@Override
	public PasswordPresenter createPresenter() {
		return new PasswordPresenter(this, this);
	}

	@Override
	public String getPasswordView() {
		return etPassword.getText().toString();
	}

	@Override
	public String getPasswordConfirmView() {
		return etConfirmPwd.getText().toString();
	}

}
