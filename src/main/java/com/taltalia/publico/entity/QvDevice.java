/*
 * Holds all the SDK knows about one device: identity, address and ports, credentials, cloud and
 * share details, network-card settings and the attachment info of its sub-devices. Most members
 * are plain accessors. The logic lies in the kind checks, the choice of address and password, the
 * ability object that is built lazily and reset by setTransparentBasedata, and
 * setDeviceCloudTypeInfo, which also rewrites cloudType. getNewInstance gives a request its own
 * copy, which shares the ability and attachment objects with this one.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.common.SDKConst;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.List;

/**
 * One device as the SDK holds it. Cloud type 1 is an ordinary cloud device, 2 an Hs device and 3
 * an Lt device. Numeric fields start at "unset" markers (-1, or 9 for the P2P scheme) that
 * QvVariates.updateDevice skips when it merges a fresh copy into the held one.
 */
public class QvDevice {
    // Public field read directly by the request builders.
    public boolean isIpDeviceSupportAuth;

    /**
     * Kept as given; getRealCid derives the physical id from it, and QvDeviceBean stores it as
     * uid.
     */
    private String umid;
    private String devName;
    private String name;
    private String memoName;
    private String username;
    private String password;
    private String authCode;
    /**
     * For an IP-added device loaded from the table, this is the stored uid with any trailing
     * "_digits" removed.
     */
    private String ip;
    /**
     * Wins over ip in getUseIp whenever it is non-empty.
     */
    private String parsedIp;
    /**
     * The stream port; QvDeviceBean stores it as streamPort.
     */
    private int port;
    private int cgiPort;
    /**
     * httpPort and httpsPort are stored in the table as intValue1 and intValue2.
     */
    private int httpPort;
    private int httpsPort;
    // -1 unknown, 0 http, 1 https
    private int cgiScheme = -1;
    // 0 unknown, 1 encrypted login (usernametoken), 2 plain login
    private int cgiType;
    private int p2pScheme = 9;
    private int MTU;
    /**
     * Stays -1 until set, so a caller that counts channels must check for -1.
     */
    private int channelNum = -1;
    private List<Channel> channelList;
    /**
     * The default 0 makes isQvDevice, isHsDevice and isLtDevice all false.
     */
    private int cloudType;
    /**
     * Null until setDeviceCloudTypeInfo is called.
     */
    private Integer deviceCloudTypeInfo;
    private String dataEncodeKey;
    private String pwdExpiredTime;
    private String transparentBasedata;
    /**
     * A cache: null means getQvDeviceAbility builds it again on its next call.
     */
    private QvDeviceAbility qvDeviceAbility;
    private int isDefaultOutAuthcode = -1;
    private String defaultOutAuthcode;
    /**
     * isShareDevice holds only for 1, so both the unset -1 and 0 count as not shared.
     */
    private int fromShare = -1;
    private int shareMode;
    private String accountId;
    private String powers;
    private String periods;
    private String weekdays;
    private int isRead = -1;
    private int shareNum = -1;
    private int shareLimits = -1;
    private int shareState = -1;
    private String model;
    private String type;
    private int deviceModel;
    private int protocolType = -1;
    /**
     * Unset as -1, which makes isIpcDevice false.
     */
    private int deviceCategory = -1;
    /**
     * The flag isIpAddDevice reports; QvDeviceBean.toQvDevice sets it for add type 5.
     */
    private boolean localMode;
    private boolean lanConnect;
    /**
     * Stays -1 until set; QvDeviceBean.toQvDevice sets the stored value.
     */
    private int addType = -1;
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;
    private int deviceStatus;
    private int state;
    /**
     * Unlike the other boolean fields, this one starts true.
     */
    private boolean showInHome = true;
    private int typeOfPwdEncrypted;
    private int passwordSHA256;
    private boolean useOldApi;
    private Integer ipcVideoCount;
    private String dualNetworkCardStr;
    private boolean dhcp;
    private String ipAddress;
    private String submask;
    private String gateway;
    private String mac;
    private String oemid;
    private String licenseId;
    /**
     * Stored in the table's INTEGER column stringValue1.
     */
    private int isSupportConfig;
    /**
     * Stored in the table's stringValue2 column; QvDeviceBean_Table.getUid returns it.
     */
    private String ipAddUid;
    private boolean canIotControl;
    private ModifyDevicePasswordCache modifyDevicePasswordCache;

    public QvDevice() {
    }

    /**
     * A device reached directly at ip:port (the stream port) with these credentials.
     */
    public QvDevice(String username, String password, String ip, int port) {
        // Other fields keep their defaults: cloudType 0, channelNum -1, addType -1 and a null
        // umid.
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.port = port;
    }

