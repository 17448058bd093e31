/*
 * Connects LoginActivity's annotated fields to views under a root view. Clicks on the login,
 * register and lost-password buttons and on the image all go to its single onClick, which tells
 * them apart by view id. Each clickable view is also kept in a field here, so unbind can detach
 * its listener. unbind may run once; it clears the activity's fields and every listener.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;

/**
 * There is no parent binding to call, so this class binds and releases every view of the screen
 * itself.
 */
public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	private View view2131296551;
	private View view2131296373;
	private View view2131296370;
	private View view2131296375;

	public LoginActivity_ViewBinding(LoginActivity target) {
		// With no root given, the window's decor view is searched, so setContentView must already
		// have run.
		this(target, target.getWindow().getDecorView());
	}

	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup fails with an error naming the field if the id is missing or the view has
		// another type.
		target.etUser = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUser'", EditText.class);
		target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_login, "field 'etPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_next, "field 'btLogin' and method 'onClick'");
		target.btLogin = Utils.castView(view, R.id.bt_next, "field 'btLogin'", Button.class);
		view2131296373 = view;
		// The debouncing listener filters out rapid repeat taps before onClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
		target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
		view2131296375 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_loss_password, "field 'btLossPwd' and method 'onClick'");
		target.btLossPwd = Utils.castView(view, R.id.bt_loss_password, "field 'btLossPwd'", Button.class);
		view2131296370 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
		target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
		view2131296551 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// Calling unbind twice throws here instead of touching released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etUser = null;
		target.etPwd = null;
		target.btLogin = null;
		target.btRegister = null;
		target.btLossPwd = null;
		target.imageView = null;

		view2131296373.setOnClickListener(null);
		view2131296373 = null;
		view2131296375.setOnClickListener(null);
		view2131296375 = null;
		view2131296370.setOnClickListener(null);
		view2131296370 = null;
		view2131296551.setOnClickListener(null);
		view2131296551 = null;
	}
}
