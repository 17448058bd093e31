/*
 * Fills the fragment's title bar field from the given view when built, and empties it on unbind;
 * calling unbind twice throws.
 */
package com.taltalia.qvfun.publico.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds the shared title bar of TitlebarBaseFragment; the screens' own bindings extend this one.
 */
public class TitlebarBaseFragment_ViewBinding implements Unbinder {
  private TitlebarBaseFragment target;

  public TitlebarBaseFragment_ViewBinding(TitlebarBaseFragment target, View source) {
    this.target = target;

    // The lookup is required: if the fragment's view lacks publico_titlebar, or it has another
    // type, this fails at once.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.publico_titlebar, "field 'mTitlebar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitlebarBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes every later unbind reach the exception above.
    this.target = null;

    target.mTitlebar = null;
  }
}
