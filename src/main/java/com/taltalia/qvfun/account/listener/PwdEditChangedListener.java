/*
 * Watches a password field and, once its text begins with nine mask bullets (a prefix of
 * AccountConst.AUTO_LOGIN_MASK_PWD), clears both the field and the password kept by SpUtil, then
 * removes itself so this happens only once.
 */
package com.taltalia.qvfun.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltalia.qvfun.publico.util.SpUtil;

public class PwdEditChangedListener implements TextWatcher{
    private EditText mEtPwd;

    public PwdEditChangedListener(EditText etPwd) {
        this.mEtPwd = etPwd;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText("") calls back into this method with empty text, which fails the prefix check,
        // so there is no loop before the watcher is removed.
        if (s != null && s.toString().startsWith("●●●●●●●●●")) {
            mEtPwd.setText("");
            SpUtil.getInstance().setPassword("");
            mEtPwd.removeTextChangedListener(PwdEditChangedListener.this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
