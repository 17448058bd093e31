/*
 * Keeps the app-wide in-memory device list, keyed by cid, and merges incoming device data into it.
 * Lookups scan the shared static mList linearly, while saveDeviceInfo and setDeviceList add or
 * replace entries. Both route merges through updateDevice, which copies only non-empty values, so
 * existing fields survive partial updates. The port helpers fill in missing ports through
 * NetworkPortUtil under a lock object taken from each device. setDevicePort picks either direct
 * local-network or loopback P2P connection details from an online-status report.
 */
package com.taltalia.qvfun.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import java.util.ArrayList;
import java.util.List;

public class DeviceList {
    /**
     * Shared by every static method here; lookups call getCid().equals on each entry, so every
     * listed device needs a non-null cid.
     */
    public static List<Device> mList = new ArrayList<>();

    /**
     * Looks up the CGI port only when the stored one is below 1 or equals 443. A looked-up value
     * is kept only if it is positive and not 443, and is then written to both the current and the
     * P2P CGI port. The lock object comes from the device, so concurrent callers for one device
     * take turns, and a later caller skips the lookup if an earlier one stored a port.
     */
    public static void getDevCgiPort(Device device) {
        synchronized (device.getSynchronizedGetCGiPort()) {//设备端同步取得CGI端口
            Integer dstPort = device.getCgiPort();
            if (dstPort < 1 || dstPort == 443) {
                dstPort = NetworkPortUtil.getDevCgiPort(device.getCid(), false);
                if (dstPort != null && dstPort > 0 && dstPort != 443) {
                    device.setCgiPort(dstPort);
                    device.setP2pCgiPort(dstPort);
                }
            }
        }
    }

    /**
     * Same scheme as getDevCgiPort but for the main port, with 34567 as the value that triggers a
     * lookup and is rejected as a result; setDevicePort assigns that same 34567 for direct
     * connections, so such a device gets its port looked up here.
     */
    public static void getDevPort(Device device) {
        synchronized (device.getSynchronizedGetPort()) {//设备端同步取得端口
            Integer dstPort = device.getPort();
            if (dstPort < 1 || dstPort == 34567) {
                dstPort = NetworkPortUtil.getDevicePort(device.getCid(), false);
                if (dstPort != null && dstPort > 0 && dstPort != 34567) {
                    device.setPort(dstPort);
                    device.setP2pPort(dstPort);
                }
            }
        }
    }

    /**
     * Returns the first entry whose cid equals did, or null when did is null, the list is null or
     * nothing matches; only the no-match case is logged.
     */
    public static Device getDevice(String did) {
        if (did == null) {
            return null;
        }
        if (mList == null) {
            return null;
        }

        for (Device device : mList) {
            if (device.getCid().equals(did)) {
                return device;
            }
        }
        LogUtil.e("not found target device:  " + did);
        return null;
    }

