/*
 * Connects MainMeFragment's photo-album and about rows to their fields and sends taps on both rows
 * to onViewClicked. Both views are required and must exist in the layout. unbind clears the
 * fields, removes both listeners and may run only once.
 */
package com.taltalia.qvfun.main.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment_ViewBinding;

public class MainMeFragment_ViewBinding extends TitlebarBaseFragment_ViewBinding {
  private MainMeFragment target;

  /**
   * Holds the photo-album view so unbind can remove its click listener.
   */
  private View view7f0902e9;

  /**
   * Holds the about view so unbind can remove its click listener.
   */
  private View view7f090183;

  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'tvPhotoAlbum' and method 'onViewClicked'");
    target.tvPhotoAlbum = Utils.castView(view, R.id.tv_photo_album, "field 'tvPhotoAlbum'", LinearLayout.class);
    view7f0902e9 = view;
    // Both listeners debounce repeat taps and forward them to the same onViewClicked method, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainMeFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhotoAlbum = null;
    target.llAbout = null;

    // Listeners are removed through the saved views, since the fragment's fields were already
    // nulled above.
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;

    super.unbind();
  }
}
