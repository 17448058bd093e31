package com.taltalia.qvfun.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.raizlabs.android.dbflow.structure.b_2;

public class Device extends b_2 implements Parcelable{

    /**
     * Decoded form of transparentBasedata, filled eagerly by setTransparentBasedata or lazily by
     * getDeviceAbility. It is never parcelled, so a Device read from a Parcel starts with it null
     * and has no transparentBasedata to rebuild it from.
     */
    private DeviceAbility deviceAbility;
    private int id;
    private String deviceId;
    private String deviceName;
    /**
     * Default user name, kept by the no-argument constructor and overwritten by the four-argument
     * and Parcel constructors.
     */
    private String username = "adminapp";
    private String password;
    private String passwordExpired;
    private String ip;
    private int port;
    private String cid;


    private int channels;
    private String currentChannel;
    /**
     * Sent as the ids value in the live-view URL built by getUrl, so the default 0 gives ids=0.
     */
    private int previewSteam;
    private int playbackSteam;
    private String type;
    private String authCode;
    private String defaultOutAuthcode;
    private String parentDid;
    private String alarmSet;
    private boolean videoSwitch;
    private boolean screenFlip;
    private String url;
    /**
     * 0 makes getUrl build a live-view URL; every other value gives a playback URL.
     */
    private int mode;
    /**
     * Starts at -1, which is neither 3 nor 4, so isP2pOnline stays false until setStatus supplies
     * one of those values.
     */
    private int status = -1;
    private String coverPic;
    private int cgiPort;

    private String mac;
    private String currentVersion;
    private String currentVersionReleaseTime;
    private String latestVersion;
    private String latestVersionReleaseTime;
    private String deviceType;
    private int upgradeStatus;
    private boolean motionDetection;
    private String sdCardState;

    private String dataEncodeKey;

    /**
     * Base64 text behind deviceAbility. It is not parcelled, and the QvDevice constructor stores
     * it without decoding.
     */
    private String transparentBasedata;
    /**
     * Starts at -1 and is not parcelled, so it is -1 again after unparcelling unless it is set.
     */
    private int isDefaultOutAuthCode = -1;
    private String timeZone = "";

    private int tfCardId;

    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    private boolean summerTime;


    /**
     * True by default, and isP2pOnline requires it along with status 3 or 4. It is not parcelled,
     * so an unparcelled Device always counts as bound.
     */
    private boolean isBindToServer = true;

    private int p2pPort;
    private int p2pCgiPort;

    /**
     * Starts empty; the QvDevice constructor seeds it with the same value it puts in password.
     */
    private String dynamicPassword ="";
    /**
     * setCid derives this key as cid followed by "0" and the CGi key below as cid followed by "1".
     * The constructors assign cid directly, so both keys stay null unless setCid or their own
     * setters run.
     */
    private String synchronizedGetPort;
    private String synchronizedGetCGiPort;

    public boolean isBindToServer() {
        return isBindToServer;
    }

