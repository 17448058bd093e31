package com.taltalia.qvweb.userauth;

import android.text.TextUtils;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * The cloud servers found by service discovery, by server group and type (SDKConst.SERVER_TYPE_*),
 * kept in SpUtil as well so a start can use them before discovery answers. The group in use is
 * the one this client belongs to by its IP, unless an account's region was switched to. The user
 * server of the group in use drives the down channel.
 */
public class QvLocationManager {
    // user, alarm, P2P, upgrade, OAuth, cloud storage, cspm and log
    private static final int DEFAULT_QUERY_MASK = 0xFF;
    private static final int QUERY_TIMEOUT_SEC = 10;

    private final Map<Integer, Map<Integer, String>> serviceUrls = new ConcurrentHashMap<>();
    private volatile int queryServiceTypeMask = DEFAULT_QUERY_MASK;
    // The types that must be found before discovery counts as done; the user server always.
    private volatile int requiredServiceTypeMask = 1 << SDKConst.SERVER_TYPE_USER;
    private volatile int currentIpGroupId;
    // The region switched to for an account, or null for the IP group.
    private volatile Integer targetGroupId;
    private QvP2PManager p2pManager;
    private Runnable onReadyListener;

    private QvLocationManager() {
    }

    private static class SingletonHolder {
        private static final QvLocationManager instance = new QvLocationManager();
    }

    public static QvLocationManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Takes the discovery results of p2pManager from now on, starting from the group saved last
     * time. onReady runs each time a result leaves every required type known for the group in use.
     */
    public void init(QvP2PManager p2pManager, Runnable onReady) {
        currentIpGroupId = SpUtil.getInstance().getAddressGroupId();
        this.p2pManager = p2pManager;
        this.onReadyListener = onReady;
        p2pManager.setOnServiceQueryListener(this::onQuery);
    }

    /**
     * Types added here are queried at the next start; a required one must be found before the
     * start completes.
     */
    public void addQueryServiceType(int type, boolean required) {
        queryServiceTypeMask |= 1 << type;
        if (required) {
            requiredServiceTypeMask |= 1 << type;
        }
    }

    public int getQueryServiceTypeMask() {
        return queryServiceTypeMask;
    }

    public int getCurrentRegionId() {
        Integer target = targetGroupId;
        return target != null ? target : currentIpGroupId;
    }

    public String getCurrentUrl(int type) {
        return getUrl(getCurrentRegionId(), type);
    }

    /**
     * The server of this type in the group in use; queried first when none is known yet.
     */
    public Observable<String> getCurrentService(int type) {
        return Observable.defer(() -> queryTargetService(getCurrentRegionId(), type));
    }

    public Observable<String> queryTargetService(int groupId, int type) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String url = getUrl(groupId, type);
            if (TextUtils.isEmpty(url)) {
                queryService(type);
                url = getUrl(groupId, type);
            }
            if (TextUtils.isEmpty(url)) {
                LogUtil.e("service not found, group: " + groupId + " type: " + type);
                EmitterUtils.onError(emitter, -1);
                return;
            }
            emitter.onNext(url);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Asks discovery again for this type; the answer arrives through the query listener.
     */
    public void researchCurrentService(int type) {
        LogUtil.i("research service: " + type);
        if (p2pManager != null) {
            p2pManager.queryServiceAddress(1 << type, QUERY_TIMEOUT_SEC);
        }
    }

    /**
     * Forgets a server that failed, so the next use looks it up again.
     */
    public void setCacheFail(int groupId, int type) {
        Map<Integer, String> urls = serviceUrls.get(groupId);
        if (urls != null) {
            urls.remove(type);
        }
        SpUtil.getInstance().clearServiceUrl(groupId, type);
    }

    public void switchToTargetGroup(int groupId) {
        targetGroupId = groupId;
        changeUserService();
    }

    public void switchToCurrent() {
        targetGroupId = null;
        changeUserService();
    }

    /**
     * Forgets every server found, here and in SpUtil (when the app moves to another cloud).
     */
    public void clear() {
        Set<Integer> groupIds = new HashSet<>(serviceUrls.keySet());
        groupIds.add(currentIpGroupId);
        for (int groupId : groupIds) {
            for (int type = 0; type <= SDKConst.SERVER_TYPE_SSO; type++) {
                SpUtil.getInstance().clearServiceUrl(groupId, type);
            }
        }
        serviceUrls.clear();
    }

    private void onQuery(QvServerInfo info) {
        if (TextUtils.isEmpty(info.getHttpsAddress())) {
            return;
        }
        LogUtil.i("service found, group: " + info.getGroupId() + " type: " + info.getType() + " " + info.getHttpsAddress());
        if (currentIpGroupId != info.getCurrentIpGroupId()) {
            currentIpGroupId = info.getCurrentIpGroupId();
            SpUtil.getInstance().setAddressGroupId(currentIpGroupId);
        }
        Map<Integer, String> urls = serviceUrls.get(info.getGroupId());
        if (urls == null) {
            urls = new ConcurrentHashMap<>();
            serviceUrls.put(info.getGroupId(), urls);
        }
        urls.put(info.getType(), info.getHttpsAddress());
        SpUtil.getInstance().setServiceUrl(info.getGroupId(), info.getType(), info.getHttpsAddress());

        if (info.getType() == SDKConst.SERVER_TYPE_USER && info.getGroupId() == getCurrentRegionId()) {
            changeUserService();
        }
        for (int type = 0; type <= SDKConst.SERVER_TYPE_SSO; type++) {
            if ((requiredServiceTypeMask & (1 << type)) != 0 && TextUtils.isEmpty(getCurrentUrl(type))) {
                return;
            }
        }
        if (onReadyListener != null) {
            onReadyListener.run();
        }
    }

    private String getUrl(int groupId, int type) {
        Map<Integer, String> urls = serviceUrls.get(groupId);
        String url = urls == null ? null : urls.get(type);
        return url != null ? url : SpUtil.getInstance().getServiceUrl(groupId, type);
    }

    private void changeUserService() {
        String url = getCurrentUrl(SDKConst.SERVER_TYPE_USER);
        if (TextUtils.isEmpty(url)) {
            researchCurrentService(SDKConst.SERVER_TYPE_USER);
        } else {
            DownChannelManager.getInstance().changeService(url, getCurrentRegionId());
        }
    }

    /**
     * Queries this type and waits for the answer.
     */
    private void queryService(int type) throws InterruptedException {
        if (p2pManager == null) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        p2pManager.queryServiceAddress(1 << type, QUERY_TIMEOUT_SEC, serverInfos -> {
            if (serverInfos != null) {
                for (QvServerInfo info : serverInfos) {
                    // a P2P query also brings the NAT check server, whose type number (9) reads
                    // as the push server's here: only the asked type is taken
                    if (info.getType() == type) {
                        onQuery(info);
                    }
                }
            }
            latch.countDown();
        });
        latch.await(QUERY_TIMEOUT_SEC, TimeUnit.SECONDS);
    }
}
