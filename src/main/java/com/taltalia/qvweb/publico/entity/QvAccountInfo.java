/*
 * A plain holder pairing an account name with a group id, filled by the two-argument constructor
 * or by the setters after the empty one.
 */
package com.taltalia.qvweb.publico.entity;

/**
 * The server region (group) an account last logged in on.
 */
public class QvAccountInfo {
    private String account;
    /**
     * Stays 0 until set when the empty constructor is used.
     */
    private int groupId;

    public QvAccountInfo() {
    }

    public QvAccountInfo(String account, int groupId) {
        this.account = account;
        this.groupId = groupId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
