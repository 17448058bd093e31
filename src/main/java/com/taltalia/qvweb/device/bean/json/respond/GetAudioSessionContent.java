package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Reply content of "get.audio.session" and "set.audio.session": the file session, and on set the
 * file id the device assigned ("-1" when it has no room).
 */
public class GetAudioSessionContent {

    private String session;
    private String fileid;

    public String getSession() {
        return session;
    }

    public String getFileid() {
        return fileid;
    }
}
