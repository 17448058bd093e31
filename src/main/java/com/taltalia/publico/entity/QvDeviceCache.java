package com.taltalia.publico.entity;

import android.text.TextUtils;

/**
 * What the SDK keeps of a cloud device between runs (QvCacheSpUtil stores an array of these): the
 * dynamic password and key, the ability data and the link settings learned for it.
 */
public class QvDeviceCache {
    private String uid;
    private String password;
    private String dataEncodeKey;
    private String passwordExpired;
    private int protocolType;
    private String abilityInfo;
    private String authCode;
    private int p2pScheme;
    private int MTU;

    public QvDeviceCache(String uid, String password, String dataEncodeKey, String passwordExpired, int protocolType,
                         String abilityInfo, String authCode, int p2pScheme, int MTU) {
        this.uid = uid;
        this.password = password;
        this.dataEncodeKey = dataEncodeKey;
        this.passwordExpired = passwordExpired;
        this.protocolType = protocolType;
        this.abilityInfo = abilityInfo;
        this.authCode = authCode;
        this.p2pScheme = p2pScheme;
        this.MTU = MTU;
    }

    /**
     * An entry for updating a stored one (QvVariates.updateCacheDevice): the P2P scheme and MTU
     * are left unset, as the stored ones are kept.
     */
    public QvDeviceCache(String uid, String password, String dataEncodeKey, String passwordExpired, int protocolType,
                         String abilityInfo, String authCode) {
        this(uid, password, dataEncodeKey, passwordExpired, protocolType, abilityInfo, authCode, 9, 0);
    }

    /**
     * Equal when every stored value is equal, so an unchanged device needs no new save.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QvDeviceCache)) return false;
        QvDeviceCache other = (QvDeviceCache) o;
        return protocolType == other.protocolType && p2pScheme == other.p2pScheme && MTU == other.MTU
                && TextUtils.equals(uid, other.uid) && TextUtils.equals(password, other.password)
                && TextUtils.equals(dataEncodeKey, other.dataEncodeKey)
                && TextUtils.equals(passwordExpired, other.passwordExpired)
                && TextUtils.equals(abilityInfo, other.abilityInfo) && TextUtils.equals(authCode, other.authCode);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(String passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getP2pScheme() {
        return p2pScheme;
    }

    public void setP2pScheme(int p2pScheme) {
        this.p2pScheme = p2pScheme;
    }

    public int getMTU() {
        return MTU;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }
}
