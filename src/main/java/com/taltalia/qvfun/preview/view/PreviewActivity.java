/*
 * Shows live video from one or more devices in a paged grid of play windows, and lets the user
 * control playback, recording, snapshots, stream quality, audio, talk and pan-tilt (PTZ). User
 * actions are forwarded through getP() to PreviewPresenter, and the presenter reports state back
 * through the PreviewContract.View callbacks implemented here. processLogic resolves the Device
 * from the intent, assigns it to window 0 and registers a network receiver; setWindowNumView then
 * builds the PlayAdapter on the PagedDragDropGrid. Most toolbar, PTZ and talk actions target the
 * shared focusPosition, which the adapter's focus callback and single-window paging keep up to
 * date. Landscape orientation switches to a full-screen layout in which the grid fills the window,
 * and portrait restores the titlebar and a 200dp grid.
 */
package com.taltalia.qvfun.preview.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.deviceManage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.qvfun.preview.adapter.PlayAdapter;
import com.taltalia.qvfun.preview.adapter.PreviewDeviceAdapter;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.preview.contract.PreviewContract;
import com.taltalia.qvfun.preview.presenter.PreviewPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.NetUtil;
import com.taltalia.qvfun.publico.util.ScreenUtil;
import com.taltalia.qvfun.publico.widget.CircleWheelView;
import com.taltalia.qvfun.publico.widget.MyDialog;
import com.taltalia.qvfun.publico.widget.playwindow.OnPageChangedListener;
import com.taltalia.qvfun.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Most controls exist twice, once as a portrait button (iv_*) and once as a full-screen twin
 * (iv_full_*); the presenter callbacks below usually set both icons together so the state survives
 * an orientation switch.
 */
