package com.taltalia.core;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What every player offers (live view, remote and local playback, listen, record, snapshot,
 * fish-eye view) and the listeners and state a player shares with its subclass.
 */
public abstract class QvBasePlayCore {

    /**
     * Subscriptions that live as long as the play: the state poller and the device-order parsers.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected QvPlayerCore.DeviceCallBack deviceCallBack;
    protected QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener;
    protected QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener;
    protected QvPlayerCore.DevicePortResetListener devicePortResetListener;
    protected QvPlayerCore.PlayStatusListener playStatusListener;
    protected QvPlayerCore.PlayStatusListener talkStatusListener;
    /**
     * With the filter, the play listener hears each state once, when it changes; without it,
     * every poll.
     */
    protected boolean isFilterDuplicateValues = true;
    /**
     * The last state the poller reported; none at first, so the first poll always reports.
     */
    protected int previewState = Integer.MIN_VALUE;
    /**
     * -1 while no talk connection is built.
     */
    protected int talkState = -1;
    /**
     * Clears the picture once, at the next stop.
     */
    protected boolean isCleanLastView;
    /**
     * Whether a play polls its state and reports it to the listeners.
     */
    protected boolean mIsWatchPlayState;
    protected int playMode = QvPlayerCore.PLAY_MODE_PREVIEW;

    public void setPlayStatusListener(QvPlayerCore.PlayStatusListener listener) {
        this.playStatusListener = listener;
    }

    public void setTalkStatusListener(QvPlayerCore.PlayStatusListener listener) {
        this.talkStatusListener = listener;
    }

    public void setDeviceConnectTypeListener(QvPlayerCore.DeviceConnectTypeListener listener) {
        this.deviceConnectTypeListener = listener;
    }

    public void setDeviceInfoChangeListener(QvPlayerCore.DeviceInfoChangeListener listener) {
        this.deviceInfoChangeListener = listener;
    }

    public void setDevicePortResetListener(QvPlayerCore.DevicePortResetListener listener) {
        this.devicePortResetListener = listener;
    }

    public void setCleanLastView(boolean cleanLastView) {
        isCleanLastView = cleanLastView;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Starts the play of the current mode from its beginning: live view, the playback list from
     * its first file, or the local file.
     */
    public int startPlay() {
        return startPlay(null);
    }

    /**
     * Starts the play of the current mode; a remote playback starts at time (null: at the start).
     * Returns -10016 while a play runs.
     */
    public abstract int startPlay(QvDateTime time);

    public abstract void stop();

    public abstract void release();

    public abstract void destroy();

    public abstract void clearScreen();

    public abstract boolean isStop();

    public abstract boolean isPausing();

    public abstract boolean isListening();

    public abstract boolean isRecording();

    public abstract int getPlayerState();

    public abstract long getPlayerStreamBitRate();

    public abstract void setDeviceCallBack(QvPlayerCore.DeviceCallBackImp deviceCallBack);

    public abstract void setWindowShownMode(int showMode);

    public abstract void setFps(int fps);

    public abstract void unlock(int closeTime, int type, String pwd);

    public abstract void startListen();

    public abstract void stopListen();

    public abstract int snapShot(String fileName);

    public abstract int snapShot(String path, String fileName);

    public abstract int snapThumbnail(String fileName);

    public abstract int startRecordVideo(String fileName);

    public abstract int startRecordVideo(String path, String fileName);

    public abstract int stopRecordVideo();

    public abstract int stopRecordVideo(int fileFilterTime);

    public abstract void setPlaybackList(QvSearchMedia searchMedia);

    public abstract int pausePlaybackVideo();

    public abstract int resumePlaybackVideo();

    public abstract void seekPlayTime(QvDateTime time);

    public abstract QvDateTime getCurrentPlayTime();

    public abstract QvDateTime getCurrentPlayTimeWithMS();

    public abstract void setLocalPlayPath(String filePath);

    public abstract void startPlayLocalVideo(String filePath);

    public abstract long getLocalVideoStartTime();

    public abstract int getLocalVideoTotalTime();

    public abstract void setFishEyesPlayerType(EapilSingleFishPlayerType mode);

    public abstract EapilSingleFishPlayerType getFishEyesPlayerType();

    public abstract void setFishEyesFixType(int mode);

    public abstract int getFishEyesFixType();

    public abstract void setFishEyesTimeTitle(float topLeftX, float topLeftY, float step, float x, float y,
                                              float right, float bottom);
}
