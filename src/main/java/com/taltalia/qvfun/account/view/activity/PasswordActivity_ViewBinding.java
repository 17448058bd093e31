/*
 * Connects PasswordActivity's two password fields and next button to views under a root view,
 * after the title-bar parent binding runs. Filtered button taps go to onViewClicked. unbind works
 * once: it nulls the activity's fields, removes the button listener and then hands over to the
 * parent.
 */
package com.taltalia.qvfun.account.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class PasswordActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
    private PasswordActivity target;

    private View view7f090075;

    public PasswordActivity_ViewBinding(PasswordActivity target) {
        // Without a root, the window's decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        // Kept so unbind can still reach the button after target.btNext is set to null.
        view7f090075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordActivity target = this.target;
        // A repeated unbind throws rather than clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etConfirmPwd = null;
        target.btNext = null;

        view7f090075.setOnClickListener(null);
        view7f090075 = null;

        super.unbind();
    }
}
