package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Reply content of "get.voice.message": mode "auto" or "manul", the voice file in use and the
 * files on the device. The key currenrVoiceFileid is spelled as the device sends it.
 */
public class GetVoiceInfoContent {

    private String mode;
    private Integer currenrVoiceFileid;
    private List<FilelistBean> filelist;

    public String getMode() {
        return mode;
    }

    public Integer getCurrenrVoiceFileid() {
        return currenrVoiceFileid;
    }

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public static class FilelistBean {

        private Integer fileid;
        private String name;

        public Integer getFileid() {
            return fileid;
        }

        public String getName() {
            return name;
        }
    }
}
