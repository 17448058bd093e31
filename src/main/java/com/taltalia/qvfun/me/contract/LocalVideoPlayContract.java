/*
 * Declares the roles for playing back a local video file. The presenter drives a surface view
 * created from a file path; it handles play, pause, stop, seek, the audio switch, download and
 * delete, and pushes status, times and seek progress to the view. The model answers playback time
 * and play state by index.
 */
package com.taltalia.qvfun.me.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public interface LocalVideoPlayContract {
    interface View extends IView {
        void showStatusPause();
        void showStatusRefresh();
        void setEndTime(String endTime);
        void setCurrentTime(String currentTime);
        void setSeekBarProgress(int progress);
        void setVoiceView(boolean isOpen);
        void setPlayView(boolean isPlay);
        void showStatusStop();
        void showStatusPlay();
        void showStatusConnecting();
    }

    interface Presenter extends IPresenter {
        void pause();
        /**
         * Takes the file path together with the surface that renders it.
         */
        void createVideoView(String filePath, MyGLSurfaceView videoView);
        void setCurrentTime();
        void setEndTime();
        void setSeekBarProgress(int progress);
        void audioSwitch();
        void play(QvSearchMedia qvSearchMedia);
        void pausePlay();
        void stopPlay();
        void downloadVideo();
        void deleteMessage(int index);
    }

    interface Model extends IModel {
        QvDateTime getPlaybackTime(int index);
        int getPlayState(int index);
    }
}
