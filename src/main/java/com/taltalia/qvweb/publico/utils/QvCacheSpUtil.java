package com.taltalia.qvweb.publico.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;

import java.util.List;

/**
 * What the SDK keeps of devices between runs: the cloud device cache (passwords and keys, so
 * encrypted), the fish-eye time title positions per device and the stream key of devices
 * reached by address, stored per address and auth code.
 */
public class QvCacheSpUtil extends QvSpUtil {
    private static final String APP_DEVICE_CACHE = "adc";
    private static final String FISH_EYE_OSD = "feo_";
    private static final String APP_DEVICE_IP_DATA_CACHE = "adidc_";

    private final Gson gson = new Gson();

    private static class SingletonHolder {
        private static final QvCacheSpUtil INSTANCE = new QvCacheSpUtil();
    }

    public static QvCacheSpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private QvCacheSpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        return "qv_cache";
    }

    /**
     * Null when nothing was saved.
     */
    public QvDeviceCache[] getAppDeviceCache() {
        return gson.fromJson(getEncryptValue(APP_DEVICE_CACHE), QvDeviceCache[].class);
    }

    public void setAppDeviceCache(QvDeviceCache[] caches) {
        setEncryptValue(APP_DEVICE_CACHE, gson.toJson(caches));
    }

    public List<QvDeviceTimeTitleInfo> getFishEyeOsd(String uid) {
        return gson.fromJson(getValue(FISH_EYE_OSD + uid), new TypeToken<List<QvDeviceTimeTitleInfo>>() {
        }.getType());
    }

    public void setFishEyeOsd(String uid, List<QvDeviceTimeTitleInfo> list) {
        setValue(FISH_EYE_OSD + uid, gson.toJson(list));
    }

    public void removeFishEyeOsd(String uid) {
        remove(FISH_EYE_OSD + uid);
    }

    /**
     * The key holds only a digest of the address and auth code.
     */
    public String getAppDeviceIpDataCache(String ip, String authCode) {
        return getEncryptValue(ipDataKey(ip, authCode));
    }

    public void setAppDeviceIpDataCache(String ip, String authCode, String dataEncodeKey) {
        setEncryptValue(ipDataKey(ip, authCode), dataEncodeKey);
    }

    public void removeAppDeviceIpDataCache(String ip, String authCode) {
        remove(ipDataKey(ip, authCode));
    }

    private static String ipDataKey(String ip, String authCode) {
        return APP_DEVICE_IP_DATA_CACHE + QvEncrypt.getMD5(ip + "_" + authCode);
    }
}
