/*
 * Connects MainMessageListFragment's fields to the refresh container, list, bottom bar,
 * empty-state text and the two bottom action icons. Clicks on the select-all and delete icons go
 * to onViewClicked. Every view is required in the layout, so a missing id fails in the
 * constructor. unbind clears all six fields and both listeners and may run only once.
 */
package com.taltalia.qvfun.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment_ViewBinding;
import com.taltalia.qvfun.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersListView;

public class MainMessageListFragment_ViewBinding extends TitlebarBaseFragment_ViewBinding {
  private MainMessageListFragment target;

  /**
   * Holds the select-all icon so unbind can remove its listener.
   */
  private View view7f09015d;

  /**
   * Holds the delete icon so unbind can remove its listener.
   */
  private View view7f090139;

  public MainMessageListFragment_ViewBinding(final MainMessageListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The refresh container is bound from the view with id listview, while the actual list comes
    // from lv_alarm.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view7f09015d = view;
    // Debounced taps on select-all go to onViewClicked, which tells the two icons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f090139 = view;
    // The delete icon shares the same handler. Its confirmation dialog opens there only when
    // something is selected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields are found and typed in one step because they have no click handlers.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.lvAlarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lvAlarm'", StickyListHeadersListView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMessageListFragment target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.ivSelectAll = null;
    target.ivDelete = null;
    target.llBottom = null;
    target.lvAlarm = null;
    target.tvNoRecord = null;

    // Listeners are removed through the saved views, since the fragment's fields were nulled
    // above.
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;

    // The superclass then clears its own title-bar bindings.
    super.unbind();
  }
}
