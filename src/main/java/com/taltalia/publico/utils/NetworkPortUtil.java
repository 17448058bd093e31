/*
 * Keeps per-device local port numbers from the native P2P layer in two maps, one for stream ports
 * and one for CGI ports, plus a cache of domain-to-IPv4 lookups. Uids are normalized through
 * SDKUtil.checkUidNeedSplit before any map access, except in the deprecated getters. A getter
 * reuses a cached positive port once QvJniApi.checkPort confirms it. Otherwise it marks the uid as
 * in progress, calls addPortByP2P, optionally calls it once more, and stores whatever came back.
 * Delete and reset methods release ports natively and drop them from the maps, and parseGetPortRet
 * turns a raw return value into a PortInfo.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.utils.QvRegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkPortUtil {

    /**
     * Port types read by resetPort(uid, portType): 0 resets the stream port only, 1 resets the CGI
     * port only, and any other value, 2 included, resets both.
     */
    public static final int PORT_TYPE_STREAM = 0;
    public static final int PORT_TYPE_CGI = 1;
    public static final int PORT_TYPE_STREAM_AND_CGI = 2;

    /**
     * Negative returns from addPortByP2P that parseGetPortRet maps to their own codes with
     * canRetry false.
     */
    public static final int RET_BUSY = -2;
    public static final int RET_LOW_POWER = -3;

    /**
     * Maps a uid to the port last returned for it. A value may be zero or negative after a failed
     * allocation, and readers treat only values above 0 as usable.
     */
    private static final HashMap<String, Integer> streamPort = new HashMap<>();
    private static final HashMap<String, Integer> cgiPort = new HashMap<>();
    /**
     * Holds the uids whose allocation is in flight, so a concurrent caller gets null instead of
     * starting a second native allocation.
     */
    private static final Set<String> devicePortSet = new HashSet<>();
    private static final Set<String> deviceCgiPortSet = new HashSet<>();
    private static final Object lockDevicePort = new Object();
    private static final Object lockDeviceCgiPort = new Object();
    /**
     * Time of the last negative stream-port result per uid, written and read only when
     * useFailCache is true.
     */
    private static final HashMap<String, Long> devicePortFailTimeMap = new HashMap<>();
    /**
     * Holds the last lookup result per domain, empty results included; a concurrent map because it
     * is written outside any lock.
     */
    private static final ConcurrentHashMap<String, String> parsedIpMap = new ConcurrentHashMap<>();
    /**
     * Holds the domains whose lookup is in flight, guarded by lockParseDomain.
     */
    private static final Set<String> parsingDomainSet = new HashSet<>();
    private static final Object lockParseDomain = new Object();
    private static final ConcurrentHashMap<String, Long> parseDomainFailTimeMap = new ConcurrentHashMap<>();

    /**
     * Runs the lookup on a pool thread and discards the return value, so the only lasting effect
     * is the entry written to parsedIpMap.
     */
    public static void asyncQueryDomainParsedIp(String domain, boolean retry, boolean useFailCache, boolean ignoreCache) {
        ThreadPoolExecutorUtil.getInstance().referThread(() -> queryDomainParsedIp(domain, retry, useFailCache, ignoreCache));
    }

    /**
     * Only forgets the cached ports; unlike deleteAllPort, it does not call deletePortByP2P.
     */
    public static void clearAllPort() {
        streamPort.clear();
        cgiPort.clear();
    }

    public static void deleteAllPort() {
        LogUtil.i("delete all port");
        // Copies the key sets first, because deletePort and deleteCgiPort remove entries from
        // these same maps while the loops run.
        List<String> uidList1 = new ArrayList<>(streamPort.keySet());
        List<String> uidList2 = new ArrayList<>(cgiPort.keySet());

        if (uidList1.size() > 0) {
            for (String uid : uidList1) {
                deletePort(uid);
            }
        }

        if (uidList2.size() > 0) {
            for (String uid : uidList2) {
                deleteCgiPort(uid);
            }
        }
    }

    /**
     * Returns true only when a positive port was cached and has been released; zero or negative
     * entries stay in the map.
     */
    public static boolean deleteCgiPort(String uid) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        Integer cgiPort = NetworkPortUtil.cgiPort.get(uid);
        boolean res = false;
        if (cgiPort != null && cgiPort > 0) {
            LogUtil.i("deleteCgiPort: " + uid + " , " + cgiPort);
            QvJniApi.deletePortByP2P(uid, cgiPort);
            NetworkPortUtil.cgiPort.remove(uid);
            res = true;
        }
        return res;
    }

    public static boolean deletePort(String uid) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        Integer streamPort = NetworkPortUtil.streamPort.get(uid);
        boolean res = false;
        if (streamPort != null && streamPort > 0) {
            NetworkPortUtil.streamPort.remove(uid);
            LogUtil.i("deletePort: " + uid + " , " + streamPort);
            QvJniApi.deletePortByP2P(uid, streamPort);
            res = true;
        }
        return res;
    }

    @Deprecated
    public static int devCgiPort(String uid) {
        // Locks on the interned string of uid plus type, for example "abc1" for CGI. It uses no
        // uid normalization and no checkPort.
        synchronized ((uid + PORT_TYPE_CGI).intern()) {
            Integer cgiPort = NetworkPortUtil.cgiPort.get(uid);
            if (cgiPort == null || cgiPort <= 0) {
                cgiPort = QvJniApi.addPortByP2P(uid, 1, 0);
                NetworkPortUtil.cgiPort.put(uid, cgiPort);
            }
            return cgiPort;
        }
    }

    @Deprecated
    public static int devStreamPort(String uid) {
        synchronized ((uid + PORT_TYPE_STREAM).intern()) {
            Integer streamPort = NetworkPortUtil.streamPort.get(uid);
            if (streamPort == null || streamPort <= 0) {
                streamPort = QvJniApi.addPortByP2P(uid, 0, 0);
                NetworkPortUtil.streamPort.put(uid, streamPort);
            }
            return streamPort;
        }
    }

    /**
     * Returns the cached port while checkPort accepts it, or null while another thread is
     * allocating for this uid. Otherwise it returns the new value from addPortByP2P, which may be
     * -1 or another non-positive code.
     */
    public static Integer getDevCgiPort(String uid, boolean retry) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        Integer cgiPort;
        synchronized (lockDeviceCgiPort) {
            cgiPort = NetworkPortUtil.cgiPort.get(uid);
        }
        if (cgiPort != null && cgiPort > 0) {
            if (QvJniApi.checkPort(uid, cgiPort)) {
                return cgiPort;
            } else {
                LogUtil.i("cgi port unavailable, delete");
                // Releases the stale port natively before a replacement is requested.
                QvJniApi.deletePortByP2P(uid, cgiPort);
                synchronized (lockDeviceCgiPort) {
                    NetworkPortUtil.cgiPort.remove(uid);
                }
            }
        }

        synchronized (lockDeviceCgiPort) {
            // The check and the add happen under one lock, so only one thread per uid gets past
            // this point.
            if (deviceCgiPortSet.contains(uid)) {
                return null;
            }
            deviceCgiPortSet.add(uid);
        }

        QvDevice device = QvVariates.getDirectDevice(uid);
        // The protocol is 2 only for a device not in local mode with cloud type 1, model 3,
        // non-empty transparent base data and HTTPS not enabled. Every other device gets 1.
        Integer configType = 1;
        if (device != null && !device.isLocalMode() && device.getCloudType() == 1 && device.getDeviceModel() == 3) {
            if (!TextUtils.isEmpty(device.getTransparentBasedata()) && !device.getQvDeviceAbility().isOpenHttpsEnable()) {
                configType = 2;
            }
        }
        Integer finalCgiPort = QvJniApi.addPortByP2P(uid, configType, 0);
        // Retries only on exactly -1, not on RET_BUSY or RET_LOW_POWER, and only when the device
        // reports P2P online.
        if (retry && finalCgiPort == -1) {
            if (QvOnlineDeviceHelper.getInstance().isP2pOnline(uid)) {
                LogUtil.i("retry get port");
                finalCgiPort = QvJniApi.addPortByP2P(uid, configType, 0);
            }
        }
        LogUtil.i(uid + " final cgiPort = " + finalCgiPort + ", protocolNo = " + configType);
        // Stores even a negative result and clears the in-progress flag under the same lock; the
        // next call fails the above-0 test and allocates again.
        synchronized (lockDeviceCgiPort) {
            NetworkPortUtil.cgiPort.put(uid, finalCgiPort);
            deviceCgiPortSet.remove(uid);
        }

        return finalCgiPort;
    }

    public static Integer getDevicePort(String uid, boolean retry) {
        return getDevicePort(uid, -1, retry, false);
    }

    /**
     * Examples: -2 gives code -10029 with canRetry false, -3 gives -10044 with canRetry false, 0
     * or -1 gives code -1 with canRetry left true, and 8000 gives code 0, a success. A null input
     * returns null.
     */
    public static PortInfo parseGetPortRet(Integer portRet) {
        if (portRet != null) {
            PortInfo portInfo = new PortInfo();
            portInfo.setPort(portRet);

            if (portRet <= 0) {
                if (portRet == RET_BUSY) {
                    portInfo.setCode(-10029);
                    portInfo.setCanRetry(false);
                } else if (portRet == RET_LOW_POWER) {
                    portInfo.setCode(-10044);
                    portInfo.setCanRetry(false);
                } else {
                    portInfo.setCode(-1);
                }
            } else {
                portInfo.setCode(0);
            }

            return portInfo;
        }
        return null;
    }

    public static String queryDomainParsedIp(String domain, boolean retry, boolean useFailCache) {
        return queryDomainParsedIp(domain, retry, useFailCache, false);
    }

    public static boolean resetPort(String uid) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        // Both deletes run before the results are combined, so neither is skipped by
        // short-circuiting.
        boolean res1 = deletePort(uid);
        boolean res2 = deleteCgiPort(uid);
        return res2 || res1;
    }

    public static Integer getDevicePort(String uid, boolean retry, boolean useFailCache) {
        return getDevicePort(uid, -1, retry, useFailCache);
    }

    /**
     * Returns an IPv4 input unchanged, or a cached non-empty result unless ignoreCache is set. It
     * returns "" for a failure recorded under 800 ms ago when useFailCache is set, and null while
     * another thread resolves the same domain. Otherwise it returns the fresh lookup, which may be
     * empty.
     */
    public static String queryDomainParsedIp(String domain, boolean retry, boolean useFailCache, boolean ignoreCache) {
        String ip = domain;
        if (QvRegexUtil.isIPv4(domain)) {
            return domain;
        }

        String parsedIp = parsedIpMap.get(domain);
        if (!ignoreCache && !TextUtils.isEmpty(parsedIp)) {
            return parsedIp;
        }

        if (useFailCache) {
            Long last = parseDomainFailTimeMap.get(domain);
            if (last != null) {
                long t = System.currentTimeMillis() - last;
                // The test t > 0 ignores a clock that moved backwards. Example: a failure at 1000
                // and a call at 1500 give t = 500, so "" is returned; a call at 1900 gives t =
                // 900, so the domain is resolved again.
                if (t > 0 && t < 800) {
                    LogUtil.d("return queryDomainParsedIp cache fail, uid: " + domain + " ,fail time: " + t);
                    return "";
                }
            }
        }

        synchronized (lockParseDomain) {
            if (parsingDomainSet.contains(domain)) {
                return null;
            }
            parsingDomainSet.add(domain);
        }

        if (QvRegexUtil.isIPv4(domain)) {
            ip = domain;
        } else {
            ip = QvNetUtil.queryIpv4FromDomain(domain);
        }

        if (retry && TextUtils.isEmpty(ip)) {
            LogUtil.i("retry parse domain");
            ip = QvNetUtil.queryIpv4FromDomain(domain);
        }

        LogUtil.i("domain = " + domain + " final parsed ip = " + ip);
        if (useFailCache && TextUtils.isEmpty(ip)) {
            parseDomainFailTimeMap.put(domain, System.currentTimeMillis());
        }
        // An empty result is cached too, but the check at the top skips empty values, so only
        // later successes short-circuit.
        parsedIpMap.put(domain, ip);
        synchronized (lockParseDomain) {
            parsingDomainSet.remove(domain);
        }
        return ip;
    }

    /**
     * Same flow as getDevCgiPort, with protocol 0 and bodyPort passed through (-1 from the shorter
     * overloads), plus a fail cache that returns -1 without any native call.
     */
    public static Integer getDevicePort(String uid, int bodyPort, boolean retry, boolean useFailCache) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        Integer streamPort;
        synchronized (lockDevicePort) {
            streamPort = NetworkPortUtil.streamPort.get(uid);
        }
        if (streamPort != null && streamPort > 0) {
            if (QvJniApi.checkPort(uid, streamPort)) {
                return streamPort;
            } else {
                LogUtil.i("port unavailable, delete");
                QvJniApi.deletePortByP2P(uid, streamPort);
                synchronized (lockDevicePort) {
                    NetworkPortUtil.streamPort.remove(uid);
                }
            }
        }

        if (useFailCache) {
            Long last;
            synchronized (lockDevicePort) {
                last = devicePortFailTimeMap.get(uid);
            }
            if (last != null) {
                long t = System.currentTimeMillis() - last;
                if (t > 0 && t < 800) {
                    LogUtil.d("return cache fail, uid: " + uid + " ,fail time: " + t);
                    return -1;
                }
            }
        }

        synchronized (lockDevicePort) {
            if (devicePortSet.contains(uid)) {
                return null;
            }
            devicePortSet.add(uid);
        }

        Integer finalPort = QvJniApi.addPortByP2P(uid, 0, bodyPort, 0);
        if (retry && finalPort == -1) {
            if (QvOnlineDeviceHelper.getInstance().isP2pOnline(uid)) {
                LogUtil.i("retry get port");
                finalPort = QvJniApi.addPortByP2P(uid, 0, bodyPort, 0);
            }
        }
        LogUtil.i(uid + " final port = " + finalPort);
        if (useFailCache) {
            // Any negative result records a fail time, including -2 and -3; a result of 0 does
            // not.
            if (finalPort < 0) {
                synchronized (lockDevicePort) {
                    devicePortFailTimeMap.put(uid, System.currentTimeMillis());
                }
            }
        }
        synchronized (lockDevicePort) {
            NetworkPortUtil.streamPort.put(uid, finalPort);
            devicePortSet.remove(uid);
        }

        return finalPort;
    }

    public static boolean resetPort(String uid, int portType) {
        uid = SDKUtil.checkUidNeedSplit(uid);
        if (portType == PORT_TYPE_STREAM) {
            return deletePort(uid);
        } else if (portType == PORT_TYPE_CGI) {
            return deleteCgiPort(uid);
        } else {
            return resetPort(uid);
        }
    }

    /**
     * Result of parseGetPortRet. isSuccess is true only for code 0, and canRetry starts as true
     * unless parseGetPortRet clears it.
     */
    public static class PortInfo {
        private int code;
        private int port;
        private boolean canRetry = true;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public boolean isSuccess() {
            return code == 0;
        }

        public boolean isCanRetry() {
            return canRetry;
        }

        public void setCanRetry(boolean canRetry) {
            this.canRetry = canRetry;
        }
    }
}
