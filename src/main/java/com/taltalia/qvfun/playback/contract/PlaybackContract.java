/*
 * Declares the MVP contract for the timeline playback screen. The View shows the connection and
 * play states, enables or disables each switch, and shows the date, the timeline shaft for a
 * search result, a no-record message and an auth code dialog. The Model reads the player state and
 * playback time for a window tag. The Presenter toggles play, record, audio and snapshot, starts
 * and stops a state thread, pauses and resumes around stage changes, seeks to a Calendar time and
 * queries a device's record files for a date.
 */
package com.taltalia.qvfun.playback.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.preview.bean.PlayerItem;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.util.Calendar;
import java.util.Date;

public interface PlaybackContract {
    interface View extends IView {
        void showPlayState();

        void showStopState();

        void showPauseState();

        void showConnectFailState();

        void showConnectingState();

        void showReadyState();

        void setPlaySwitchView(boolean enable);

        void setRecordSwitchView(boolean enable);

        void setPlayOrStopSwitchView(boolean enable);

        void setPlayOrPauseSwitchView(boolean enable);

        void setAudioSwitchView(boolean enable);

        void showCurrentDate(String time);

        void showTimerShaftView(QvSearchMedia qvSearchTime);

        void updateTimerSharft(Calendar currentCal);

        void showNoRecordFileList(String msg);

        void showAuthCodeDialog();
    }

    interface Model extends IModel {
        int getPlayState(int tag);

        QvDateTime getPlaybackTime(int tag);
    }

    interface Presenter extends IPresenter {
        void playSwitch();

        void stopPlay();

        void recordSwitch();

        void audioSwitch();

        /**
         * The tag given here identifies the player window, and the Model methods take the same
         * tag.
         */
        void createVideoView(int tag, Device device, MyGLSurfaceView myGLSurfaceView);

        void stopStateThread();

        void startStateThread();

        void resumePlayFrontStage();

        void dealRePlay();

        void pausePlayBackStage();

        void snapSwitch();

        void bindDevice(String deviceId);

        /**
         * The seek target is a Calendar, matching the Calendar that the View's updateTimerSharft
         * receives.
         */
        void seekTimePlay(Calendar currentCal);

        void queryRecordFileList(Device device, Date currentDate);

        PlayerItem getPlayerItem();
    }
}
