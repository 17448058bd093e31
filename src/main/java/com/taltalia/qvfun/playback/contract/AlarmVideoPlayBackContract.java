/*
 * Declares the MVP contract for playing back one alarm clip. The View shows connection and
 * playback status, the time labels, seek progress and the audio toggle. The Model reaches the
 * playback player for a window tag to read its state and time and to record the clip, and it
 * deletes alarm messages. The Presenter drives play, pause, seek, audio and saving.
 * OnDeleteMessageListener carries the result of the Model's asynchronous delete back to the
 * Presenter.
 */
package com.taltalia.qvfun.playback.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.List;

public interface AlarmVideoPlayBackContract {
    interface View extends IView {
        void showStatusStop();

        void showStatusConnecting();

        void showStatusPlay();

        void showStatusPause();

        void showStatusRefresh();

        void setPlayView(boolean canPlay);

        void setVoiceView(boolean isListening);

        void setCurrentTime(String startTime);

        void setEndTime(String endTime);

        /**
         * The progress is a percentage from 0 to 100 of the clip's span, as the presenter computes
         * it from the reported playback time.
         */
        void setSeekBarProgress(int progress);
    }

    interface Model extends IModel {
        /**
         * Starts recording what window tag plays into the video folder the album lists.
         */
        int downloadVideo(int tag, Device device);

        QvDateTime getPlaybackTime(int tag);

        /**
         * Returns the player's raw state code for the tag; the presenter skips -1 and maps other
         * codes to view states.
         */
        int getPlayState(int tag);

        void deleteMessage(List<String> stringList, OnDeleteMessageListener listener);
    }

    interface Presenter extends IPresenter {
        void downloadVideo();

        void setSeekBarProgress(int progress);

        void setCurrentTime();

        void setEndTime();

        void play(QvSearchMedia mQvSearchMedia);

        void pause();

        void stopPlay();

        void pausePlay();

        void resumePlay();

        void audioSwitch();

        void createVideoView(int tag, Device device, MyGLSurfaceView view);

        void deleteMessage(String messageId);
    }

    /**
     * Exactly one of these is called per delete; in the shown model every failure arrives as
     * onError(-1).
     */
    interface OnDeleteMessageListener {
        void onSuccess();

        void onError(int err);
    }
}
