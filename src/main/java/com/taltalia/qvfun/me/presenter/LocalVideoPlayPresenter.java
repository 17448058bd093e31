/*
 * Plays a local video record through the shared PlaybackVideoPlayer and AudioPlayerManager
 * singletons and mirrors its progress and state on the view. createVideoView starts the file and
 * launches getPlayState, a background loop that reads the playback time and state every 500 ms and
 * posts them to PlaybackHandler. The handler formats the clock, computes a 0–100 seek bar value
 * and updates the play and pause flags in mItem. pause, pausePlay, setSeekBarProgress, audioSwitch
 * and stopPlay act on the player through mItem.tag. onFinish and mLoopGen decide when the polling
 * loop ends.
 */
package com.taltalia.qvfun.me.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.me.contract.LocalVideoPlayContract;
import com.taltalia.qvfun.me.model.LocalVideoPlayModel;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.util.DateUtil;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalVideoPlayPresenter extends BasePresenter<LocalVideoPlayModel, LocalVideoPlayContract.View>
        implements LocalVideoPlayContract.Presenter {

    private PlaybackVideoPlayer mVideoPlayer;
    private AudioPlayerManager mAudioManager;
    private PlayerItem mItem;
    private ExecutorService executorService;
    private PlaybackHandler mHandler;
    /**
     * stopPlay sets this to end the polling loop, and pause or setSeekBarProgress clear it before
     * restarting the loop. It is volatile because the loop reads it on a pool thread.
     */
    private volatile boolean onFinish;
    /**
     * Generation counter: each getPlayState call increments it, so any earlier loop sees a
     * different value and exits at its next check.
     */
    private volatile int mLoopGen;
    /**
     * Start of the file in seconds as returned by the player; setSeekBarProgress multiplies it by
     * 1000 to build a Date.
     */
    private long startTime;
    /**
     * Length of the record in seconds, which drives the clock format, the progress percentage and
     * seek targets.
     */
    private int totalTime;
    private String mUrl;

    public LocalVideoPlayPresenter(Context context, LocalVideoPlayContract.View view) {
        super(new LocalVideoPlayModel(), view);
        mContext = context;
        executorService = Executors.newCachedThreadPool();
        // The Handler binds to the looper of the thread that constructs the presenter, so the
        // states posted from the pool thread are handled there.
        mHandler = new PlaybackHandler();
        onFinish = false;
        mVideoPlayer = PlaybackVideoPlayer.getInstance();
        mAudioManager = AudioPlayerManager.getInstance();
        mItem = new PlayerItem();
    }

    private class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the view is gone, because the loop runs on its own
            // thread.
            if (!isViewAttached()) return;
            QvDateTime qvDateTime = (QvDateTime) msg.obj;
            String time = qvDateTime.toStandardFormat();

            String realTime;
            // Under an hour only minutes and seconds are shown: the time part after the space,
            // e.g. 00:01:05, loses its first three characters and becomes 01:05.
            if (totalTime >= 3600) {//总时间大于1小时
                realTime = time.split(" ")[1];
            } else {
                realTime = time.split(" ")[1].substring(3, time.split(" ")[1].length());
            }
            getV().setCurrentTime(realTime);
            int currentPosition = qvDateTime.getHour() * 3600 + qvDateTime.getMinute() * 60 + qvDateTime.getSecond();
            // Percent of totalTime with integer division, so 50 s into a 200 s record gives 25; a
            // zero total yields 0 and never divides.
            int progress = (totalTime == 0) ? totalTime : ((currentPosition * 100) / totalTime);
            getV().setSeekBarProgress(progress);
            // pause and pausePlay later read the flags set here, so the polled player state, not
            // the button presses, decides whether play or pause is assumed.
            switch (msg.what) {
                case 4://播放中
                    mItem.isPausing = false;
                    mItem.isPlaying = true;
                    getV().showStatusPlay();
                    break;
                case 0:
                case 2://连接中
                    getV().showStatusConnecting();
                    break;
                case 6://暂停播放中
                    mItem.isPausing = true;
                    mItem.isPlaying = false;
                    getV().showStatusPause();
                    break;
                case 5://停止播放
                    getV().showStatusStop();
                    mItem.isPausing = false;
                    mItem.isPlaying = false;
                    mItem.isListening = false;
                    break;
                case 3://刷新
                    getV().showStatusRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void play(QvSearchMedia qvSearchMedia) {

    }

    /**
     * 选择的本地文件播放
     *
     * @param filePath
     */
    @Override
    public void createVideoView(String filePath, MyGLSurfaceView glSurfaceView) {
        // mItem.tag is fixed at 6 and identifies this playback in every later player and audio
        // call. The order matters: the view is bound before playback starts, totalTime must be
        // known before setEndTime formats it, and polling starts last.
        mUrl = filePath;
        mItem.tag = 6;
        mVideoPlayer.createVideoView(glSurfaceView, mItem.tag, 0);
        totalTime = mVideoPlayer.startPlayLocalVideoRecord(mItem.tag, filePath);
        startTime = mVideoPlayer.getLocalVideoFileStartTime(mItem.tag, filePath);
        mItem.isPausing = false;
        mItem.isPlaying = true;
        setEndTime();
        getPlayState();
    }

    @Override
    public void deleteMessage(int position) {

    }

    @Override
    public void setCurrentTime() {
    }

    @Override
    public void setEndTime() {
        // Nothing is shown for a length of zero or less. A formatted length of 8 or more
        // characters resets the current clock to 00:00:00, and one of 5 to 7 resets it to 00:00,
        // matching the two formats PlaybackHandler produces.
        if (totalTime > 0) {
            String endTime = DateUtil.secToTime(totalTime);
            getV().setEndTime(endTime);
            int length = endTime.length();
            if (length >= 8) {
                getV().setCurrentTime("00:00:00");
            } else if (length >= 5 && length < 8) {
                getV().setCurrentTime("00:00");
            }
        }
    }

    @Override
    public void stopPlay() {
        // This is set before the stop so the polling loop exits instead of posting states for the
        // stopped player.
        onFinish = true;
        mVideoPlayer.stopPlayVideoRecord(mItem.tag);
        // Listening belongs to this playback, so it is stopped and the voice icon is reset as
        // well.
        if (mItem.isListening) {
            mItem.isListening = false;
            mAudioManager.stopListeningForPlayBack(mItem.tag);
            getV().setVoiceView(false);
        }
    }

    //关闭声音并暂停播放
    @Override
    public void pausePlay() {
        // Unlike pause, this only ever pauses and never resumes or restarts, and it turns the
        // audio off first.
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

    //拖动进度条播放
    @Override
    public void setSeekBarProgress(int progress) {
        // Progress is a percentage of totalTime: 25 on a 200 s record gives 50 s, which is added
        // to startTime and scaled to milliseconds for the absolute seek target. The product is
        // computed in int before widening.
        long playTime = totalTime * progress / 100;//当前进度(秒)
        long absolutePlaytime = (startTime + playTime) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String staTime = sdf.format(new Date(absolutePlaytime));
        QvDateTime qvDateTime = new QvDateTime(staTime);
        // The flags are set ahead of the seek, and the next polled state overwrites them.
        mItem.isPlaying = true;
        mItem.isPausing = false;
        //先调用getPlay..方法，再调用SeekTime...
        if (onFinish) {
            // After stopPlay the loop has ended, so a seek restarts it.
            onFinish = false;
            getPlayState();
        }
        mVideoPlayer.seekTimePlay(mItem.tag, new QvDateTime(qvDateTime.parseXml()));
    }

    //播放私有暂停按钮
    @Override
    public void pause() {
        // Toggles on the flags last written by PlaybackHandler and leaves the flags for the next
        // polled state to update. With neither flag set, as after the stop state, the file is
        // started again from mUrl and polling restarts.
        if (mItem.isPausing || mItem.isPlaying) {
            if (mItem.isPlaying) {
                mVideoPlayer.pausePlayRecord(mItem.tag);
            } else if (mItem.isPausing) {
                mVideoPlayer.resumePlayRecord(mItem.tag);
            }
        } else {
            totalTime = mVideoPlayer.startPlayLocalVideoRecord(mItem.tag, mUrl);
            onFinish = false;
            getPlayState();
        }
    }

    @Override
    public void downloadVideo() {

    }

    @Override
    public void audioSwitch() {
        // Audio can only be switched while the player reports state 4, the code PlaybackHandler
        // maps to showStatusPlay.
        if (PlaybackVideoPlayer.getInstance().getPlayerState(mItem.tag) != 4)
            return;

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

    /**
     * 获取播放状态回调
     */
    public void getPlayState() {
        // The counter is incremented before the task is queued, so this loop holds the newest
        // generation and any older loop stops at its next check.
        final int gen = ++mLoopGen;
        executorService.execute(() -> {
            while (!onFinish && gen == mLoopGen) {
                QvDateTime qvDateTime = PlaybackVideoPlayer.getInstance().getPlaybackTime(mItem.tag);
                int state = PlaybackVideoPlayer.getInstance().getPlayerState(mItem.tag);
                Message message = new Message();
                message.what = state;
                message.obj = qvDateTime;
                mHandler.sendMessage(message);
                Log.i("--------", qvDateTime.toString());
                // The 500 ms sleep sets how often the clock, seek bar and status refresh.
                SystemClock.sleep(500);
            }
        });
    }

}
