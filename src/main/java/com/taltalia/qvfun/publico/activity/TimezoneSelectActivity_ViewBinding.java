/*
 * Looks up the time-zone RecyclerView by id when the activity is bound and clears it on unbind.
 * The superclass binds and unbinds the title bar.
 */
package com.taltalia.qvfun.publico.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

/**
 * Binds the time-zone list of TimezoneSelectActivity.
 */
public class TimezoneSelectActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private TimezoneSelectActivity target;

  public TimezoneSelectActivity_ViewBinding(TimezoneSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rv_list view or it is not a RecyclerView; the message names the
    // field.
    target.rvTimeZone = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvTimeZone'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimezoneSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeZone = null;

    super.unbind();
  }
}
