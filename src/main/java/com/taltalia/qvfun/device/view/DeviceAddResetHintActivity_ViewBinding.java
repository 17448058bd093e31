/*
 * Binds the reset-success button of DeviceAddResetHintActivity and routes its clicks, debounced,
 * to the activity's onClick. unbind clears the button field, detaches the listener from the stored
 * view, then calls the parent's unbind. A second call throws IllegalStateException.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddResetHintActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private DeviceAddResetHintActivity target;
    private View resetSuccessView;

    public DeviceAddResetHintActivity_ViewBinding(DeviceAddResetHintActivity target) {
        // Searches the whole window, so it has to run after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddResetHintActivity_ViewBinding(final DeviceAddResetHintActivity target, View source) {
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.bt_reset_success, "field 'btResetSuccess' and method 'onClick'");
        target.btResetSuccess = Utils.castView(view, R.id.bt_reset_success, "field 'btResetSuccess'", Button.class);
        // Held here because unbind nulls target.btResetSuccess before it removes the listener.
        resetSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddResetHintActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.btResetSuccess = null;

            resetSuccessView.setOnClickListener(null);
            resetSuccessView = null;

            super.unbind();
        }
    }
}
