/*
 * Binds DeviceSearchActivity's list and refresh views by id, and clears them on unbind before
 * letting the base binding clear its own.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceSearchActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceSearchActivity target;

  public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSearchActivity_ViewBinding(DeviceSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type throws.
    target.listDevice = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'listDevice'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDevice = null;
    target.srl = null;

    super.unbind();
  }
}
