package com.taltalia.publico.entity;

/**
 * An invitation to share a device: the safe code a friend accepts it with.
 */
public class QvShareInviteInfo {
    private final String safeCode;

    public QvShareInviteInfo(String safeCode) {
        this.safeCode = safeCode;
    }

    public String getSafeCode() {
        return safeCode;
    }
}
