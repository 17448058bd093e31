package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a record search: the files shown (fileList) and, when the search covered both
 * streams, the main- and sub-stream lists it was taken from.
 */
public class QvSearchMedia implements Serializable {
    private int count;
    private List<QvMediaFile> fileList;
    private List<QvMediaFile> mainStreamFileList;
    private List<QvMediaFile> subStreamFileList;
    private QvSearchParam searchParam;

    public int getMainStreamCount() {
        return mainStreamFileList == null ? 0 : mainStreamFileList.size();
    }

    public int getSubStreamCount() {
        return subStreamFileList == null ? 0 : subStreamFileList.size();
    }

    /**
     * True when both streams have files, so the shown list can switch between them.
     */
    public boolean isHaveMultipleStreams() {
        return getMainStreamCount() > 0 && getSubStreamCount() > 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QvMediaFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<QvMediaFile> fileList) {
        this.fileList = fileList;
    }

    public List<QvMediaFile> getMainStreamFileList() {
        return mainStreamFileList;
    }

    public void setMainStreamFileList(List<QvMediaFile> mainStreamFileList) {
        this.mainStreamFileList = mainStreamFileList;
    }

    public List<QvMediaFile> getSubStreamFileList() {
        return subStreamFileList;
    }

    public void setSubStreamFileList(List<QvMediaFile> subStreamFileList) {
        this.subStreamFileList = subStreamFileList;
    }

    public QvSearchParam getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }
}
