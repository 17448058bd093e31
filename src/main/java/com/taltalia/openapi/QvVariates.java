/*
 * Keeps process-wide in-memory state: the signed-in user, the device list, the friend list, and an
 * array of per-device cache entries that QvCacheSpUtil persists. Devices are held in mList and
 * indexed by umid in mDeviceMap, and updateMap rebuilds that index from mList whenever devices are
 * added or removed. setDeviceList merges a freshly loaded list into the existing QvDevice objects,
 * updating them in place, and rewrites the cache array. The callback lookups ask QvOpenSDK or
 * QvShareSDK for a fetch while their isInit flag is false. Cache-backed lookups find nothing until
 * initCache or setDeviceList has filled qvDeviceCaches.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"unused"})
public class QvVariates {
    // Ordered master list of devices. Copy-on-write, so the for-each loops over it do not fail
    // when another call adds or removes entries during the loop.
    private static final List<QvDevice> mList = new CopyOnWriteArrayList<>();
    private static final List<QvUser> mFriendList = new CopyOnWriteArrayList<>();
    // Index by umid over mList. It is rebuilt only by updateMap, so any code that changes mList's
    // membership must call updateMap afterwards.
    private static final Map<String, QvDevice> mDeviceMap = new HashMap<>();
    private static QvUser qvUser;
    // Stays null until initCache or setDeviceList assigns it. While it is null, getDeviceCache
    // returns null and the updateCache* methods do nothing.
    private static QvDeviceCache[] qvDeviceCaches;
    // Turned on by setDeviceList and off by cleanAll. While it is false, getDevice with a listener
    // triggers a list fetch instead of answering from memory.
    private static boolean isInitDeviceList = false;
    private static boolean isInitFriendList = false;

    public static void initCache() {
        // Loads the persisted cache array so that getDevice(String) and getDeviceProtocol can
        // answer for devices that are not yet in mList.
        qvDeviceCaches = QvCacheSpUtil.getInstance().getAppDeviceCache();
    }

    // Merges the given devices by umid. A known umid updates the existing object in place through
    // updateDeviceInfo. An unknown umid is appended to mList. The map is rebuilt only when
    // something was appended.
    public static void addDevice(QvDevice... qvDevices) {
        boolean changed = false;
        for (QvDevice qvDevice : qvDevices) {
            // Checks the map, not mList. Two devices with the same umid in one call are both
            // appended, because the map is not rebuilt until after the loop.
            QvDevice deviceInList = getDirectDevice(qvDevice.getUmid());
            if (deviceInList != null) {
                updateDeviceInfo(qvDevice);
            } else {
                mList.add(qvDevice);
                changed = true;
            }
        }
        // In-place updates do not change the set of keys, so the index only needs rebuilding when
        // a device was appended.
        if (changed) updateMap();
    }

    public static void addDevice(List<QvDevice> qvList) {
        addDevice(qvList.toArray(new QvDevice[0]));
    }

    // When no user is stored yet, the given object itself becomes the stored user. Otherwise every
    // field is copied onto the existing object, so references to it that are already held see the
    // new values.
    public static void updateUser(QvUser qvUserBean) {
        if (qvUser == null)
            qvUser = qvUserBean;
        qvUser.setAccount(qvUserBean.getAccount());
        qvUser.setPwd(qvUserBean.getPwd());
        qvUser.setType(qvUserBean.getType());
        qvUser.setAuthCode(qvUserBean.getAuthCode());
        qvUser.setNick(qvUserBean.getNick());
        qvUser.setToken(qvUserBean.getToken());
        qvUser.setExpire(qvUserBean.getExpire());
        qvUser.setRealName(qvUserBean.getRealName());
        qvUser.setEmail(qvUserBean.getEmail());
        qvUser.setMobile(qvUserBean.getMobile());
        qvUser.setMemoName(qvUserBean.getMemoName());
        qvUser.setId(qvUserBean.getId());
        qvUser.setStatus(qvUserBean.getStatus());
        qvUser.setAvatar(qvUserBean.getAvatar());
        qvUser.setMsg(qvUserBean.getMsg());
        qvUser.setPowers(qvUserBean.getPowers());
        qvUser.setWeekdays(qvUserBean.getWeekdays());
        qvUser.setPeriods(qvUserBean.getPeriods());
        qvUser.setIsRead(qvUserBean.getIsRead());
        qvUser.setIsRead(qvUserBean.getIsRead());
        qvUser.setIsGuest(qvUserBean.getIsGuest());
    }

    // Answers through the listener. A device found in local mode is returned at once. If the list
    // has not been loaded yet, a fetch is started and the uid is looked up again when it
    // completes. Once the list is loaded, the answer comes from the map with code 0, or -10006
    // when the uid is not found.
    public static void getDevice(String uid, LoadListener<QvDevice> listenerImp) {
        QvDevice device = getDirectDevice(uid);
        LogUtil.i("isInitDeviceList " + isInitDeviceList + " device is null " + (device == null));
        if (device != null && device.isLocalMode()) {
            listenerImp.onResult(new QvResult<>(device));
            return;
        }
        if (!isInitDeviceList) {
            // Picks which QvOpenSDK list call to use. The two branches handle the result in
            // exactly the same way.
            boolean isSupportCloudDoorbell = SDKVariates.checkSupportCloudDoorbell();
            if (isSupportCloudDoorbell) {
                QvOpenSDK.getInstance().getDeviceListWithCloudDoorbell(result -> {
                    // The lookup runs inside the callback, so it reads the map as it stands after
                    // the fetch. A successful fetch that still lacks the uid reports -10006 with a
                    // null device.
                    QvDevice qvDevice = getDirectDevice(uid);
                    if (result.retSuccess())
                        listenerImp.onResult(new QvResult<>(qvDevice != null ? 0 : -10006, qvDevice));
                    else
                        listenerImp.onResult(new QvResult<>(result.getCode()));
                });
            } else {
                QvOpenSDK.getInstance().getDeviceList(result -> {
                    QvDevice qvDevice = getDirectDevice(uid);
                    if (result.retSuccess())
                        listenerImp.onResult(new QvResult<>(qvDevice != null ? 0 : -10006, qvDevice));
                    else
                        listenerImp.onResult(new QvResult<>(result.getCode()));
                });
            }
        } else
            listenerImp.onResult(new QvResult<>(device == null ? -10006 : 0, device));
    }

    // Resolves the parent device through getDevice first and passes on its failure code unchanged.
    // It then asks that device for subUid and reports -10006 when there is no such sub-device.
    public static void getSubDevice(String uid, String subUid, LoadListener<QvDeviceAttachmentInfo.SubDevice> listenerImp) {
        getDevice(uid, result -> {
            if (!result.retSuccess()) {
                listenerImp.onResult(new QvResult<>(result.getCode()));
                return;
            }
            QvDeviceAttachmentInfo.SubDevice subDevice = result.getResult().getSubDevice(subUid);
            if (subDevice != null) {
                listenerImp.onResult(new QvResult<>(subDevice));
            } else {
                listenerImp.onResult(new QvResult<>(-10006));
            }
        });
    }

    public static void getFriend(String friendId, LoadListener<QvUser> listenerImp) {
        if (!isInitFriendList) {
            // Calls the synchronous getFriend(String) overload once the fetch responds. It passes
            // the fetch's code together with whatever the friend list holds at that moment.
            QvShareSDK.getInstance().getFriendsList(result -> listenerImp.onResult(new QvResult<>(result.getCode(), getFriend(friendId))));
        } else {
            listenerImp.onResult(new QvResult<>(0, getFriend(friendId)));
        }
    }

    // Looks up by exact umid only. A null or empty uid returns null without touching the map.
    public static QvDevice getDirectDevice(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return mDeviceMap.get(uid);
    }

    // Linear scan over every key. Each key is passed through SDKUtil.checkUidNeedSplit and
    // compared to cloudUid, and the first match in the map's iteration order wins.
    public static QvDevice getDirectCloudDoorbellDevice(String cloudUid) {
        if (TextUtils.isEmpty(cloudUid)) {
            return null;
        }
        Set<String> uidSet = mDeviceMap.keySet();
        for (String uid : uidSet) {
            if (cloudUid.equals(SDKUtil.checkUidNeedSplit(uid))) {
                return mDeviceMap.get(uid);
            }
        }
        return null;
    }

    // Falls back to the persisted cache when the device is not in memory. It builds a detached
    // QvDevice that carries only the password, key, expiry, auth code and ability data. That
    // object is not added to mList or the map.
    public static QvDevice getDevice(String uid) {
        QvDevice device = getDirectDevice(uid);
        if (null != device) {
            return device;
        }
        QvDeviceCache cache = getDeviceCache(uid);
        if (cache == null) return null;
        device = new QvDevice();
        device.setPassword(cache.getPassword());
        device.setDataEncodeKey(cache.getDataEncodeKey());
        device.setPwdExpiredTime(cache.getPasswordExpired());
        device.setAuthCode(cache.getAuthCode());
        device.setTransparentBasedata(cache.getAbilityInfo());
        return device;
    }

    // Returns the protocol from the live device first, then from the cache entry, and -1 when
    // neither knows the uid.
    public static int getDeviceProtocol(String uid){
        QvDevice device = getDirectDevice(uid);
        if (null != device) {
            return device.getProtocolType();
        }
        QvDeviceCache cache = getDeviceCache(uid);
        return cache != null ? cache.getProtocolType() : -1;
    }

    // Builds fresh QvDevice objects from database rows on every call. They are separate from the
    // objects in mList.
    public static List<QvDevice> getIpAddDeviceList() {
        List<QvDeviceBean> ipAddDeviceBeans = QvDeviceBean_Table.queryList(5);
        List<QvDevice> ipAddDeviceList = new ArrayList<>();
        for (QvDeviceBean qvDeviceBean : ipAddDeviceBeans) {
            ipAddDeviceList.add(qvDeviceBean.toQvDevice());
        }
        return ipAddDeviceList;
    }

    // Linear search by exact uid. Entries whose uid was blanked by deleteDevice never match a real
    // uid.
    public static QvDeviceCache getDeviceCache(String uid) {
        if (null != uid && qvDeviceCaches != null) {
            for (QvDeviceCache cacheDevice : qvDeviceCaches) {
                if (uid.equals(cacheDevice.getUid())) {
                    LogUtil.i("find cache: " + uid);
                    return cacheDevice;
                }
            }
        }
        return null;
    }

    // Returns the live list itself, not a copy. Callers that change it directly leave mDeviceMap
    // out of step until updateMap runs again.
    public static List<QvDevice> getDeviceList() {
        return mList;
    }

    public static Map<String, QvDevice> getmDeviceMap() {
        return mDeviceMap;
    }

    public static QvUser getUser() {
        return qvUser;
    }

    // Returns the first friend whose id equals the argument, or null. The list must hold entries
    // with non-null ids for this comparison to work.
    public static QvUser getFriend(String id) {
        for (QvUser friend : mFriendList) {
            if (friend.getId().equals(id)) {
                return friend;
            }
        }
        return null;
    }

    public static void cleanUser() {
        qvUser = null;
    }

    // Logs the user out of memory and resets both load flags. Devices for which isIpAddDevice is
    // true are kept, and every other device and friend is dropped. qvDeviceCaches is left as it
    // is.
    public static void cleanAll() {
        cleanUser();
        isInitDeviceList = false;
        isInitFriendList = false;
        List<QvDevice> ipAddDeviceList = new ArrayList<>();
        // Collects the surviving devices before clearing, because mList is cleared and refilled in
        // place rather than replaced.
        for (QvDevice qvDevice : mList) {
            if (qvDevice.isIpAddDevice()) ipAddDeviceList.add(qvDevice);
        }
        if (!ipAddDeviceList.isEmpty()) LogUtil.i("keep ip add device count: " + ipAddDeviceList.size());
        mList.clear();
        mList.addAll(ipAddDeviceList);
        mFriendList.clear();
        // Rebuilds the index so that it holds only the devices that were kept.
        updateMap();
    }

    /**
     * 删除设备信息,缓存为无效数据（uid为空字符串）
     */
    public static void deleteDevice(QvDevice qvDevice) {
        // Delegates to the uid overload using the device's umid.
        deleteDevice(qvDevice.getUmid());
    }

    /**
     * 删除设备信息,缓存为无效数据（uid为空字符串）
     *
     * @param uid 设备uid
     */
    public static void deleteDevice(String uid) {
        // Removes the device from both mList and the map directly, so no updateMap call is needed.
        // The cache entry is blanked in memory only and is not written out here.
        QvDevice qvDevice = getDirectDevice(uid);
        if (qvDevice != null) {
            mList.remove(qvDevice);
            mDeviceMap.remove(qvDevice.getUmid());
        }
        QvDeviceCache cache = getDeviceCache(uid);
        if (cache != null) cache.setUid("");
    }

    // Replaces the device list with qvDeviceList and marks it loaded. The argument list is
    // changed: wherever a device with the same umid already existed, that old object is updated
    // and put into the slot. It also rebuilds the cache array to match index by index and persists
    // it only when an entry changed.
    public static void setDeviceList(List<QvDevice> qvDeviceList) {
        LogUtil.i("setDeviceList");
        isInitDeviceList = true;
        //临时缓存信息
        if (qvDeviceCaches != null && qvDeviceCaches.length > 0) {
            for (int i = 0; i < qvDeviceList.size(); i++) {
                QvDevice qvDevice = qvDeviceList.get(i);
                QvDeviceCache cache = getDeviceCache(qvDevice.getUmid());
                if (cache != null) {
                    qvDevice.setP2pScheme(cache.getP2pScheme());
                    qvDevice.setMTU(cache.getMTU());
                }
            }
        }
        // A size mismatch allocates a fresh array of nulls. Since equals(null) is false, every
        // slot is then filled, and the array is saved. For example, 3 cached entries and 4
        // incoming devices give a new array of length 4.
        boolean needUpdateCache = qvDeviceCaches == null || qvDeviceCaches.length != qvDeviceList.size();
        if (needUpdateCache) qvDeviceCaches = new QvDeviceCache[qvDeviceList.size()];
        for (int i = 0; i < qvDeviceList.size(); i++) {
            QvDevice newQvDevice = qvDeviceList.get(i);
            for (int j = 0; j < mList.size(); j++) {
                // Quadratic umid match against the current list. The first match is merged and the
                // inner loop stops.
                if (mList.get(j).getUmid().equals(newQvDevice.getUmid())) {
                    QvDevice oldQvDevice = mList.get(j);
                    updateDevice(oldQvDevice, newQvDevice);
                    //不支持附属信息时清除设备扩展信息
                    if (SDKConfig.SUB_DEVICE_ALL && !SDKConfig.ACCEPT_SUB_SHARE && !oldQvDevice.getQvDeviceAbility().isSupportAttachmentInfo()) {
                        oldQvDevice.setQvDeviceAttachmentInfo(null);
                    }
                    // Swaps the old object into position i so that the existing instance survives
                    // into mList, while newQvDevice remains the source for the cache entry below.
                    qvDeviceList.remove(i);
                    qvDeviceList.add(i, oldQvDevice);
                    break;
                }
            }
            // The entry is built from the incoming device's values, not from the merged old
            // object. Slot i of the array therefore lines up with position i of qvDeviceList.
            QvDeviceCache cache = new QvDeviceCache(newQvDevice.getUmid(), newQvDevice.getPassword(), newQvDevice.getDataEncodeKey(), newQvDevice.getPwdExpiredTime(),
                    newQvDevice.getProtocolType(), newQvDevice.getTransparentBasedata(), newQvDevice.getAuthCode(), newQvDevice.getP2pScheme(), newQvDevice.getMTU());
            if (!cache.equals(qvDeviceCaches[i])) {
                qvDeviceCaches[i] = cache;
                needUpdateCache = true;
            }
        }
        // mList is cleared and refilled rather than reassigned, because the field is final and the
        // same list instance is handed out by getDeviceList.
        mList.clear();
        mList.addAll(qvDeviceList);
        updateMap();
        if (needUpdateCache) {
            LogUtil.i("update cache");
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    public static void setFriendList(List<QvUser> friendsList) {
        LogUtil.i("setFriendList");
        isInitFriendList = true;
        mFriendList.clear();
        mFriendList.addAll(friendsList);
    }

    public static void setFriendListUpdateFlag() {
        LogUtil.i("setFriendListUpdateFlag");
        isInitFriendList = false;
    }

    public static void updateDevice(QvDevice oldQvDevice, QvDevice newQvDevice) {
        updateDevice(oldQvDevice, newQvDevice, false);
    }

    // Copies fields from the new device onto the old one. Sentinel values are skipped so the old
    // value stays: empty strings, null lists, -1 counters, 0 for MTU, model and cloud type, and 9
    // for the P2P scheme. Status, show-in-home and password are always overwritten. When
    // needUpdateBasic is true, the method returns before the model, protocol, category, cloud
    // type, local mode, channel list, add type and attachment fields.
    public static void updateDevice(QvDevice oldQvDevice, QvDevice newQvDevice, boolean needUpdateBasic) {
        if (newQvDevice.getMTU() != 0) oldQvDevice.setMTU(newQvDevice.getMTU());
        oldQvDevice.setDeviceStatus(newQvDevice.getDeviceStatus());
        oldQvDevice.setShowInHome(newQvDevice.isShowInHome());
        if (newQvDevice.getP2pScheme() != 9) oldQvDevice.setP2pScheme(newQvDevice.getP2pScheme());
        if (!TextUtils.isEmpty(newQvDevice.getDevName())) oldQvDevice.setDevName(newQvDevice.getDevName());
        if (!TextUtils.isEmpty(newQvDevice.getAuthCode())) oldQvDevice.setAuthCode(newQvDevice.getAuthCode());
        // The password is copied even when it is empty or null, unlike the neighbouring string
        // fields.
        oldQvDevice.setPassword(newQvDevice.getPassword());
        if (!TextUtils.isEmpty(newQvDevice.getPwdExpiredTime()))
            oldQvDevice.setPwdExpiredTime(newQvDevice.getPwdExpiredTime());
        if (!TextUtils.isEmpty(newQvDevice.getDataEncodeKey()))
            oldQvDevice.setDataEncodeKey(newQvDevice.getDataEncodeKey());
        if (!TextUtils.isEmpty(newQvDevice.getTransparentBasedata()))
            oldQvDevice.setTransparentBasedata(newQvDevice.getTransparentBasedata());
        if (newQvDevice.getIsDefaultOutAuthcode() != -1)
            oldQvDevice.setIsDefaultOutAuthcode(newQvDevice.getIsDefaultOutAuthcode());
        if (!TextUtils.isEmpty(newQvDevice.getDefaultOutAuthcode()))
            oldQvDevice.setDefaultOutAuthcode(newQvDevice.getDefaultOutAuthcode());

        if (newQvDevice.getFromShare() != -1) oldQvDevice.setFromShare(newQvDevice.getFromShare());
        if (!TextUtils.isEmpty(newQvDevice.getAccountId())) oldQvDevice.setAccountId(newQvDevice.getAccountId());
        if (!TextUtils.isEmpty(newQvDevice.getMemoName())) oldQvDevice.setMemoName(newQvDevice.getMemoName());

        if (newQvDevice.getPowers() != null) oldQvDevice.setPowers(newQvDevice.getPowers());
        if (newQvDevice.getPeriods() != null) oldQvDevice.setPeriods(newQvDevice.getPeriods());
        if (newQvDevice.getWeekdays() != null) oldQvDevice.setWeekdays(newQvDevice.getWeekdays());
        if (newQvDevice.getIsRead() != -1) oldQvDevice.setIsRead(newQvDevice.getIsRead());

        if (newQvDevice.getShareNum() != -1) oldQvDevice.setShareNum(newQvDevice.getShareNum());
        if (newQvDevice.getShareLimits() != -1) oldQvDevice.setShareLimits(newQvDevice.getShareLimits());
        if (newQvDevice.getShareState() != -1) oldQvDevice.setShareState(newQvDevice.getShareState());
        if (!TextUtils.isEmpty(newQvDevice.getModel())) oldQvDevice.setModel(newQvDevice.getModel());
        if (!TextUtils.isEmpty(newQvDevice.getType())) oldQvDevice.setType(newQvDevice.getType());
        if (newQvDevice.getChannelNum() != -1) oldQvDevice.setChannelNum(newQvDevice.getChannelNum());
        if (!TextUtils.isEmpty(newQvDevice.getUsername())) oldQvDevice.setUsername(newQvDevice.getUsername());

        if (needUpdateBasic) return;

        if (newQvDevice.getDeviceModel() != 0) oldQvDevice.setDeviceModel(newQvDevice.getDeviceModel());
        if (newQvDevice.getProtocolType() != -1) oldQvDevice.setProtocolType(newQvDevice.getProtocolType());
        if (newQvDevice.getDeviceCategory() != -1) oldQvDevice.setDeviceCategory(newQvDevice.getDeviceCategory());
        if (newQvDevice.getCloudType() != 0) oldQvDevice.setCloudType(newQvDevice.getCloudType());
        // Local mode is always copied once past the early return, so a device reloaded from a list
        // loses a local-mode flag unless the new object also has it set.
        oldQvDevice.setLocalMode(newQvDevice.isLocalMode());
        if (newQvDevice.getChannelList() != null) oldQvDevice.setChannelList(newQvDevice.getChannelList());
        // Here any add type of 0 or above is copied, while negative values are skipped.
        if (newQvDevice.getAddType() >= 0) oldQvDevice.setAddType(newQvDevice.getAddType());
        if (newQvDevice.getQvDeviceAttachmentInfo() != null) oldQvDevice.setQvDeviceAttachmentInfo(newQvDevice.getQvDeviceAttachmentInfo());
    }

    // Finds the device in mList by umid, merges the given object into it with the full field set,
    // and returns the existing instance. It returns null when the umid is absent.
    public static QvDevice updateDeviceInfo(QvDevice qvDevice) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUmid().equals(qvDevice.getUmid())) {
                QvDevice oldQvDevice = mList.get(i);
                updateDevice(oldQvDevice, qvDevice);
                LogUtil.i("update QvDevice " + qvDevice.getUmid());
                return oldQvDevice;
            }
        }
        return null;
    }

    // Copies five fields onto the first cached entry whose uid matches and persists the whole
    // array. The P2P scheme and MTU are left untouched. Nothing happens before the cache has been
    // loaded.
    public static void updateCacheDevice(QvDeviceCache qvDeviceCache) {
        if (null != qvDeviceCache  && qvDeviceCaches  != null) {
            for (QvDeviceCache cDevice : qvDeviceCaches) {
                if (qvDeviceCache.getUid().equals(cDevice.getUid())) {
                    LogUtil.i("update device cache: " + qvDeviceCache.getUid());
                    cDevice.setPassword(qvDeviceCache.getPassword());
                    cDevice.setDataEncodeKey(qvDeviceCache.getDataEncodeKey());
                    cDevice.setPasswordExpired(qvDeviceCache.getPasswordExpired());
                    cDevice.setAbilityInfo(qvDeviceCache.getAbilityInfo());
                    cDevice.setAuthCode(qvDeviceCache.getAuthCode());
                    QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
                    break;
                }
            }
        }
    }

    // Sets the scheme on each uid that has a cache entry and writes the array out once at the end.
    // The write happens only if at least one uid matched.
    public static void updateCacheP2pScheme(List<String> uidList, int P2pScheme) {
        if (uidList == null || uidList.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (String uid : uidList) {
            QvDeviceCache cDevice = getDeviceCache(uid);
            if (cDevice != null) {
                cDevice.setP2pScheme(P2pScheme);
                changed = true;
            }
        }
        if (changed) {
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    // Same flow as updateCacheP2pScheme, applied to MTU.
    public static void updateCacheMTU(List<String> uidList, int MTU) {
        if (uidList == null || uidList.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (String uid : uidList) {
            QvDeviceCache cDevice = getDeviceCache(uid);
            if (cDevice != null) {
                cDevice.setMTU(MTU);
                changed = true;
            }
        }
        if (changed) {
            QvCacheSpUtil.getInstance().setAppDeviceCache(qvDeviceCaches);
        }
    }

    // Later devices with a duplicate umid overwrite earlier ones in the index, while mList keeps
    // both.
    private static void updateMap() {
        mDeviceMap.clear();
        for (QvDevice qvDevice : mList) {
            mDeviceMap.put(qvDevice.getUmid(), qvDevice);
        }
    }

    // Applies the P2P type to the device with localUid, if it is in memory, and to every device
    // whose real CID equals localUid. It then persists the cache for all the uids it touched. The
    // scan still runs when localUid itself is absent.
    public static void setDeviceAndCloudDoorbellDeviceP2PType(String localUid, int p2pType) {
        if (TextUtils.isEmpty(localUid)) {
            return;
        }
        List<String> uidList = new ArrayList<>();
        QvDevice localDevice = getDirectDevice(localUid);
        if (localDevice != null) {
            uidList.add(localUid);
            localDevice.setP2pScheme(p2pType);
        }
        // 查找到云门铃的uid，然后给云门铃设置p2pType
        Set<Map.Entry<String, QvDevice>> deviceEntry = mDeviceMap.entrySet();
        for (Map.Entry<String, QvDevice> qvDeviceEntry : deviceEntry) {
            QvDevice device = qvDeviceEntry.getValue();
            String realCid = device.getRealCid();
            if (localUid.equals(realCid)) {
                uidList.add(device.getUmid());
                device.setP2pScheme(p2pType);
            }
        }
        updateCacheP2pScheme(uidList, p2pType);
    }

    // Mirrors setDeviceAndCloudDoorbellDeviceP2PType for MTU. Live objects are changed first, then
    // updateCacheMTU writes the matching cache entries.
    public static void setDeviceAndCloudDoorbellDeviceMTU(String localUid, int MTU) {
        if (TextUtils.isEmpty(localUid)) {
            return;
        }
        List<String> uidList = new ArrayList<>();
        QvDevice localDevice = getDirectDevice(localUid);
        if (localDevice != null) {
            uidList.add(localUid);
            localDevice.setMTU(MTU);
        }
        // 查找到云门铃的uid，然后给云门铃设置MTU
        Set<Map.Entry<String, QvDevice>> deviceEntry = mDeviceMap.entrySet();
        for (Map.Entry<String, QvDevice> qvDeviceEntry : deviceEntry) {
            QvDevice device = qvDeviceEntry.getValue();
            String realCid = device.getRealCid();
            if (localUid.equals(realCid)) {
                uidList.add(device.getUmid());
                device.setMTU(MTU);
            }
        }
        // Passing an empty uidList, when nothing matched, makes updateCacheMTU return without
        // writing.
        updateCacheMTU(uidList, MTU);
    }
}
