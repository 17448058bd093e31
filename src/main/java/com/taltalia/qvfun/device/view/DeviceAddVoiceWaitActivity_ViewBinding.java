/*
 * Binds the wait screen's icon, hint text and retry button into the activity's fields by layout id
 * and routes retry clicks to the activity's onClick through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener, and throws if it is called a second time.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddVoiceWaitActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
	private DeviceAddVoiceWaitActivity target;

	/**
	 * Kept only so unbind can detach the click listener from the same button.
	 */
	private View view7f090079;

	public DeviceAddVoiceWaitActivity_ViewBinding(DeviceAddVoiceWaitActivity target) {
		// Uses the window's decor view as the root for every id lookup.
		this(target, target.getWindow().getDecorView());
	}

	public DeviceAddVoiceWaitActivity_ViewBinding(final DeviceAddVoiceWaitActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
		// Looked up once and then cast, so the field and the listener both refer to the same view.
		view = Utils.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'onClick'");
		target.btRetry = Utils.castView(view, R.id.bt_retry, "field 'btRetry'", Button.class);
		view7f090079 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DeviceAddVoiceWaitActivity target = this.target;
		// A cleared target marks a finished unbind, so a second call fails instead of touching
		// null fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvHint = null;
		target.btRetry = null;

		// Detaching the listener drops the anonymous class's reference to the activity.
		view7f090079.setOnClickListener(null);
		view7f090079 = null;

		super.unbind();
	}
}
