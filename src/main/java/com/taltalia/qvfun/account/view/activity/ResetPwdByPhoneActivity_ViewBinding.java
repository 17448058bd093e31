/*
 * Binds ResetPwdByPhoneActivity's two password fields and next button with ButterKnife, and routes
 * next-button taps to onViewClicked. unbind clears the same references so the activity no longer
 * holds its views.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class ResetPwdByPhoneActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private ResetPwdByPhoneActivity target;

  private View view2131296373;

  public ResetPwdByPhoneActivity_ViewBinding(ResetPwdByPhoneActivity target) {
    // Uses the window's decor view as root, which only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdByPhoneActivity_ViewBinding(final ResetPwdByPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131296373 = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the first
    // has been processed, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdByPhoneActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled listener
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConfirmPwd = null;
    target.btNext = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    super.unbind();
  }
}
