package com.taltalia.publico.utils;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

/**
 * Plays Wi-Fi settings as sound for a device listening for them (the sound-wave setup): 19 tones
 * from 4000 Hz, 150 Hz apart, the frame repeated with 2 s of silence until Stop.
 */
public class VoiceConfigUtil {
    private static final int BASE_FREQ = 4000;
    private static final int FREQ_SPACING = 150;
    private static final int FREQ_COUNT = 19;
    private static final int PLAY_COUNT = 999;
    private static final int MUTE_INTERVAL = 2000;

    private static VoicePlayer player;

    /**
     * Starts playing ssid and pwd; a play still running is stopped first.
     */
    public static synchronized void Play(String ssid, String pwd) {
        Stop();
        int[] freqs = new int[FREQ_COUNT];
        for (int i = 0; i < freqs.length; i++) {
            freqs[i] = BASE_FREQ + FREQ_SPACING * i;
        }
        player = new VoicePlayer();
        player.setFreqs(freqs);
        player.play(DataEncoder.encodeSSIDWiFi(ssid, pwd), PLAY_COUNT, MUTE_INTERVAL);
    }

    public static synchronized void Stop() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
