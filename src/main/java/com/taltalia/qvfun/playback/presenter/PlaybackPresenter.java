/*
 * Plays back a device's recorded video for one day and keeps the view in step with it.
 * queryRecordFileList checks that the device has a password and resolves its port. It then
 * searches that day's recordings on an io thread and, on the main thread, shows the timeline and
 * starts playback through playSwitch. The shared PlayerItem mItem carries the playing, pausing,
 * listening, recording and replay flags; the toggle and stop methods flip these together with
 * calls on the PlaybackVideoPlayer and AudioPlayerManager singletons. onStart must run first,
 * since it creates the player references, the executor and the handler. StateThread polls the
 * model on the executor and posts changes through PlaybackHandler to dealPlayerState and the
 * timeline.
 */
package com.taltalia.qvfun.playback.presenter;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.entity.DeviceList;
import com.taltalia.qvfun.publico.util.DateUtil;
import com.taltalia.qvfun.publico.util.DeviceBindUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlaybackPresenter extends BasePresenter<PlaybackContract.Model, PlaybackContract.View> implements PlaybackContract.Presenter {

    /**
     * Message codes sent by StateThread and dispatched by PlaybackHandler: UPDATE_PLAY_STATE
     * carries the state in arg1, and UPDATE_PLAYBACK_TIME carries a QvDateTime in obj.
     */
    public static final int UPDATE_PLAY_STATE = 1;
    public static final int UPDATE_PLAYBACK_TIME = 2;

    /**
     * Volatile so the executor thread sees the write from stopStateThread. Because it is static,
     * every instance of this presenter shares the same flag.
     */
    private static volatile boolean isStateThreadRun = true;

    /**
     * Created in onStart without an explicit Looper, so messages posted from StateThread are
     * handled on the thread that called onStart.
     */
    private PlaybackHandler mHandler;
    private PlaybackVideoPlayer mVideoPlayer;
    private QvDeviceCore mDeviceCore;
    private AudioPlayerManager mAudioManager;
    /**
     * Single-thread executor that runs StateThread; a second submission waits until a running loop
     * ends.
     */
    private ExecutorService mExecutor;
    /**
     * Result of the latest record search, used by the start branch of playSwitch; onError sets it
     * back to null.
     */
    private QvSearchMedia mSearchMedia;
    /**
     * Current playback item; createVideoView replaces it, and getPlayerItem creates an empty one
     * on demand.
     */
    private PlayerItem mItem;

    public PlaybackPresenter(PlaybackContract.Model model, PlaybackContract.View view) {
        super(model, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDeviceCore = QvDeviceCore.getInstance();
        mVideoPlayer = PlaybackVideoPlayer.getInstance();
        mAudioManager = AudioPlayerManager.getInstance();
        mExecutor = Executors.newSingleThreadExecutor();
        mHandler = new PlaybackHandler();
    }

    @Override
    public PlayerItem getPlayerItem() {
        if (mItem == null) {
            mItem = new PlayerItem();
        }
        return mItem;
    }

    @Override
    public void audioSwitch() {
        if (mItem == null || (!mItem.isPlaying && !mItem.isPausing)) return;
        if (mItem.isListening) {
            mItem.isListening = false;
            mAudioManager.stopListeningForPlayBack(mItem.tag);
            if (isViewAttached()) {
                getV().setAudioSwitchView(false);
            }
        } else {
            mItem.isListening = true;
            mAudioManager.startListeningForPlayBack(mItem.tag);
            if (isViewAttached()) {
                getV().setAudioSwitchView(true);
            }
        }
    }

    @Override
    public void bindDevice(String password) {
        getV().showLoading();
        if (mItem == null) return;
        Device device = mItem.getDevice();
        QvDevice qvDevice = new QvDevice("", "", "", 0
                , device.getCid(), device.getDeviceName()
                , QvEncrypt.EncodeDevicePassword(password), "", "", null);
        qvDevice.setTypeOfPwdEncrypted(1);
        QvUserAuthCore.getInstance().bindDevice(qvDevice, new QvUserAuthCore.DeviceBindCallBack() {
            @Override
            public void onBindDevice(QvDevBindResp bindResp) {
                // The callback may arrive after the view has detached, so it returns before
                // touching the view.
                if (getV() == null) return;
                getV().hideLoading();
                device.setAuthCode(password);
                device.setDataEncodeKey(bindResp.getDataEncodeKey());
                device.setPassword(bindResp.getDynamicPassword());
                device.setPasswordExpired(bindResp.getPasswordExpired());
                device.update();
                // The dynamic password just stored satisfies the password check in
                // queryRecordFileList, so the query runs instead of reopening the auth dialog.
                queryRecordFileList(device, new Date());
            }

            @Override
            public void onFail(int errorCode) {
                if (getV() == null) return;
                getV().hideLoading();
                String msg;
                switch (errorCode) {
                    case 100152002:
                        msg = mContext.getString(R.string.key_sdk_device_bind_by_others);
                        break;
                    case 100152003:
                        msg = mContext.getString(R.string.key_sdk_password_error);
                        break;
                    case 100152004:
                        msg = mContext.getString(R.string.key_sdk_device_noexist);
                        break;
                    default:
                        // Any code not matched above shows the generic failure text with the raw
                        // code appended, for example "…failure : 42".
                        msg = mContext.getString(R.string.key_add_device_add_failure) + " : " + errorCode;
                        break;

                }
                getV().showMessage(msg);
            }
        });
    }

    @Override
    public void createVideoView(int tag, Device device,MyGLSurfaceView surfaceView) {
        mItem = new PlayerItem();
        mItem.tag = tag;
        mItem.setDevice(device);
        mItem.setSurfaceView(surfaceView);
        mVideoPlayer.createVideoView(surfaceView, tag, 0);
    }

    @Override
    public void dealRePlay() {
        if (mItem == null) {
            return;
        }
        QvDateTime lastDateTime = mItem.lastDateTime;
        if (lastDateTime == null) {
            return;
        }
        seekTimePlay(lastDateTime.toCalendar());
    }

    private void stopListening() {
        // Goes through audioSwitch so both the audio manager and the view icon are updated.
        if (mItem != null && mItem.isListening) audioSwitch();
    }

    private void stopPlayRecord() {
        // Listening and recording are stopped before the flags are cleared, because audioSwitch
        // and recordSwitch return early once neither isPlaying nor isPausing is set.
        if (mItem != null && (mItem.isPlaying || mItem.isPausing)) {
            stopListening();
            stopRecordVideo();
            mItem.isPlaying = false;
            mItem.isPausing = false;
            mVideoPlayer.stopPlaybackVideo(mItem.tag);
            getV().setPlayOrStopSwitchView(false);
        }
    }

    private void stopRecordVideo() {
        if (mItem != null && mItem.isRecording) recordSwitch();
    }

    @Override
    public void pausePlayBackStage() {
        if (mItem != null && mItem.isPlaying) {
            if (mItem.isRecording) recordSwitch();
            if (mItem.isListening) {
                mItem.needAudioResume = true;
                audioSwitch();
            }else {
                mItem.needAudioResume = false;
            }
            mItem.isRePlay = true;
            playSwitch();
        }else{
            if(mItem != null){
                mItem.isRePlay = false;
            }
        }
    }

    @Override
    public void playSwitch() {
        if (mItem == null) return;
        if (mItem.isPlaying) {
            mItem.isPlaying = false;
            mItem.isPausing = true;
            mVideoPlayer.pausePlayRecord(mItem.tag);
            if(mItem.isListening){
                mItem.needAudioResume = true;
                // isPausing is already true here, so the guard in audioSwitch passes and audio is
                // actually stopped.
                audioSwitch();
            }
            if (isViewAttached()) {
                getV().setPlayOrPauseSwitchView(false);
            }
        } else {
            Device device = mItem.getDevice();
            String curDevPwd = device.getPassword();
            if (curDevPwd == null || curDevPwd.length() == 0) {
                getV().showAuthCodeDialog();
                return;
            }
            mItem.isPlaying = true;
            if (mItem.isPausing) {
                mItem.isPausing = false;
                mVideoPlayer.resumePlayRecord(mItem.tag);
                // Audio is turned back on only if it was on when playback was paused.
                if (!mItem.isListening && mItem.needAudioResume) {
                    mItem.needAudioResume = false;
                    audioSwitch();
                }
                if (isViewAttached()) getV().setPlayOrPauseSwitchView(true);
            } else {
                // Starts from whatever the last search left in mSearchMedia, decrypted with the
                // device's data encode key.
                mVideoPlayer.startPlaybackVideo(mItem.tag, mSearchMedia, device.getDataEncodeKey());
                if (isViewAttached()) getV().setPlayOrStopSwitchView(true);
            }
        }
    }

    @Override
    public void queryRecordFileList(Device device, Date date) {
        if (device == null) {
            return;
        }
        String curDevPwd = device.getPassword();
        if (curDevPwd == null || curDevPwd.length() == 0) {
            getV().showAuthCodeDialog();
            return;
        }
        getV().showLoading();
        getV().showCurrentDate(DateUtil.converToYearMonthAndDay(date));
        // Clearing isPlaying and isPausing here makes the playSwitch in onNext take its start
        // branch with the new result.
        stopPlayRecord();

        // The search window runs from the day's start time to its end time as produced by
        // DateUtil.
        QvSearchParam qvSearchParam = new QvSearchParam(1
                , 223, 0
                , new QvDateTime(DateUtil.converToXmlStartTime(date))
                , new QvDateTime(DateUtil.converToXmlEndTime(date)));
        // Resolves the CGI port, then refreshes the port from the online status, then queries the
        // records. Everything runs on the io scheduler and results are delivered on the main
        // thread.
        DeviceBindUtil.getDeviceCgiPort(device)
                .flatMap(new Function<Device, ObservableSource<Device>>() {
                    @Override
                    public ObservableSource<Device> apply(Device device) throws Exception {

                        return Observable.create(new ObservableOnSubscribe<Device>() {
                            @Override
                            public void subscribe(ObservableEmitter<Device> e) throws Exception {
                                QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getCid());
                                int status = qvDeviceOnlineStatus.getStatus();
                                // For any status other than 1, 2 or 4, the port is looked up again
                                // and set from the online status before the search.
                                if(status != 1 && status != 2 && status != 4) {
                                    DeviceList.getDevPort(device);
                                    DeviceList.setDevicePort(device,qvDeviceOnlineStatus);
                                }
                                e.onNext(device);
                                e.onComplete();
                            }
                        });
                    }
                }).flatMap(new Function<Device, ObservableSource<QvSearchMedia>>() {
                    @Override
                    public ObservableSource<QvSearchMedia> apply(@NonNull Device device) throws Exception {
                        return mDeviceCore.getRecord(device.parseQvDevice(), qvSearchParam);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvSearchMedia>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull QvSearchMedia qvSearchMedia) {
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();
                mSearchMedia = qvSearchMedia;
                // A null result or an empty file list shows the no-video text both in the list
                // area and as a message, and playback stays stopped.
                if (mSearchMedia == null || mSearchMedia.getFileList() == null || mSearchMedia.getFileList().size() <= 0) {
                    getV().showNoRecordFileList(mContext.getString(R.string.key_playback_no_video));
                    getV().showMessage(mContext.getString(R.string.key_playback_no_video));
                    return;
                }
                getV().showTimerShaftView(qvSearchMedia);
                playSwitch();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Cleared before the view check, so a later playSwitch cannot start an earlier
                // search result.
                mSearchMedia = null;
                if (getV() == null) {
                    return;
                }
                getV().hideLoading();
                getV().showNoRecordFileList(mContext.getString(R.string.key_playback_query_video_fail));
                getV().showMessage(mContext.getString(R.string.key_playback_query_video_fail));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void recordSwitch() {
        // Stopping takes effect at once. Starting waits for the storage permission callback, and
        // isRecording is set only when that callback runs. File names look like
        // "<millis>_cidABC_stream1_nameDoor.mp4".
        if (mItem == null || (!mItem.isPlaying && !mItem.isPausing)) return;

        if (mItem.isRecording) {
            mVideoPlayer.stopPlaybackRecord(mItem.tag);
            mItem.isRecording = false;
            if (isViewAttached()) getV().setRecordSwitchView(false);
        } else {
            QvPermissionUtils.externalStorage(mContext, () -> {
                mItem.isRecording = true;
                Device device = mItem.getDevice();
                String path = System.currentTimeMillis() + "_cid" + device.getCid() + "_stream1_name" + device.getDeviceName() + ".mp4";
                mVideoPlayer.startPlaybackRecord(mItem.tag, path);
                if (isViewAttached()) getV().setRecordSwitchView(true);
            });
        }
    }

    @Override
    public void resumePlayFrontStage() {
        if(mItem != null && mItem.isPausing && mItem.isRePlay) {
            mItem.isRePlay = false;
            playSwitch();
        }
    }

    @Override
    public void seekTimePlay(Calendar calendar) {
        if(mItem == null) return;
        stopPlay();
        RxJavaUtils.Wait(500L, () -> {
            playSwitch();
            mVideoPlayer.seekTimePlay(mItem.tag, new QvDateTime(calendar));
            if (mItem.isPausing) {
                mItem.isPausing = false;
                mItem.isPlaying = true;
                getV().setPlayOrPauseSwitchView(true);
            }
        });
    }

    @Override
    public void snapSwitch() {
        // Needs a playing or paused item and the storage permission. The name uses the device's
        // preview stream, for example "<millis>_cidABC_stream0_nameDoor.jpg".
        if (mItem == null || (!mItem.isPlaying && !mItem.isPausing)) return;
        QvPermissionUtils.externalStorage(mContext, () -> {
            Device device = mItem.getDevice();
            String path = System.currentTimeMillis() + "_cid" + device.getCid() + "_stream" + device.getPreviewSteam() + "_name" + device.getDeviceName() + ".jpg";
            LogUtil.e("44444444444444444444","fileName : " +path);
            mVideoPlayer.snapShot(path, mItem.tag);
            getV().showMessage(com.taltalia.qvfun.R.string.saved);
        });
    }

    @Override
    public void startStateThread() {
        // The flag is set before submitting, so the loop condition holds when the task starts.
        isStateThreadRun = true;
        mExecutor.execute(new StateThread());
    }

    @Override
    public void stopPlay() {
        stopListening();
        stopRecordVideo();
        mItem.isPlaying = false;
        mItem.isPausing = false;
        mVideoPlayer.stopPlaybackVideo(mItem.tag);
    }

    @Override
    public void stopStateThread() {
        // The loop notices within about one 500 ms sleep, and PlaybackHandler drops messages that
        // are already queued.
        isStateThreadRun = false;
    }

    private class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after stopStateThread or after the view has detached.
            if (!isStateThreadRun || !isViewAttached()) {
                return;
            }

            switch (msg.what) {
                case UPDATE_PLAY_STATE:
                    dealPlayerState(msg.arg1);
                    break;
                case UPDATE_PLAYBACK_TIME:
                    QvDateTime dateTime = (QvDateTime) msg.obj;
                    if (dateTime == null) {
                        return;
                    }
                    getV().updateTimerSharft(dateTime.toCalendar());
                    break;
            }
        }
    }

    // Polls the player state and playback time every 500 ms and posts changes to the handler.
    private class StateThread implements Runnable {
        @Override
        public void run() {
            // Reads mItem from the executor thread on each pass, so the loop also ends once mItem
            // becomes null.
            while (isStateThreadRun && mItem != null) {
                if (getM() == null) {
                    return;
                }
                int state = getM().getPlayState(mItem.tag);
                // Only a changed state is posted. lastPlayState lives on the item, so a different
                // item is compared against its own history.
                if (state != mItem.lastPlayState) {
                    mItem.lastPlayState = state;
                    Message msg = Message.obtain();
                    msg.what = UPDATE_PLAY_STATE;
                    msg.arg1 = state;
                    mHandler.sendMessage(msg);
                }
                // Playback time is polled only in states 4 and 6, which dealPlayerState maps to
                // the play and pause views.
                if (state == 4 || state == 6) {
                    QvDateTime dateTime = getM().getPlaybackTime(mItem.tag);

                    if (dateTime != null) {
                        // A time is posted only when it differs by equal() from the last one. The
                        // stored lastDateTime is also what dealRePlay seeks back to.
                        if (mItem.lastDateTime == null ||
                                (!dateTime.equal(mItem.lastDateTime))) {
                            Log.d("getPlaybackTime----", "dateTime = " + dateTime.toString());
                            mItem.lastDateTime = dateTime;
                            Message msg = Message.obtain();
                            msg.what = UPDATE_PLAYBACK_TIME;
                            msg.obj = dateTime;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                SystemClock.sleep(500);
            }
        }
    }

    /**
     * Maps each known state to the matching restore method on the item and the matching view
     * state; state 1 and all unlisted values are ignored.
     */
    private void dealPlayerState(int state) {
        LogUtil.e("dealPlayerState----", "state:" + state);
        switch (state) {
            case 0:
                mItem.restoreReadyStatus();
                getV().showReadyState();
                break;
            case 2:
                mItem.restoreConnectingStatus();
                getV().showConnectingState();
                break;
            case 3:
                mItem.restoreConnectFailStatus();
                getV().showConnectFailState();
                break;
            case 4:
                mItem.restorePlayStatus();
                getV().showPlayState();
                break;
            case 5:
                mItem.restoreStopStatus();
                getV().showStopState();
                break;
            case 6:
                mItem.restorePauseStatus();
                getV().showPauseState();
                break;
            default:
                break;
        }
    }

}
