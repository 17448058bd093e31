/*
 * Plays back one alarm recording: it reads the record, a device and an id from the launching
 * Intent, has the presenter build the video view on the GL surface and start playback, then
 * mirrors presenter callbacks in the time labels, seek bar, play and sound icons and the overlays
 * on the video window. Input flows the other way: button clicks, seek-bar drags and pause/resume
 * of the activity become presenter calls. Both the title-bar back and the back key stop playback
 * and return RESULT_CANCELED. The delete button asks for confirmation before handing the id to the
 * presenter.
 */
package com.taltalia.qvfun.playback.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.playback.contract.AlarmVideoPlayBackContract;
import com.taltalia.qvfun.playback.presenter.AlarmVideoPlayBackPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public class AlarmVideoPlaybackActivity extends TitlebarBaseActivity<AlarmVideoPlayBackPresenter> implements AlarmVideoPlayBackContract.View {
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
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_item_refresh)
    ImageView ivWindowRefresh;
    @BindView(R.id.iv_item_play)
    ImageView ivWindowReady;

    /**
     * Taken from the "id" extra and null if that extra is absent; it is passed unchanged to
     * deleteMessage.
     */
    private String id;
    /**
     * Last progress reported by the seek bar from any source, a user drag or setSeekBarProgress;
     * it is read only when a drag ends.
     */
    private int seekProgress = 0;

    @Override
    public AlarmVideoPlayBackPresenter createPresenter() {
        return new AlarmVideoPlayBackPresenter(this, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_video_playback;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The result is set before finish so the caller receives RESULT_CANCELED, and playback is
        // stopped first; onKeyDown repeats the same three steps for the hardware back key.
        setTitlebar("", R.drawable.publico_selector_btn_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(Activity.RESULT_CANCELED);
                        getP().stopPlay();
                        finish();
                    }
                });

        setRightBtn(R.drawable.photo_album_selector_btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not also run; every
        // other key goes to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(Activity.RESULT_CANCELED);
            getP().stopPlay();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground and resumed in onResume,
        // through the same pausePlay that a seek-bar drag uses.
        getP().pausePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().resumePlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_play, R.id.iv_download, R.id.iv_sound, R.id.iv_item_play, R.id.iv_item_refresh})
    public void onViewClicked(View view) {
        // The play button and both window overlays all go to the presenter's pause(), not the
        // lifecycle pausePlay; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.iv_play:
            case R.id.iv_item_play:
            case R.id.iv_item_refresh:
                getP().pause();
                break;
            case R.id.iv_download:
                getP().downloadVideo();
                break;
            case R.id.iv_sound:
                getP().audioSwitch();
                break;
        }
    }


    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // Without the record there is nothing to play, so the activity closes and returns before
        // the cast and the presenter calls; "id" and "device" are not checked and may be null.
        if (intent == null || intent.getSerializableExtra("alarmRecord") == null) {
            finish();
            return;
        }
        QvSearchMedia file = (QvSearchMedia) intent.getSerializableExtra("alarmRecord");
        id = intent.getStringExtra("id");
        Device device = getIntent().getParcelableExtra("device");
        // The surface is handed to the presenter before play(file), so the video view exists when
        // playback starts.
        getP().createVideoView(8, device, surface);
        getP().play(file);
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
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so presenter updates also land here; by onStopTrackingTouch
                // the value is the user's final drag position.
                seekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses when a drag starts and one seek is sent on release, not on every
                // change. Example: a drag from 10 to 40 gives pausePlay, then
                // setSeekBarProgress(40).
                getP().pausePlay();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getP().setSeekBarProgress(seekProgress);
            }
        });
    }

    @Override
    public void setPlayView(boolean playing) {

    }

    @Override
    public void showStatusPlay() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_pause);
        // State 4 matches none of the checks in showPlayStates, so all three overlays are hidden
        // while playing.
        showPlayStates(4);
    }

    @Override
    public void showStatusConnecting() {
        showPlayStates(2);
    }

    @Override
    public void showStatusRefresh() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
        ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_on);
        // The refresh state also resets the sound icon to audio-on, unlike the stop state, which
        // sets it to audio-off.
        showPlayStates(3);
    }

    @Override
    public void showStatusStop() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
        ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_off);
        showPlayStates(6);
    }

    @Override
    public void showStatusPause() {
        ivPlay.setImageResource(R.drawable.alarm_selector_btn_play);
        ivWindowReady.setVisibility(View.VISIBLE);
        // Gives the same overlay visibility as showPlayStates(6), the ready icon alone, but leaves
        // the sound icon as it was.
        progressBar.setVisibility(View.GONE);
        ivWindowRefresh.setVisibility(View.GONE);
    }

    // States: 2 = connecting, 3 = refresh, 4 = playing, 6 = stopped
    private void showPlayStates(int state) {
        // Each overlay shows only for its own state, so at most one is visible, and any other
        // value hides all three.
        ivWindowReady.setVisibility(6 == state ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(2 == state ? View.VISIBLE : View.GONE);
        ivWindowRefresh.setVisibility(3 == state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVoiceView(boolean voiceOn) {
        if (voiceOn) {
            ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_on);
        } else {
            ivSound.setImageResource(R.drawable.alarm_selector_btn_audio_off);
        }
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // SeekBar calls onProgressChanged with fromUser false here, which also updates
        // seekProgress.
        seekbar.setProgress(progress);
    }

    public void showDeleteDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.resure_delete))
                .setPositiveButton(getResources().getString(R.string.key_general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming only asks the presenter to delete by the Intent's id; this
                        // method does not close the activity.
                        getP().deleteMessage(id);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.key_general_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
