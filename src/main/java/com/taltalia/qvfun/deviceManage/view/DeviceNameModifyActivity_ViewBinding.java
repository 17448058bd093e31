/*
 * Binds the name field and the clear icon of DeviceNameModifyActivity, and forwards clicks on the
 * clear icon to its no-argument onViewClicked(). unbind() clears both fields, detaches the
 * listener and calls the superclass. A second call throws.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceNameModifyActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceNameModifyActivity target;

  /**
   * Keeps the clear icon so unbind() can remove its listener, which captures the activity.
   */
  private View view2131296565;

  public DeviceNameModifyActivity_ViewBinding(DeviceNameModifyActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNameModifyActivity_ViewBinding(final DeviceNameModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument because only this one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNameModifyActivity target = this.target;
    // The null check makes a repeated unbind() fail fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceName = null;
    target.ivClear = null;

    view2131296565.setOnClickListener(null);
    view2131296565 = null;

    super.unbind();
  }
}
