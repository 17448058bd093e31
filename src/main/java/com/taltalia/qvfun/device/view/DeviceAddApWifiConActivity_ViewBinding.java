/*
 * Binds DeviceAddApWifiConActivity's annotated views and click handler to a layout root and
 * releases them again. The constructor looks up tv_ssid, tv_password, bt_next and iv_copy and
 * stores the first three in the activity's fields. Clicks on bt_next and iv_copy go to
 * target.onClick. unbind undoes this and may be called only once.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddApWifiConActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceAddApWifiConActivity target;

  private View btNextView;
  private View ivCopyView;

  public DeviceAddApWifiConActivity_ViewBinding(DeviceAddApWifiConActivity target) {
    // With only an activity given, the window's decor view is the root under which views are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddApWifiConActivity_ViewBinding(final DeviceAddApWifiConActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or has another
    // type, so a layout change shows up at bind time.
    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener drops extra clicks posted within the same frame, so one quick
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // iv_copy only gets a listener; no activity field holds it, so ivCopyView is the single
    // reference unbind can clear.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddApWifiConActivity target = this.target;
    // target doubles as the "still bound" flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSsid = null;
    target.tvPassword = null;
    target.btNext = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;

    super.unbind();
  }
}
