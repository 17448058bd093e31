package com.taltalia.qvplayer.audio;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;
import com.taltalia.qvplayer.video.PreviewVideoPlayer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sound of the players and talk to the devices; the player library plays and records the sound.
 * Listening plays the sound of a player, given by its handle or by the window tag of the preview
 * or playback player. Talking opens a talk link to a device's "quii://.../talk" url; sending
 * voice then sends the microphone over one link at a time.
 */
public class AudioPlayerManager {

    static {
        System.loadLibrary("qvplayer");
    }

    /**
     * Open talk links by url.
     */
    private final Map<String, Long> talks = new ConcurrentHashMap<>();
    /**
     * The players whose sound plays, by handle: whether with the talk link's sound.
     */
    private final Map<Long, Boolean> listening = new ConcurrentHashMap<>();
    private final Set<Long> playbackListening = ConcurrentHashMap.newKeySet();
    private String sendingUrl;
    private boolean sendingTalkListen;
    private boolean sendingHs;

    private static class SingletonHolder {
        private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    }

    private AudioPlayerManager() {
    }

    public static AudioPlayerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private native long openTalk(String url, String dataEncodeKey);

    private native int closeTalk(long talk);

    private native int getTalkState(long talk);

    private native int sendVoiceStart(long talk, boolean isTalkListen, boolean isHs);

    private native int sendVoiceStop(long talk);

    private native int listenStart(long handle, boolean useTalkAudio);

    private native int listenStop(long handle, boolean useTalkAudio);

    private native int playbackListenStart(long handle);

    private native int playbackListenStop(long handle);

    /**
     * Opens the talk link of url unless it is open already; getTalkStatus follows its connection.
     */
    public synchronized void startTalking(String url, String dataEncodeKey) {
        Long old = talks.get(url);
        if (old != null) {
            if (getTalkState(old) >= 0) {
                return;
            }
            stopTalking(url);
        }
        long talk = openTalk(url, dataEncodeKey);
        if (talk != 0L) {
            talks.put(url, talk);
        } else {
            LogUtil.e("talk open failed");
        }
    }

    /**
     * Closes the talk link of url, and the voice sent over it.
     */
    public synchronized void stopTalking(String url) {
        if (url != null && url.equals(sendingUrl)) {
            stopSendVoice();
        }
        Long talk = url == null ? null : talks.remove(url);
        if (talk != null) {
            closeTalk(talk);
        }
    }

    /**
     * QvPlayerCore.TALK_CONNECT_OPEN_SUCCESS (4) once the link is open, 2 while it connects, below
     * 0 when it failed, 0 without a link.
     */
    public int getTalkStatus(String url) {
        Long talk = url == null ? null : talks.get(url);
        return talk == null ? 0 : getTalkState(talk);
    }

    public void startSendVoice(String url) {
        startSendVoice(url, false, false);
    }

    /**
     * Sends the microphone over the open talk link of url, in place of any link sending before.
     * isTalkListen: the device's answer comes over the talk link (the player's listening then
     * plays it); isHs: the link is to an HS device.
     */
    public synchronized void startSendVoice(String url, boolean isTalkListen, boolean isHs) {
        Long talk = url == null ? null : talks.get(url);
        if (talk == null) {
            LogUtil.e("talk not open");
            return;
        }
        stopSendVoice();
        int ret = sendVoiceStart(talk, isTalkListen, isHs);
        LogUtil.i("startSendVoice ret = " + ret);
        if (ret == 0) {
            sendingUrl = url;
            sendingTalkListen = isTalkListen;
            sendingHs = isHs;
        }
    }

    public synchronized void stopSendVoice() {
        Long talk = sendingUrl == null ? null : talks.get(sendingUrl);
        sendingUrl = null;
        if (talk != null) {
            sendVoiceStop(talk);
        }
    }

    /**
     * Plays the sound of the player handle, from its talk link with useTalkAudio.
     */
    public void startListeningEx(long handle, boolean useTalkAudio) {
        if (listenStart(handle, useTalkAudio) == 0) {
            listening.put(handle, useTalkAudio);
        }
    }

    public synchronized void stopListeningEx(long handle, boolean useTalkAudio) {
        listening.remove(handle);
        listenStop(handle, useTalkAudio);
    }

    public void startListeningForPlayBackEx(long handle) {
        if (playbackListenStart(handle) == 0) {
            playbackListening.add(handle);
        }
    }

    public synchronized void stopListeningForPlayBackEx(long handle) {
        playbackListening.remove(handle);
        playbackListenStop(handle);
    }

    /**
     * Sound of the preview player of window tag.
     */
    public void startListening(int tag) {
        QvPlayerCore core = PreviewVideoPlayer.getInstance().getPlayCore(tag);
        if (core != null) {
            core.startListen();
        }
    }

    public void stopListening(int tag) {
        QvPlayerCore core = PreviewVideoPlayer.getInstance().getPlayCore(tag);
        if (core != null) {
            core.stopListen();
        }
    }

    /**
     * Sound of the playback player of window tag.
     */
    public void startListeningForPlayBack(int tag) {
        QvPlayerCore core = PlaybackVideoPlayer.getInstance().getPlayCore(tag);
        if (core != null) {
            core.startPlaybackListen();
        }
    }

    public void stopListeningForPlayBack(int tag) {
        QvPlayerCore core = PlaybackVideoPlayer.getInstance().getPlayCore(tag);
        if (core != null) {
            core.stopPlaybackListen();
        }
    }

    /**
     * The sound moved to or from a Bluetooth headset: sound and microphone restart on it.
     */
    public synchronized void onBlueToothStateChange() {
        for (Map.Entry<Long, Boolean> entry : listening.entrySet()) {
            listenStop(entry.getKey(), entry.getValue());
            listenStart(entry.getKey(), entry.getValue());
        }
        for (Long handle : playbackListening) {
            playbackListenStop(handle);
            playbackListenStart(handle);
        }
        Long talk = sendingUrl == null ? null : talks.get(sendingUrl);
        if (talk != null) {
            sendVoiceStop(talk);
            sendVoiceStart(talk, sendingTalkListen, sendingHs);
        }
    }
}
