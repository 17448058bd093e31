/*
 * Looks up the title bar in the activity's layout when built, and clears that field on unbind; a
 * second unbind throws instead of passing silently.
 */
package com.taltalia.qvfun.publico.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds the shared title bar of TitlebarBaseActivity; the screens' own bindings extend this one.
 */
public class TitlebarBaseActivity_ViewBinding implements Unbinder {
  private TitlebarBaseActivity target;

  public TitlebarBaseActivity_ViewBinding(TitlebarBaseActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without publico_titlebar, or one where it is not a
    // CommonTitleBar, fails here at once.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.publico_titlebar, "field 'mTitlebar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitlebarBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means any later unbind call trips the check above.
    this.target = null;

    target.mTitlebar = null;
  }
}