    public void setBindToServer(boolean bindToServer) {
        isBindToServer = bindToServer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDefaultOutAuthcode() {
        return defaultOutAuthcode;
    }

    public void setDefaultOutAuthcode(String defaultOutAuthcode) {
        this.defaultOutAuthcode = defaultOutAuthcode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getIp() {
        return ip;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(String passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;

        // Both keys follow each cid change, e.g. cid "A7" gives "A70" and "A71"; a null cid gives
        // "null0" and "null1" through string concatenation. Calling the two key setters later
        // overrides these values.
        synchronizedGetPort = cid+"0";
        synchronizedGetCGiPort = cid+"1";
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getSynchronizedGetPort() {
        return synchronizedGetPort;
    }

    public void setSynchronizedGetPort(String synchronizedGetPort) {
        this.synchronizedGetPort = synchronizedGetPort;
    }

    public String getSynchronizedGetCGiPort() {
        return synchronizedGetCGiPort;
    }

    public void setSynchronizedGetCGiPort(String synchronizedGetCGiPort) {
        this.synchronizedGetCGiPort = synchronizedGetCGiPort;
    }

    public int getPreviewSteam() {
        return previewSteam;
    }

    public void setPreviewSteam(int previewSteam) {
        this.previewSteam = previewSteam;
    }

    public int getPlaybackSteam() {
        return playbackSteam;
    }

    public void setPlaybackSteam(int playbackSteam) {
        this.playbackSteam = playbackSteam;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentDid() {
        return parentDid;
    }

    public void setParentDid(String parentDid) {
        this.parentDid = parentDid;
    }

    public String getAlarmSet() {
        return alarmSet;
    }

    public void setAlarmSet(String alarmSet) {
        this.alarmSet = alarmSet;
    }

    public boolean isVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(boolean videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public boolean isScreenFlip() {
        return screenFlip;
    }

    public void setScreenFlip(boolean screenFlip) {
        this.screenFlip = screenFlip;
    }

    /**
     * Builds the address from username, password, ip, port, mode and previewSteam on every call;
     * the url field stored by setUrl is not read here.
     */
    public String getUrl() {
        // A null or empty password drops the colon too, giving user@host rather than user:@host.
        String psd = password == null || password.length() == 0 ? "" : ":" + password;
        if (mode == 0) { //优先实况
            return "quii://" + username + psd + "@" + ip + ":" + port + "/mode=real&idc=1&ids=" + previewSteam;
        } else { //优先回放
            // Reached for any mode other than 0, and no stream number is sent.
            return "quii://" + username + psd + "@" + ip + ":" + port + "/mode=file&idc=1";
        }
    }

    /**
     * Decodes channelAbility from Base64 and reads only its first byte. Channel chn maps to entry
     * (chn - 1) % 8 of that byte's bit array, so channels 1 and 9 both read entry 0. chn must be
     * at least 1, because 0 gives index -1 and throws, and channelAbility must decode to at least
     * one byte.
     */
    public boolean isSupportStream(int chn) {
        return DataUtil.getBooleanArray(QvBase64.decode(this.channelAbility)[0])[(chn - 1) % 8] == 1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True only when status is 3 or 4 and the device is still bound to the server; every other
     * status, including the initial -1, gives false.
     */
    public boolean isP2pOnline() {
        return (status == 3 || status == 4) && isBindToServer;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrentVersionReleaseTime() {
        return currentVersionReleaseTime;
    }

    public void setCurrentVersionReleaseTime(String currentVersionReleaseTime) {
        this.currentVersionReleaseTime = currentVersionReleaseTime;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionReleaseTime() {
        return latestVersionReleaseTime;
    }

    public void setLatestVersionReleaseTime(String latestVersionReleaseTime) {
        this.latestVersionReleaseTime = latestVersionReleaseTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public boolean isMotionDetection() {
        return motionDetection;
    }

    public void setMotionDetection(boolean motionDetection) {
        this.motionDetection = motionDetection;
    }

    public String getSdCardState() {
        return sdCardState;
    }

    public void setSdCardState(String sdCardState) {
        this.sdCardState = sdCardState;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    public void setTransparentBasedata(String transparentBasedata) {
        this.transparentBasedata = transparentBasedata;
        // Decoding here keeps deviceAbility matched to the new text. A null argument clears the
        // text but leaves the previously decoded deviceAbility in place.
        if (transparentBasedata != null) {
            deviceAbility = new DeviceAbility(QvBase64.decode(transparentBasedata));
        }

    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public int getIsDefaultOutAuthCode() {
        return isDefaultOutAuthCode;
    }

    public void setIsDefaultOutAuthCode(int isDefaultOutAuthCode) {
        this.isDefaultOutAuthCode = isDefaultOutAuthCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getChannelAbility() {
        return channelAbility;
    }

    public void setChannelAbility(String channelAbility) {
        this.channelAbility = channelAbility;
    }

    /**
     * Base64 text whose first decoded byte holds the per-channel flags read by isSupportStream; it
     * is not parcelled.
     */
    private String channelAbility;

    /**
     * Sets only the connection fields. Mode stays 0, so getUrl gives a live-view URL with ids=0,
     * and status stays -1.
     */
    public Device(String username, String password, String ip, int port) {
        this.username = username;
        this.password = password;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Leaves every field at its initializer, including user name adminapp, status -1 and
     * isBindToServer true.
     */
    public Device() {
    }

    public int getTfCardId() {
        return tfCardId;
    }

    public void setTfCardId(int tfCardId) {
        this.tfCardId = tfCardId;
    }

    /**
     * Covers the case where transparentBasedata was assigned without its setter, as the QvDevice
     * constructor does. Decoding happens once and the result is cached; the method returns null
     * while no ability text is present.
     */
    public DeviceAbility getDeviceAbility() {
        if (deviceAbility == null && transparentBasedata != null) {
            deviceAbility = new DeviceAbility(QvBase64.decode(transparentBasedata));
        }
        return deviceAbility;
    }

    @Override
    public String toString() {
        // Prints the cached deviceAbility as it stands, so it shows null until
        // setTransparentBasedata or getDeviceAbility has decoded it.
        return "Device{" +
                "id=" + id +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", passwordExpired='" + passwordExpired + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", cid='" + cid + '\'' +
                ", type='" + type + '\'' +
                ", authCode='" + authCode + '\'' +
                ", defaultOutAuthcode='" + defaultOutAuthcode + '\'' +
                ", url='" + url + '\'' +
                ", mode=" + mode +
                ", status=" + status +
                ", dataEncodeKey='" + dataEncodeKey + '\'' +
                ", transparentBasedata='" + transparentBasedata + '\'' +
                ", isDefaultOutAuthCode=" + isDefaultOutAuthCode +
                ", timeZone='" + timeZone + '\'' +
                ", tfCardId=" + tfCardId +
                ", deviceAbility=" + deviceAbility +
                ", isBindToServer=" + isBindToServer +
                ", dynamicPassword=" + dynamicPassword +
                ", p2pPort=" + p2pPort +
                ", p2pCgiPort=" + p2pCgiPort +
                '}';
    }

    /**
     * Copies identity, credential and key fields: umid becomes cid, and the password fills both
     * password and dynamicPassword. transparentBasedata is stored undecoded, so the first
     * getDeviceAbility call decodes it.
     */
    public Device(QvDevice qvDevice) {
        this.cid = qvDevice.getUmid();
        this.deviceName = qvDevice.getDevName();
        this.password = qvDevice.getPassword();
        this.dynamicPassword = qvDevice.getPassword();
        // Appending an empty string turns the expiry value into its text form.
        this.passwordExpired = qvDevice.getPwdExpiredTime()+"";
        this.dataEncodeKey = qvDevice.getDataEncodeKey();
        this.transparentBasedata = qvDevice.getTransparentBasedata();
        this.isDefaultOutAuthCode = qvDevice.getIsDefaultOutAuthcode();
        this.defaultOutAuthcode = qvDevice.getDefaultOutAuthcode();
    }

    /**
     * Builds a new QvDevice from connection, credential and key fields. It sends password rather
     * than dynamicPassword and does not copy device name or password expiry, so converting to
     * Device and back does not carry those over. username, ip, ports and authCode go out here, but
     * the QvDevice constructor does not read them back.
     */
    public QvDevice parseQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUsername(username);
        qvDevice.setPassword(password);
        qvDevice.setIp(ip);
        qvDevice.setCgiPort(cgiPort);
        qvDevice.setPort(port);
        qvDevice.setUmid(cid);
        qvDevice.setAuthCode(authCode);
        qvDevice.setDataEncodeKey(dataEncodeKey);
        qvDevice.setTransparentBasedata(transparentBasedata);
        qvDevice.setIsDefaultOutAuthcode(isDefaultOutAuthCode);
        qvDevice.setDefaultOutAuthcode(defaultOutAuthcode);
        return qvDevice;
    }

    public boolean isSummerTime() {
        return summerTime;
    }

    public void setSummerTime(boolean summerTime) {
        this.summerTime = summerTime;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public String getDynamicPassword() {
        return dynamicPassword;
    }

    public void setDynamicPassword(String dynamicPassword) {
        this.dynamicPassword = dynamicPassword;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcelled data holds no file descriptors.
        return 0;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public int getP2pCgiPort() {
        return p2pCgiPort;
    }

    public void setP2pCgiPort(int p2pCgiPort) {
        this.p2pCgiPort = p2pCgiPort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read back strictly in sequence, so the Parcel constructor must read these
        // fields in exactly this order. Adding, removing or moving a field here needs the same
        // change there, or every later value lands in the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.passwordExpired);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeString(this.cid);
        dest.writeInt(this.channels);
        dest.writeString(this.currentChannel);
        dest.writeInt(this.previewSteam);
        dest.writeInt(this.playbackSteam);
        dest.writeString(this.type);
        dest.writeString(this.authCode);
        dest.writeString(this.defaultOutAuthcode);
        dest.writeString(this.parentDid);
        dest.writeString(this.alarmSet);
        // Booleans are written as a byte 1 or 0, because this sequence writes every value as an
        // int, string or byte.
        dest.writeByte(this.videoSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.screenFlip ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeInt(this.mode);
        dest.writeInt(this.status);
        dest.writeString(this.coverPic);
        dest.writeInt(this.cgiPort);
        dest.writeString(this.mac);
        dest.writeString(this.currentVersion);
        dest.writeString(this.currentVersionReleaseTime);
        dest.writeString(this.latestVersion);
        dest.writeString(this.latestVersionReleaseTime);
        dest.writeString(this.deviceType);
        dest.writeInt(this.upgradeStatus);
        dest.writeByte(this.motionDetection ? (byte) 1 : (byte) 0);
        dest.writeString(this.sdCardState);
        dest.writeString(this.dataEncodeKey);
        dest.writeString(this.timeZone);
        dest.writeInt(this.tfCardId);
        dest.writeInt(this.motionDetectionSensitivity);
        dest.writeByte(this.summerTime ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields not read here keep their initializers: isBindToServer true, isDefaultOutAuthCode -1,
     * dynamicPassword empty, and the p2p ports, ability data and synchronizedGet keys left at null
     * or 0.
     */
    protected Device(Parcel in) {
        this.id = in.readInt();
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.passwordExpired = in.readString();
        this.ip = in.readString();
        this.port = in.readInt();
        this.cid = in.readString();
        this.channels = in.readInt();
        this.currentChannel = in.readString();
        this.previewSteam = in.readInt();
        this.playbackSteam = in.readInt();
        this.type = in.readString();
        this.authCode = in.readString();
        this.defaultOutAuthcode = in.readString();
        this.parentDid = in.readString();
        this.alarmSet = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.videoSwitch = in.readByte() != 0;
        this.screenFlip = in.readByte() != 0;
        this.url = in.readString();
        this.mode = in.readInt();
        this.status = in.readInt();
        this.coverPic = in.readString();
        this.cgiPort = in.readInt();
        this.mac = in.readString();
        this.currentVersion = in.readString();
        this.currentVersionReleaseTime = in.readString();
        this.latestVersion = in.readString();
        this.latestVersionReleaseTime = in.readString();
        this.deviceType = in.readString();
        this.upgradeStatus = in.readInt();
        this.motionDetection = in.readByte() != 0;
        this.sdCardState = in.readString();
        this.dataEncodeKey = in.readString();
        this.timeZone = in.readString();
        this.tfCardId = in.readInt();
        this.motionDetectionSensitivity = in.readInt();
        this.summerTime = in.readByte() != 0;
    }

    /**
     * Parcelable requires this creator; Android calls it to rebuild single Device objects and
     * Device arrays from a Parcel.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
