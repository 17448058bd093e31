/*
 * Connects SignInByEmailActivity's fields, including the icon image, to its layout with
 * ButterKnife, and routes sign-in button taps through a debounced listener to onCLick. unbind
 * clears all six view fields and detaches the button listener, and it may run only once per
 * binding.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class SignInByEmailActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private SignInByEmailActivity target;

  private View view2131296379;

  public SignInByEmailActivity_ViewBinding(SignInByEmailActivity target) {
    // Without an explicit root the decor view is searched, so this must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public SignInByEmailActivity_ViewBinding(final SignInByEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_sign_in_username, "field 'etUsername'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_sign_in_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_sign_in_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_sign_in_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // The button is looked up as a plain View first, so the same instance can be cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.bt_sign_in_sign, "field 'btSignIn' and method 'onCLick'");
    target.btSignIn = Utils.castView(view, R.id.bt_sign_in_sign, "field 'btSignIn'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The icon is bound last, and the order among lookups does not matter. Each lookup is required
    // and throws if the layout lacks that id.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInByEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btSignIn = null;
    target.ivIcon = null;

    // Detaches the listener so the button no longer holds a reference to the activity after
    // unbinding.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;

    super.unbind();
  }
}
