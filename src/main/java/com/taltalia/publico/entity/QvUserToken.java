package com.taltalia.publico.entity;

/**
 * A token made for a third-party account, with the nonce it was requested with.
 */
public class QvUserToken {
    private final String token;
    private final String nonce;
    private final String account;

    public QvUserToken(String token, String nonce, String account) {
        this.token = token;
        this.nonce = nonce;
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public String getNonce() {
        return nonce;
    }

    public String getAccount() {
        return account;
    }
}
