/*
 * Binds the up and down buttons of DeviceAddVoiceCheckActivity and sends clicks on both to its
 * single onClick, which branches on view id. Both listeners are debouncing, so a fast double tap
 * is handled as one click. unbind clears both fields and both listeners, then the parent's
 * bindings, and throws if repeated.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddVoiceCheckActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private DeviceAddVoiceCheckActivity target;
    private View upView;
    private View downView;

    public DeviceAddVoiceCheckActivity_ViewBinding(DeviceAddVoiceCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddVoiceCheckActivity_ViewBinding(final DeviceAddVoiceCheckActivity target, View source) {
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.bt_up, "field 'btUp' and method 'onClick'");
        // Fails with the quoted description if bt_up is not a Button, so the layout must keep that
        // type.
        target.btUp = Utils.castView(view, R.id.bt_up, "field 'btUp'", Button.class);
        upView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local variable is reused here, because the up view is already kept in upView.
        view = Utils.findRequiredView(source, R.id.bt_down, "field 'btDown' and method 'onClick'");
        target.btDown = Utils.castView(view, R.id.bt_down, "field 'btDown'", Button.class);
        downView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddVoiceCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.btUp = null;
            target.btDown = null;

            upView.setOnClickListener(null);
            upView = null;
            downView.setOnClickListener(null);
            downView = null;

            super.unbind();
        }
    }
}
