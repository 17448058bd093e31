/*
 * Connects DeviceAddQRCodeActivity's QR image field and save button to views in the layout. Clicks
 * on that button go to the activity's onClick through a listener that drops rapid repeat clicks.
 * The one-argument constructor searches the window's decor view, so the views must already be
 * inflated. unbind then clears every reference it set and may run only once.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddQRCodeActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private DeviceAddQRCodeActivity target;
    private View btSaveView;

    public DeviceAddQRCodeActivity_ViewBinding(DeviceAddQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddQRCodeActivity_ViewBinding(final DeviceAddQRCodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivSRCode = Utils.findRequiredViewAsType(source, R.id.iv_device_add_qr_code, "field 'ivSRCode'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.bt_device_add_qr_save, "field 'btSave' and method 'onClick'");
        target.btSave = Utils.castView(view, R.id.bt_device_add_qr_save, "field 'btSave'", Button.class);
        // Kept so that unbind can detach the listener, because target.btSave is nulled first.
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
        DeviceAddQRCodeActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching views it
        // has already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivSRCode = null;
            target.btSave = null;

            btSaveView.setOnClickListener(null);
            btSaveView = null;

            super.unbind();
        }
    }
}
