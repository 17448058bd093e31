package com.taltalia.qvnet.device;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Where devices can be reached, by uid: the P2P state of the devices added to the status query,
 * read from the P2P manager once a second, and the address a LAN search found them at while a
 * search runs. Online listeners hear each change on the main thread.
 */
public class QvOnlineDeviceHelper {
    private static final long POLL_PERIOD_MS = 1000;

    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus status);
    }

    /**
     * Told once the device is found on the LAN.
     */
    public interface LanPreviewListener {
        void onLanOnline();
    }

    private final Map<String, QvDeviceOnlineStatus> statusMap = new ConcurrentHashMap<>();
    private final Set<String> queryUids = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final List<DeviceOnlineStatusListener> onlineListeners = new CopyOnWriteArrayList<>();
    private final Map<String, LanPreviewListener> lanPreviewListeners = new ConcurrentHashMap<>();
    private volatile boolean isLanSearching;
    private volatile long lanSearchEndTime;
    private Disposable pollDisposable;

    private QvOnlineDeviceHelper() {
    }

    private static class SingletonHolder {
        private static final QvOnlineDeviceHelper instance = new QvOnlineDeviceHelper();
    }

    public static QvOnlineDeviceHelper getInstance() {
        return SingletonHolder.instance;
    }

    public synchronized void start() {
        if (pollDisposable == null || pollDisposable.isDisposed()) {
            pollDisposable = Observable.interval(0, POLL_PERIOD_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(t -> refresh(), LogUtil::printStackTrace);
        }
    }

    public synchronized void stop() {
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    /**
     * The last known state, or null while the device was neither answered for nor found on the
     * LAN, or for a device without a uid (one reached by its address).
     */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        return uid == null ? null : statusMap.get(uid);
    }

    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        onlineListeners.add(listener);
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        onlineListeners.remove(listener);
    }

    public void addLanPreviewListener(String uid, LanPreviewListener listener) {
        lanPreviewListeners.put(uid, listener);
    }

    public void removeLanPreviewListener(String uid) {
        lanPreviewListeners.remove(uid);
    }

    public void addQuery(String uid) {
        queryUids.add(uid);
        SDKVariates.getP2PManager().addDeviceStatusQuery(uid);
        // a caller asking again hears the state already known, which does not change on its own
        QvDeviceOnlineStatus known = statusMap.get(uid);
        if (known != null) {
            notifyChange(known);
        }
    }

    public void addQueryList(List<String> uids) {
        queryUids.addAll(uids);
        SDKVariates.getP2PManager().addDeviceListStatusQuery(uids.toArray(new String[0]));
    }

    public void clearQuery() {
        SDKVariates.getP2PManager().clearDeviceStatusQuery();
        queryUids.clear();
        statusMap.clear();
    }

    /**
     * Searches the LAN for the next sec seconds; 0 or less ends the search now.
     */
    public synchronized void setLanSearchTime(int sec) {
        lanSearchEndTime = System.currentTimeMillis() + sec * 1000L;
        if (sec <= 0) {
            stopLanSearch();
        } else if (!isLanSearching) {
            isLanSearching = true;
            SDKVariates.getP2PManager().lanSearchDeviceStart();
        }
    }

    /**
     * Forgets what the LAN search found, in the P2P client too.
     */
    public void lanSearchReset() {
        SDKVariates.getP2PManager().lanSearchDeviceClear();
        clearLocalDevice();
    }

    /**
     * Forgets the LAN addresses found; devices in the status query keep their P2P state.
     */
    public void clearLocalDevice() {
        for (QvDeviceOnlineStatus status : statusMap.values()) {
            if (!status.isLanOnline()) {
                continue;
            }
            QvDeviceOnlineStatus cleared = new QvDeviceOnlineStatus(status.getUid(), status.getP2pState());
            if (queryUids.contains(status.getUid())) {
                statusMap.put(status.getUid(), cleared);
            } else {
                statusMap.remove(status.getUid());
            }
            notifyChange(cleared);
        }
    }

    private synchronized void stopLanSearch() {
        if (isLanSearching) {
            isLanSearching = false;
            SDKVariates.getP2PManager().lanSearchDeviceStop();
        }
    }

    private void refresh() {
        QvP2PManager p2pManager = SDKVariates.getP2PManager();
        for (String uid : queryUids) {
            int state = p2pManager.getDeviceStatus(uid);
            // negative while the P2P client has no answer yet
            if (state < 0) {
                continue;
            }
            QvDeviceOnlineStatus status = statusMap.get(uid);
            if (status == null) {
                status = new QvDeviceOnlineStatus(uid, state);
                statusMap.put(uid, status);
                notifyChange(status);
            } else if (status.getP2pState() != state) {
                status.setStatus(state);
                notifyChange(status);
            }
        }

        if (!isLanSearching) {
            return;
        }
        QvLanSearchInfo[] infos = p2pManager.lanSearchDeviceGet();
        for (int i = 0; infos != null && i < infos.length; i++) {
            QvLanSearchInfo info = infos[i];
            QvDeviceOnlineStatus status = statusMap.get(info.getUid());
            if (status == null) {
                status = new QvDeviceOnlineStatus(info.getUid(), 0);
                statusMap.put(info.getUid(), status);
            }
            boolean wasLanOnline = status.isLanOnline();
            if (!wasLanOnline || !info.getIp().equals(status.getLocalIp()) || info.getPort() != status.getLocalPort()) {
                status.setLanInfo(info);
                notifyChange(status);
            }
            LanPreviewListener lanPreviewListener = lanPreviewListeners.get(info.getUid());
            if (!wasLanOnline && lanPreviewListener != null) {
                lanPreviewListener.onLanOnline();
            }
        }
        if (System.currentTimeMillis() >= lanSearchEndTime) {
            stopLanSearch();
        }
    }

    private void notifyChange(QvDeviceOnlineStatus status) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (DeviceOnlineStatusListener listener : onlineListeners) {
                listener.onChange(status);
            }
        });
    }
}
