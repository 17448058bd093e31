/*
 * Binds PhotoAlbumActivity's seven annotated views and routes clicks on the four bottom action
 * icons to onViewClicked, which switches on the view id. The bottom bar, the grid and the
 * no-record text are only looked up and cast. The four icons are also stored here so their
 * listeners can be removed. Lookups run against the given root after the titlebar base binding has
 * bound its own views. unbind works in reverse: the activity's fields first, then the listeners,
 * then the base.
 */
package com.taltalia.qvfun.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersGridView;

public class PhotoAlbumActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private PhotoAlbumActivity target;

  private View view7f09015d;

  private View view7f090139;

  private View view7f09015e;

  private View view7f09015a;

  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // Uses the window's decor view as the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAlbumActivity_ViewBinding(final PhotoAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The grid must be a StickyGridHeadersGridView. Any other view type under list_files makes the
    // cast throw an IllegalStateException.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.list_files, "field 'mGridView'", StickyGridHeadersGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onViewClicked'");
    target.ivSelectAll = Utils.castView(view, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view7f09015d = view;
    // All four icon listeners share the debouncing, so taps landing together produce at most one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvNoRecord is looked up after the icons, so a missing icon id is reported before a missing
    // tv_no_record.
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    // A repeated unbind is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.mGridView = null;
    target.ivSelectAll = null;
    target.ivDelete = null;
    target.ivShare = null;
    target.ivSave = null;
    target.tvNoRecord = null;

    // Each listener is removed before its field is nulled. After the activity's fields are
    // cleared, these private references are the only way left to reach the icon views.
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;

    super.unbind();
  }
}
