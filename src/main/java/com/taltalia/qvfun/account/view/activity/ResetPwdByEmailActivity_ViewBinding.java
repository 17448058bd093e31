/*
 * Binds ResetPwdByEmailActivity to its layout with ButterKnife. The constructor looks up the
 * account field and send button under a root view and routes button taps to onViewClicked, and
 * unbind undoes each of those steps once.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class ResetPwdByEmailActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private ResetPwdByEmailActivity target;

  private View view2131296378;

  public ResetPwdByEmailActivity_ViewBinding(ResetPwdByEmailActivity target) {
    // With no root given, lookups run against the activity window's decor view, so the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdByEmailActivity_ViewBinding(final ResetPwdByEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send_email, "field 'btSendEmail' and method 'onViewClicked'");
    target.btSendEmail = Utils.castView(view, R.id.bt_send_email, "field 'btSendEmail'", Button.class);
    // The button is also kept here so unbind can detach its listener after the target's field has
    // been nulled.
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdByEmailActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.btSendEmail = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;

    super.unbind();
  }
}