    public QvDevice(String username, String password, String ip, int port, String umid, String devName,
                    String authCode, String model, String type, List<Channel> channelList) {
        // Sets the credentials, address and port through the four-argument constructor, then the
        // identity and channel list. The given list is kept, not copied, so clearChannelList
        // empties the caller's list.
        this(username, password, ip, port);
        this.umid = umid;
        this.devName = devName;
        this.authCode = authCode;
        this.model = model;
        this.type = type;
        this.channelList = channelList;
    }

    /**
     * A throwaway device for one request: credentials, cloud type and CGI login type only.
     */
    public QvDevice(int cloudType, String username, String password, int cgiType) {
        // With no ip or parsedIp set, getUseIp returns null for such a device.
        this.cloudType = cloudType;
        this.username = username;
        this.password = password;
        this.cgiType = cgiType;
    }

    /**
     * A copy carrying what a request to the same device needs: identity, address, ports,
     * credentials and kind. The CGI scheme and the network settings are not copied.
     */
    public QvDevice getNewInstance() {
        // Fields not assigned below keep their defaults, so the copy has p2pScheme 9, share fields
        // of -1, a null channelList and showInHome true.
        QvDevice device = new QvDevice(cloudType, username, password, cgiType);
        device.umid = umid;
        device.devName = devName;
        device.authCode = authCode;
        device.ip = ip;
        device.parsedIp = parsedIp;
        device.port = port;
        device.cgiPort = cgiPort;
        device.httpPort = httpPort;
        device.httpsPort = httpsPort;
        device.channelNum = channelNum;
        device.dataEncodeKey = dataEncodeKey;
        device.transparentBasedata = transparentBasedata;
        // The ability and attachment objects are shared by reference, so changes to either show in
        // both devices.
        device.qvDeviceAbility = qvDeviceAbility;
        device.deviceModel = deviceModel;
        device.protocolType = protocolType;
        device.deviceCategory = deviceCategory;
        device.localMode = localMode;
        device.lanConnect = lanConnect;
        device.addType = addType;
        device.typeOfPwdEncrypted = typeOfPwdEncrypted;
        device.isIpDeviceSupportAuth = isIpDeviceSupportAuth;
        device.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
        return device;
    }

    public boolean isQvDevice() {
        // Holds only for cloud type 1; the default 0 gives false.
        return cloudType == 1;
    }

    public boolean isHsDevice() {
        return cloudType == 2;
    }

    public boolean isLtDevice() {
        return cloudType == 3;
    }

    public boolean isVsuDevice() {
        return deviceModel == QvDevicePermission.DEVICE_TYPE_VSU;
    }

    /**
     * Category 6 is a single-channel camera (IP devices probed with more than one channel get 5).
     */
    public boolean isIpcDevice() {
        return deviceCategory == 6;
    }

    /**
     * Devices added by address (kept across logout).
     */
    public boolean isIpAddDevice() {
        // Goes by localMode, not by addType, so an add type of 5 alone does not make this true.
        return localMode;
    }

    public boolean isShareDevice() {
        return fromShare == 1;
    }

    /**
     * The address requests go to: the resolved address of a domain when there is one, otherwise
     * the address as given.
     */
    public String getUseIp() {
        // A null or empty parsedIp falls back to ip, which can itself be null.
        return TextUtils.isEmpty(parsedIp) ? ip : parsedIp;
    }

    /**
     * The id of the physical device. A cloud doorbell's umid is "deviceId￥houseId".
     */
    public String getRealCid() {
        // A null umid returns null without calling SDKUtil.
        return umid == null ? null : SDKUtil.checkUidNeedSplit(umid);
    }

    public String getSecurity() {
        // The same constant for every device, whatever its fields hold.
        return SDKConst.CGI_DEVICE_SECURITY;
    }

    /**
     * The password of one channel: the channel's own from the attachment info when it has one,
     * otherwise the device password.
     */
    public String getSubDevicePassword(int channel) {
        // Falls back to the device password when there is no attachment info, no such channel, or
        // an empty channel password: channel 2 with a password of "" gives the device password.
        if (qvDeviceAttachmentInfo != null) {
            QvDeviceAttachmentInfo.Channel ch = qvDeviceAttachmentInfo.getChannel(channel);
            if (ch != null && !TextUtils.isEmpty(ch.getPassword())) {
                return ch.getPassword();
            }
        }
        return password;
    }

    /**
     * A sub-device (channel, lock, alarm, ...) of the attachment info by its code, or null.
     */
    public QvDeviceAttachmentInfo.SubDevice getSubDevice(String code) {
        return qvDeviceAttachmentInfo == null ? null : qvDeviceAttachmentInfo.getSubDevice(code);
    }

    /**
     * The password to configure the device with; channel -1 means the device itself.
     */
    public String getDeviceConfigPassword(int channel) {
        // Any negative channel selects the device password, so -1 and -5 both return password; 0
        // and above go through getSubDevicePassword.
        return channel < 0 ? password : getSubDevicePassword(channel);
    }

    public String getDeviceConfigPassword() {
        return getDeviceConfigPassword(-1);
    }