    /**
     * A null did gives false, since equals(null) never matches.
     */
    public static boolean contains(String did) {
        boolean ret = false;
        for (int i = 0;i < mList.size();++i) {
            final Device device = mList.get(i);
            if (device.getCid().equals(did)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Same check as contains(String) but takes the cid from devLocal, which must be non-null.
     */
    public static boolean contains(Device devLocal) {
        boolean ret = false;
        for (int i = 0;i < mList.size();++i) {
            final Device device = mList.get(i);
            if (device.getCid().equals(devLocal.getCid())) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Adds an unknown device, or merges it into the listed one with a partial update (isUpAll
     * false), so ports, versions and card fields of the passed device are not copied for an
     * existing cid.
     */
    public static void saveDeviceInfo(Device device, boolean isBoundToServer) {
        if (mList == null) {
            return;
        }
        if (getDevice(device.getCid()) == null) {
            mList.add(device);
        } else {
            //修改mList
            updateDeviceInfo(device, false);
        }
        // Re-fetched so the flag and the save go to the instance actually held in mList, which for
        // an existing cid is not the passed object.
        Device dev = getDevice(device.getCid());
        dev.setBindToServer(isBoundToServer);
        dev.save();//更新数据库
    }

    /**
     * Replaces mList with devs but keeps the existing instance for each known cid: it gets a
     * partial merge and takes that slot in devs, which is modified in place. Example: mList holds
     * A and B, devs holds A' and C; the result is A merged with A', then C, and B is dropped.
     */
    public static void setDeviceList(List<Device> devs) {//更新设备信息
        for (int i = 0; i < devs.size(); ++i) {
            for (int j = 0; j < mList.size(); ++j) {
                if (mList.get(j).getCid().equals(devs.get(i).getCid())) {
                    Device item = mList.get(j);
                    updateDevice(item, devs.get(i), false);
                    devs.set(i, item);
                    break;
                }
            }
        }
        // Clearing first removes devices missing from devs; devs must be a different list from
        // mList, or clear would empty both and addAll would add nothing.
        mList.clear();
        mList.addAll(devs);//删掉了不在新列表中的设备
    }

    /**
     * 更新设备信息
     *
     * @param device   列表中的设备
     * @param devLocal
     * @param isUpAll  是否同时更新端口、版本、状态等全部数据
     */
    private static void updateDevice(Device device, Device devLocal, boolean isUpAll) {
        // Strings are copied only when non-null and non-empty, so an empty value in devLocal never
        // blanks a stored one; the int fields isDefaultOutAuthCode and status treat -1 as not set.
        String s = devLocal.getDeviceName();
        if (s != null && s.length() > 0) {
            device.setDeviceName(devLocal.getDeviceName());
        }

        s = devLocal.getPassword();
        if (s != null && s.length() > 0) {
            device.setPassword(devLocal.getPassword());
        }

        s = devLocal.getPasswordExpired();
        if (s != null && s.length() > 0) {
            device.setPasswordExpired(devLocal.getPasswordExpired());
        }

        s = devLocal.getUsername();
        if (s != null && s.length() > 0) {
            device.setUsername(devLocal.getUsername());
        }

        s = devLocal.getDataEncodeKey();
        if (s != null && s.length() > 0) {
            device.setDataEncodeKey(devLocal.getDataEncodeKey());
        }

        s = devLocal.getTransparentBasedata();
        if (s != null && s.length() > 0) {
            device.setTransparentBasedata(s);
        }

        int iVal = devLocal.getIsDefaultOutAuthCode();
        if (iVal != -1) {
            device.setIsDefaultOutAuthCode(iVal);
        }

        // Unlike the other strings, an empty default auth code is copied too; only null is
        // skipped.
        s = devLocal.getDefaultOutAuthcode();
        if (s != null){
            device.setDefaultOutAuthcode(s);
        }

        iVal = devLocal.getStatus();
        if (iVal != -1) {
            device.setStatus(iVal);
        }

        s = devLocal.getIp();
        if (s != null && s.length() > 0) {
            device.setIp(s);
        }

        s = devLocal.getAuthCode();
        if (s != null && s.length() > 0) {
            device.setAuthCode(s);
        }

        s = devLocal.getDynamicPassword();
        if (!TextUtils.isEmpty(s)) {
            device.setDynamicPassword(s);
        }

        // Everything below runs only for full updates; ports, upgrade status and TF card id must
        // be positive to be copied.
        if (!isUpAll) {
            return;
        }

        iVal = devLocal.getPort();
        if (iVal > 0) {
            device.setPort(iVal);
        }

        iVal = devLocal.getCgiPort();
        if (iVal > 0) {
            device.setCgiPort(iVal);
        }

        s = devLocal.getMac();
        if (s != null && s.length() > 0) {
            device.setMac(s);
        }

        s = devLocal.getCurrentVersionReleaseTime();
        if (s != null&&s.length() > 0) {
            device.setCurrentVersionReleaseTime(s);
        }

        s = devLocal.getLatestVersionReleaseTime();
        if (s != null&&s.length() > 0) {
            device.setLatestVersionReleaseTime(s);
        }

        s = devLocal.getLatestVersion();
        if (s != null&&s.length() > 0) {
            device.setLatestVersion(s);
        }

        s = devLocal.getDeviceType();
        if (s != null&&s.length() > 0) {
            device.setDeviceType(s);
        }

        iVal = devLocal.getUpgradeStatus();
        if (iVal > 0) {
            device.setUpgradeStatus(iVal);
        }

        // These booleans have no not-set value, so a full update always overwrites them with
        // devLocal's values.
        device.setVideoSwitch(devLocal.isVideoSwitch());
        device.setScreenFlip(devLocal.isScreenFlip());
        device.setMotionDetection(devLocal.isMotionDetection());

        s = devLocal.getSdCardState();
        if(s != null && s.length() > 0) {
            device.setSdCardState(s);
        }

        s = devLocal.getTimeZone();
        if (s != null && s.length() > 0){
            device.setTimeZone(s);
        }

        iVal = devLocal.getTfCardId();
        if (iVal > 0) {
            device.setTfCardId(iVal);
        }
    }

    /**
     * 更新设备信息
     *
     * @param devLocal
     * @param isUpAll  是否同时更新端口、版本、状态等全部数据
     */
    public static void updateDeviceInfo(Device devLocal, boolean isUpAll) {
        // Merges devLocal into the first listed device with the same cid and stops; an unknown cid
        // changes nothing, so saveDeviceInfo is the way to add a device.
        if (mList == null) {
            return;
        }
        Device device;
        for (int i = 0; i < mList.size(); ++i) {
            device = mList.get(i);
            if ((device.getCid()).equals(devLocal.getCid())) {
                updateDevice(device, devLocal, isUpAll);
                LogUtil.i("update device " + devLocal.getDeviceName());
                return;
            }
        }
    }

    /**
     * Writes connection details chosen from the status report into dev. Statuses 1 and 2, or
     * status 4 when dev has an auth code and direct mode is above 0, connect straight to the
     * reported local IP with port 34567 and the reported local port as CGI port. Any other case,
     * for example status 4 without an auth code, goes through the loopback address with the stored
     * P2P ports and the dynamic password.
     */
    public static void setDevicePort(Device dev, QvDeviceOnlineStatus devOnlineStatus) {
        if (dev == null || devOnlineStatus == null) {
            return;
        }

        int status = devOnlineStatus.getStatus();
        String ip;
        String username;
        Integer port;
        Integer cgiPort;
        String password;

        // 状态1、2，或状态4且有授权码并支持直连时走局域网直连，否则走P2P
        if (!(status == 1 || status == 2 || (status == 4 && !TextUtils.isEmpty(dev.getAuthCode()) && devOnlineStatus.getDirectMode() > 0))) {
            ip = "127.0.0.1";
            username = "adminapp";
            // These P2P ports are the ones getDevPort and getDevCgiPort store; if those have not
            // run, whatever values the device already holds are used.
            port = dev.getP2pPort();
            cgiPort = dev.getP2pCgiPort();
            password = dev.getDynamicPassword();
        } else {
            String authCode = dev.getAuthCode();
            ip = devOnlineStatus.getLocalIp();
            port = 34567;
            cgiPort = devOnlineStatus.getLocalPort();
            username = "adminapp2";
            // A SHA-256 flag of 1 means the auth code is passed through
            // QvEncrypt.EncodeDevicePassword; any other value sends the auth code unchanged.
            if (devOnlineStatus.getAdminPasswordSHA256() == 1) {
                password = QvEncrypt.EncodeDevicePassword(authCode);
            } else {
                password = authCode;
            }
        }
        // Only username, password, ip, port and CGI port change; the P2P port fields are left
        // alone, so a later switch back to P2P still finds them.
        dev.setUsername(username);
        dev.setPassword(password);
        dev.setIp(ip);
        dev.setPort(port);
        dev.setCgiPort(cgiPort);
        LogUtil.i("设备在线状态:" + dev.getCid() + "     status:  " + status + "  设备信息：" + dev.toString());
    }
}
