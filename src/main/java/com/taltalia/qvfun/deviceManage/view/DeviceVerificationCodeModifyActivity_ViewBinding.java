/*
 * Connects DeviceVerificationCodeModifyActivity's three code fields and confirm button to their
 * views under a root view, and releases them in unbind. A view that is missing or has another type
 * makes binding fail with an exception naming the field. The confirm button's click goes through a
 * debouncing listener to the activity's onClick.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class DeviceVerificationCodeModifyActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceVerificationCodeModifyActivity target;

  private View view2131296364;

  public DeviceVerificationCodeModifyActivity_ViewBinding(DeviceVerificationCodeModifyActivity target) {
    // With no root given, lookups start at the window's decor view, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceVerificationCodeModifyActivity_ViewBinding(final DeviceVerificationCodeModifyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCurrentVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_current_verification_code, "field 'etCurrentVerificationCode'", PasswordEditText.class);
    target.etNewVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_new_verification_code, "field 'etNewVerificationCode'", PasswordEditText.class);
    target.etRepeatVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_repeat_verification_code, "field 'etRepeatVerificationCode'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view2131296364 = view;
    // Debouncing drops a repeat tap that arrives before the listener resets, so a quick double tap
    // sends only one modify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceVerificationCodeModifyActivity target = this.target;
    // A second unbind throws here, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentVerificationCode = null;
    target.etNewVerificationCode = null;
    target.etRepeatVerificationCode = null;
    target.btConfirm = null;

    // Removing the listener before the reference is dropped stops later clicks from reaching the
    // activity after unbind. super.unbind then releases the base class bindings.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;

    super.unbind();
  }
}
