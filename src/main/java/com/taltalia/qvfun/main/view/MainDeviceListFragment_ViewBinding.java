/*
 * Connects MainDeviceListFragment's annotated fields to the views of its inflated layout and sends
 * add-button clicks to its onClick method. Every lookup is required, so a layout without one of
 * these ids fails in the constructor. unbind undoes the work in reverse and may run only once.
 */
package com.taltalia.qvfun.main.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment_ViewBinding;

public class MainDeviceListFragment_ViewBinding extends TitlebarBaseFragment_ViewBinding {
  private MainDeviceListFragment target;

  /**
   * The clickable view is kept here so unbind can remove its listener after the fragment's own
   * field has been cleared.
   */
  private View view7f0901a5;

  public MainDeviceListFragment_ViewBinding(final MainDeviceListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_device_btn_add_device, "field 'btAddDevice' and method 'onClick'");
    target.btAddDevice = Utils.castView(view, R.id.main_device_btn_add_device, "field 'btAddDevice'", Button.class);
    view7f0901a5 = view;
    // The debouncing listener drops rapid repeat taps before it forwards the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvDeviceList = Utils.findRequiredViewAsType(source, R.id.main_device_lan_list_view, "field 'lvDeviceList'", ListView.class);
    target.srlDeviceList = Utils.findRequiredViewAsType(source, R.id.main_device_srl, "field 'srlDeviceList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainDeviceListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddDevice = null;
    target.lvDeviceList = null;
    target.srlDeviceList = null;

    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;

    // The superclass clears its own bindings last, after this class's fields and listener are
    // released.
    super.unbind();
  }
}
