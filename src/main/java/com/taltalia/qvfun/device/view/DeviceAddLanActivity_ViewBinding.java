/*
 * Connects DeviceAddLanActivity's next button to its btNext field and to onCLick, and releases
 * both in unbind, which may run only once.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddLanActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceAddLanActivity target;

  private View btNextView;

  public DeviceAddLanActivity_ViewBinding(DeviceAddLanActivity target) {
    // The window's decor view is the root when only the activity is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddLanActivity_ViewBinding(final DeviceAddLanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at bind time with this description if the layout lacks bt_device_add_lan_next.
    view = Utils.findRequiredView(source, R.id.bt_device_add_lan_next, "field 'btNext' and method 'onCLick'");
    target.btNext = Utils.castView(view, R.id.bt_device_add_lan_next, "field 'btNext'", Button.class);
    btNextView = view;
    // Clicks repeated within the same frame are dropped, so one tap sends a single addDevice
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCLick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddLanActivity target = this.target;
    // Guards against a second unbind; target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNext = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    btNextView.setOnClickListener(null);
    btNextView = null;

    super.unbind();
  }
}
