/*
 * Binds the five views of ResetPwdSendAuthCodeToPhoneActivity with ButterKnife. Taps on the
 * country label, the send label and the next button all go to the single onViewClicked method,
 * which tells them apart by view id. Each clickable view is kept in its own field so unbind can
 * detach its listener after the activity's fields are nulled.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class ResetPwdSendAuthCodeToPhoneActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private ResetPwdSendAuthCodeToPhoneActivity target;

  private View view2131296981;

  private View view2131297006;

  private View view2131296373;

  public ResetPwdSendAuthCodeToPhoneActivity_ViewBinding(
      ResetPwdSendAuthCodeToPhoneActivity target) {
    // Uses the decor view as root, so the activity's layout must be in place before this runs or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdSendAuthCodeToPhoneActivity_ViewBinding(
      final ResetPwdSendAuthCodeToPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not a TextView, so layout mismatches surface at bind time.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131296373 = view;
    // Like the two labels, the next button goes through a debounced listener into the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdSendAuthCodeToPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.etPhoneNumber = null;
    target.tvSend = null;
    target.etAuthCode = null;
    target.btNext = null;

    // Listeners are removed from the kept views rather than the target's fields, because those
    // fields were nulled just above.
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;

    super.unbind();
  }
}
