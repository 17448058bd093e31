/*
 * Binds MeSettingActivity's five annotated views from the layout and sends clicks on the password
 * row and the logout text to its onClick. The three text views are only looked up and cast. The
 * two clickable views are also kept here so unbind can remove their listeners. unbind may run
 * once: it nulls the activity's fields, removes the listeners, then lets the titlebar base binding
 * release its part.
 */
package com.taltalia.qvfun.me.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class MeSettingActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private MeSettingActivity target;

  private View view7f090189;

  private View view7f0902df;

  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It throws an
    // IllegalStateException that quotes the field name when the id is missing or the view is not a
    // TextView.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onClick'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    view7f090189 = view;
    // Clicks pass through the debouncing listener, so a second tap before the main thread's next
    // posted task is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MeSettingActivity target = this.target;
    // Rejects a repeated unbind, which would otherwise reach the view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.llChangePassword = null;
    target.tvLogout = null;

    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;

    super.unbind();
  }
}
