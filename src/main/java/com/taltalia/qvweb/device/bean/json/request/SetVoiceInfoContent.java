package com.taltalia.qvweb.device.bean.json.request;

/**
 * Content of "set.voice.message": mode "auto" or "manul" (left out when unset) and the voice file
 * to use.
 */
public class SetVoiceInfoContent {

    private String mode;
    private VoiceBean voice;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }

    public static class VoiceBean {

        private int fileid;

        public VoiceBean(int fileid) {
            this.fileid = fileid;
        }
    }
}
