/*
 * Holds one page of alarm messages as plain fields with getters and setters, together with the
 * counts and ids that come with the page.
 */
package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of alarm messages from the alarm server.
 */
public class QvAlarmMsg {
    /**
     * Starts as an empty list, so getList returns null only after setList has been given null.
     */
    private List<QvAlarmMsgItem> list = new ArrayList<>();
    private String maxId;
    private int totalCnt;
    private int unreadCnt;
    private String unreadmax;

    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public String getUnreadmax() {
        return unreadmax;
    }

    public void setUnreadmax(String unreadmax) {
        this.unreadmax = unreadmax;
    }
}
