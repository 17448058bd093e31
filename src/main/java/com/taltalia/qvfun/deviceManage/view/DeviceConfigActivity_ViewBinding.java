/*
 * Connects a DeviceConfigActivity to the views of its layout. The constructor finds each required
 * view by id, casts it to the field's widget type and stores it in the activity. Ten of those
 * views also get a click listener that forwards to the activity's onViewClicked(View), and each of
 * them is kept in a view field of this class. unbind() reverses the work: it clears the activity's
 * fields, detaches the listeners and then lets the superclass clear the title bar bindings. It may
 * run only once.
 */
package com.taltalia.qvfun.deviceManage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity_ViewBinding;

public class DeviceConfigActivity_ViewBinding extends TitlebarBaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how unbind() tells that the
   * bindings are already gone.
   */
  private DeviceConfigActivity target;

  /**
   * This field and the nine below it keep the clickable views so that unbind() can detach their
   * listeners. Each listener captures the activity.
   */
  private View view7f09018b;

  private View view7f090191;

  private View view7f09015b;

  private View view7f090166;

  private View view7f090163;

  private View view7f09018c;

  private View view7f09018a;

  private View view7f090192;

  private View view7f09019b;

  private View view7f090196;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   * Otherwise every required lookup below fails.
   */
  public DeviceConfigActivity_ViewBinding(DeviceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceConfigActivity_ViewBinding(final DeviceConfigActivity target, View source) {
    // The superclass binds its own title bar views first, using the same root.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is absent, and
    // castView throws when the view has the wrong type. The quoted text only names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'llDeviceName' and method 'onViewClicked'");
    target.llDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'llDeviceName'", LinearLayout.class);
    view7f09018b = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a reset
    // posted to the main thread runs, so a fast double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call this same method with the clicked view, so onViewClicked must
        // branch on v.getId() to tell the rows apart.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference to them
    // is kept here.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_verification_code, "field 'llModidyVerificationCode' and method 'onViewClicked'");
    target.llModidyVerificationCode = Utils.castView(view, R.id.ll_modify_verification_code, "field 'llModidyVerificationCode'", LinearLayout.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSdCardState = Utils.findRequiredViewAsType(source, R.id.tv_sd_card_state, "field 'tvSdCardState'", TextView.class);
    target.ivMotionDetection = Utils.findRequiredViewAsType(source, R.id.iv_motion_detection, "field 'ivMotionDetection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_screen_flip, "field 'ivScreenFlip' and method 'onViewClicked'");
    target.ivScreenFlip = Utils.castView(view, R.id.iv_screen_flip, "field 'ivScreenFlip'", ImageView.class);
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only. Clicks for screen flip are wired on ivScreenFlip above, not on this
    // layout.
    target.llScreenFlip = Utils.findRequiredViewAsType(source, R.id.ll_screen_flip, "field 'llScreenFlip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_switch, "field 'ivVideoSwitch' and method 'onViewClicked'");
    target.ivVideoSwitch = Utils.castView(view, R.id.iv_video_switch, "field 'ivVideoSwitch'", ImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_summer_time, "field 'ivSummerTime' and method 'onViewClicked'");
    target.ivSummerTime = Utils.castView(view, R.id.iv_summer_time, "field 'ivSummerTime'", ImageView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSummerTime = Utils.findRequiredViewAsType(source, R.id.ll_summer_time, "field 'llSummerTime'", LinearLayout.class);
    // These five views are bound for display and state only and get no listener.
    target.llSwitchControl = Utils.findRequiredViewAsType(source, R.id.ll_switch_control, "field 'llSwitchControl'", LinearLayout.class);
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
    target.tvDeviceVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_device_version_info, "field 'tvDeviceVersionInfo'", TextView.class);
    target.llDeviceVersionInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_version_info, "field 'llDeviceVersionInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_device_version, "field 'llDeviceVersion' and method 'onViewClicked'");
    target.llDeviceVersion = Utils.castView(view, R.id.ll_device_version, "field 'llDeviceVersion'", LinearLayout.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_motion_detection, "field 'llMotionDetection' and method 'onViewClicked'");
    target.llMotionDetection = Utils.castView(view, R.id.ll_motion_detection, "field 'llMotionDetection'", LinearLayout.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMotionDetection = Utils.findRequiredViewAsType(source, R.id.tv_motion_detection, "field 'tvMotionDetection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_zone_setting, "field 'llTimeZoneSetting' and method 'onViewClicked'");
    target.llTimeZoneSetting = Utils.castView(view, R.id.ll_time_zone_setting, "field 'llTimeZoneSetting'", LinearLayout.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sd_card, "field 'llSdCard' and method 'onViewClicked'");
    target.llSdCard = Utils.castView(view, R.id.ll_sd_card, "field 'llSdCard'", LinearLayout.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pbSdCard = Utils.findRequiredViewAsType(source, R.id.pb_sd_card, "field 'pbSdCard'", ProgressBar.class);
    // Last lookup. If any lookup above throws, the activity is left partly bound and no listener
    // from a later step is set.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  /**
   * Must be called at most once. A second call throws before it touches anything.
   */
  @Override
  public void unbind() {
    // Copies the activity to a local and nulls the field first, so the check on the next line
    // catches repeated calls.
    DeviceConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds the layout's views
    // after unbinding.
    target.llDeviceName = null;
    target.tvDeviceName = null;
    target.llModidyVerificationCode = null;
    target.tvSdCardState = null;
    target.ivMotionDetection = null;
    target.ivScreenFlip = null;
    target.llScreenFlip = null;
    target.ivVideoSwitch = null;
    target.ivSummerTime = null;
    target.llSummerTime = null;
    target.llSwitchControl = null;
    target.ivNewVersion = null;
    target.tvDeviceVersion = null;
    target.tvDeviceVersionInfo = null;
    target.llDeviceVersionInfo = null;
    target.llDeviceVersion = null;
    target.llDelete = null;
    target.llMotionDetection = null;
    target.tvMotionDetection = null;
    target.llTimeZoneSetting = null;
    target.tvTimeZone = null;
    target.llSdCard = null;
    target.pbSdCard = null;
    target.textView2 = null;

    // Removing the listeners drops their captured reference to the activity. These view fields are
    // non-null only if the constructor finished.
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;

    // Runs last so the superclass clears the title bar bindings after this class's own.
    super.unbind();
  }
}
