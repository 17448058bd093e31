/*
 * Connects DeviceAddApWifiSetActivity's fields to its layout: two text fields, the save button and
 * the network-error label. Save clicks are routed through a debouncing listener to target.onClick.
 * unbind clears the fields and the listener and can run only once per instance.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class DeviceAddApWifiSetActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceAddApWifiSetActivity target;

  private View btSaveView;

  public DeviceAddApWifiSetActivity_ViewBinding(DeviceAddApWifiSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddApWifiSetActivity_ViewBinding(final DeviceAddApWifiSetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_ssid is bound as an EditText here, so this layout must define that id as an editable
    // field even though its name reads like a label.
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'etSsid'", EditText.class);
    // The cast targets PasswordEditText; a plain EditText with this id makes binding fail.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'etPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_device_add_ap_set_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_device_add_ap_set_save, "field 'btSave'", Button.class);
    btSaveView = view;
    // Extra clicks in the same frame are dropped, which keeps one tap from sending two addDevice
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // If any of these lookups fails, the constructor aborts with the named field in the message.
    target.tvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceAddApWifiSetActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSsid = null;
    target.etPassword = null;
    target.btSave = null;
    target.tvNetError = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;

    super.unbind();
  }
}
