package com.taltalia.qvplayer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.standin.natives.NativeHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The player jobs of the preview, card playback, alarm clip and local video screens, through
 * PreviewVideoPlayer and PlaybackVideoPlayer over QvPlayerCore, against the native stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerTest {
    private static final int STREAM_PORT = 34567;
    private static final String LIVE = "quii://admin:pwd@127.0.0.1:" + STREAM_PORT + "/mode=real&idc=1&ids=2";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        NativeHosts.addDevice("cam1", 8080, STREAM_PORT);
    }

    @After
    public void tearDown() {
        for (int tag = 0; tag < 8; tag++) {
            PreviewVideoPlayer.getInstance().stopPlayVideo(tag);
            PlaybackVideoPlayer.getInstance().stopPlaybackVideo(tag);
        }
        NativeHosts.reset();
    }

    private static MyGLSurfaceView view() {
        return new MyGLSurfaceView(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper until condition holds, for at most 15 s.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static QvMediaFile file(String start, String end) {
        QvMediaFile file = new QvMediaFile();
        file.setUrl("quii://admin:pwd@127.0.0.1:" + STREAM_PORT + "/mode=file&idc=0&ids=1&filename=" + start);
        file.setMediaType(1);
        file.setStreamType(1);
        file.setStartTime(new QvDateTime(start));
        file.setEndTime(new QvDateTime(end));
        return file;
    }

    @Test
    public void livePlayStartsAndStops() throws Exception {
        PreviewVideoPlayer player = PreviewVideoPlayer.getInstance();
        player.createVideoView(view(), 0);

        assertEquals(0, player.startPlay(0, LIVE, "key"));
        await(() -> player.getPlayerState(0) == 4);
        QvPlayerCore core = player.getPlayCore(0);
        assertNotEquals(0L, core.getAddr());

        player.stopPlayVideo(0);
        assertEquals(5, player.getPlayerState(0));
        assertEquals(0L, core.getAddr());
    }

    @Test
    public void failedStartReportsItsErrorCode() throws Exception {
        // a camera reached over P2P that sleeps: its stream port can't be mapped
        NativeHosts.getDevice("cam1").asleep = true;
        SDKVariates.applicationContext = RuntimeEnvironment.getApplication();
        SDKVariates.setP2PManager(QvP2PClientV2.getInstance());
        QvP2PClientV2.getInstance().init("127.0.0.1", 18080, "", "", "", "", "", "", "", false, 10, 0);
        QvDevice device = new QvDevice();
        device.setUmid("cam1");
        QvVariates.addDevice(device);
        QvPlayerCore core = new QvPlayerCore("cam1", 1);
        core.setPlayView(view());

        assertEquals(0, core.startPreviewPlay());
        await(() -> core.getPlayerState() != 2);
        assertEquals(-10044, core.getPlayerState());
        core.stop();
        QvVariates.deleteDevice("cam1");
        QvP2PClientV2.getInstance().release();
    }

    @Test
    public void playbackOfADayByTimeAndSeek() throws Exception {
        QvSearchMedia day = new QvSearchMedia();
        List<QvMediaFile> files = new ArrayList<>();
        files.add(file("2024-10-09 10:00:00", "2024-10-09 10:30:00"));
        files.add(file("2024-10-09 11:00:00", "2024-10-09 11:30:00"));
        day.setFileList(files);
        PlaybackVideoPlayer player = PlaybackVideoPlayer.getInstance();
        player.createVideoView(view(), 7, 0);

        // as the screens do: a start, then at once the time to play from
        assertEquals(0, player.startPlaybackVideo(7, day, "key"));
        player.seekTimePlay(7, new QvDateTime("2024-10-09 10:15:00"));
        await(() -> player.getPlayerState(7) == 4);
        assertEquals("2024-10-09 10:15", player.getPlaybackTime(7).toStandardFormat().substring(0, 16));

        player.seekTimePlay(7, new QvDateTime("2024-10-09 11:20:00"));
        assertEquals("2024-10-09 11:20", player.getPlaybackTime(7).toStandardFormat().substring(0, 16));

        assertEquals(0, player.pausePlayRecord(7));
        assertEquals(6, player.getPlayerState(7));
        assertEquals(0, player.resumePlayRecord(7));
        assertEquals(4, player.getPlayerState(7));
    }

    @Test
    public void recordedVideoPlaysAsLocalFileWithItsStartAndLength() throws Exception {
        SDKVariates.VIDEO_PATH = folder.getRoot().getPath();
        PreviewVideoPlayer preview = PreviewVideoPlayer.getInstance();
        preview.createVideoView(view(), 2);
        preview.startPlay(2, LIVE, "key");
        await(() -> preview.getPlayerState(2) == 4);
        long recordStart = System.currentTimeMillis() / 1000;
        assertEquals(0, preview.startRecordVideo(2, "clip.mp4"));
        Thread.sleep(1200);
        assertEquals(0, preview.stopRecordVideo(2));

        PlaybackVideoPlayer local = PlaybackVideoPlayer.getInstance();
        local.createVideoView(view(), 6, 0);
        String path = new File(folder.getRoot(), "clip.mp4").getPath();
        assertEquals(2, local.startPlayLocalVideoRecord(6, path));
        assertEquals(recordStart, local.getLocalVideoFileStartTime(6, path), 1);
        assertEquals(4, local.getPlayerState(6));
    }

    @Test
    public void tooShortRecordingIsDropped() throws Exception {
        SDKVariates.VIDEO_PATH = folder.getRoot().getPath();
        PreviewVideoPlayer preview = PreviewVideoPlayer.getInstance();
        preview.createVideoView(view(), 3);
        preview.startPlay(3, LIVE, "key");
        await(() -> preview.getPlayerState(3) == 4);

        preview.startRecordVideo(3, "short.mp4");
        assertEquals(-1000, preview.stopRecordVideo(3));
        assertFalse(new File(folder.getRoot(), "short.mp4").exists());
    }

    @Test
    public void talkStartsAndStops() throws Exception {
        PreviewVideoPlayer preview = PreviewVideoPlayer.getInstance();
        preview.createVideoView(view(), 4);
        preview.startPlay(4, LIVE, "key");
        await(() -> preview.getPlayerState(4) == 4);
        QvPlayerCore core = preview.getPlayCore(4);
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);

        core.startSendTalkData(result::set);
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(0, result.get());
        assertTrue(core.isTalking());
        assertEquals(QvPlayerCore.TALK_CONNECT_OPEN_SUCCESS, core.getTalkState());

        core.vsuTalkStop();
        assertFalse(core.isTalking());
        assertEquals(0, core.getTalkState());
    }

    @Test
    public void talkToADeviceThatDoesNotAnswerEndsTheTalk() throws Exception {
        PreviewVideoPlayer preview = PreviewVideoPlayer.getInstance();
        preview.createVideoView(view(), 5);
        preview.startPlay(5, LIVE, "key");
        await(() -> preview.getPlayerState(5) == 4);
        QvPlayerCore core = preview.getPlayCore(5);
        NativeHosts.getDevice("cam1").online = false;
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);

        core.vsuTalkStart(1, false, result::set);
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(-1, result.get());
        assertFalse(core.isTalking());
        assertEquals(0, core.getTalkState());
    }
}
