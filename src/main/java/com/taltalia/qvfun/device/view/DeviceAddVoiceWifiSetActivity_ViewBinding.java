/*
 * Binds the SSID and password inputs and the save button of the voice Wi-Fi screen into the
 * activity's fields by layout id. It routes save clicks to the activity's onClick through a
 * debouncing listener, and unbind clears all three fields and that listener. The password field is
 * bound as the custom PasswordEditText type, so the layout view must be of that type.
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

public class DeviceAddVoiceWifiSetActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
	private DeviceAddVoiceWifiSetActivity target;

	/**
	 * Holds the save button so unbind can remove its listener.
	 */
	private View view7f090070;

	public DeviceAddVoiceWifiSetActivity_ViewBinding(DeviceAddVoiceWifiSetActivity target) {
		// Uses the activity window's decor view as the root for the lookups.
		this(target, target.getWindow().getDecorView());
	}

	public DeviceAddVoiceWifiSetActivity_ViewBinding(final DeviceAddVoiceWifiSetActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_device_add_qr_wifi_ssid, "field 'etSsid'", EditText.class);
		// The cast to PasswordEditText fails if the layout puts a different view type at this id.
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_device_add_qr_wifi_password, "field 'etPassword'", PasswordEditText.class);
		// The save button is both a field and the click source, so it is looked up once and
		// reused.
		view = Utils.findRequiredView(source, R.id.bt_device_add_wifi_set_save, "field 'btSave' and method 'onClick'");
		target.btSave = Utils.castView(view, R.id.bt_device_add_wifi_set_save, "field 'btSave'", Button.class);
		view7f090070 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DeviceAddVoiceWifiSetActivity target = this.target;
		// Rejects a repeated unbind, since the fields were already nulled the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSsid = null;
		target.etPassword = null;
		target.btSave = null;

		// Removing the listener breaks the link from the button back to the activity.
		view7f090070.setOnClickListener(null);
		view7f090070 = null;

		super.unbind();
	}
}
