/*
 * Binds LocalVideoPlayActivity's surface, time labels, seek bar and two icons from a root view,
 * and sends taps on the play and sound icons to its onViewClicked. unbind clears the fields and
 * listeners, then the parent's bindings, and throws if called a second time.
 */
package com.taltalia.qvfun.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class LocalVideoPlayActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  private LocalVideoPlayActivity target;

  /**
   * Kept for unbind, which removes their click listeners after the activity's fields are nulled.
   */
  private View ivPlayView;

  private View ivSoundView;

  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LocalVideoPlayActivity_ViewBinding(final LocalVideoPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", MyGLSurfaceView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Only the two icons get listeners here; the activity sets the seek bar's listener in
    // setListener.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener drops clicks that arrive before the previous click's reset has run,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalVideoPlayActivity target = this.target;
    // A second call throws instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.seekbar = null;
    target.ivPlay = null;
    target.ivSound = null;

    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
