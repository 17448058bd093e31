/*
 * Model for the timeline playback screen: after onStart fetches the shared PlaybackVideoPlayer
 * singleton, it forwards state and playback-time queries for a window tag straight to it, so
 * neither call may come before onStart.
 */
package com.taltalia.qvfun.playback.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;

public class PlaybackModel extends BaseModel implements PlaybackContract.Model {
    private PlaybackVideoPlayer mVideoPlayer;

    @Override
    public void onStart() {
        super.onStart();
        mVideoPlayer = PlaybackVideoPlayer.getInstance();
    }

    @Override
    public QvDateTime getPlaybackTime(int tag) {
        return  mVideoPlayer.getPlaybackTime(tag);
    }

    @Override
    public int getPlayState(int tag) {
        return mVideoPlayer.getPlayerState(tag);
    }
}
