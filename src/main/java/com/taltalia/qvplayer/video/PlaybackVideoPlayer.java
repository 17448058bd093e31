package com.taltalia.qvplayer.video;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Playback, one player per window tag: a device's recorded files (the result of a record search,
 * played from the device their urls name) or a local file. States as for PreviewVideoPlayer, and 6
 * while paused.
 */
public class PlaybackVideoPlayer {

    private final Map<Integer, QvPlayerCore> players = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final PlaybackVideoPlayer INSTANCE = new PlaybackVideoPlayer();
    }

    private PlaybackVideoPlayer() {
    }

    public static PlaybackVideoPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void createVideoView(MyGLSurfaceView view, int tag) {
        createVideoView(view, tag, QvPlayerCore.PLAY_TYPE_OF_COMMON);
    }

    /**
     * Makes window tag draw into view with renderType (QvPlayerCore.PLAY_TYPE_OF_*); a play of the
     * window's old view stops.
     */
    public void createVideoView(MyGLSurfaceView view, int tag, int renderType) {
        QvPlayerCore core = new QvPlayerCore();
        core.setPlayView(view, renderType);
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
     * Plays the files of searchMedia in window tag from the first; 0 when it starts, -10016 while
     * the window plays, -1 without a view for the window or without files.
     */
    public int startPlaybackVideo(int tag, QvSearchMedia searchMedia, String dataEncodeKey) {
        QvPlayerCore core = players.get(tag);
        QuiiUrl quiiUrl = searchMedia == null || searchMedia.getFileList() == null || searchMedia.getFileList().isEmpty()
                ? null : QuiiUrl.parse(searchMedia.getFileList().get(0).getUrl());
        if (core == null || quiiUrl == null) {
            LogUtil.e("startPlaybackVideo: no view for " + tag + " or no file");
            return -1;
        }
        if (!core.isStop()) {
            return -10016;
        }
        core.initPlayParam(true, "", quiiUrl.ip, quiiUrl.user, quiiUrl.password, quiiUrl.port, 0,
                Math.max(quiiUrl.channel, 0), -1);
        core.setDataEncodeKey(dataEncodeKey);
        core.setPlaybackList(searchMedia);
        return core.startPlay();
    }

    public int startPlayRecord(int tag, QvSearchMedia searchMedia, String dataEncodeKey) {
        return startPlaybackVideo(tag, searchMedia, dataEncodeKey);
    }

    public void stopPlaybackVideo(int tag) {
        QvPlayerCore core = players.get(tag);
        if (core != null) {
            core.stop();
        }
    }

    public void stopPlayRecord(int tag) {
        stopPlaybackVideo(tag);
    }

    public void stopPlayVideoRecord(int tag) {
        stopPlaybackVideo(tag);
    }

    public int pausePlayRecord(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.pausePlaybackVideo();
    }

    public int resumePlayRecord(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.resumePlaybackVideo();
    }

    /**
     * Goes to time; a remote playback still connecting starts again from time.
     */
    public void seekTimePlay(int tag, QvDateTime time) {
        QvPlayerCore core = players.get(tag);
        if (core == null) {
            return;
        }
        if (core.getAddr() != 0L) {
            core.seekPlayTime(time);
        } else if (!core.isStop() && core.getPlayMode() == QvPlayerCore.PLAY_MODE_REMOTE_PLAYBACK) {
            core.stop();
            core.startPlay(time);
        }
    }

    /**
     * The time being played, null while nothing plays.
     */
    public QvDateTime getPlaybackTime(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? null : core.getCurrentPlayTime();
    }

    public int getPlayerState(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? 5 : core.getPlayerState();
    }

    /**
     * Saves the picture of window tag as fileName in the album.
     */
    public int snapShot(String fileName, int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.snapShot(fileName);
    }

    /**
     * Records what window tag plays into fileName in the video folder.
     */
    public int startPlaybackRecord(int tag, String fileName) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.startRecordVideo(fileName);
    }

    public int stopPlaybackRecord(int tag) {
        QvPlayerCore core = players.get(tag);
        return core == null ? -1 : core.stopRecordVideo();
    }

    /**
     * Plays the local file of url ("filer://local/...&filename=<path>", as the album builds it) in
     * window tag; returns its length in seconds (0 when it can't be played).
     */
    public int startPlayLocalVideoRecord(int tag, String url) {
        QvPlayerCore core = players.get(tag);
        if (core == null) {
            return 0;
        }
        core.stop();
        // the core builds the filer:// url from the file's path itself
        int name = url.indexOf("filename=");
        core.startPlayLocalVideo(name < 0 ? url : url.substring(name + "filename=".length()));
        return core.getLocalVideoTotalTime();
    }

    /**
     * When the local file playing in window tag was recorded, in seconds since 1970.
     */
    public long getLocalVideoFileStartTime(int tag, String filePath) {
        QvPlayerCore core = players.get(tag);
        return core == null ? 0L : core.getLocalVideoStartTime();
    }
}
