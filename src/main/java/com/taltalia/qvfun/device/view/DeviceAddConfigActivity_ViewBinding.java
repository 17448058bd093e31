/*
 * Ties DeviceAddConfigActivity's time-zone row, time-zone label and confirm button to its layout.
 * Both clickable views call target.onViewClicked through debouncing listeners, and that method
 * tells them apart by view id. unbind nulls the three fields, detaches both listeners and then
 * calls the parent binding's unbind. It throws if called twice.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddConfigActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceAddConfigActivity target;

  private View llTimeZoneSettingView;
  private View btConfirmView;

  public DeviceAddConfigActivity_ViewBinding(DeviceAddConfigActivity target) {
    // The window's decor view is the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddConfigActivity_ViewBinding(final DeviceAddConfigActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.ll_time_zone_setting, "field 'llTimeZoneSetting' and method 'onViewClicked'");
    target.llTimeZoneSetting = Utils.castView(view, R.id.ll_time_zone_setting, "field 'llTimeZoneSetting'", LinearLayout.class);
    llTimeZoneSettingView = view;
    // Clicks repeated within the same frame are dropped, which keeps one tap from opening
    // TimezoneSelectActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain label with no listener, so only a field assignment is needed.
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // Repeat taps on confirm within the same frame are dropped, so one tap calls setTimeZone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddConfigActivity target = this.target;
    // Setting target to null marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTimeZoneSetting = null;
    target.tvTimeZone = null;
    target.btConfirm = null;

    llTimeZoneSettingView.setOnClickListener(null);
    llTimeZoneSettingView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;

    // The parent's unbind runs last, after this class has cleared its own references.
    super.unbind();
  }
}
