/*
 * Wires the about screen's views to MeAboutActivity. The constructor looks up each view under the
 * given root and stores four of them in the activity's fields. Clicks on all six views go to the
 * activity's single onClick, where the clicked view's id decides what happens. Each clickable view
 * is also kept in a private field so unbind can remove its listener later. The superclass binding
 * runs first in the constructor and is released last in unbind, so the titlebar bindings wrap this
 * class's own.
 */
package com.taltalia.qvfun.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class MeAboutActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private MeAboutActivity target;

  private View view7f090149;

  private View view7f0902d1;

  private View view7f0902f8;

  private View view7f0902fa;

  private View view7f090080;

  private View view7f0902f9;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public MeAboutActivity_ViewBinding(MeAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeAboutActivity_ViewBinding(final MeAboutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the layout lacks the id, quoting this
    // string. castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view7f090149 = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName' and method 'onClick'");
    target.tvAppName = Utils.castView(view, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onClick'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_time, "field 'tvVersionTime' and method 'onClick'");
    target.tvVersionTime = Utils.castView(view, R.id.tv_version_time, "field 'tvVersionTime'", TextView.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These two views get only the click handler. The activity has no field for them, so unbind
    // clears nothing on the target for them.
    view = Utils.findRequiredView(source, R.id.btnWeb, "method 'onClick'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_hint, "method 'onClick'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MeAboutActivity target = this.target;
    // A second unbind fails here instead of reaching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAppName = null;
    target.tvVersion = null;
    target.tvVersionTime = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
