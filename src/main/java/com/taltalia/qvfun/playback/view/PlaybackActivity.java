/*
 * Shows the recorded video of one device for one chosen day. The device comes from the launching
 * intent and is looked up again by its cid. The presenter builds a video view on the GL surface
 * and queries that day's record files. A result fills the timeline bar with one region per file,
 * and a finished drag on the bar makes the presenter seek or stop. The presenter then calls back
 * the show/set methods, which swap icons and set a numeric window state. Turning to landscape
 * rebuilds the layout as fullscreen, and the lifecycle callbacks pause, resume or stop the
 * presenter's state thread and playback.
 */
package com.taltalia.qvfun.playback.view;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvfun.playback.model.PlaybackModel;
import com.taltalia.qvfun.playback.presenter.PlaybackPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DateUtil;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.widget.timeshaftbar.TimerShaftBar;
import com.taltalia.qvfun.publico.widget.timeshaftbar.TimerShaftRegionItem;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Description : 用于回放录像文件的view
 */
public class PlaybackActivity extends TitlebarBaseActivity<PlaybackPresenter> implements PlaybackContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_query_fail)
    TextView tvQueryFail;
    @BindView(R.id.timer_shaft)
    TimerShaftBar mTimerShaft;
    @BindView(R.id.iv_pre_date)
    ImageView ivPreDate;
    @BindView(R.id.iv_next_arrow)
    ImageView ivNextArrow;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sv_play_window)
    MyGLSurfaceView svPlayWindow;
    @BindView(R.id.iv_item_play)
    ImageView ivWindowReady;
    @BindView(R.id.iv_item_refresh)
    ImageView ivWindowRefresh;
    @BindView(R.id.progressbar)
    ProgressBar proWindowConnect;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    @BindView(R.id.layout_date_switch)
    LinearLayout layoutDateSwitch;
    @BindView(R.id.layout_menu_bar)
    LinearLayout layoutMenuBar;
    @BindView(R.id.iv_fullscreen)
    ImageView ivFullscreen;
    @BindView(R.id.iv_fullscreen_back)
    ImageView ivFullscreenBack;
    @BindView(R.id.rl_play_window)
    RelativeLayout layoutPlayWindow;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    /**
     * Date-only picker built in init; choosing a day stores it and queries that day again.
     */
    private TimePickerView mTimePicker;
    /**
     * Day whose record files are queried; the picker and the previous/next arrows change it, and
     * it starts at the current moment.
     */
    private Date queryDate;

    private Device mDeviceInfo;
    /**
     * Last successful query result, null until showTimerShaftView and reset to null by
     * showNoRecordFileList; most buttons and the timeline drag return early while it is null.
     */
    private QvSearchMedia mSearchMedia;
    /**
     * Regions drawn on the timeline, cleared and refilled for each new query result.
     */
    private ArrayList<TimerShaftRegionItem> mTimeShaftItemList = new ArrayList<>();
    /**
     * Last orientation reported through onConfigurationChanged; it starts as portrait.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set to 7 in init and passed unchanged to createVideoView.
     */
    private int tag;
    private ExecutorService executorService;
    /**
     * Built once on the first showAuthCodeDialog call and reused after that.
     */
    private androidx.appcompat.app.AlertDialog mAlertDialog;

    private void init() {
        tag = 7;
        queryDate = new Date();
        // On selection the picked day replaces queryDate before the query, so the date arrows then
        // step from the picked day.
        mTimePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                queryDate = date;
                getP().queryRecordFileList(mDeviceInfo, queryDate);
            }
        }).isCenterLabel(true).isCyclic(true)
                .setLabel("-", "-", "", "", "", "")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(DateUtil.getCalendarByDate(queryDate))
                .build();
    }

    /**
     * 调整菜单布局，全屏的情况与非全屏的情况要做一些调整
     *
     * @param fullscreen 全屏标志位
     */
    private void fitMenubarLayout(boolean fullscreen) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutMenuBar.getLayoutParams();
        // Fullscreen floats the bar above the timeline, centred and wrapping its content;
        // otherwise it sits full width under the play window. The opposite rule is removed first
        // so BELOW and ABOVE are never both set.
        if (fullscreen) {
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.ABOVE, R.id.timer_shaft);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutMenuBar.setBackgroundResource(R.drawable.fullscreen_bg);
            ivFullscreen.setVisibility(View.GONE);
        } else {
            params.removeRule(RelativeLayout.ABOVE);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.BELOW, R.id.rl_play_window);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutMenuBar.setBackgroundColor(getResources().getColor(R.color.white));
            ivFullscreen.setVisibility(View.VISIBLE);
        }
        // The changed params are set back so the new rules and width take effect.
        layoutMenuBar.setLayoutParams(params);
        // Called after each menu bar change, in both modes.
        svPlayWindow.setParentParams();
    }

    /**
     * 调整时间轴布局，全屏和非全屏时要做一些调整
     *
     * @param fullscreen 全屏标志位
     */
    private void fitTimerShaftLayout(boolean fullscreen) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTimerShaft.getLayoutParams();
        // Fullscreen pins the bar 70dp high to the bottom on a transparent background so the video
        // shows through; portrait puts it 100dp high under the date switch on white.
        if (fullscreen) {
            params.removeRule(RelativeLayout.BELOW);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.height = ScreenUtil.dip2px(mContext, 70);
            mTimerShaft.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTimerShaft.setTimerShaftBackColor(getResources().getColor(R.color.transparent));
            // Redraws so the new back colour is painted at once.
            mTimerShaft.invalidate();
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.BELOW, R.id.layout_date_switch);
            params.height = ScreenUtil.dip2px(mContext, 100);
            mTimerShaft.setBackgroundColor(getResources().getColor(R.color.white));
            mTimerShaft.setTimerShaftBackColor(getResources().getColor(R.color.white));
            mTimerShaft.invalidate();
        }
        mTimerShaft.setLayoutParams(params);
    }

    private void fitVideoSize(boolean fullscreen) {
        int width = ScreenUtil.getScreenWidth(mContext);
        ScreenUtil.getScreenHeight(mContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutPlayWindow.getLayoutParams();
        // Fullscreen fills the parent; portrait uses the full screen width and a fixed 250dp
        // height, so on a 1080px-wide screen the window is 1080px by 250dp.
        if (fullscreen) {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = width;
            params.height = ScreenUtil.dip2px(this, 250);
        }
        layoutPlayWindow.setLayoutParams(params);
    }

    private void fullScreen(boolean enable) {
        if (enable) {
            // The flag is also passed as the mask, so only the fullscreen bit is changed.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void onOrientationChanged(int orientation) {
        // Portrait restores the title bar, date switch and normal sizes; landscape hides them and
        // applies the fullscreen layout. Any other orientation value leaves the layout as it is.
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                fullScreen(false);
                mTitlebar.setVisibility(View.VISIBLE);
                ivFullscreenBack.setVisibility(View.GONE);
                fitVideoSize(false);
                fitMenubarLayout(false);
                layoutDateSwitch.setVisibility(View.VISIBLE);
                fitTimerShaftLayout(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                fullScreen(true);
                mTitlebar.setVisibility(View.GONE);
                ivFullscreenBack.setVisibility(View.VISIBLE);
                fitVideoSize(true);
                fitMenubarLayout(true);
                layoutDateSwitch.setVisibility(View.GONE);
                fitTimerShaftLayout(true);
                break;
        }
    }

    /**
     * 按窗口状态码切换播放窗口上的就绪图标、连接进度和重试图标
     *
     * @param connectState 窗口状态码
     */
    private void showSpecifiedWindowState(int connectState) {
        // Window codes used here are 2 connecting, 3 failed, 4 playing, 5 ready and 6 paused. For
        // example, 6 shows the ready icon, hides progress and retry, and makes the surface
        // visible; 5 shows the ready icon but leaves the surface as it was. No code hides the
        // surface.
        ivWindowReady.setVisibility((connectState == 0
                || connectState == 6
                || connectState == 5)
                ? View.VISIBLE : View.GONE);
        proWindowConnect.setVisibility(connectState == 2 ? View.VISIBLE : View.GONE);
        ivWindowRefresh.setVisibility(connectState == 3 ? View.VISIBLE : View.GONE);
        if (connectState == 4 || connectState == 6) {
            svPlayWindow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            setTitlebar(getString(R.string.key_playback), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getP().stopPlay();
                    finish();
                }
            });
            // The parcelled device supplies only the cid; the device used from then on is the
            // entry DeviceList holds for that cid.
            mDeviceInfo = getIntent().getParcelableExtra("device");
            String cid = mDeviceInfo.getCid();
            if (cid == null) {
                finish();
                return;
            }
            mDeviceInfo = DeviceList.getDevice(cid);
            // The picker and queryDate are set up only after a device has been resolved.
            init();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // In landscape the first Back only asks for portrait; a Back press in portrait stops
        // playback and closes.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        getP().stopPlay();
        finish();
        super.onBackPressed();
    }

    @OnClick({
            R.id.tv_date,
            R.id.iv_play, R.id.iv_item_play,
            R.id.iv_item_refresh,
            R.id.iv_voice, R.id.iv_pre_date,
            R.id.iv_next_arrow, R.id.iv_snapshot, R.id.iv_record,
            R.id.iv_fullscreen, R.id.iv_fullscreen_back, 2131296825})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // The picker is reset each time so it opens on the day now shown, even after arrow
                // changes.
                mTimePicker.setDate(DateUtil.getCalendarByDate(queryDate));
                mTimePicker.show();
                break;
            case R.id.iv_play:
            case R.id.iv_item_play:
                // Play, retry, audio, snapshot, record and fullscreen do nothing until a file list
                // is loaded.
                if (mSearchMedia == null) return;
                getP().playSwitch();
                break;
            case R.id.iv_item_refresh:
                if (mSearchMedia == null) return;
                getP().dealRePlay();
                break;
            case R.id.iv_voice:
                if (mSearchMedia == null) return;
                getP().audioSwitch();
                break;
            case R.id.iv_pre_date:
                // Playback of the current day is stopped before the date moves, then the new day
                // is queried.
                getP().stopPlay();
                queryDate = DateUtil.getSpecifiedDayBefore(queryDate);
                getP().queryRecordFileList(mDeviceInfo, queryDate);
                break;
            case R.id.iv_next_arrow:
                getP().stopPlay();
                queryDate = DateUtil.getSpecifiedDayAfter(queryDate);
                getP().queryRecordFileList(mDeviceInfo, queryDate);
                break;
            case R.id.iv_snapshot:
                if (mSearchMedia == null) return;
                getP().snapSwitch();
                break;
            case R.id.iv_record:
                if (mSearchMedia == null) return;
                getP().recordSwitch();
                break;
            case R.id.iv_fullscreen:
                if (mSearchMedia == null) return;
                // Only the orientation is requested here; the layout changes later in
                // onConfigurationChanged.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_fullscreen_back:
                // Leaving fullscreen needs no loaded media.
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is stored and the layout is rebuilt before the base class handles the
        // change.
        onOrientationChanged(mOrientation = newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state thread stops and playback is paused while the activity is in the background.
        getP().stopStateThread();
        getP().pausePlayBackStage();
    }

    @Override
    protected void onResume() {
        // Portrait is requested on every resume, so returning to the screen leaves fullscreen; the
        // state thread then restarts and playback resumes.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
        getP().startStateThread();
        getP().resumePlayFrontStage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped fully once the activity is no longer visible.
        getP().stopPlay();
    }

    @Override
    public void processLogic() {
        // The video view is created on the surface with tag and the device, then the current query
        // day is requested.
        getP().createVideoView(tag, mDeviceInfo, svPlayWindow);
        getP().queryRecordFileList(mDeviceInfo, queryDate);
    }

    @Override
    public void setAudioSwitchView(boolean open) {
        if (open) {
            ivVoice.setImageResource(R.drawable.preview_selector_btn_voice);
        } else {
            ivVoice.setImageResource(R.drawable.preview_selector_btn_mute);
        }
    }


    @Override
    public void setListener() {
        mTimerShaft.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown() {

            }

            @Override
            public void onTimerShaftBarPosChanged(Calendar currentTime) {

            }

            @Override
            public void onTimerShaftBarPosChangedEnd(Calendar currentTime) {
                // The drop time is checked against the files in list order, so the list is taken
                // to be in ascending time order. With files 10:00–11:00 and 12:00–13:00: a drop at
                // 09:30 seeks to 10:00, 11:30 seeks to the next start at 12:00, 10:30 seeks to
                // 10:30, and 14:00 sets the bar to 13:00 and stops. An empty list does nothing.
                if (mSearchMedia == null) {
                    return;
                }
                List<QvMediaFile> mediafileList = mSearchMedia.getFileList();
                if (mediafileList == null) {
                    return;
                }
                Calendar endTime = null;
                for (int i = 0; i < mediafileList.size(); i++) {
                    QvMediaFile recordFile = mediafileList.get(i);
                    Calendar beginCal = recordFile.getStartTime().toCalendar();
                    Calendar endCal = recordFile.getEndTime().toCalendar();
                    // A time before the first file jumps to that file's start.
                    if (i == 0 && currentTime.before(beginCal)) {
                        mTimerShaft.setRefreshPlayCalendar(beginCal);
                        //选择的时间在文件开始时间之前，跳转到开始时间处
                        getP().seekTimePlay(beginCal);
                        break;
                    } else if (endTime != null && currentTime.after(endTime)
                            && currentTime.before(beginCal)) {
                        Log.i("TimerShaftBar", "时间落在两个文件间隔之中");
                        mTimerShaft.setRefreshPlayCalendar(beginCal);
                        getP().seekTimePlay(beginCal);
                        break;
                    } else if (currentTime.after(beginCal) && currentTime
                            .before(endCal)) {
                        mTimerShaft.setRefreshPlayCalendar(currentTime);
                        getP().seekTimePlay(currentTime);
                        break;
                    } else if (i == mediafileList.size() - 1) {
                        mTimerShaft.setRefreshPlayCalendar(endCal);
                        getP().stopPlay();
                    }
                    // Keeps this file's end for the gap test on the next file.
                    endTime = endCal;
                }
            }
        });
    }

    @Override
    public void setPlayOrPauseSwitchView(boolean isPlay) {
        // Playing shows the stop icon and window code 4; paused shows the play icon and code 6,
        // the ready icon over a visible surface.
        if (isPlay) {
            // 继续播放
            ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            showSpecifiedWindowState(4);
        } else {
            // 暂停状态
            ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
            showSpecifiedWindowState(6);
        }
    }

    @Override
    public void setPlayOrStopSwitchView(boolean isPlay) {
        // Playing uses code 4; stopped uses code 5, which shows the ready icon without changing
        // the surface's visibility.
        if (isPlay) {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            //将显示面板设置为已连接
            showSpecifiedWindowState(4);
        } else {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
            //将显示面板设置为就绪
            showSpecifiedWindowState(5);
        }
    }

    @Override
    public void setPlaySwitchView(boolean isPlay) {
        // Changes only the icon and leaves the window state untouched.
        if (isPlay) {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
        } else {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
        }
    }

    @Override
    public void setRecordSwitchView(boolean recording) {
        // The base is set to now before starting, so the visible timer counts from zero. On stop
        // the base is reset, so the next recording starts from zero again.
        if (recording) {
            ivRecord.setImageResource(R.drawable.preview_btn_record_focus);
            chronometer.setVisibility(View.VISIBLE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        } else {
            ivRecord.setImageResource(R.drawable.preview_selector_btn_record);
            chronometer.setVisibility(View.GONE);
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void showAuthCodeDialog() {
        // A new field is made on each call, but only the one from the first call is put in the
        // dialog; later calls just show the same dialog again.
        final EditText editText = new EditText(this);
        editText.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtil.dip2px(this, 100),
                ScreenUtil.dip2px(this, 50)
        ));
        if (mAlertDialog == null) {
            mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.key_device_manager_input_pwd))
                    .setView(editText)
                    .setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes first; empty input is dropped without a bind.
                            // Otherwise the field is cleared before binding, so the dialog opens
                            // empty next time.
                            dialog.dismiss();
                            String verifyCode = editText.getText().toString();
                            if (verifyCode.length() == 0) return;
                            editText.setText("");
                            getP().bindDevice(verifyCode);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mAlertDialog.show();
        } else if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    @Override
    public void showConnectFailState() {
        // Code 3 shows the retry icon; play and audio icons go back to their idle look.
        showSpecifiedWindowState(3);
        setPlaySwitchView(false);
        setAudioSwitchView(false);
    }

    @Override
    public void showConnectingState() {
        // Code 2 shows the progress bar, and the play button already shows stop while connecting.
        showSpecifiedWindowState(2);
        setPlaySwitchView(true);
        setAudioSwitchView(false);
    }

    @Override
    public void showCurrentDate(String currentDate) {
        tvDate.setText(currentDate);
    }

    @Override
    public void showNoRecordFileList(String msg) {
        // Clearing the result disables the media buttons and drag seeking until a later query
        // succeeds.
        mSearchMedia = null;
        mTimerShaft.setVisibility(View.GONE);
        tvQueryFail.setVisibility(View.VISIBLE);
        tvQueryFail.setText(msg);
    }

    @Override
    public void showPauseState() {
        // Pausing also resets the audio icon and ends the recording indicator.
        setPlayOrPauseSwitchView(false);
        setAudioSwitchView(false);
        setRecordSwitchView(false);
    }

    @Override
    public void showPlayState() {
        setPlayOrStopSwitchView(true);
    }

    @Override
    public void showReadyState() {
        // Ready differs from stop only in leaving the recording indicator as it is.
        setPlayOrStopSwitchView(false);
        setAudioSwitchView(false);
    }

    @Override
    public void showStopState() {
        setPlayOrStopSwitchView(false);
        setAudioSwitchView(false);
        setRecordSwitchView(false);
    }

    @Override
    public void showTimerShaftView(QvSearchMedia searchMedia) {
        // One timeline region is built per file, in list order.
        LogUtil.i("查询文件数=" + searchMedia.getFileList().size());
        this.mSearchMedia = searchMedia;
        mTimeShaftItemList.clear();
        tvQueryFail.setVisibility(View.GONE);
        mTimerShaft.setVisibility(View.VISIBLE);
        List<QvMediaFile> mediaFileList = mSearchMedia.getFileList();
        for (int i = 0; i < mediaFileList.size(); i++) {
            TimerShaftRegionItem item = new TimerShaftRegionItem(mediaFileList.get(i).getStartTime(), mediaFileList.get(i).getEndTime());
            mTimeShaftItemList.add(item);
        }
        //设置时间轴上的录像块
        mTimerShaft.setTimeShaftItems(mTimeShaftItemList);
        //设置时间轴刷新时间(即第一个录像文件的开始时间)
        mTimerShaft.forceSetPlayCalendar(mTimeShaftItemList.get(0)
                .getStartCalendar());
    }

    @Override
    public void updateTimerSharft(Calendar calendar) {
        // Moves the bar's play marker to the given time.
        mTimerShaft.setRefreshPlayCalendar(calendar);
    }

    @Override
    public PlaybackPresenter createPresenter() {
        // Each activity gets its own presenter, with a new model and this activity as the view.
        return new PlaybackPresenter(new PlaybackModel(), this);
    }
}