    /**
     * Built from the ability data (transparentBasedata) on first use, and again after that data
     * changes.
     */
    public QvDeviceAbility getQvDeviceAbility() {
        // Never returns null, since a missing cache is rebuilt from umid and transparentBasedata;
        // setQvDeviceAbility(null) forces the same rebuild.
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    public void setTransparentBasedata(String transparentBasedata) {
        // Only a changed value drops the cache. TextUtils.equals counts two nulls as equal, so
        // setting the same text, or null over null, keeps the cached ability.
        if (!TextUtils.equals(this.transparentBasedata, transparentBasedata)) {
            qvDeviceAbility = null;
        }
        this.transparentBasedata = transparentBasedata;
    }

    public void clearChannelList() {
        if (channelList != null) {
            // Clears the list in place, so every holder of the same list sees it empty; a null
            // list is left null.
            channelList.clear();
        }
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * The name of a network card, for the network settings.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setParsedIp(String parsedIp) {
        this.parsedIp = parsedIp;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getCgiScheme() {
        return cgiScheme;
    }

    public void setCgiScheme(int cgiScheme) {
        this.cgiScheme = cgiScheme;
    }

    public int getCgiType() {
        return cgiType;
    }

    public void setCgiType(int cgiType) {
        this.cgiType = cgiType;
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

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public Integer getDeviceCloudTypeInfo() {
        return deviceCloudTypeInfo;
    }

    /**
     * The server's "isHsDevice" value: 0 is an ordinary cloud device (cloud type 1), others give
     * cloud type value + 1 (1 Hs, 2 Lt).
     */
    public void setDeviceCloudTypeInfo(Integer deviceCloudTypeInfo) {
        this.deviceCloudTypeInfo = deviceCloudTypeInfo;
        if (deviceCloudTypeInfo != null) {
            // A null value clears deviceCloudTypeInfo but leaves cloudType as it was: 0 gives 1, 1
            // gives 2, 2 gives 3.
            this.cloudType = deviceCloudTypeInfo + 1;
        }
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getPwdExpiredTime() {
        return pwdExpiredTime;
    }

    public void setPwdExpiredTime(String pwdExpiredTime) {
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) {
        this.isDefaultOutAuthcode = isDefaultOutAuthcode;
    }

    public String getDefaultOutAuthcode() {
        return defaultOutAuthcode;
    }

    public void setDefaultOutAuthcode(String defaultOutAuthcode) {
        this.defaultOutAuthcode = defaultOutAuthcode;
    }

    public int getFromShare() {
        return fromShare;
    }

    public void setFromShare(int fromShare) {
        this.fromShare = fromShare;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPowers() {
        return powers;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public boolean isLanConnect() {
        return lanConnect;
    }

    public void setLanConnect(boolean lanConnect) {
        this.lanConnect = lanConnect;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() {
        return qvDeviceAttachmentInfo;
    }

    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
        this.qvDeviceAttachmentInfo = qvDeviceAttachmentInfo;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowInHome() {
        return showInHome;
    }

    public void setShowInHome(boolean showInHome) {
        this.showInHome = showInHome;
    }

    public int getTypeOfPwdEncrypted() {
        return typeOfPwdEncrypted;
    }

    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) {
        this.typeOfPwdEncrypted = typeOfPwdEncrypted;
    }

    public int getPasswordSHA256() {
        return passwordSHA256;
    }

    public void setPasswordSHA256(int passwordSHA256) {
        this.passwordSHA256 = passwordSHA256;
    }

    public boolean isUseOldApi() {
        return useOldApi;
    }

    public void setUseOldApi(boolean useOldApi) {
        this.useOldApi = useOldApi;
    }

    public Integer getIpcVideoCount() {
        return ipcVideoCount;
    }

    public void setIpcVideoCount(Integer ipcVideoCount) {
        this.ipcVideoCount = ipcVideoCount;
    }

    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubmask() {
        return submask;
    }

    public void setSubmask(String submask) {
        this.submask = submask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOemid() {
        return oemid;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public int getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(int isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public boolean isCanIotControl() {
        return canIotControl;
    }

    public ModifyDevicePasswordCache getModifyDevicePasswordCache() {
        return modifyDevicePasswordCache;
    }

    public void setModifyDevicePasswordCache(ModifyDevicePasswordCache modifyDevicePasswordCache) {
        this.modifyDevicePasswordCache = modifyDevicePasswordCache;
    }

    @Override
    public String toString() {
        // Prints only the identity, address, ports and mode; username, password and authCode are
        // left out.
        return "QvDevice{umid='" + umid + "', devName='" + devName + "', cloudType=" + cloudType
                + ", ip='" + ip + "', port=" + port + ", cgiPort=" + cgiPort + ", localMode=" + localMode + '}';
    }

    /**
     * One video channel of a multi-channel device; ids count from 1.
     */
    public static class Channel {
        /**
         * id and name have no setters, so a channel does not change once it is built.
         */
        private int id;
        private String name;

        public Channel(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
