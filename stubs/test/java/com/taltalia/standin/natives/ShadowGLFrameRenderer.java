package com.taltalia.standin.natives;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.view.GLFrameRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the player library's live view through GLFrameRenderer (playVideoEx), over
 * NativePlayers.
 */
@Implements(GLFrameRenderer.class)
public class ShadowGLFrameRenderer {

    @Implementation
    protected long playVideoEx(String url, String token, QvPlayerCore core) {
        return NativePlayers.openLive(url);
    }
}
