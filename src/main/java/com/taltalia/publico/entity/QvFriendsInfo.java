/*
 * Holds the friend list exactly as passed in, keeping the reference rather than a copy, so changes
 * made to that list show through getFriendList.
 */
package com.taltalia.publico.entity;

import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

/**
 * The accepted friends of the account.
 */
public class QvFriendsInfo {
    private final List<QvUser> friendList;

    public QvFriendsInfo(List<QvUser> friendList) {
        this.friendList = friendList;
    }

    public List<QvUser> getFriendList() {
        return friendList;
    }
}
