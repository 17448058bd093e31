/*
 * Binds DeviceAddResetActivity's next button and not-reset text to layout views. Clicks on both go
 * to the same onClick, which tells them apart by view id. Both listeners are debouncing, so a
 * quick double tap is handled as a single click rather than starting two permission checks or two
 * screens. unbind drops both references and both listeners, then runs the parent's unbind, and
 * throws if called twice.
 */
package com.taltalia.qvfun.device.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceAddResetActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private DeviceAddResetActivity target;
    private View btNextView;
    private View tvNotResetView;

    public DeviceAddResetActivity_ViewBinding(DeviceAddResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddResetActivity_ViewBinding(final DeviceAddResetActivity target, View source) {
        super(target, source);
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view variable is reused here, because the previous view is already held in
        // btNextView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_not_reset, "field 'tvNotReset' and method 'onClick'");
        target.tvNotReset = Utils.castView(view, R.id.tv_not_reset, "field 'tvNotReset'", TextView.class);
        tvNotResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddResetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.btNext = null;
            target.tvNotReset = null;

            // Listeners are removed through the stored views, since the target's fields were
            // nulled just above.
            btNextView.setOnClickListener(null);
            btNextView = null;
            tvNotResetView.setOnClickListener(null);
            tvNotResetView = null;

            super.unbind();
        }
    }
}
