/*
 * Holds the content for renaming voice files. Each FilelistBean pairs a file id with its new name.
 * Both are set only through the constructor, as there are no setters.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of "set.voice.message.name": new names for voice files, by id.
 */
public class ModifyVoiceInfoNameContent {

    private List<FilelistBean> filelist;

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {

        private int fileid;
        private String name;

        public FilelistBean(int fileid, String name) {
            this.fileid = fileid;
            this.name = name;
        }
    }
}
