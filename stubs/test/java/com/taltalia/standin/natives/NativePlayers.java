package com.taltalia.standin.natives;

import android.graphics.Bitmap;

import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.CgiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the players and talk links of the native player library, which the player
 * shadows share. A player or talk link to "quii://user:password@host:port/..." connects when a
 * NativeHosts device that is online serves its stream on that host and port: it plays (state 4)
 * at once, and otherwise fails (state -1). There is no picture or sound: a playback only counts
 * its time, from its start time or the first file's, and ends (state 5) at the last file's end.
 * A recording is a file whose first line is "QVREC start=<epoch seconds> length=<seconds>",
 * grown by 16 KiB a second recorded; a local file in that form plays for its length, its play
 * time counting from 00:00:00. A snapshot is a black JPEG. A record search lists the files of the
 * device's card (NativeHosts.Device.records).
 */
public final class NativePlayers {
    // the stream port of a device on the LAN
    private static final String LAN_STREAM_PORT = "34567";
    public static final int STATE_PLAYING = 4;
    public static final int STATE_ENDED = 5;
    public static final int STATE_PAUSED = 6;
    public static final int STATE_FAILED = -1;
    /** QvPlayerCore.TALK_CONNECT_OPEN_SUCCESS */
    private static final int TALK_OPEN = 4;
    private static final int RECORD_BYTES_PER_SECOND = 16 * 1024;
    private static final String RECORD_HEADER = "QVREC start=%d length=%d\n";

    static final class Player {
        final String url;
        /** epoch ms the play time counts from, for a local file its recording start */
        final long origin;
        /** epoch ms where the play ends, Long.MAX_VALUE for live */
        final long end;
        final boolean local;
        int state;
        /** play time at the anchor, and the clock then */
        long position;
        long anchor = System.currentTimeMillis();
        int speed = 1;
        /** the live stream (the url's ids) */
        int stream;
        File recordFile;
        long recordStart;

        Player(String url, boolean connected, long origin, long start, long end, boolean local) {
            this.url = url;
            this.origin = origin;
            this.position = start;
            this.end = end;
            this.local = local;
            state = connected ? STATE_PLAYING : STATE_FAILED;
        }

        synchronized long time() {
            if (state != STATE_PLAYING) {
                return position;
            }
            return Math.min(end, position + (System.currentTimeMillis() - anchor) * speed);
        }

        synchronized void moveTo(long time, int newState) {
            position = Math.min(end, time);
            anchor = System.currentTimeMillis();
            state = newState;
        }

        synchronized int state() {
            if (state == STATE_PLAYING && time() >= end) {
                state = STATE_ENDED;
            }
            return state;
        }
    }

    static final class Talk {
        final boolean connected;
        boolean sending;

        Talk(boolean connected) {
            this.connected = connected;
        }
    }

    private static final Map<Long, Player> players = new ConcurrentHashMap<>();
    private static final Map<Long, Talk> talks = new ConcurrentHashMap<>();
    /** players whose sound plays */
    private static final Set<Long> listening = ConcurrentHashMap.newKeySet();
    private static final AtomicLong nextHandle = new AtomicLong(0x1000);

    private NativePlayers() {
    }

    public static void reset() {
        players.clear();
        talks.clear();
        listening.clear();
    }

    /**
     * Whether an online NativeHosts device serves the stream of the quii:// url.
     */
    static boolean reachable(String url) {
        return host(url) != null;
    }

    /**
     * The online NativeHosts device that serves the stream of the quii:// url, or null.
     */
    static NativeHosts.Device host(String url) {
        int at = url == null ? -1 : url.lastIndexOf('@');
        int pathStart = at < 0 ? -1 : url.indexOf('/', at);
        if (pathStart < 0) {
            return null;
        }
        String host = url.substring(at + 1, pathStart);
        int colon = host.lastIndexOf(':');
        for (NativeHosts.Device device : NativeHosts.getDevices()) {
            String port = host.substring(colon + 1);
            // on the LAN a device also serves its stream on the usual port
            if (device.online && host.substring(0, colon).equals(device.host)
                    && (port.equals(String.valueOf(device.streamPort)) || device.onLan && port.equals(LAN_STREAM_PORT))) {
                return device;
            }
        }
        return null;
    }

