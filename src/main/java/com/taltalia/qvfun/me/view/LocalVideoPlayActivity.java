/*
 * Plays one local recording on a GL surface through its presenter, with a seek bar, play and sound
 * icons, and start and end time labels. processLogic turns the intent's path into a filer URL and
 * hands it, with the surface, to the presenter. The presenter then drives the screen through the
 * set and showStatus callbacks. Leaving by the title bar back button or the back key stops
 * playback before finishing, while onPause only pauses it.
 */
package com.taltalia.qvfun.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.contract.LocalVideoPlayContract;
import com.taltalia.qvfun.me.presenter.LocalVideoPlayPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class LocalVideoPlayActivity extends TitlebarBaseActivity<LocalVideoPlayPresenter> implements LocalVideoPlayContract.View {

    @BindView(R.id.surface)
    MyGLSurfaceView surface;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_sound)
    ImageView ivSound;

    /**
     * File path from the intent's "path" extra. It must be present, because processLogic calls
     * endsWith on it.
     */
    private String mFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_video_play;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar("", R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().stopPlay();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Playback is stopped here before finishing. Returning true keeps the default back
        // handling from also running.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            getP().stopPlay();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This only pauses playback; stopPlay runs only on the two exits above.
        getP().pausePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The play icon calls the presenter's pause() and the sound icon calls audioSwitch. The icons
     * change only when the presenter calls back showStatusPlay, showStatusPause or setVoiceView.
     */
    @OnClick({R.id.iv_play, R.id.iv_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                getP().pause();
                break;
            case R.id.iv_sound:
                getP().audioSwitch();
                break;
        }
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        mFile = intent.getStringExtra("path");
        String fullPath;
        if (mFile.endsWith(".mp4")) {
            fullPath = "filer://local/type=rec&format=mp4&filename="
                    + mFile;
        } else if (mFile.endsWith(".avi")) {
            fullPath = "filer://local/type=rec&format=avi&filename="
                    + mFile;
        } else {
            fullPath = "filer://local/type=rec&format=mp4&filename="
                    + mFile;
        }
        getP().createVideoView(fullPath, surface);

    }

    @Override
    public void setCurrentTime(String currentTime) {
        tvStartTime.setText(currentTime);
    }

    @Override
    public void setEndTime(String endTime) {
        tvEndTime.setText(endTime);
    }

    @Override
    public void setListener() {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Last progress seen, whether set by the user or by setSeekBarProgress. It is sent to
            // the presenter only when a drag ends, so one drag makes one seek.
            int seekProgress=0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getP().setSeekBarProgress(seekProgress);
            }

        });
    }

    @Override
    public void setPlayView(boolean open) {
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // Moves the thumb without seeking: this fires onProgressChanged but not
        // onStopTrackingTouch.
        seekbar.setProgress(progress);
    }

    @Override
    public void setVoiceView(boolean isOpenVoice) {
        if (isOpenVoice) {
            ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_on);
        } else {
            ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_off);
        }
    }

    @Override
    public void showStatusConnecting() {

    }

    @Override
    public void showStatusPause() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
    }

    @Override
    public void showStatusPlay() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_pause);
    }

    @Override
    public void showStatusRefresh() {
        // Refresh and stop both show the play icon and differ only in the sound icon, which is on
        // for refresh and off for stop.
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
        ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_on);
    }

    @Override
    public void showStatusStop() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
        ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_off);
    }

    @Override
    public LocalVideoPlayPresenter createPresenter() {
        return new LocalVideoPlayPresenter(this, this);
    }

}
