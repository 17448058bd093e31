/*
 * Mutable list of voice files, plus the id of the current file and a mode code.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceVoiceInfo {
    /**
     * Not checked against fileList, so it may name an id that no File in the list has.
     */
    private int currentFileId;
    private int mode;
    /**
     * Starts null until setFileList runs, and the list is kept by reference.
     */
    private List<File> fileList;

    public int getCurrentFileId() {
        return currentFileId;
    }

    public void setCurrentFileId(int currentFileId) {
        this.currentFileId = currentFileId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public static class File {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
