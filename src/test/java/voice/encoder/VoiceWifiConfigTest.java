/*
 * Plays a packed Wi-Fi frame through VoicePlayer under Robolectric and captures each PCM buffer
 * written to an AudioTrack through ShadowAudioTrack's listener. It then splits the capture into
 * fixed-length slots and finds each slot's loudest tone with a Goertzel filter. Marker tones are
 * checked or expanded into nibbles, and the nibbles pair up into bytes that must equal the frame.
 */
package voice.encoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioTrack;
import android.media.AudioFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sound-wave Wi-Fi setup as DeviceAddVoiceCheckModel drives it: the Wi-Fi settings are
 * packed by DataEncoder and played by VoicePlayer on 19 tones 150 Hz apart from 4000 Hz; what
 * reaches the AudioTrack, listened to tone by tone, gives the settings back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceWifiConfigTest {
    /**
     * Collects the raw 16-bit PCM bytes of every AudioTrack write in order; the listener and the
     * test thread both touch it, so each access locks it.
     */
    private final ByteArrayOutputStream mPcm = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener mListener =
            (AudioTrack track, byte[] data, AudioFormat format) -> {
                synchronized (mPcm) {
                    mPcm.write(data, 0, data.length);
                }
            };

    @After
    public void tearDown() {
        // ShadowAudioTrack keeps its listeners statically, so without removal this one would go on
        // capturing into this instance's buffer during later tests.
        ShadowAudioTrack.removeAudioDataListener(mListener);
    }

    private static int[] freqs() {
        int[] freqs = new int[19];
        for (int i = 0; i < freqs.length; i++) {
            // Index i is tone i: 0 gives 4000 Hz, 1 gives 4150 Hz and 18 gives 6700 Hz.
            freqs[i] = 4000 + 150 * i;
        }
        return freqs;
    }

    /** The strongest of the tones in one tone's samples (Goertzel). */
    private static int loudestTone(short[] samples, int from, int count, int[] freqs) {
        // Stays -1 if every tone has zero power, as over pure silence; the strict comparison keeps
        // the lower index on a tie.
        int best = -1;
        double bestPower = 0;
        for (int t = 0; t < freqs.length; t++) {
            // Goertzel runs a second-order recurrence tuned to one frequency over the slot; with
            // coeff = 2cos(2πf/rate), the final s1 and s2 give that frequency's squared magnitude
            // without a full FFT.
            double coeff = 2 * Math.cos(2 * Math.PI * freqs[t] / VoicePlayer.SAMPLE_RATE);
            double s1 = 0;
            double s2 = 0;
            for (int n = 0; n < count; n++) {
                double s0 = samples[from + n] + coeff * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = t;
            }
        }
        return best;
    }

    @Test
    public void wifiSettingsPlayAsTonesThatDecodeBack() throws Exception {
        // Registered before play so that the very first buffer written is captured.
        ShadowAudioTrack.addAudioDataListener(mListener);
        // "ff" (0x66 0x66) is four equal nibbles in a row: they must still come back as four
        byte[] frame = DataEncoder.encodeSSIDWiFi("home-ff", "pässword1");
        VoicePlayer player = new VoicePlayer();
        player.setFreqs(freqs());
        player.play(frame, 1, 100);
        // Playback runs off the test thread; this polls every 50 ms for at most 200 rounds, about
        // 10 seconds.
        for (int i = 0; i < 200 && !player.isStopped(); i++) {
            Thread.sleep(50);
        }
        assertTrue(player.isStopped());

        byte[] pcm;
        synchronized (mPcm) {
            pcm = mPcm.toByteArray();
        }
        short[] samples = new short[pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // Little-endian 16-bit samples: the low byte is masked to stop sign extension, and the
            // high byte keeps its sign. Bytes 0x34, 0x12 give 0x1234; bytes 0x00, 0xFF give -256.
            samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        // Samples in one tone slot; each slot is read at a multiple of this offset, so tones of
        // unequal length would misalign every later slot.
        int perTone = VoicePlayer.SAMPLE_RATE * VoicePlayer.TONE_MILLIS / 1000;
        // Two nibbles per byte plus a start and an end marker: a 3-byte frame would give 8 tones.
        int tones = frame.length * 2 + 2;
        // the tones, then 100 ms of silence
        assertEquals(tones * perTone + VoicePlayer.SAMPLE_RATE / 10, samples.length);

        List<Integer> nibbles = new ArrayList<>();
        // The first slot must be the start marker; the loop below reads only the slots between it
        // and the end marker.
        assertEquals(VoicePlayer.START, loudestTone(samples, 0, perTone, freqs()));
        for (int i = 1; i < tones - 1; i++) {
            int tone = loudestTone(samples, i * perTone, perTone, freqs());
            // A REPEAT tone stands for the nibble before it, so a run of equal nibbles such as the
            // four 6s of "ff" decodes in full; any other tone index is taken as the nibble value
            // itself.
            nibbles.add(tone == VoicePlayer.REPEAT ? nibbles.get(nibbles.size() - 1) : tone);
        }
        assertEquals(VoicePlayer.END, loudestTone(samples, (tones - 1) * perTone, perTone, freqs()));

        byte[] heard = new byte[frame.length];
        for (int i = 0; i < heard.length; i++) {
            // High nibble first: nibbles 6 and 6 give 0x66, one "f" byte.
            heard[i] = (byte) (nibbles.get(2 * i) << 4 | nibbles.get(2 * i + 1));
        }
        assertArrayEquals(frame, heard);
        // The frame is read as a length byte, the SSID bytes, another length byte and the password
        // bytes: heard[0] must be 7 for "home-ff", so the password length sits at heard[8].
        int ssidLength = heard[0];
        assertEquals("home-ff", new String(heard, 1, ssidLength, StandardCharsets.UTF_8));
        int passwordLength = heard[ssidLength + 1];
        // "pässword1" takes 10 bytes in UTF-8 because ä takes two, so the length byte counts
        // bytes, not characters.
        assertEquals("pässword1", new String(heard, ssidLength + 2, passwordLength, StandardCharsets.UTF_8));
    }
}
