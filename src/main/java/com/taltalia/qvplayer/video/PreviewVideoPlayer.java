package com.taltalia.qvplayer.video;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live view of the preview windows, one player per window tag, each drawing into the view
 * given for its tag. A window plays the "quii://user:password@ip:port/mode=real&idc=&ids=" url it
 * is given, reached directly; its states are those of QvPlayerCore.getPlayerState (4 playing,
 * 5 stopped, 2 connecting, below 0 failed).
 */
public class PreviewVideoPlayer {

    private final Map<Integer, QvPlayerCore> players = new ConcurrentHashMap<>();
    private volatile DeviceCallBack windowCallBack;

    private static class SingletonHolder {
        private static final PreviewVideoPlayer INSTANCE = new PreviewVideoPlayer();
    }

    private PreviewVideoPlayer() {
    }

    public static PreviewVideoPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Makes window tag draw into view; a play of the window's old view stops.
     */
    public void createVideoView(MyGLSurfaceView view, int tag) {
        QvPlayerCore core = new WindowPlayerCore(tag);
        core.setPlayView(view);
        // the app opens the talk link itself (AudioPlayerManager.startTalking)
        core.setPreConnectTalkConnect(false);
        QvPlayerCore old = players.put(tag, core);
        if (old != null) {
            old.stop();
            old.release();
        }
    }

    public QvPlayerCore getPlayCore(int tag) {
        return players.get(tag);
    }

    /**
     * Starts the live view of url in window tag; 0 when it starts, -10016 while the window plays,
     * -1 without a view for the window or for a url of another form.
     */
    public int startPlay(int tag, String url, String dataEncodeKey) {
        QvPlayerCore core = players.get(tag);
        QuiiUrl quiiUrl = QuiiUrl.parse(url);
        if (core == null || quiiUrl == null) {
            LogUtil.e("startPlay: no view for " + tag + " or bad url");
            return -1;
        }
        if (!core.isStop()) {
            return -10016;
        }
        core.initPlayParam(true, "", quiiUrl.ip, quiiUrl.user, quiiUrl.password, quiiUrl.port, 0,
                quiiUrl.channel < 0 ? 1 : quiiUrl.channel, quiiUrl.stream);
        core.setDataEncodeKey(dataEncodeKey);
        return core.startPreviewPlay();
    }

    public void stopPlayVideo(int tag) {
        QvPlayerCore core = players.get(tag);
        if (core != null) {
            core.stop();
        }
    }

    /**
     * 5 (stopped) for a window without a view.
     */
    public int getPlayerState(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? 5 : core.getPlayerState();
    }

    /**
     * Hears every device order reply of every window.
     */
    public void setDeviceCallBack(DeviceCallBack deviceCallBack) {
        this.windowCallBack = deviceCallBack;
    }

    /**
     * Saves the picture of window tag in the album, named by the time; 0 on success.
     */
    public int snapshot(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.snapShot(System.currentTimeMillis() + ".jpg");
    }

    /**
     * Saves the picture of window tag as the thumbnail of device cid.
     */
    public int snapThumbnail(int tag, String cid) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.snapThumbnail(cid + ".jpg");
    }

    /**
     * Records window tag into fileName in the video folder.
     */
    public int startRecordVideo(int tag, String fileName) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.startRecordVideo(fileName);
    }

    public int stopRecordVideo(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.stopRecordVideo();
    }

    /**
     * QvPlayerCore.STREAM_MAIN, _SUB or _THIRD.
     */
    public int switchStream(int tag, int stream) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.setStream(stream);
    }

    public interface DeviceCallBack {
        void onCallBack(int tag, int cmd, byte[] data);
    }

    /**
     * A window's player, passing each device order reply on with its tag.
     */
    private class WindowPlayerCore extends QvPlayerCore {
        private final int tag;

        WindowPlayerCore(int tag) {
            this.tag = tag;
        }

        @Override
        public void onDeviceCallBack(int cmd, byte[] data) {
            PreviewVideoPlayer.DeviceCallBack callBack = windowCallBack;
            if (callBack != null) {
                callBack.onCallBack(tag, cmd, data);
            }
            super.onDeviceCallBack(cmd, data);
        }
    }
}