public class PreviewActivity extends TitlebarBaseActivity<PreviewPresenter> implements PreviewContract.View {
    @BindView(R.id.publico_titlebar)
    CommonTitleBar publicoTitlebar;
    @BindView(R.id.iv_window)//窗口数切换
            ImageView ivWindow;
    @BindView(R.id.iv_ptz)// PTZ
            ImageView ivPtz;
    @BindView(R.id.iv_voice)//声音
            ImageView ivVoice;
    @BindView(R.id.iv_show_talk)//对讲显示
            ImageView ivShowTalk;
    @BindView(R.id.iv_record)//录像
            ImageView ivRecord;
    @BindView(R.id.iv_snapshot)//截屏
            ImageView ivSnapshot;
    @BindView(R.id.rl_bottom_view)//live-View\Ptz\音视频界面
            RelativeLayout rlBottomView;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.circle_full_wheel)
    CircleWheelView circleFullWheel;    //PTZ全屏界面
    @BindView(R.id.circle_wheel)
    CircleWheelView circleWheel;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;
    @BindView(R.id.ll_talking)
    LinearLayout llTalking;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_talking)
    ImageView ivTalking;
    @BindView(R.id.rl_playback_view)//回放界面
            RelativeLayout rlPlaybackView;
    @BindView(R.id.rl_vertical_function)//垂直功能界面
            RelativeLayout rlVerticalFunction;
    @BindView(R.id.iv_full_record)
    ImageView ivFullRecord;
    @BindView(R.id.iv_full_snapshot)
    ImageView ivFullSnapshot;
    @BindView(R.id.iv_full_ptz)
    ImageView ivFullPtz;
    @BindView(R.id.iv_full_voice)
    ImageView ivFullVoice;
    @BindView(R.id.iv_full_play)//视频开关
            ImageView ivFullPlay;
    @BindView(R.id.iv_full_stream)
    ImageView ivFullStream;
    @BindView(R.id.iv_full_show_talk)
    ImageView ivFullShowTalk;
    @BindView(R.id.grid)
    PagedDragDropGrid grid;
    @BindView(R.id.iv_full_back)
    ImageView ivFullBack;
    @BindView(R.id.lv_device)
    ListView lvDevice;
    /**
     * Created on the first setWindowNumView call and reused after that; it stays null until the
     * presenter reports the window layout.
     */
    private PlayAdapter mPlayAdapter;
    private PreviewDeviceAdapter mDeviceAdapter;
    /**
     * Index of the window that toolbar, PTZ, talk and settings actions act on; it starts at 0,
     * which is the window processLogic gives the device to.
     */
    private int focusPosition = 0;
    @BindView(R.id.iv_fullscreen)//进入横屏界面按钮
            ImageView ivFullscreen;
    @BindView(R.id.iv_stream)
    ImageView ivStream;
    @BindView(R.id.iv_play)//视频开关
            ImageView ivPlay;

    /**
     * Built once by showAuthCodeDialog and shown again on later requests instead of being rebuilt.
     */
    private AlertDialog mAlertDialog;
    /**
     * Overwritten on every auth request and read only when OK is pressed, so the password is bound
     * to the window that asked most recently.
     */
    private int mAuthWindowPosition;
    /**
     * Written only by showOrhideFullScreenView; the back key, the toolbar toggle and the status
     * callbacks use it to pick the portrait or full-screen behaviour.
     */
    private boolean isFullScreen = false;
    /**
     * Replaced on each setWindowNumView call; a tap on a device list row uses the row position as
     * an index into this list.
     */
    private List<Device> mDeviceList = new ArrayList<>();
    private Device device;
    private int mWindowNum = 1;
    /**
     * Time in milliseconds of the last talk release that was sent to the presenter; both talk
     * buttons share it for the 500 ms debounce.
     */
    private long talkTime = 0;
    /**
     * Stays true unless the user leaves by the back key or the titlebar back button, and is passed
     * to the presenter on each pause.
     */
    private boolean isNeedResume = true;
    /**
     * True while the last setPtz command was a move (0–3); onPause uses it to send the missing
     * stop.
     */
    private boolean isPtzing = false;
    /**
     * Created with the activity, registered in processLogic and unregistered in onDestroy.
     */
    private NetWorkStateReceiver mNetWorkStateReceiver = new NetWorkStateReceiver();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public PreviewPresenter createPresenter() {
        return new PreviewPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Raises the base class titlebar above sibling views in drawing order so the grid cannot
        // cover it.
        mTitlebar.bringToFront();
    }

    /**
     * Resets the bottom area to its idle state: the panel, the PTZ wheel and the talk panel are
     * hidden and the talk icon returns to normal; callers then show whichever part they need.
     */
    private void hideAllBottomView() {
        rlBottomView.setVisibility(View.GONE);
        circleWheel.setVisibility(View.GONE);
        llTalking.setVisibility(View.GONE);
        ivShowTalk.setImageResource(R.drawable.preview_talk_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, so returning from any activity started here calls
        // VideoSwitch on the focused window, the same call the play button makes.
        getP().VideoSwitch(focusPosition, "");
    }

    /**
     * 方向切换监听函数
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtil.i("newConfig:" + newConfig.orientation);
        // Only LANDSCAPE enters full screen; portrait and every other orientation value fall back
        // to the normal layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showOrhideFullScreenView(true);
        } else {
            showOrhideFullScreenView(false);
        }
    }

    @Override
    public void setFullScreenView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("PreviewActivity", "onDestroy");
        // processLogic can finish before the receiver is registered, and unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so the failure is
        // caught and only logged.
        try {
            unregisterReceiver(mNetWorkStateReceiver);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    private void showOrhideFullScreenView(boolean show) {
        // Grid PTZ dragging is switched off on every orientation change, and both branches also
        // hide the full-screen wheel, so the wheel and the drag mode never carry over into the new
        // layout.
        grid.setPTZEnabled(false);

        if (show) {
            hideNavigationBar(null);
        } else {
            showNavigationBar(null);
        }

        if (show) {
            isFullScreen = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //这里控制切换为全屏后，底部全屏提示是否显示
            llFunction.setVisibility(showToolBar ? View.VISIBLE : View.GONE);

            circleFullWheel.setVisibility(View.GONE);

            ivFullBack.setVisibility(View.VISIBLE);//返回

            rlVerticalFunction.setVisibility(View.GONE);
            publicoTitlebar.setVisibility(View.GONE);
            rlPlaybackView.setVisibility(View.GONE);

            rlBottomView.setVisibility(View.GONE);
            ivShowTalk.setImageResource(R.drawable.preview_talk_normal);

            // In landscape the grid fills its parent; the portrait branch instead uses a fixed
            // 200dp height below the titlebar.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            grid.setLayoutParams(layoutParams);
        } else {
            isFullScreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
            //         ---------收起全屏时-------------
            llFunction.setVisibility(View.GONE);
            circleFullWheel.setVisibility(View.GONE);
            ivFullBack.setVisibility(View.GONE);

            publicoTitlebar.setVisibility(View.VISIBLE);
            rlVerticalFunction.setVisibility(View.VISIBLE);
            rlPlaybackView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 200));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.publico_titlebar);
            grid.setLayoutParams(layoutParams);
        }
        // Posted so it runs after the new layout params are applied; reading getHeight/getWidth
        // right away would return the old cell size. The adapter then resizes its cells, the grid
        // rebuilds, returns to the focused window's page and the presenter is told about the
        // switch.
        grid.post(() -> {
            mPlayAdapter.setGridParams(grid.getHeight(), grid.getWidth());
            grid.notifyDataSetChanged();
            grid.restoreCurrentPage(focusPosition);
            getP().FullScreenSwitch(focusPosition);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("PreviewActivity", "onpause");
        // The presenter is given the talk state and the resume flag before the activity stops; a
        // PTZ move still in progress gets a stop (command 4) so the camera is not left moving
        // while the screen is hidden.
        getP().setTalkState(focusPosition);
        getP().setStopNeedResume(isNeedResume);

        if (isPtzing) {
            setPtz(focusPosition, 4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No device means processLogic already called finish, so there is nothing to title or
        // resume.
        if (device == null) return;
        getP().setTitle(focusPosition);
        getP().ResumePlay();
        LogUtil.e("PreviewActivity", "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("PreviewActivity", "onstop");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works in stages: from landscape it only requests portrait; in portrait it first
        // closes an open device list, and only when the list is hidden does it finish with
        // isNeedResume cleared. The key is consumed in every case.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (!lvDevice.isShown()) {
                    isNeedResume = false;
                    finish();
                } else {
                    lvDevice.setVisibility(View.GONE);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processLogic() {
        // The device list passes the cid as the string extra "device"; the direct connection
        // (SetDeviceInfoActivity) passes the Device itself under that key. If none is found the
        // activity finishes before the receiver is registered and before any window gets a device.
        Device direct = getIntent().getParcelableExtra("device");
        // The parcelable extra wins when present; otherwise the same key is read as a string and
        // looked up in DeviceList. If both come back null, the activity ends here.
        device = direct != null ? direct : DeviceList.getDevice(getIntent().getStringExtra("device"));
        if (device == null) {
            LogUtil.i(("device is null"));
            finish();
            return;
        }
        // Window 0 receives the device, which matches the initial focusPosition of 0.
        getP().setDevice(0, device);
        setTitlebar(device.getDeviceName(), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back key: clearing isNeedResume tells the presenter in
                // onPause that playback should not resume.
                isNeedResume = false;
                finish();
            }
        });

        // Wi-Fi state, Wi-Fi network and general connectivity changes all reach the receiver; one
        // network switch can fire several of them, and the receiver compares network names so it
        // reacts only once.
        IntentFilter filter = new IntentFilter();  //   实例化过滤器并设置要过滤的广播
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkStateReceiver, filter);  //   注册广播

        // PTZ is disabled when the ability record is missing or reports no PTZ support; otherwise
        // the buttons keep their layout defaults, since showPTZAbility(true) is not called here.
        if (device.getDeviceAbility() == null || !device.getDeviceAbility().isSupportPtz()) {
            showPTZAbility(false);
        }

    }

    @OnClick({R.id.iv_close, R.id.iv_full_back, R.id.iv_play, R.id.iv_full_ptz,
            R.id.iv_record, R.id.iv_stream, R.id.iv_voice,
            R.id.iv_snapshot, R.id.rl_playback_view, R.id.iv_ptz, R.id.iv_full_play,
            R.id.iv_full_record, R.id.iv_full_snapshot, R.id.iv_full_stream, R.id.iv_full_voice,
            R.id.iv_show_talk, R.id.iv_window, R.id.iv_fullscreen})
    public void onViewClicked(View view) {
        // Every click ends by hiding the device list, whatever the button.
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                // Only the orientation is requested here; the actual layout change happens in
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_full_back:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.iv_ptz:
                // The portrait PTZ button goes through the presenter, while the full-screen button
                // below toggles its wheel locally.
                getP().PTZControlSwitch(focusPosition, true);
                break;
            case R.id.iv_full_ptz:  //ptz全屏控制界面
                // The full-screen wheel and grid drag PTZ are switched on and off together, so
                // swipe-to-pan is active exactly while the wheel is visible.
                if (circleFullWheel.isShown()) {
                    circleFullWheel.setVisibility(View.GONE);
                    grid.setPTZEnabled(false);
                } else {
                    circleFullWheel.setVisibility(View.VISIBLE);
                    grid.setPTZEnabled(true);
                }
                break;
            case R.id.iv_window://窗口切换
                // Always passes 0 to the presenter, not focusPosition.
                getP().WindowNumSwitch(0);
                break;
            case R.id.iv_snapshot://快照
            case R.id.iv_full_snapshot:
                getP().SnapshotSwitch(focusPosition);
                break;

            case R.id.iv_stream://视频码流切换
            case R.id.iv_full_stream:
                getP().StreamSwitch(focusPosition);
                break;
            case R.id.iv_voice://音频开关
            case R.id.iv_full_voice:    //声音开关
                getP().VoiceSwitch(focusPosition, true);
                break;
            case R.id.iv_record://录像
            case R.id.iv_full_record:
                getP().RecordSwitch(focusPosition, "");
                break;
            case R.id.iv_play:  //视频开关
            case R.id.iv_full_play:  //视频开关
                getP().VideoSwitch(focusPosition, "");
                break;
            case R.id.iv_show_talk: //对讲显示
                getP().TalkViewSwitch(true, focusPosition);
                break;
            case R.id.iv_close:
                // Closing the bottom panel brings back the playback entry and turns off grid PTZ
                // dragging, which showPTZView had turned on.
                hideAllBottomView();
                rlPlaybackView.setVisibility(View.VISIBLE);
                grid.setPTZEnabled(false);
                break;
            case R.id.rl_playback_view:     //回放页面
                getP().openPlayBackActivity(focusPosition);
                break;
        }

        lvDevice.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        //点击titlebar的右边按钮
        setRightBtn(R.drawable.preview_selector_btn_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().openSettingActivity(focusPosition);
            }
        });

        //监听九宫格
        //当九宫格控件发生点击事件，移动事件时的, 这里当发生移动事件的时候，回调的参数是哪个方向
        grid.setTouchDirectionListener(new PagedDragDropGrid.OnTouchDirectioinListener() {
            @Override
            public void onTouch(int direction) {              //左上右下
                // Maps grid swipe directions (left, up, right, down per the comment above) to PTZ
                // commands 2, 0, 3, 1. Example: direction 1 (up) becomes command 0 (up). These
                // calls bypass setPtz, so isPtzing is not changed.
                if (direction == 0) {
                    getP().setPanTiltControl(focusPosition, 2, true);
                } else if (direction == 1) {
                    getP().setPanTiltControl(focusPosition, 0, true);
                } else if (direction == 2) {
                    getP().setPanTiltControl(focusPosition, 3, true);
                } else if (direction == 3) {
                    getP().setPanTiltControl(focusPosition, 1, true);
                }

                // Each swipe is a timed nudge: a stop (command 4) follows 1500 ms later, so one
                // swipe moves the camera for about a second and a half.
                grid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getP().setPanTiltControl(focusPosition, 4);
                    }
                }, 1500);
            }
        });
        //页面改变事件监听
        grid.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(PagedDragDropGrid grid, int pageNumber) {
                // Only when a page holds one window does the page number equal the window index,
                // so focus follows paging. With multi-window pages, focus changes only through
                // onFocusedPositionChanged.
                if (mPlayAdapter.itemCountInPage(0) == 1) {
                    focusPosition = pageNumber;  // 在单窗口界面的时候（每个界面只有一个设备）
                    mPlayAdapter.setFocusPosition(pageNumber);
                }
            }

            @Override
            public void onPageChangedBefore(int pageNumber) {
                // Moves the adapter's highlight before the page settles; focusPosition itself is
                // only updated once onPageChanged fires.
                if (mPlayAdapter.itemCountInPage(0) == 1) {
                    mPlayAdapter.setFocusPosition(pageNumber);
                }
            }
        });

        // The portrait and full-screen wheels send the same commands 0–3 for up, down, left and
        // right, and releasing either one sends stop, which also clears isPtzing.
        circleWheel.setListener(new CircleWheelView.CircleClickListener() {
            @Override
            public void onUpClick() {
                setPtz(focusPosition, 0);
            }

            @Override
            public void onDownClick() {
                setPtz(focusPosition, 1);
            }

            @Override
            public void onLeftClick() {
                setPtz(focusPosition, 2);
            }

            @Override
            public void onRightClick() {
                setPtz(focusPosition, 3);
            }

            @Override
            public void onActionUp() {
                setPtz(focusPosition, 4);
            }
        });

        circleFullWheel.setListener(new CircleWheelView.CircleClickListener() {
            @Override
            public void onUpClick() {
                setPtz(focusPosition, 0);
            }

            @Override
            public void onDownClick() {
                setPtz(focusPosition, 1);
            }

            @Override
            public void onLeftClick() {
                setPtz(focusPosition, 2);
            }

            @Override
            public void onRightClick() {
                setPtz(focusPosition, 3);
            }

            @Override
            public void onActionUp() {
                setPtz(focusPosition, 4);
            }
        });

        //窗口下包含的设备listview
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvDevice.setVisibility(View.GONE);
                // The presenter builds the view for the chosen device in the focused window, and
                // it is added at child index 0 so it is drawn beneath the window's existing
                // overlay views.
                ViewGroup layout = (ViewGroup) grid.getChildAtPos(focusPosition);
                layout.addView(getP().addDevice(focusPosition, mDeviceList.get(position)), 0);
            }
        });

        ivTalking.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Debounce: a press or release within 500 ms of the last sent release only changes
                // the icon. Example: released at t=3000 (stop sent, talkTime=3000); a press at
                // 3300 and its release at 3400 both fall inside the window and send nothing.
                // Returning true keeps the move, up and cancel events coming.
                long curTime = System.currentTimeMillis();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivTalking.setImageResource(R.drawable.preview_talk_focus);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ivTalking.setImageResource(R.drawable.preview_talk_normal);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, false);
                    talkTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivTalking.setImageResource(R.drawable.preview_talk_normal);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, false);
                    talkTime = System.currentTimeMillis();
                }
                return true;
            }
        });

        // Same debounce as the portrait talk button, with the full-screen icons; the shared
        // talkTime means a release on one button also suppresses a quick press on the other.
        ivFullShowTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                long curTime = System.currentTimeMillis();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ivFullShowTalk.setImageResource(R.drawable.preview_btn_talk_focus);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ivFullShowTalk.setImageResource(R.drawable.preview_btn_talk_normal);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, false);
                    talkTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ivFullShowTalk.setImageResource(R.drawable.preview_btn_talk_normal);
                    if (curTime - talkTime < 500) {
                        return true;
                    }
                    getP().sendVoiceData(focusPosition, false);
                    talkTime = System.currentTimeMillis();
                }
                return true;
            }
        });
    }


    @Override
    public void setActivityTitle(String title) {
        setTitlebar(title);
    }

    @Override
    public void setStreamView(int bitRate) {
    }

    @Override
    public void setVoiceView(boolean open) {
        // The portrait and full-screen voice buttons get the same drawable, so they agree after
        // rotation.
        LogUtil.i("监听状态：" + open);

        if (open) {
            ivVoice.setImageResource(R.drawable.preview_selector_btn_mute);
            ivFullVoice.setImageResource(R.drawable.preview_selector_btn_mute);
        } else {
            ivVoice.setImageResource(R.drawable.preview_selector_btn_voice);
            ivFullVoice.setImageResource(R.drawable.preview_selector_btn_voice);
        }
    }

    @Override
    public void setPlayView(boolean play) {
        if (play) {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
            ivFullPlay.setImageResource(R.drawable.preview_selector_btn_play);
        } else {
            ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            ivFullPlay.setImageResource(R.drawable.preview_selector_btn_stop);
        }
    }

    @Override
    public void setRecordView(boolean start) {
        // Setting the base to the current elapsed time makes the chronometer count from zero; the
        // stop branch resets it too, so the next recording also starts from zero.
        if (start) {
            ivRecord.setImageResource(R.drawable.preview_btn_record_focus);
            //显示录像计时
            chronometer.setVisibility(View.VISIBLE);
            chronometer.setBase(SystemClock.elapsedRealtime());
            //开始计时
            chronometer.start();
        } else {
            ivRecord.setImageResource(R.drawable.preview_selector_btn_record);
            chronometer.setVisibility(View.GONE);
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void setSnapShotView() {
        // The confirmation toast is the only feedback the snapshot produces here.
        Toast.makeText(this, getResources().getString(R.string.saved), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setTalkView(boolean talk) {
        // Only the released state is applied; the pressed icon is set by the talk touch listener.
        if (!talk) {
            ivTalking.setImageResource(R.drawable.preview_talk_normal);
        }
    }

    @Override
    public void setWindowNumView(ArrayList<PlayerItem> items, int windowNum, List<Device> deviceList) {

        // The grid adapter and its listener are attached only once; later calls reuse the adapter
        // with the new window count and restore the page of the focused window.
        mWindowNum = windowNum;
        //视图切换，更新窗口数目，更新设备列表

        if (windowNum == 1) {
            ivWindow.setImageResource(R.drawable.preview_selector_btn_1_window);
        } else {
            ivWindow.setImageResource(R.drawable.preview_selector_btn_4_window);
        }
        if (mPlayAdapter == null) {
            mPlayAdapter = new PlayAdapter(this, windowNum, items);
            grid.setAdapter(mPlayAdapter);
            // Refresh and play both use VideoSwitch on the tapped window, while add opens the
            // device list for the focused window.
            mPlayAdapter.setOnItemClickListener(new PlayAdapter.AdapterItemClickListener() {
                @Override
                public void onRefresh(int pos) {
                    getP().VideoSwitch(pos, "");
                }

                @Override
                public void onAdd(int pos) {
                    lvDevice.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPlay(int pos) {
                    getP().VideoSwitch(pos, "");
                }

                @Override
                public void onDoubleTap(int pos) {
                }

                @Override
                public void onFocusedPositionChanged(int oldPosition, int curPosition) {
                    // The presenter is told the new focus first; the highlight moves only when
                    // both windows have child views and really differ, and an open device list is
                    // closed when focus moves to another window.
                    focusPosition = curPosition;
                    getP().setFocusPosition(focusPosition);
                    View oldView = grid.getChildAtPos(oldPosition);
                    View newView = grid.getChildAtPos(curPosition);

                    if (oldView != null && newView != null && oldPosition != curPosition) {
                        newView.setBackgroundResource(R.drawable.preview_shape_item_bg);
                        oldView.setBackgroundResource(R.drawable.preview_shape_item_bg_normal);
                    }

                    if (oldPosition != curPosition) {
                        lvDevice.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mPlayAdapter.notifyDataChanged(windowNum);
            grid.notifyDataSetChanged();
            grid.restoreCurrentPage(focusPosition);
        }

        //单窗口时才允许缩放
        for (int i = 0; i < items.size(); i++) {
            PlayerItem item = items.get(i);
            if (item != null) {
                MyGLSurfaceView glView = item.getSurfaceView();
                if (windowNum == 1) {
                    glView.setZoomEnabled(true);
                } else {
                    glView.setZoomEnabled(false);
                }
            }
        }

        // The first call builds the list adapter from DeviceList.mList, and later calls pass in
        // the presenter's list. In both cases mDeviceList becomes the parameter, which the row tap
        // then indexes.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new PreviewDeviceAdapter(this, DeviceList.mList);
            lvDevice.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.setData(deviceList);
        }
        mDeviceList = deviceList;
    }

    @Override
    public void showAuthCodeForceModifyDialog(Device device) {
        // Thread.dumpStack prints the current call stack to standard error, which records who
        // asked for the dialog.
        Thread.dumpStack();
        // A new dialog is built on each call; the field holds the latest one so its confirm button
        // dismisses itself before opening the code modify screen with the same device.
        myShowDefaultPasswordDialog = new MyDialog(this);
        myShowDefaultPasswordDialog.setTitle(getString(R.string.K2697_default_password_warning));

        myShowDefaultPasswordDialog.setPositiveClickListener(getString(R.string.key_general_confirm), new MyDialog.onPositiveClickListener() {
            @Override
            public void onClick() {
                myShowDefaultPasswordDialog.dismiss();
                Intent intent = new Intent(PreviewActivity.this, DeviceVerificationCodeModifyActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });

        // Tapping outside does not close it, so the dialog can only be left through its buttons or
        // the back key.
        myShowDefaultPasswordDialog.setCanceledOnTouchOutside(false);
        myShowDefaultPasswordDialog.show();
    }

    private MyDialog myShowDefaultPasswordDialog;

    @Override
    public void showAuthCodeDialog(final int windowPosition) {
        //弹出输入设备验证码的框框
        Thread.dumpStack();
        // A new EditText is made on every call, but only the first one is attached to the dialog
        // and captured by its OK listener; the ones made later are never shown.
        final EditText et = new EditText(this);
        et.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this, 100), ScreenUtil.dip2px(this, 50)));
        // The dialog and its EditText are built once. The requesting window is stored on every
        // call. Later calls only show it again if hidden.
        mAuthWindowPosition = windowPosition;
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.key_device_manager_input_pwd))
                    .setView(et)
                    .setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String password = et.getText().toString();
                            // An empty password just closes the dialog; otherwise the field is
                            // cleared before binding so the reused dialog opens blank next time.
                            if (password.length() == 0) {
                                return;
                            }
                            et.setText("");
                            getP().bindDevice(mAuthWindowPosition, password);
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
        } else {
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
    }

    @Override
    public void showPTZView() {
        // The bottom area is reset first so the talk panel cannot stay open beside the wheel; the
        // playback entry is hidden while PTZ is shown.
        hideAllBottomView();
        rlBottomView.setVisibility(View.VISIBLE);
        circleWheel.setVisibility(View.VISIBLE);
        rlPlaybackView.setVisibility(View.GONE);
        grid.setPTZEnabled(true);
    }

    /**
     * Remembers the last requested toolbar state so entering full screen later can apply it; the
     * toolbar is visible only when the flag is set and the screen is already full.
     */
    private boolean showToolBar = true;
    @Override
    public void showOrHideToolBar(boolean flag){
        llFunction.setVisibility((flag && isFullScreen)? View.VISIBLE : View.GONE);
        showToolBar = flag;
    }


    @Override
    public void showTalkView() {
        // As with PTZ, the panel is reset first, so the wheel closes and the talk icon is marked
        // active.
        hideAllBottomView();
        rlBottomView.setVisibility(View.VISIBLE);
        llTalking.setVisibility(View.VISIBLE);
        rlPlaybackView.setVisibility(View.GONE);
        ivShowTalk.setImageResource(R.drawable.preview_talk_focus);
    }

    @Override
    public void showStatusPlay(int windowPosition) {
        // Each showStatus method locks the activity and sets the overlays of one window. Play
        // hides all of them so the video shows, connecting shows only the progress bar, stop shows
        // only the play button, and refresh shows the refresh button plus an optional tip.
        synchronized (this) {
            ViewGroup viewGroup = (ViewGroup) grid.getChildAtPos(windowPosition);
            ImageView ivPlay = viewGroup.findViewById(R.id.iv_item_play);
            ImageView ivAdd = viewGroup.findViewById(R.id.iv_item_add);
            ImageView ivRefresh = viewGroup.findViewById(R.id.iv_item_refresh);
            ProgressBar progressBar = viewGroup.findViewById(R.id.progressbar);
            TextView tvTips = viewGroup.findViewById(R.id.tv_tips);
            ivPlay.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // The shared toolbar icons change only when the reported window is the focused one;
            // other windows update only their own overlays.
            if (focusPosition == windowPosition) {
                this.ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
                ivFullPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            }
        }
    }

    @Override
    public void showStatusConnecting(int windowPosition) {
        synchronized (this) {
            ViewGroup viewGroup = (ViewGroup) grid.getChildAtPos(windowPosition);
            ImageView ivPlay = viewGroup.findViewById(R.id.iv_item_play);
            ImageView ivAdd = viewGroup.findViewById(R.id.iv_item_add);
            ImageView ivRefresh = viewGroup.findViewById(R.id.iv_item_refresh);
            ProgressBar progressBar = viewGroup.findViewById(R.id.progressbar);
            TextView tvTips = viewGroup.findViewById(R.id.tv_tips);
            ivPlay.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // When the focused window starts connecting, its play, voice and bottom panels are
            // reset, and the playback entry is shown only in portrait because full screen hides
            // it.
            if (focusPosition == windowPosition) {
                this.ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
                ivFullPlay.setImageResource(R.drawable.preview_selector_btn_stop);

                ivVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                ivFullVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                hideAllBottomView();
                if (isFullScreen) {
                    rlPlaybackView.setVisibility(View.GONE);
                } else {
                    rlPlaybackView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showStatusStop(int windowPosition) {
        synchronized (this) {
            ViewGroup viewGroup = (ViewGroup) grid.getChildAtPos(windowPosition);
            ImageView ivPlay = viewGroup.findViewById(R.id.iv_item_play);
            ImageView ivAdd = viewGroup.findViewById(R.id.iv_item_add);
            ImageView ivRefresh = viewGroup.findViewById(R.id.iv_item_refresh);
            ProgressBar progressBar = viewGroup.findViewById(R.id.progressbar);
            TextView tvTips = viewGroup.findViewById(R.id.tv_tips);
            ivPlay.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // For the focused window a stop also turns off grid PTZ dragging, which connecting
            // does not do.
            if (focusPosition == windowPosition) {
                this.ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
                ivFullPlay.setImageResource(R.drawable.preview_selector_btn_play);

                ivVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                ivFullVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                hideAllBottomView();
                if (isFullScreen) {
                    rlPlaybackView.setVisibility(View.GONE);
                } else {
                    rlPlaybackView.setVisibility(View.VISIBLE);
                }
                grid.setPTZEnabled(false);
            }
        }
    }

    @Override
    public void showStatusRefresh(int windowPosition, int whyCode) {
        synchronized (this) {
            ViewGroup viewGroup = (ViewGroup) grid.getChildAtPos(windowPosition);
            ImageView ivPlay = viewGroup.findViewById(R.id.iv_item_play);
            ImageView ivAdd = viewGroup.findViewById(R.id.iv_item_add);
            ImageView ivRefresh = viewGroup.findViewById(R.id.iv_item_refresh);
            ProgressBar progressBar = viewGroup.findViewById(R.id.progressbar);
            TextView tvTips = viewGroup.findViewById(R.id.tv_tips);
            // -37：摄像头已关闭
            if (whyCode == -37) {
                tvTips.setText(getString(R.string.key_preview_status_camera_close));
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
            ivPlay.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            ivRefresh.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // Same focused-window reset as stop, including turning off PTZ dragging, with the
            // refresh button as the window's overlay.
            if (focusPosition == windowPosition) {
                this.ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
                ivFullPlay.setImageResource(R.drawable.preview_selector_btn_play);

                ivVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                ivFullVoice.setImageResource(R.drawable.preview_selector_btn_mute);
                hideAllBottomView();
                if (isFullScreen) {
                    rlPlaybackView.setVisibility(View.GONE);
                } else {
                    rlPlaybackView.setVisibility(View.VISIBLE);
                }
                grid.setPTZEnabled(false);
            }
        }
    }

    @Override
    public void showStreamView(int streamType) {
        // Stream type 1, 2 and 3 select the hd, sd and ld icons on both buttons; any other value
        // leaves the icons unchanged.
        if (streamType == 1) {
            ivStream.setImageResource(R.drawable.preview_selector_btn_hd);
            ivFullStream.setImageResource(R.drawable.preview_selector_btn_hd);
        } else if (streamType == 2) {
            ivStream.setImageResource(R.drawable.preview_selector_btn_sd);
            ivFullStream.setImageResource(R.drawable.preview_selector_btn_sd);
        } else if (streamType == 3) {
            ivStream.setImageResource(R.drawable.preview_selector_btn_ld);
            ivFullStream.setImageResource(R.drawable.preview_selector_btn_ld);

        }
    }

    @Override
    public void showPTZAbility(boolean isShow) {
        // Making the buttons unclickable means onViewClicked never receives iv_ptz or iv_full_ptz
        // while PTZ is off; the disabled drawable shows the state.
        if (isShow) {
            ivPtz.setClickable(true);
            ivFullPtz.setClickable(true);
            ivPtz.setImageResource(R.drawable.preview_selector_btn_ptz);
            ivFullPtz.setImageResource(R.drawable.preview_selector_btn_ptz);
        } else {
            ivPtz.setClickable(false);
            ivFullPtz.setClickable(false);
            ivPtz.setImageResource(R.drawable.btn_ptz_big_dis);
            ivFullPtz.setImageResource(R.drawable.btn_ptz_big_dis);
        }
    }


    // ptzCmd：0 上，1 下，2 左，3 右，4 停止
    public void setPtz(int windowPosition, int ptzCmd) {
        // Any command except 4 marks a move in progress. Example: up (0) sets isPtzing true, and
        // the stop (4) sent on release clears it.
        isPtzing = ptzCmd != 4;
        getP().setPanTiltControl(windowPosition, ptzCmd);
    }


    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty type name means no connection; the method returns before storing it,
            // so losing the network and getting the same one back does not count as a switch.
            String str = NetUtil.getNetworkTypeName(PreviewActivity.this);

            if ((str == null) || (str.length() == 0)) {
                LogUtil.e("网络状态---->", "网络断开");
                // 当前没有网络连接
                return;
            }
            LogUtil.e("网络状态----oldName>", mNewWorkName);
            LogUtil.e("网络状态----newName>", str);
            LogUtil.e("WIFI 名称---->", "wifi名： " + NetUtil.getCurrentWifiName());

            // The first named network only gets recorded because the stored name starts empty.
            // Example: Wi-Fi, then no network, then Wi-Fi causes no call, while Wi-Fi followed by
            // mobile calls onNetWorkConnState once.
            if ((mNewWorkName.length() > 0) && (!str.equals(mNewWorkName))) {
                LogUtil.e("网络状态---->", "网络切换");
                getP().onNetWorkConnState();
            }

            mNewWorkName = str;
        }
    }

    /**
     * Last non-empty network type name the receiver saw; it starts empty so the first broadcast is
     * not treated as a switch.
     */
    private String mNewWorkName = "";

}
