/*
 * Runs the login screen: it checks the username and password fields, asks LoginPresenter to log
 * in, and opens MainTabActivity when the presenter reports success. At start the presenter fills
 * the fields through the callbacks showUserName, showMaskPwd and watchPwdEditChanged. Register and
 * lost-password taps open one bottom sheet whose entries start phone or email flows. Six taps on
 * the image open a dialog that stores a new server address and restarts into LoadingActivity.
 */
package com.taltalia.qvfun.account.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.core.QvCore;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.contract.LoginContract;
import com.taltalia.qvfun.account.listener.PwdEditChangedListener;
import com.taltalia.qvfun.account.model.LoginModel;
import com.taltalia.qvfun.account.presenter.LoginPresenter;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.base.BaseActivity;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvToastUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
	@BindView(R.id.et_username)
	EditText etUser;
	@BindView(R.id.et_pwd_login)
	EditText etPwd;
	@BindView(R.id.bt_next)
	Button btLogin;
	@BindView(R.id.bt_register)
	Button btRegister;
	@BindView(R.id.bt_loss_password)
	Button btLossPwd;
	@BindView(R.id.imageView)
	ImageView imageView;

	/**
	 * Counts taps on imageView toward the hidden server dialog. It goes back to 0 each time that
	 * dialog opens.
	 */
	private int clickedNum = 0;

	@OnClick({ R.id.bt_next, R.id.bt_register, R.id.bt_loss_password, R.id.imageView })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_next:
				confirmLogin();
				break;
			case R.id.bt_register:
				showForgotPswView(0);
				break;
			case R.id.bt_loss_password:
				showForgotPswView(1);
				break;
			case R.id.imageView:
				// The sixth tap opens the dialog: taps one to five raise the count from 0 to 5,
				// and the next tap finds it at 5.
				if (clickedNum == 5) {
					showEditAddressServer();
					clickedNum = 0;
				} else {
					clickedNum++;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Validates before any request is sent. Both values are trimmed, so input made only of spaces
	 * counts as empty, and only the first failing check shows a toast.
	 */
	private void confirmLogin() {
		String username = etUser.getText().toString().trim();
		String pwd = etPwd.getText().toString().trim();

		if (TextUtils.isEmpty(username)) {
			QvToastUtil.showS(R.string.key_login_username_cannot_empty);
			return;
		}

		if (TextUtils.isEmpty(pwd)) {
			QvToastUtil.showS(R.string.key_login_password_cannot_empty);
			return;
		}

		getP().requestLogin(username, pwd);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		getP().setUserName();
		getP().setPwd();
	}

	@Override
	public void processLogic() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void showLoginSuc() {
		Intent intent = new Intent(this, MainTabActivity.class);
		startActivity(intent);
		// Finishing here keeps the login screen out of the back stack once the main screen is
		// open.
		finish();
	}

	@Override
	public void showMaskPwd() {
		// A fixed run of fifteen identical characters stands in for the saved password, so the
		// field does not reveal the real length.
		String MaskPwd = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf";
		etPwd.setText(MaskPwd);
	}

	@Override
	public void showUserName(String userName) {
		etUser.setText(userName);
	}

	@Override
	public void watchPwdEditChanged() {
		etPwd.addTextChangedListener(new PwdEditChangedListener(etPwd));
	}

	@Override
	public LoginPresenter createPresenter() {
		return new LoginPresenter(new LoginModel(), this, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the whole task to the background instead of finishing. Leaving this screen
		// therefore does not return to an earlier one, and the activity stays alive.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * func selects the sheet's purpose: 0 labels the two entries for registration and 1 for
	 * getting a password back. With any other value the layout's own labels stay, and the entries
	 * only dismiss the sheet.
	 */
	private void showForgotPswView(final int func) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_forgot_pwd_view, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(view);
		// The params are read only after setContentView has attached the view. The width is then
		// set to the full screen width, so the sheet spans edge to edge.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = ScreenUtil.getScreenWidth(this);
		view.setLayoutParams(params);

		TextView tvRegisterByPhone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tvRegisterByEmail = (TextView) view.findViewById(R.id.tv_email);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

		switch (func) {
			case 0:
				tvRegisterByPhone.setText(R.string.key_login_register_by_phone_number);
				tvRegisterByEmail.setText(R.string.key_login_register_by_email);
				break;
			case 1:
				tvRegisterByPhone.setText(R.string.key_login_getback_by_phone_number);
				tvRegisterByEmail.setText(R.string.key_login_getback_by_email);
				break;
			default:
				break;
		}

		tvRegisterByPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (func) {
					case 0:
						startActivity(new Intent(LoginActivity.this, SignInSendAuthCodeToPhoneActivity.class));
						break;
					case 1:
						startActivity(new Intent(LoginActivity.this, ResetPwdSendAuthCodeToPhoneActivity.class));
						break;
					default:
						break;
				}
				// The sheet is dismissed after the new screen starts, whichever func was used.
				dialog.dismiss();
			}
		});

		tvRegisterByEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (func) {
					case 0:
						startActivity(new Intent(LoginActivity.this, SignInByEmailActivity.class));
						break;
					case 1:
						startActivity(new Intent(LoginActivity.this, ResetPwdByEmailActivity.class));
						break;
					default:
						break;
				}
				dialog.dismiss();
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Gravity and animation are set on the window before show(), so the sheet opens from the
		// bottom with the BottomDialog animation.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.BottomDialog_Animation);
		dialog.show();
	}

	private void showEditAddressServer() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// padding holds a width: 150 dp converted to pixels, used for the layout and for both
		// fields. Each field is 50 dp tall.
		int padding = ScreenUtil.dip2px(this, 150);
		layout.setLayoutParams(new ViewGroup.LayoutParams(padding, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 定义一个EditText
		final EditText ip = new EditText(this);
		ip.setHint("ip");
		ip.setLayoutParams(new ViewGroup.LayoutParams(padding, ScreenUtil.dip2px(this, 50)));
		final EditText port = new EditText(this);
		port.setHint("port");
		port.setLayoutParams(new ViewGroup.LayoutParams(padding, ScreenUtil.dip2px(this, 50)));
		layout.addView(ip);
		layout.addView(port);

		new AlertDialog.Builder(this.getActivity())
				.setTitle("输入ip和端口")
				.setView(layout)
				.setPositiveButton(this.getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The old address is cleared in QvCore before the new ip and port are
						// saved. Both are stored as typed, so empty fields are saved as empty
						// strings.
						QvCore.getInstance().clearLocalServerAddress();
						SpUtil.getInstance().setValue("server_ip", ip.getText().toString());
						SpUtil.getInstance().setValue("server_port", port.getText().toString());
						Intent it = new Intent(LoginActivity.this, LoadingActivity.class);
						startActivity(it);
						// The current process is killed right after LoadingActivity is started, so
						// no in-memory state built with the previous address survives.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}
}
