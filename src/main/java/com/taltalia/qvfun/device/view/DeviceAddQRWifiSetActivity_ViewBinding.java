/*
 * Wires DeviceAddQRWifiSetActivity's SSID field, password field and save button to layout views.
 * Save clicks go to the activity's onClick through a debouncing listener. Each lookup throws with
 * the quoted field description if the id is missing or the view has another type, so the layout
 * must provide all three views. unbind clears these references and the listener, then the parent's
 * bindings, and throws if called a second time.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class DeviceAddQRWifiSetActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private DeviceAddQRWifiSetActivity target;
    private View btSaveView;

    public DeviceAddQRWifiSetActivity_ViewBinding(DeviceAddQRWifiSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddQRWifiSetActivity_ViewBinding(final DeviceAddQRWifiSetActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_device_add_qr_wifi_ssid, "field 'etSsid'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_device_add_qr_wifi_password, "field 'etPassword'", PasswordEditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_device_add_wifi_set_save, "field 'btSave' and method 'onClick'");
        target.btSave = Utils.castView(view, R.id.bt_device_add_wifi_set_save, "field 'btSave'", Button.class);
        // Stored separately because unbind nulls target.btSave before it detaches the listener.
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddQRWifiSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any repeat unbind hit the exception above instead of
            // touching views that were already nulled.
            this.target = null;

            target.etSsid = null;
            target.etPassword = null;
            target.btSave = null;

            btSaveView.setOnClickListener(null);
            btSaveView = null;

            super.unbind();
        }
    }
}
