/*
 * Binds the usage text, the progress bar and the format row of DeviceTfCardConfigActivity, and
 * forwards clicks on the format row to the activity's onClick(View). unbind() nulls those fields,
 * detaches the single listener and then calls the superclass. It throws if called again.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceTfCardConfigActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceTfCardConfigActivity target;

  /**
   * Keeps the format row so unbind() can remove its listener, which holds the activity.
   */
  private View view7f09018f;

  public DeviceTfCardConfigActivity_ViewBinding(DeviceTfCardConfigActivity target) {
    // Falls back to the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTfCardConfigActivity_ViewBinding(final DeviceTfCardConfigActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvUsedState = Utils.findRequiredViewAsType(source, R.id.tv_used_state, "field 'tvUsedState'", TextView.class);
    target.pbUsedState = Utils.findRequiredViewAsType(source, R.id.pb_used_state, "field 'pbUsedState'", ProgressBar.class);
    // Throws IllegalStateException if the layout has no view with this id, and castView throws if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_format, "field 'llFormat' and method 'onClick'");
    target.llFormat = Utils.castView(view, R.id.ll_format, "field 'llFormat'", LinearLayout.class);
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on because the activity's onClick switches on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTfCardConfigActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsedState = null;
    target.pbUsedState = null;
    target.llFormat = null;

    // The listener is detached after the activity's fields are cleared, and it needs the
    // constructor to have finished so this field is set.
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;

    super.unbind();
  }
}
