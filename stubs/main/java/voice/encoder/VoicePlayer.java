/*
 * Stands in for the tone player of the sound-wave Wi-Fi setup library (package voice.encoder),
 * which no registry serves. It plays bytes as tones through android.media.AudioTrack (16-bit mono
 * PCM at 44.1 kHz), one tone of TONE_MILLIS per symbol, with the frequencies given to setFreqs
 * (at least 19): a frame is the start tone (index 16), then each byte as two tones, high nibble
 * first (index 0 to 15 for the nibble's value, or index 18 when it equals the tone just before,
 * so that repeats stay apart), then the end tone (index 17). play repeats the frame with a
 * silence between repeats, on a thread of its own, until the count is done or stop is called.
 */
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;

public class VoicePlayer {
    public static final int SAMPLE_RATE = 44100;
    public static final int TONE_MILLIS = 50;
    public static final int START = 16;
    public static final int END = 17;
    public static final int REPEAT = 18;
    /** Length of the fade at each end of a tone, against clicks. */
    private static final int FADE_SAMPLES = SAMPLE_RATE * 5 / 1000;
    private static final int CHUNK_BYTES = 4096;

    private int[] mFreqs;
    /** The thread playing now; null when stopped. */
    private volatile Thread mThread;

    public void setFreqs(int[] freqs) {
        if (freqs.length <= REPEAT) {
            throw new IllegalArgumentException("need " + (REPEAT + 1) + " frequencies");
        }
        mFreqs = freqs.clone();
    }

    public boolean isStopped() {
        return mThread == null;
    }

    public void stop() {
        mThread = null;
    }

    /**
     * Plays the frame for data playCount times, with muteInterval milliseconds of silence after
     * each time. A play still running is stopped first.
     */
    public void play(byte[] data, final int playCount, int muteInterval) {
        final byte[] tones = toPcm(toSymbols(data));
        final byte[] silence = new byte[SAMPLE_RATE * muteInterval / 1000 * 2];
        Thread thread = new Thread(() -> {
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), CHUNK_BYTES);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
                    AudioTrack.MODE_STREAM);
            try {
                track.play();
                for (int i = 0; i < playCount && isPlaying(); i++) {
                    write(track, tones);
                    write(track, silence);
                }
                track.stop();
            } finally {
                track.release();
                if (isPlaying()) {
                    mThread = null;
                }
            }
        }, "VoicePlayer");
        mThread = thread;
        thread.start();
    }

    /** Whether the calling thread is the one that should be playing. */
    private boolean isPlaying() {
        return mThread == Thread.currentThread();
    }

    private void write(AudioTrack track, byte[] pcm) {
        for (int offset = 0; offset < pcm.length && isPlaying(); ) {
            int written = track.write(pcm, offset, Math.min(CHUNK_BYTES, pcm.length - offset));
            if (written <= 0) {
                // the track failed: this play ends
                mThread = null;
                return;
            }
            offset += written;
        }
    }

    /** The tone indexes of the frame for data. */
    static int[] toSymbols(byte[] data) {
        int[] symbols = new int[data.length * 2 + 2];
        symbols[0] = START;
        for (int i = 0; i < data.length; i++) {
            symbols[2 * i + 1] = (data[i] >> 4) & 0x0f;
            symbols[2 * i + 2] = data[i] & 0x0f;
        }
        symbols[symbols.length - 1] = END;
        // a nibble the same as the tone before it is sent as the repeat tone
        int[] sent = symbols.clone();
        for (int i = 1; i < symbols.length - 1; i++) {
            if (symbols[i] == sent[i - 1]) {
                sent[i] = REPEAT;
            }
        }
        return sent;
    }

    private byte[] toPcm(int[] symbols) {
        int samplesPerTone = SAMPLE_RATE * TONE_MILLIS / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream(symbols.length * samplesPerTone * 2);
        for (int symbol : symbols) {
            double step = 2 * Math.PI * mFreqs[symbol] / SAMPLE_RATE;
            for (int n = 0; n < samplesPerTone; n++) {
                double gain = Math.min(1.0, Math.min(n, samplesPerTone - 1 - n) / (double) FADE_SAMPLES);
                int sample = (int) (Math.sin(step * n) * gain * Short.MAX_VALUE * 0.8);
                out.write(sample & 0xff);
                out.write((sample >> 8) & 0xff);
            }
        }
        return out.toByteArray();
    }
}
