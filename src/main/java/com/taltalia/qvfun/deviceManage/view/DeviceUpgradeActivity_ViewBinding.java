/*
 * Connects DeviceUpgradeActivity's annotated text fields and upgrade button to views found under a
 * root view, and releases them in unbind. Each required view is looked up by id and cast to its
 * field's type. The button's listener forwards clicks to the activity's onClick.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceUpgradeActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private DeviceUpgradeActivity target;

  private View view2131296381;

  public DeviceUpgradeActivity_ViewBinding(DeviceUpgradeActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUpgradeActivity_ViewBinding(final DeviceUpgradeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvLatestVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_version, "field 'tvLatestVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_upgrade, "field 'btUpgrade' and method 'onClick'");
    target.btUpgrade = Utils.castView(view, R.id.bt_upgrade, "field 'btUpgrade'", Button.class);
    view2131296381 = view;
    // Butterknife's debouncing listener drops repeat clicks that arrive before it resets, so a
    // double tap opens one upgrade prompt, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceUpgradeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentVersion = null;
    target.tvLatestVersion = null;
    target.btUpgrade = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;

    super.unbind();
  }
}
