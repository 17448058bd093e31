/*
 * Drives playback of one alarm clip in one player window. createVideoView builds the PlayerItem
 * that the other methods read, and play starts the clip and a StateThread. That thread polls the
 * model every 500 ms and posts state and time messages to PlaybackHandler, which updates the view.
 * The item's isPlaying, isPausing, isListening and isRecording flags are the state that pause,
 * stop, audio and the handler read and change. Saving and seeking both stop playback, wait 500 ms
 * and restart it. A recording begins when the player next reports state 4 and ends in stopPlay.
 */
package com.taltalia.qvfun.playback.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.playback.contract.AlarmVideoPlayBackContract;
import com.taltalia.qvfun.playback.model.AlarmVideoPlayBackModel;
import com.taltalia.qvfun.playback.view.AlarmVideoPlaybackActivity;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmVideoPlayBackPresenter extends BasePresenter<AlarmVideoPlayBackModel, AlarmVideoPlayBackContract.View> implements AlarmVideoPlayBackContract.Presenter {

    private PlayerItem mItem;
    private QvSearchMedia mSearchMedia;
    private Context mContext;
    private PlaybackVideoPlayer mVideoPlayer;
    private AudioPlayerManager mAudioManager;
    private PlaybackHandler mHandler;
    /**
     * Milliseconds from the first file's start to the last file's end, set in play. While it is 0,
     * the handler leaves progress at 0 and never detects the clip's end.
     */
    private long mTotalTime = 0;
    /**
     * Epoch milliseconds of the first file's start; seeks are measured from here.
     */
    private long mStartTime = 0;
    /**
     * Holds whether the user's last choice in pause() was play, so resumePlay restarts only a clip
     * the user had not paused.
     */
    private boolean lastChoosePlay = true;
    /**
     * stopPlay clears this to end polling. Only the restart branch of pause() sets it again.
     */
    private volatile boolean isStateThreadRun = true;
    /**
     * Points to the newest poll thread; an older thread exits once it sees it has been replaced.
     */
    private volatile StateThread mStateThread;

    public AlarmVideoPlayBackPresenter(Context context, AlarmVideoPlayBackContract.View view) {
        super(new AlarmVideoPlayBackModel(), view);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        mVideoPlayer = PlaybackVideoPlayer.getInstance();
        mAudioManager = AudioPlayerManager.getInstance();
        mHandler = new PlaybackHandler();
    }

    /**
     * Set by downloadVideo and consumed by dealPlayerState(4), which starts the recording once
     * playback is running.
     */
    private boolean isDownloadPending;

    /**
     * Plays the clip again from its start while recording it; the end of the clip (stopPlay)
     * closes the file.
     */
    @Override
    public void downloadVideo() {
        // Does nothing if there is no item or clip, or if a recording is already in progress.
        if (mItem == null || mSearchMedia == null || mItem.isRecording) {
            return;
        }
        stopPlay();
        // After the stop settles, state 5 resets the item. pause() then takes the branch its flags
        // select; with isPlaying and isPausing both clear, it restarts the clip from its start.
        RxJavaUtils.Wait(500L, () -> {
            dealPlayerState(5);
            pause();
            // the recording starts once the clip plays again (dealPlayerState 4)
            isDownloadPending = true;
        });
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // Example: with mTotalTime 60000 and progress 50, the seek lands 30000 ms after
        // mStartTime. Multiplying before dividing keeps integer precision.
        long posSeek = mTotalTime * progress / 100 + mStartTime;
        Date date = new Date(posSeek);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String seekTime = simpleDateFormat.format(date);
        final QvDateTime qvDateTime = new QvDateTime(seekTime);

        stopPlay();
        RxJavaUtils.Wait(500L, () -> {
            dealPlayerState(5);
            pause();
            // The seek is sent only after the restart, because stopPlay has ended the previous
            // stream.
            mVideoPlayer.seekTimePlay(mItem.tag, qvDateTime);
        });
    }

    @Override
    public void setCurrentTime() {
        // Resets the label to 00:00:00 whatever the clip is.
        getV().setCurrentTime("00:00:00");
    }

    @Override
    public void setEndTime() {
        // Needs mSearchMedia, which play sets. This end label comes from the search parameters,
        // not from the file list that play uses.
        getV().setEndTime(mSearchMedia.getSearchParam().endTime.parseXml());
    }

    @Override
    public void play(QvSearchMedia mQvSearchMedia) {
        mSearchMedia = mQvSearchMedia;
        // createVideoView must have run first, because mItem is used here.
        mItem.isPlaying = true;

        mVideoPlayer.startPlayRecord(mItem.tag, mSearchMedia, mItem.getDevice().getDataEncodeKey());
        List<QvMediaFile> files = mSearchMedia.getFileList();
        try {
            // The file list must be non-empty: the first file's start and the last file's end
            // bound the clip.
            String st = files.get(0).getStartTime().toStandardFormat();
            String end = files.get(files.size() - 1).getEndTime().toStandardFormat();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = format.parse(st);
            Date endDate = format.parse(end);
            mStartTime = startDate.getTime();
            mTotalTime = endDate.getTime() - startDate.getTime();
            // Only the part after the space, the time of day, is shown.
            getV().setCurrentTime(st.split(" ")[1]);
            getV().setEndTime(end.split(" ")[1]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Replacing mStateThread makes any older poll thread stop at its next loop check.
        mStateThread = new StateThread();
        new Thread(mStateThread).start();
    }

    @Override
    public void pause() {
        // Works as a toggle: playing goes to paused, paused goes back to playing, and anything
        // else restarts the clip with a new poll thread. Each branch records the user's choice in
        // lastChoosePlay.
        if (mItem.isPlaying) {
            mItem.isPlaying = false;
            mItem.isPausing = true;
            lastChoosePlay = false;
            mVideoPlayer.pausePlayRecord(mItem.tag);
        } else if (mItem.isPausing) {
            mItem.isPlaying = true;
            mItem.isPausing = false;
            lastChoosePlay = true;
            mVideoPlayer.resumePlayRecord(mItem.tag);
        } else {
            mItem.isPlaying = true;
            lastChoosePlay = true;
            mVideoPlayer.startPlayRecord(mItem.tag, mSearchMedia, mItem.getDevice().getDataEncodeKey());
            isStateThreadRun = true;
            mStateThread = new StateThread();
            new Thread(mStateThread).start();
        }
    }

    @Override
    public void stopPlay() {
        // Cleared first so the poll thread stops before the stream is torn down.
        isStateThreadRun = false;
        if (mItem.isRecording) {
            mItem.isRecording = false;
            // A result of 0 means the recorded file was closed, so the save message is shown.
            if (mVideoPlayer.stopPlaybackRecord(mItem.tag) == 0) {
                getV().showMessage(R.string.DM_Device_Save);
            }
        }
        mVideoPlayer.stopPlayRecord(mItem.tag);
        if (mItem.isListening) {
            mItem.isListening = false;
            mAudioManager.stopListeningForPlayBack(mItem.tag);
            getV().setVoiceView(false);
        }
    }

    @Override
    public void pausePlay() {
        // Unlike pause(), this leaves lastChoosePlay alone and never resumes, so resumePlay can
        // later tell this pause apart from the user's. Audio is stopped as well.
        if (mItem.isListening) {
            mItem.isListening = false;
            mAudioManager.stopListeningForPlayBack(mItem.tag);
            getV().setVoiceView(false);
        }
        if (mItem.isPlaying) {
            mItem.isPlaying = false;
            mItem.isPausing = true;
            mVideoPlayer.pausePlayRecord(mItem.tag);
        }
    }

    @Override
    public void resumePlay() {
        // Resumes only a clip that is paused and that the user last chose to play.
        if (mItem.isPausing && lastChoosePlay) {
            pause();
        }
    }

    @Override
    public void audioSwitch() {
        if (mItem == null) {
            return;
        }
        // Audio can be toggled only while the clip is playing or paused.
        if (mItem.isPlaying || mItem.isPausing) {
            if (mItem.isListening) {
                mItem.isListening = false;
                mAudioManager.stopListeningForPlayBack(mItem.tag);
                getV().setVoiceView(false);
            } else {
                mItem.isListening = true;
                mAudioManager.startListeningForPlayBack(mItem.tag);
                getV().setVoiceView(true);
            }
        }
    }

    @Override
    public void createVideoView(int tag, Device device, MyGLSurfaceView view) {
        // Each call builds a new PlayerItem, so earlier flags and lastDateTime are dropped.
        mItem = new PlayerItem();
        mItem.tag = tag;
        mItem.setDevice(device);
        mItem.setSurfaceView(view);

        mVideoPlayer.createVideoView(view, tag);
    }

    @Override
    public void deleteMessage(final String messageId) {
        getV().showLoading();
        List<String> stringList = new ArrayList<>();
        stringList.add(messageId);
        getM().deleteMessage(stringList, new AlarmVideoPlayBackContract.OnDeleteMessageListener() {

            @Override
            public void onSuccess() {
                getV().hideLoading();
                // mContext must be an AlarmVideoPlaybackActivity for this cast to work.
                AlarmVideoPlaybackActivity activity = (AlarmVideoPlaybackActivity) mContext;
                Intent intent = new Intent();
                intent.putExtra("deleteMessage", messageId);
                // The deleted id is returned under "deleteMessage" with RESULT_CANCELED, and
                // playback stops before the screen closes.
                activity.setResult(Activity.RESULT_CANCELED, intent);
                stopPlay();
                activity.finish();
            }

            @Override
            public void onError(int err) {
                getV().hideLoading();
                getV().showMessage(mContext.getString(R.string.key_alarm_delete_failed));
            }
        });
    }

    /**
     * Maps player state codes to the view: 0 and 2 show connecting, and 3 shows refresh, first
     * clearing isPlaying and showing the play button. 4 shows playing and starts a pending
     * recording, setting isRecording only when the result is 0. 5 resets the item to stopped with
     * audio off, 6 shows paused, and any other code is ignored.
     */
    private void dealPlayerState(int playState) {
        LogUtil.e("dealPlayerState----state:" + playState);
        switch (playState) {
            case 0:
            case 2:
                getV().showStatusConnecting();
                break;
            case 3:
                if (mItem.isPlaying) {
                    getV().setPlayView(true);
                    mItem.isPlaying = false;
                }
                getV().showStatusRefresh();
                break;
            case 4:
                getV().showStatusPlay();
                if (isDownloadPending) {
                    isDownloadPending = false;
                    mItem.isRecording = getM().downloadVideo(mItem.tag, mItem.getDevice()) == 0;
                }
                break;
            case 5:
                mItem.restoreStopStatus();
                getV().showStatusStop();
                mItem.isListening = false;
                break;
            case 6:
                getV().showStatusPause();
                break;
            default:
                break;
        }
    }

    /**
     * Built in onStart without a Looper argument, so it runs on that thread's Looper. Messages are
     * dropped once the view is detached.
     */
    private class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!isViewAttached()) {
                return;
            }
            switch (msg.what) {
                // what 1 carries a state code in arg1.
                case 1:
                    dealPlayerState(msg.arg1);
                    break;
                // what 2 carries the latest QvDateTime from the poll thread.
                case 2:
                    QvDateTime time = (QvDateTime) msg.obj;
                    if (time == null) {
                        return;
                    }
                    List<QvMediaFile> files = mSearchMedia.getFileList();
                    String curStr, endStr;
                    int progressValue = 0;
                    curStr = files.get(0).getStartTime().toStandardFormat();
                    endStr = time.toStandardFormat();
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = format.parse(curStr);
                        Date endDate = format.parse(endStr);
                        // Elapsed milliseconds from the first file's start to the reported time.
                        long interval = endDate.getTime() - curDate.getTime();
                        if (mTotalTime != 0) {
                            String temp;
                            // Within 1 s of the end counts as finished. Example: with mTotalTime
                            // 60000, interval 59200 leaves 800 and ends playback at 100%. Interval
                            // 30000 gives 50.
                            if ((mTotalTime - interval) <= 1000) {
                                stopPlay();
                                // The stopped state is applied 500 ms later, after stopPlay has
                                // taken effect.
                                RxJavaUtils.Wait(500, () -> dealPlayerState(5));
                                temp = mSearchMedia.getFileList().get(mSearchMedia.getFileList().size() - 1).getEndTime().toStandardFormat();
                                endStr = temp;
                                progressValue = 100;
                            } else {
                                progressValue = (int) (interval * 100 / mTotalTime);
                            }
                        }
                        // Shows the time of day of either the reported time or, at the end, the
                        // last file's end.
                        getV().setCurrentTime(endStr.split(" ")[1]);
                        getV().setSeekBarProgress(progressValue);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Polls while isStateThreadRun is set, it is the latest poll thread, and both an item and a
     * model exist. Every state except
     * -1 is posted as what 1. In states 4 or 6, the time is posted as what 2, but only when it
     * differs from lastDateTime.
     */
    private class StateThread implements Runnable {
        @Override
        public void run() {
            int playState;
            while (isStateThreadRun && mStateThread == this && mItem != null && getM() != null) {
                // Runs off the main thread and reaches the view only through mHandler.
                playState = getM().getPlayState(mItem.tag);
                if (playState != -1) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = playState;
                    mHandler.sendMessage(msg);
                }
                if (playState == 4 ||
                        playState == 6) {
                    QvDateTime time = getM().getPlaybackTime(mItem.tag);
                    if (time != null) {
                        if (mItem.lastDateTime == null || !time.equal(mItem.lastDateTime)) {
                            mItem.lastDateTime = time;
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = time;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                // Sets the 500 ms poll period. A stop or a newer thread takes effect within one
                // period.
                SystemClock.sleep(500);
            }
        }
    }
}
