/*
 * Wires AlarmVideoPlaybackActivity's annotated fields and click handler to views in a layout and
 * undoes that wiring on unbind. The constructor lets the base class bind the title bar, then looks
 * up each view by id and assigns it to the activity's field. The five clickable views also get
 * listeners that forward to onViewClicked and are kept so unbind can detach them. Unbind works
 * only once and clears the base bindings last.
 */
package com.taltalia.qvfun.playback.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class AlarmVideoPlaybackActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * The bound activity; setting it to null in unbind also marks the binding as cleared.
   */
  private AlarmVideoPlaybackActivity target;

  /**
   * The clickable views are stored here because unbind must remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewPlay;
  private View viewDownload;
  private View viewSound;
  private View viewRefresh;
  private View viewReady;

  public AlarmVideoPlaybackActivity_ViewBinding(AlarmVideoPlaybackActivity target) {
    // Looks up ids in the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmVideoPlaybackActivity_ViewBinding(final AlarmVideoPlaybackActivity target, View source) {
    // The base class binds the title-bar views first.
    super(target, source);

    this.target = target;

    // If the id is missing or the view is of another type, this throws an exception naming the
    // field, so a layout change fails here at bind time.
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", MyGLSurfaceView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    View view;
    // Each clickable view follows the same steps: find it, cast it to the field type, keep it,
    // attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself after the
    // previous one, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    viewSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_item_refresh, "field 'ivWindowRefresh' and method 'onViewClicked'");
    target.ivWindowRefresh = Utils.castView(view, R.id.iv_item_refresh, "field 'ivWindowRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_play, "field 'ivWindowReady' and method 'onViewClicked'");
    target.ivWindowReady = Utils.castView(view, R.id.iv_item_play, "field 'ivWindowReady'", ImageView.class);
    viewReady = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmVideoPlaybackActivity target = this.target;
    // A second unbind throws; clearing target right away is what makes any later call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references keeps it from touching views after unbinding.
    target.surface = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.seekbar = null;
    target.ivPlay = null;
    target.ivDownload = null;
    target.ivSound = null;
    target.progressBar = null;
    target.ivWindowRefresh = null;
    target.ivWindowReady = null;

    // The anonymous listeners capture target, so removing them cuts each view's link back to the
    // activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewSound.setOnClickListener(null);
    viewSound = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewReady.setOnClickListener(null);
    viewReady = null;

    // Base bindings are undone last, the reverse of the constructor's order.
    super.unbind();
  }
}