    /**
     * A record search over the stream of the quii:// url: the device's files of the channel
     * (chNo, from 1), stream (1 main, 2 sub), media type (1 video, else pictures) and record type
     * (the occur types of its bits, as the SDK writes them for the CGI) that overlap the searched
     * time, at most maxCount, each with the url of the link and its name as path.
     * 0 with the files, -18 when none is found, -1 when the device can't be reached, -15 when it
     * has no card.
     */
    static int searchRecords(String url, QvSearchParam param, int maxCount, QvSearchMedia media) {
        NativeHosts.Device device = host(url);
        if (device == null || device.asleep || device.records == null) {
            return -1;
        }
        List<String[]> found = device.records.search(param.chNo, param.streamType == 2 ? "sub" : "main",
                param.mediaType == 1 ? "video" : "picture", CgiUtils.toCgiOccurType(param.recordType),
                param.startTime.parseXml(), param.endTime.parseXml());
        if (found == null) {
            return -15;
        }
        if (found.isEmpty()) {
            return -18;
        }
        String link = url.substring(0, url.indexOf('/', url.lastIndexOf('@')) + 1);
        List<QvMediaFile> files = new ArrayList<>();
        for (String[] file : found.subList(0, Math.min(maxCount, found.size()))) {
            QvMediaFile mediaFile = new QvMediaFile();
            mediaFile.setUrl(link + file[0]);
            mediaFile.setFileName(file[0]);
            mediaFile.setMediaType(param.mediaType);
            mediaFile.setRecordType(param.recordType);
            mediaFile.setStreamType(param.streamType == 2 ? 2 : 1);
            mediaFile.setStartTime(new QvDateTime(file[1]));
            mediaFile.setEndTime(new QvDateTime(file[2]));
            files.add(mediaFile);
        }
        media.setFileList(files);
        return 0;
    }

    private static long add(Player player) {
        long handle = nextHandle.incrementAndGet();
        players.put(handle, player);
        return handle;
    }

    static long openLive(String url) {
        Player player = new Player(url, reachable(url), 0, 0, Long.MAX_VALUE, false);
        player.stream = Integer.parseInt(url.replaceFirst(".*[/&]ids=(\\d+).*|.*", "0$1"));
        return add(player);
    }

    /**
     * Plays the files of media from start (null: the first file's start).
     */
    static long openPlayback(QvSearchMedia media, QvDateTime start) {
        QvMediaFile first = media.getFileList().get(0);
        QvMediaFile last = media.getFileList().get(media.getFileList().size() - 1);
        long from = (start != null ? start : first.getStartTime()).parseTime();
        return add(new Player(first.getUrl(), reachable(first.getUrl()), 0, from, last.getEndTime().parseTime(), false));
    }

    /**
     * url: "filer://local/...&filename=<path>".
     */
    static long openLocal(String url) {
        long[] record = readRecord(url);
        return add(new Player(url, record != null, record == null ? 0 : record[0] * 1000, 0,
                record == null ? 0 : record[1] * 1000, true));
    }

    static Player get(long handle) {
        return players.get(handle);
    }

    static int close(long handle) {
        listening.remove(handle);
        Player player = players.remove(handle);
        if (player == null) {
            return -1;
        }
        stopRecord(handle, player);
        return 0;
    }

    static int state(long handle) {
        Player player = players.get(handle);
        return player == null ? STATE_FAILED : player.state();
    }

