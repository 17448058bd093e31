/*
 * Binds the sign-in activity's views by id, casting each one to its field type. Clicks on the
 * country label, send label and next button go to the activity's onViewClicked through debouncing
 * listeners. unbind reverses all of this: it clears the fields and listeners, and it may run only
 * once per binding.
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

public class SignInSendAuthCodeToPhoneActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private SignInSendAuthCodeToPhoneActivity target;

  private View tvCountryView;
  private View tvSendView;
  private View btNextView;

  public SignInSendAuthCodeToPhoneActivity_ViewBinding(SignInSendAuthCodeToPhoneActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public SignInSendAuthCodeToPhoneActivity_ViewBinding(final SignInSendAuthCodeToPhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout, naming the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being handled,
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit texts are bound as fields only and get no click listener.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInSendAuthCodeToPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountry = null;
    target.etPhoneNumber = null;
    target.tvSend = null;
    target.etAuthCode = null;
    target.btNext = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;

    super.unbind();
  }
}
