/*
 * Robolectric shadow that sends QvPlayRender's player calls to NativePlayers, ignoring the render
 * type, token, data key and core arguments.
 */
package com.taltalia.standin.natives;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvPlayRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the player library's natives of QvPlayRender (live view with the fish-eye
 * renderer, remote playback, local files), over NativePlayers.
 */
@Implements(QvPlayRender.class)
public class ShadowQvPlayRender {

    @Implementation
    protected long startPlayVideo(String url, String token, QvPlayerCore core) {
        return NativePlayers.openLive(url);
    }

    @Implementation
    protected long playRemoteRecord(int renderType, QvSearchMedia media, String dataEncodeKey, QvPlayerCore core) {
        return NativePlayers.openPlayback(media, null);
    }

    @Implementation
    protected long playRemoteRecordEx(int renderType, QvSearchMedia media, String dataEncodeKey, QvDateTime startTime,
                                      QvPlayerCore core) {
        return NativePlayers.openPlayback(media, startTime);
    }

    @Implementation
    protected long playLocalFileRecord(int renderType, String url) {
        return NativePlayers.openLocal(url);
    }

    @Implementation
    protected int getLocalFileTotalTime(String url) {
        return NativePlayers.localLength(url);
    }

    @Implementation
    protected long getLocalFileStartTime(String url) {
        return NativePlayers.localStartTime(url);
    }
}
