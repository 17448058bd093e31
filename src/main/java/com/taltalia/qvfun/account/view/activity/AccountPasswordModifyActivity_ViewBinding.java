/*
 * Connects AccountPasswordModifyActivity's annotated fields to views under a root view and routes
 * the confirm button's clicks to its onClick. The constructor looks up each view by id, stores it
 * in the activity's field and attaches a click filter. unbind undoes this once: it clears the
 * fields and the listener, then lets the title-bar parent binding clean up its own part.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.PasswordEditText;

public class AccountPasswordModifyActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private AccountPasswordModifyActivity target;

    private View view7f09006c;

    public AccountPasswordModifyActivity_ViewBinding(AccountPasswordModifyActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountPasswordModifyActivity_ViewBinding(final AccountPasswordModifyActivity target, View source) {
        // The parent binding runs first, with the same target and root.
        super(target, source);

        this.target = target;

        target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", PasswordEditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", PasswordEditText.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", PasswordEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        // The button is also kept here, so unbind can detach its listener after the activity's
        // field has been set to null.
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountPasswordModifyActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCurrentPassword = null;
        target.etNewPassword = null;
        target.etRepeatPassword = null;
        target.btConfirm = null;

        view7f09006c.setOnClickListener(null);
        view7f09006c = null;

        super.unbind();
    }
}
