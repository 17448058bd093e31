/*
 * Model for local playback whose lookups ignore the index: playback time is always null and play
 * state is always 0.
 */
package com.taltalia.qvfun.me.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.me.contract.LocalVideoPlayContract;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

public class LocalVideoPlayModel extends BaseModel implements LocalVideoPlayContract.Model {
    @Override
    public QvDateTime getPlaybackTime(int index) {
        return null;
    }

    @Override
    public int getPlayState(int index) {
        return 0;
    }
}
