package com.taltalia.standin.natives;

import com.taltalia.qvplayer.audio.AudioPlayerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the player library's sound and talk (the natives of AudioPlayerManager), over
 * NativePlayers: a talk link opens when its device is served, voice is sent over an open link,
 * and a player's sound plays while the player runs.
 */
@Implements(AudioPlayerManager.class)
public class ShadowAudioPlayerManager {

    @Implementation
    protected long openTalk(String url, String dataEncodeKey) {
        return NativePlayers.openTalk(url);
    }

    @Implementation
    protected int closeTalk(long talk) {
        return NativePlayers.closeTalk(talk);
    }

    @Implementation
    protected int getTalkState(long talk) {
        return NativePlayers.talkState(talk);
    }

    @Implementation
    protected int sendVoiceStart(long talk, boolean isTalkListen, boolean isHs) {
        return NativePlayers.sendVoice(talk, true);
    }

    @Implementation
    protected int sendVoiceStop(long talk) {
        return NativePlayers.sendVoice(talk, false);
    }

    @Implementation
    protected int listenStart(long handle, boolean useTalkAudio) {
        return NativePlayers.listen(handle, true);
    }

    @Implementation
    protected int listenStop(long handle, boolean useTalkAudio) {
        return NativePlayers.listen(handle, false);
    }

    @Implementation
    protected int playbackListenStart(long handle) {
        return NativePlayers.listen(handle, true);
    }

    @Implementation
    protected int playbackListenStop(long handle) {
        return NativePlayers.listen(handle, false);
    }
}
