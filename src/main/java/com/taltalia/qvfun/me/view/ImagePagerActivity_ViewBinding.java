/*
 * Connects ImagePagerActivity's annotated fields to views found under a root view, and routes taps
 * on the share, delete and save icons to its onViewClicked. The constructor fills the fields after
 * the parent binding's constructor has run. unbind clears these bindings first and the parent's
 * last, and it may run only once.
 */
package com.taltalia.qvfun.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.MultiTouchViewPager;

public class ImagePagerActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private ImagePagerActivity target;

  /**
   * These views are kept apart from the activity's fields so that unbind can still remove the
   * click listeners after those fields are nulled.
   */
  private View ivFileShareView;

  private View ivFileDeleteView;

  private View ivFileSaveView;

  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at once, and the message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MultiTouchViewPager.class);
    target.llEditInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_info, "field 'llEditInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_file_share, "field 'ivFileShare' and method 'onViewClicked'");
    target.ivFileShare = Utils.castView(view, R.id.iv_file_share, "field 'ivFileShare'", ImageView.class);
    ivFileShareView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click's
    // reset has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file_delete, "field 'ivFileDelete' and method 'onViewClicked'");
    target.ivFileDelete = Utils.castView(view, R.id.iv_file_delete, "field 'ivFileDelete'", ImageView.class);
    ivFileDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_file_save, "field 'ivFileSave' and method 'onViewClicked'");
    target.ivFileSave = Utils.castView(view, R.id.iv_file_save, "field 'ivFileSave'", ImageView.class);
    ivFileSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second unbind fails here instead of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llEditInfo = null;
    target.ivFileShare = null;
    target.ivFileDelete = null;
    target.ivFileSave = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivFileShareView.setOnClickListener(null);
    ivFileShareView = null;
    ivFileDeleteView.setOnClickListener(null);
    ivFileDeleteView = null;
    ivFileSaveView.setOnClickListener(null);
    ivFileSaveView = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
