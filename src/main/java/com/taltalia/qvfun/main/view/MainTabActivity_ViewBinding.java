/*
 * Connects the three bottom-tab views of `MainTabActivity` to its fields and sends their clicks to
 * its `onClick`. `unbind` reverses this by clearing the fields and listeners.
 */
package com.taltalia.qvfun.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  /**
   * Kept so `unbind` can remove each view's click listener.
   */
  private View view7f0901a9;

  private View view7f0901a8;

  private View view7f0901aa;

  public MainTabActivity_ViewBinding(MainTabActivity target) {
    // Uses the window's decor view as the root in which the tab views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_iv_device, "field 'tvDevice' and method 'onClick'");
    target.tvDevice = Utils.castView(view, R.id.main_iv_device, "field 'tvDevice'", TextView.class);
    view7f0901a9 = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_callLog, "field 'tvDiaInfo' and method 'onClick'");
    target.tvDiaInfo = Utils.castView(view, R.id.main_iv_callLog, "field 'tvDiaInfo'", TextView.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_iv_me, "field 'tvMe' and method 'onClick'");
    target.tvMe = Utils.castView(view, R.id.main_iv_me, "field 'tvMe'", TextView.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainTabActivity target = this.target;
    // A second call to `unbind` fails here, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.tvDiaInfo = null;
    target.tvMe = null;

    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
  }
}
