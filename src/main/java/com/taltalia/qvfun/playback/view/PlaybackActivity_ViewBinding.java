/*
 * Finds the playback screen's views by resource id inside a root view and stores them in the
 * activity's fields. Twelve of those views get debouncing click listeners that all call the
 * activity's single onClick method. The constructor must run before the activity reads any bound
 * field. unbind undoes the binding once: it nulls the fields, detaches the listeners, then unbinds
 * the base class.
 */
package com.taltalia.qvfun.playback.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.timeshaftbar.TimerShaftBar;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class PlaybackActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private PlaybackActivity target;

  /**
   * Click-bound views are kept here as well as in the activity so unbind can still detach their
   * listeners after the activity's fields have been nulled.
   */
  private View ivFullscreenBackView;
  private View ivPlayView;
  private View ivVoiceView;
  private View ivSnapshotView;
  private View ivRecordView;
  private View ivFullscreenView;
  private View ivPreDateView;
  private View ivNextArrowView;
  private View tvDateView;
  private View ivWindowReadyView;
  private View ivWindowRefreshView;
  private View proWindowConnectView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups below fail.
   */
  public PlaybackActivity_ViewBinding(PlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaybackActivity_ViewBinding(final PlaybackActivity target, View source) {
    // The base binding runs first; this class then adds the playback screen's own views.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.layoutPlayWindow = Utils.findRequiredViewAsType(source, R.id.rl_play_window, "field 'layoutPlayWindow'", RelativeLayout.class);
    target.svPlayWindow = Utils.findRequiredViewAsType(source, R.id.sv_play_window, "field 'svPlayWindow'", MyGLSurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_fullscreen_back, "field 'ivFullscreenBack' and method 'onClick'");
    target.ivFullscreenBack = Utils.castView(view, R.id.iv_fullscreen_back, "field 'ivFullscreenBack'", ImageView.class);
    ivFullscreenBackView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id;
    // the debouncing base drops a click that arrives too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snapshot, "field 'ivSnapshot' and method 'onClick'");
    target.ivSnapshot = Utils.castView(view, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    ivSnapshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onClick'");
    target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    ivFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre_date, "field 'ivPreDate' and method 'onClick'");
    target.ivPreDate = Utils.castView(view, R.id.iv_pre_date, "field 'ivPreDate'", ImageView.class);
    ivPreDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_arrow, "field 'ivNextArrow' and method 'onClick'");
    target.ivNextArrow = Utils.castView(view, R.id.iv_next_arrow, "field 'ivNextArrow'", ImageView.class);
    ivNextArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutMenuBar = Utils.findRequiredViewAsType(source, R.id.layout_menu_bar, "field 'layoutMenuBar'", LinearLayout.class);
    target.layoutDateSwitch = Utils.findRequiredViewAsType(source, R.id.layout_date_switch, "field 'layoutDateSwitch'", LinearLayout.class);
    target.mTimerShaft = Utils.findRequiredViewAsType(source, R.id.timer_shaft, "field 'mTimerShaft'", TimerShaftBar.class);
    target.tvQueryFail = Utils.findRequiredViewAsType(source, R.id.tv_query_fail, "field 'tvQueryFail'", TextView.class);
    // The id iv_item_play is bound to the field ivWindowReady, so search by id rather than by
    // field name when tracing this view.
    view = Utils.findRequiredView(source, R.id.iv_item_play, "field 'ivWindowReady' and method 'onClick'");
    target.ivWindowReady = Utils.castView(view, R.id.iv_item_play, "field 'ivWindowReady'", ImageView.class);
    ivWindowReadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_refresh, "field 'ivWindowRefresh' and method 'onClick'");
    target.ivWindowRefresh = Utils.castView(view, R.id.iv_item_refresh, "field 'ivWindowRefresh'", ImageView.class);
    ivWindowRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress bar is also made clickable, and its clicks go to onClick like the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.progressbar, "field 'proWindowConnect' and method 'onClick'");
    target.proWindowConnect = Utils.castView(view, R.id.progressbar, "field 'proWindowConnect'", ProgressBar.class);
    proWindowConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chronometer, like the layouts, the TimerShaftBar and tvQueryFail, is bound without a
    // listener, so unbind only nulls its field.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // throw instead of clearing twice.
    PlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind
    // fails.
    target.layoutPlayWindow = null;
    target.svPlayWindow = null;
    target.ivFullscreenBack = null;
    target.ivPlay = null;
    target.ivVoice = null;
    target.ivSnapshot = null;
    target.ivRecord = null;
    target.ivFullscreen = null;
    target.ivPreDate = null;
    target.ivNextArrow = null;
    target.tvDate = null;
    target.layoutMenuBar = null;
    target.layoutDateSwitch = null;
    target.mTimerShaft = null;
    target.tvQueryFail = null;
    target.ivWindowReady = null;
    target.ivWindowRefresh = null;
    target.proWindowConnect = null;
    target.chronometer = null;

    // Each anonymous listener holds the activity through the captured target, so removing the
    // listeners releases that reference; the saved views are used because the activity's fields
    // were already cleared.
    ivFullscreenBackView.setOnClickListener(null);
    ivFullscreenBackView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivSnapshotView.setOnClickListener(null);
    ivSnapshotView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivFullscreenView.setOnClickListener(null);
    ivFullscreenView = null;
    ivPreDateView.setOnClickListener(null);
    ivPreDateView = null;
    ivNextArrowView.setOnClickListener(null);
    ivNextArrowView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivWindowReadyView.setOnClickListener(null);
    ivWindowReadyView = null;
    ivWindowRefreshView.setOnClickListener(null);
    ivWindowRefreshView = null;
    proWindowConnectView.setOnClickListener(null);
    proWindowConnectView = null;

    // The base class is unbound last, after this class's own views and listeners.
    super.unbind();
  }
}
