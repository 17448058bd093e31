/*
 * Binds the four add-way rows into the activity's fields by layout id and gives each one a
 * debouncing listener that calls the activity's shared onClick. onClick then tells the rows apart
 * by view id. unbind nulls all four fields, detaches all four listeners and throws if the binding
 * was already cleared.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddWayActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
	/**
	 * The activity whose fields are filled; set to null by unbind to mark the binding as cleared.
	 */
	private DeviceAddWayActivity target;

	/**
	 * One holder per clickable row, kept only so unbind can remove each row's listener.
	 */
	private View view7f090185;
	private View view7f090187;
	private View view7f090184;
	private View view7f090186;

	public DeviceAddWayActivity_ViewBinding(DeviceAddWayActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DeviceAddWayActivity_ViewBinding(final DeviceAddWayActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Each row is looked up once and used both as the field value and as the click source.
		view = Utils.findRequiredView(source, R.id.ll_add_qr_scan, "field 'llScanQRAdd' and method 'onClick'");
		target.llScanQRAdd = Utils.castView(view, R.id.ll_add_qr_scan, "field 'llScanQRAdd'", LinearLayout.class);
		view7f090185 = view;
		// The debouncing listener also sits under the activity's performClick calls from onResume.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_add_wifi, "field 'llWifiSetAdd' and method 'onClick'");
		target.llWifiSetAdd = Utils.castView(view, R.id.ll_add_wifi, "field 'llWifiSetAdd'", LinearLayout.class);
		view7f090187 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_add_lan, "field 'llLanAdd' and method 'onClick'");
		target.llLanAdd = Utils.castView(view, R.id.ll_add_lan, "field 'llLanAdd'", LinearLayout.class);
		view7f090184 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_add_voice, "field 'llAddVoice' and method 'onClick'");
		target.llAddVoice = Utils.castView(view, R.id.ll_add_voice, "field 'llAddVoice'", LinearLayout.class);
		view7f090186 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DeviceAddWayActivity target = this.target;
		// Checked before anything is nulled, so a second unbind fails at once rather than partway
		// through.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llScanQRAdd = null;
		target.llWifiSetAdd = null;
		target.llLanAdd = null;
		target.llAddVoice = null;

		// The listeners are removed in the same order the rows were bound.
		view7f090185.setOnClickListener(null);
		view7f090185 = null;
		view7f090187.setOnClickListener(null);
		view7f090187 = null;
		view7f090184.setOnClickListener(null);
		view7f090184 = null;
		view7f090186.setOnClickListener(null);
		view7f090186 = null;

		super.unbind();
	}
}