    /**
     * A remote playback's time, a local file's time since its start (from 00:00:00); null for
     * live.
     */
    static QvDateTime playTime(long handle) {
        Player player = players.get(handle);
        if (player == null || player.end == Long.MAX_VALUE) {
            return null;
        }
        long time = player.time();
        if (!player.local) {
            return new QvDateTime(time);
        }
        long s = time / 1000;
        return new QvDateTime(String.format(Locale.US, "1970-01-01 %02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    static int seek(long handle, QvDateTime time) {
        Player player = players.get(handle);
        if (player == null || player.state == STATE_FAILED || time == null) {
            return -1;
        }
        player.moveTo(time.parseTime() - player.origin, STATE_PLAYING);
        return 0;
    }

    static int pause(long handle, boolean pause) {
        Player player = players.get(handle);
        if (player == null || player.state == STATE_FAILED) {
            return -1;
        }
        player.moveTo(player.time(), pause ? STATE_PAUSED : STATE_PLAYING);
        return 0;
    }

    /**
     * mode 1 forward, -1 rewind.
     */
    static int setSpeed(long handle, int mode, int speed) {
        Player player = players.get(handle);
        if (player == null) {
            return -1;
        }
        synchronized (player) {
            player.moveTo(player.time(), player.state);
            player.speed = mode * speed;
        }
        return 0;
    }

    static int startRecord(long handle, String path, String fileName) {
        Player player = players.get(handle);
        if (player == null || player.state() != STATE_PLAYING || player.recordFile != null) {
            return -1;
        }
        File file = new File(path, fileName);
        file.getParentFile().mkdirs();
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            return -1;
        }
        player.recordFile = file;
        player.recordStart = System.currentTimeMillis();
        return 0;
    }

    static int stopRecord(long handle) {
        Player player = players.get(handle);
        return player == null ? -1 : stopRecord(handle, player);
    }

    private static int stopRecord(long handle, Player player) {
        if (player.recordFile == null) {
            return -1;
        }
        long millis = System.currentTimeMillis() - player.recordStart;
        byte[] header = String.format(Locale.US, RECORD_HEADER, player.recordStart / 1000, (millis + 999) / 1000)
                .getBytes(StandardCharsets.US_ASCII);
        try (RandomAccessFile out = new RandomAccessFile(player.recordFile, "rw")) {
            out.write(header);
            out.setLength(Math.max(header.length, millis * RECORD_BYTES_PER_SECOND / 1000));
        } catch (IOException e) {
            return -1;
        } finally {
            player.recordFile = null;
        }
        return 0;
    }

    /**
     * {start epoch seconds, length seconds} of a stand-in recording, null for another file.
     */
    private static long[] readRecord(String url) {
        int name = url == null ? -1 : url.indexOf("filename=");
        if (name < 0) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(url.substring(name + 9), "r")) {
            String[] fields = in.readLine().split("[ =]");
            if (fields.length == 5 && fields[0].equals("QVREC")) {
                return new long[]{Long.parseLong(fields[2]), Long.parseLong(fields[4])};
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    static long localStartTime(String url) {
        long[] record = readRecord(url);
        return record == null ? -1 : record[0];
    }

    static int localLength(String url) {
        long[] record = readRecord(url);
        return record == null ? -1 : (int) record[1];
    }

    /**
     * path: "<folder>/&filename=<name>", as QvPlayRender writes it.
     */
    static int snapShot(long handle, String path) {
        if (state(handle) != STATE_PLAYING && state(handle) != STATE_PAUSED) {
            return -1;
        }
        Bitmap bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        File file = new File(path.replace("&filename=", ""));
        // the library makes the folder it saves into
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    static long openTalk(String url) {
        long handle = nextHandle.incrementAndGet();
        talks.put(handle, new Talk(reachable(url)));
        return handle;
    }

    static int closeTalk(long talk) {
        return talks.remove(talk) == null ? -1 : 0;
    }

    static int talkState(long talk) {
        Talk t = talks.get(talk);
        return t == null ? 0 : t.connected ? TALK_OPEN : STATE_FAILED;
    }

    static int sendVoice(long talk, boolean send) {
        Talk t = talks.get(talk);
        if (t == null || !t.connected) {
            return -1;
        }
        t.sending = send;
        return 0;
    }

    public static boolean isSendingVoice() {
        for (Talk t : talks.values()) {
            if (t.sending) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts or stops the sound of a player that plays.
     */
    static int listen(long handle, boolean on) {
        Player player = players.get(handle);
        if (player == null || player.state() == STATE_FAILED) {
            return -1;
        }
        if (on) {
            listening.add(handle);
        } else {
            listening.remove(handle);
        }
        return 0;
    }

    /**
     * Switches the live stream of a player that plays.
     */
    static int switchStream(long handle, int stream) {
        Player player = players.get(handle);
        if (player == null || player.state() == STATE_FAILED) {
            return -1;
        }
        player.stream = stream;
        return 0;
    }

    public static int stream(long handle) {
        Player player = players.get(handle);
        return player == null ? -1 : player.stream;
    }

    public static boolean isListening(long handle) {
        return listening.contains(handle);
    }
}
