/*
 * Stores app settings in one preferences store named "save", reached through a single lazily
 * created instance. Most getters and setters are thin pairs over the base class helpers, each tied
 * to one key constant. Push tokens, the local URL and the no-login credentials go through the
 * encrypted helpers; the rest use plain values. A few keys are built at call time, per account
 * hash or per group and type. Two methods write several keys through one editor.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;

// 单例模式
public class SpUtil extends QvSpUtil {
    /**
     * The string values here are the stored key names, so changing one leaves values already saved
     * under the old name unreachable.
     */
    private static final String MY_KEY = "mykey_";
    private static final String APP_PUSH_TOKEN_FCM = "aptf";
    private static final String APP_PUSH_TOKEN_GT = "aptg";
    private static final String USER_GROUP_ID = "user_group_id";
    private static final String SERVICE_URL = "su_";
    private static final String TYPE_URL_GROUP = "tug";
    private static final String TYPE_URL_LOCAL = "tul";
    private static final String IS_RECORD_USE_EX = "getRecordIsUseEx_";
    private static final String LAST_CONNECT_REGION_ID = "lcri";
    private static final String P2P_MQTT_KEEP_ALIVE_SEC = "p2p_mqtt_keep_alive_sec";
    private static final String CURRENT_ALARM_LOGIN_ADDRESS = "cala";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_ID = "calai";
    private static final String CURRENT_ALARM_LOGIN_CLIENT = "calc";
    private static final String CURRENT_ALARM_LOGIN_ACCOUNT_REGION = "calar";
    private static final String LOGIN_PASSWORD_HASH_CHECK = "lphc_";
    private static final String NO_LOGIN_USER_NAME = "nlun";
    private static final String NO_LOGIN_PASSWORD = "nlp";

    /**
     * The holder class builds the instance on the first getInstance() call, and class
     * initialisation guarantees it is built only once.
     */
    private static class SingletonHolder {
        private static final SpUtil INSTANCE = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SpUtil() {
        super();
    }

    @Override
    protected String getSharePreferencesName() {
        return "save";
    }

    public String getMyKey() {
        return getValue(MY_KEY);
    }

    public void setMyKey(String mykey) {
        setValue(MY_KEY, mykey);
    }

    /*存储app推送的token*/
    public String getAppFcmPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_FCM);
    }

    public void setAppFcmPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_FCM, token);
    }

    public String getAppGTPushToken() {
        return getEncryptValue(APP_PUSH_TOKEN_GT);
    }

    public void setAppGTPushToken(String token) {
        setEncryptValue(APP_PUSH_TOKEN_GT, token);
    }

    /**
     * 存储账号登录信息
     * */
    public void setAccountInfo(QvAccountInfo accountInfo) {
        // The key is the group-id prefix, an underscore and the MD5 of the account, so each
        // account gets its own entry; apply() updates memory at once and writes to disk in the
        // background.
        String key = USER_GROUP_ID + "_" + QvEncrypt.getMD5(accountInfo.getAccount());
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, accountInfo.getGroupId());
        editor.apply();
    }

    public QvAccountInfo getAccountInfo(String account) {
        String key = USER_GROUP_ID + "_" + QvEncrypt.getMD5(account);
        // -100 is the not-found default, so any stored value of -100 or lower also reads as absent
        // and returns null. Example: after setAccountInfo with group 3, the same account reads
        // back as (account, 3).
        int groupId = getSP().getInt(key, -100);
        if (groupId <= -100) return null;
        return new QvAccountInfo(account, groupId);
    }

    public String getServiceUrl(int groupId, int type) {
        // The key is prefix, group, underscore, type; group 2 with type 1 uses su_2_1, so each
        // pair keeps its own URL.
        return getValue(SERVICE_URL + groupId + "_" + type);
    }

    public void setServiceUrl(int groupId, int type, String serviceUrl) {
        setValue(SERVICE_URL + groupId + "_" + type, serviceUrl);
    }

    public void clearServiceUrl(int groupId, int type) {
        remove(SERVICE_URL + groupId + "_" + type);
    }

    public int getAddressGroupId() {
        // Reads straight from the preferences, with 0 when nothing was ever stored.
        return getSP().getInt(TYPE_URL_GROUP, 0);
    }

    public void setAddressGroupId(int code) {
        setIntValue(TYPE_URL_GROUP, code);
    }

    public void setLocalUrl(String url) {
        setEncryptValue(TYPE_URL_LOCAL, url);
    }

    public String getLocalUrl() {
        return getEncryptValue(TYPE_URL_LOCAL);
    }

    public void setIsRecordUseEx(boolean isRecordUseEx) {
        setBooleanValue(IS_RECORD_USE_EX, isRecordUseEx);
    }

    public boolean isRecordUseEx() {
        return getBooleanValue(IS_RECORD_USE_EX, false);
    }

    public void setLastConnectRegionId(int regionId) {
        setIntValue(LAST_CONNECT_REGION_ID, regionId);
    }

    public int getLastConnectRegionId() {
        // -1 means no region has been recorded yet.
        return getIntValue(LAST_CONNECT_REGION_ID, -1);
    }

    public void setP2pMqttKeepAliveSec(int keepAliveSec) {
        setIntValue(P2P_MQTT_KEEP_ALIVE_SEC, keepAliveSec);
    }

    public int getP2pMqttKeepAliveSec() {
        // Falls back to the SDK default when no value was stored.
        return getIntValue(P2P_MQTT_KEEP_ALIVE_SEC, SDKConst.DEFAULT_P2P_MQTT_KEEP_ALIVE_SEC);
    }

    public void setCurrentAlarmLoginInfo(String address
            , String accountId
            , String client
            , int accountRegion) {
        // All four keys go through one editor, and commit() writes them synchronously before
        // returning.
        SharedPreferences.Editor editor = getEditor();
        editor.putString(CURRENT_ALARM_LOGIN_ADDRESS, address);
        editor.putString(CURRENT_ALARM_LOGIN_ACCOUNT_ID, accountId);
        editor.putString(CURRENT_ALARM_LOGIN_CLIENT, client);
        editor.putInt(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, accountRegion);
        editor.commit();
    }

    public void clearCurrentAlarmLoginInfo() {
        // Clearing overwrites instead of removing: the strings become empty and the region becomes
        // -1, the same value getCurrentAlarmLoginRegion returns when nothing was stored.
        setCurrentAlarmLoginInfo("", "", "", -1);
    }

    public String getCurrentAlarmLoginAddress() {
        return getValue(CURRENT_ALARM_LOGIN_ADDRESS);
    }

    public String getCurrentAlarmLoginAccountId() {
        return getValue(CURRENT_ALARM_LOGIN_ACCOUNT_ID);
    }

    public String getCurrentAlarmLoginClient() {
        return getValue(CURRENT_ALARM_LOGIN_CLIENT);
    }

    public int getCurrentAlarmLoginRegion() {
        return getIntValue(CURRENT_ALARM_LOGIN_ACCOUNT_REGION, -1);
    }

    public boolean getLoginPasswordHashCheck() {
        // Defaults to true when never set.
        return getBooleanValue(LOGIN_PASSWORD_HASH_CHECK, true);
    }

    public void setLoginPasswordHashCheck(boolean loginPasswordHashCheck) {
        setBooleanValue(LOGIN_PASSWORD_HASH_CHECK, loginPasswordHashCheck);
    }

    public String getNoLoginUserName() {
        return getEncryptValue(NO_LOGIN_USER_NAME);
    }

    public void setNoLoginUserName(String account) {
        setEncryptValue(NO_LOGIN_USER_NAME, account);
    }

    public String getNoLoginPassword() {
        return getEncryptValue(NO_LOGIN_PASSWORD);
    }

    public void setNoLoginPassword(String password) {
        setEncryptValue(NO_LOGIN_PASSWORD, password);
    }
}
