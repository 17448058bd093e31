/*
 * Binds PreviewActivity's layout views to its fields and sends clicks on eighteen of them to the
 * activity's single onViewClicked(View) handler. The constructor looks up each id under the source
 * view, and Utils throws if a view is missing or is of the wrong class. The clickable views are
 * also kept in private fields so that unbind can later detach their listeners. unbind clears all
 * thirty activity fields, removes each listener and then hands over to the title-bar base binding.
 * The binding holds the activity until unbind, and unbind may run only once.
 */
package com.taltalia.qvfun.preview.view;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;
import com.taltalia.qvfun.publico.widget.CircleWheelView;
import com.taltalia.qvfun.publico.widget.playwindow.PagedDragDropGrid;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Chains to TitlebarBaseActivity_ViewBinding, whose constructor runs before this one's lookups and
 * whose unbind runs after this one's clearing.
 */
public class PreviewActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * The bound activity. It is non-null from construction until unbind, and its null value is what
   * marks the bindings as already cleared.
   */
  private PreviewActivity target;

  /**
   * Each ...ClickView field keeps the exact view that got a listener. unbind can then call
   * setOnClickListener(null) on it even though the activity's matching field has been nulled by
   * then.
   */
  private View playClickView;
  private View streamClickView;
  private View voiceClickView;
  private View fullscreenClickView;
  private View recordClickView;
  private View snapshotClickView;
  private View windowClickView;
  private View ptzClickView;
  private View showTalkClickView;
  private View closeClickView;
  private View playbackViewClickView;
  private View fullPlayClickView;
  private View fullVoiceClickView;
  private View fullRecordClickView;
  private View fullSnapshotClickView;
  private View fullStreamClickView;
  private View fullPtzClickView;
  private View fullBackClickView;

  /**
   * Searches from the window's decor view, so every id must be in the activity's content
   * hierarchy. Call it after setContentView; before that the required lookups find nothing and
   * throw.
   */
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class stops construction with an
   * exception, and any fields assigned before that point stay set on the activity.
   */
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    // Runs first, so the base class's fields are set before any field of this screen.
    super(target, source);

    this.target = target;

    // Reused for each clickable view. It holds the plain View from findRequiredView, which is then
    // cast for the typed field and also stored for later listener removal.
    View view;
    // grid only gets a field; no click handler is attached to it here.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", PagedDragDropGrid.class);
    // The description string names both the field and the method, and it only appears in the
    // exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playClickView = view;
    // DebouncingOnClickListener uses one enabled flag shared by all its instances and turns it
    // back on through a post to the view. A second tap that comes before that post runs is
    // dropped, even if it lands on a different button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call the same handler with the clicked view, so the view passed
        // in, for example its id R.id.iv_play, is the only thing that tells the buttons apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stream, "field 'ivStream' and method 'onViewClicked'");
    target.ivStream = Utils.castView(view, R.id.iv_stream, "field 'ivStream'", ImageView.class);
    streamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onViewClicked'");
    target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    fullscreenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snapshot, "field 'ivSnapshot' and method 'onViewClicked'");
    target.ivSnapshot = Utils.castView(view, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    snapshotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_window, "field 'ivWindow' and method 'onViewClicked'");
    target.ivWindow = Utils.castView(view, R.id.iv_window, "field 'ivWindow'", ImageView.class);
    windowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ptz, "field 'ivPtz' and method 'onViewClicked'");
    target.ivPtz = Utils.castView(view, R.id.iv_ptz, "field 'ivPtz'", ImageView.class);
    ptzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_talk, "field 'ivShowTalk' and method 'onViewClicked'");
    target.ivShowTalk = Utils.castView(view, R.id.iv_show_talk, "field 'ivShowTalk'", ImageView.class);
    showTalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.circleWheel = Utils.findRequiredViewAsType(source, R.id.circle_wheel, "field 'circleWheel'", CircleWheelView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The talking indicator views and the bottom layout are bound as fields only; clicks on them
    // are not routed through this binding.
    target.llTalking = Utils.findRequiredViewAsType(source, R.id.ll_talking, "field 'llTalking'", LinearLayout.class);
    target.ivTalking = Utils.findRequiredViewAsType(source, R.id.iv_talking, "field 'ivTalking'", ImageView.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
    // A RelativeLayout is clickable here as well. Because it is cast to RelativeLayout, giving the
    // layout element another view class makes castView throw.
    view = Utils.findRequiredView(source, R.id.rl_playback_view, "field 'rlPlaybackView' and method 'onViewClicked'");
    target.rlPlaybackView = Utils.castView(view, R.id.rl_playback_view, "field 'rlPlaybackView'", RelativeLayout.class);
    playbackViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'lvDevice'", ListView.class);
    // The full-screen controls each have their own id, field and listener, so both sets are bound
    // at the same time whichever one is visible.
    view = Utils.findRequiredView(source, R.id.iv_full_play, "field 'ivFullPlay' and method 'onViewClicked'");
    target.ivFullPlay = Utils.castView(view, R.id.iv_full_play, "field 'ivFullPlay'", ImageView.class);
    fullPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_voice, "field 'ivFullVoice' and method 'onViewClicked'");
    target.ivFullVoice = Utils.castView(view, R.id.iv_full_voice, "field 'ivFullVoice'", ImageView.class);
    fullVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike ivShowTalk, its full-screen counterpart gets a field but no listener, so taps on it
    // do not reach onViewClicked through this binding.
    target.ivFullShowTalk = Utils.findRequiredViewAsType(source, R.id.iv_full_show_talk, "field 'ivFullShowTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_record, "field 'ivFullRecord' and method 'onViewClicked'");
    target.ivFullRecord = Utils.castView(view, R.id.iv_full_record, "field 'ivFullRecord'", ImageView.class);
    fullRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_snapshot, "field 'ivFullSnapshot' and method 'onViewClicked'");
    target.ivFullSnapshot = Utils.castView(view, R.id.iv_full_snapshot, "field 'ivFullSnapshot'", ImageView.class);
    fullSnapshotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_stream, "field 'ivFullStream' and method 'onViewClicked'");
    target.ivFullStream = Utils.castView(view, R.id.iv_full_stream, "field 'ivFullStream'", ImageView.class);
    fullStreamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_ptz, "field 'ivFullPtz' and method 'onViewClicked'");
    target.ivFullPtz = Utils.castView(view, R.id.iv_full_ptz, "field 'ivFullPtz'", ImageView.class);
    fullPtzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_back, "field 'ivFullBack' and method 'onViewClicked'");
    target.ivFullBack = Utils.castView(view, R.id.iv_full_back, "field 'ivFullBack'", ImageView.class);
    fullBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.circleFullWheel = Utils.findRequiredViewAsType(source, R.id.circle_full_wheel, "field 'circleFullWheel'", CircleWheelView.class);
    target.rlVerticalFunction = Utils.findRequiredViewAsType(source, R.id.rl_vertical_function, "field 'rlVerticalFunction'", RelativeLayout.class);
    // publicoTitlebar is looked up here by this class, and this class's unbind clears it before
    // super.unbind runs.
    target.publicoTitlebar = Utils.findRequiredViewAsType(source, R.id.publico_titlebar, "field 'publicoTitlebar'", CommonTitleBar.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  /**
   * Clears in three steps: the activity's fields, then the listeners on the kept views, then the
   * base binding. A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // The activity is read into a local before the field is nulled. The clearing below still has
    // an object to write to, while any repeat call sees null straight away.
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so an activity kept
    // alive afterwards no longer holds these views.
    target.grid = null;
    target.ivPlay = null;
    target.ivStream = null;
    target.ivVoice = null;
    target.ivFullscreen = null;
    target.ivRecord = null;
    target.ivSnapshot = null;
    target.ivWindow = null;
    target.ivPtz = null;
    target.ivShowTalk = null;
    target.circleWheel = null;
    target.ivClose = null;
    target.llTalking = null;
    target.ivTalking = null;
    target.rlBottomView = null;
    target.rlPlaybackView = null;
    target.lvDevice = null;
    target.ivFullPlay = null;
    target.ivFullVoice = null;
    target.ivFullShowTalk = null;
    target.ivFullRecord = null;
    target.ivFullSnapshot = null;
    target.ivFullStream = null;
    target.ivFullPtz = null;
    target.ivFullBack = null;
    target.llFunction = null;
    target.circleFullWheel = null;
    target.rlVerticalFunction = null;
    target.publicoTitlebar = null;
    target.chronometer = null;

    // Detaching each listener drops that anonymous listener, and with it the target it captured at
    // construction. Otherwise the views would keep the activity reachable.
    playClickView.setOnClickListener(null);
    playClickView = null;
    streamClickView.setOnClickListener(null);
    streamClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    fullscreenClickView.setOnClickListener(null);
    fullscreenClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    snapshotClickView.setOnClickListener(null);
    snapshotClickView = null;
    windowClickView.setOnClickListener(null);
    windowClickView = null;
    ptzClickView.setOnClickListener(null);
    ptzClickView = null;
    showTalkClickView.setOnClickListener(null);
    showTalkClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    playbackViewClickView.setOnClickListener(null);
    playbackViewClickView = null;
    fullPlayClickView.setOnClickListener(null);
    fullPlayClickView = null;
    fullVoiceClickView.setOnClickListener(null);
    fullVoiceClickView = null;
    fullRecordClickView.setOnClickListener(null);
    fullRecordClickView = null;
    fullSnapshotClickView.setOnClickListener(null);
    fullSnapshotClickView = null;
    fullStreamClickView.setOnClickListener(null);
    fullStreamClickView = null;
    fullPtzClickView.setOnClickListener(null);
    fullPtzClickView = null;
    fullBackClickView.setOnClickListener(null);
    fullBackClickView = null;

    // Calls the base binding last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
