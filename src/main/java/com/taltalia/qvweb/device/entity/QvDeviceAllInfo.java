/*
 * A mutable holder with one field per device property and a plain getter and setter for each. No
 * constructor sets anything, so every int starts at 0, every boolean at false and every reference
 * at null until some code fills it. Every setter but setUpgradeStatus stores its argument as is,
 * without checks; setUpgradeStatus turns text into a number through
 * QvDeviceUpgradeStatusInfo.parseStatus. Related fields, such as the summer time text and its
 * QvDeviceSummerTime object, or the card totals and the per-card list, are stored apart, and
 * nothing here keeps them in step.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

/**
 * Everything one get.device.status reply tells about a device. upgradeStatus is the number the
 * device reports as text, see QvDeviceUpgradeStatusInfo.
 */
public class QvDeviceAllInfo {
    /**
     * channelId reads 0 until set, which a reader cannot tell apart from a real channel 0.
     */
    private int channelId;
    /**
     * Held as an int though set from text; there is no int setter, so code that has a number must
     * pass it as a string.
     */
    private int upgradeStatus;
    private int screenFilpState;
    private int screenFilpAngle;
    private int videoSwitchState;
    /**
     * A boxed Boolean with three states: null when never set, then true or false; unboxing a null
     * into a boolean throws NullPointerException.
     */
    private Boolean notSupportVideoSwitch;
    private boolean formatting;
    /**
     * totalSum and freeSum are set directly and are not summed from tfCardInfoList here, so a
     * caller that sets the list also sets these if they are to agree.
     */
    private int totalSum;
    private int freeSum;
    /**
     * Stored by reference: setTfCardInfoList keeps the caller's list and getTfCardInfoList returns
     * that same list, so edits on either side show in both.
     */
    private List<Info> tfCardInfoList;
    private String mac;
    private String version;
    private String releaseDate;
    private String model;
    /**
     * fps and fpsMode are two independent ints, and neither is checked against the other.
     */
    private int fps;
    private int fpsMode;
    private String timeZone;
    /**
     * summerTime is raw text while qvDeviceSummerTime is an object; each has its own setter, and
     * neither is derived from the other.
     */
    private String summerTime;
    private QvDeviceSummerTime qvDeviceSummerTime;
    /**
     * motionDetectionEnabled and moveDetection are separate booleans with separate setters, so
     * setting one leaves the other unchanged.
     */
    private boolean motionDetectionEnabled;
    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    /**
     * motionAlarmConfig and humanDetectionAlarmConfig are kept as given, so one instance passed to
     * both setters changes in both places.
     */
    private QvAlarmConfig motionAlarmConfig;
    /**
     * videoProgram is a single int stored apart from the videoProgramInfos list, and the list's
     * size is not tied to it.
     */
    private int videoProgram;
    private List<QvDeviceVideoProgramInfo> videoProgramInfos;
    /**
     * latestVersion and latestReleaseDate sit beside version and releaseDate, but no method here
     * compares them.
     */
    private String latestVersion;
    private String latestReleaseDate;
    /**
     * dataEncodeKey and devAbility are kept as the text given, with no parsing or encoding in this
     * class.
     */
    private String dataEncodeKey;
    private String devAbility;
    private QvDeviceAttachmentInfo attachmentInfo;
    private boolean moveDetection;
    private boolean cryingDetection;
    private int cryDetectionSensitivity;
    private boolean humanDetection;
    private QvAlarmConfig humanDetectionAlarmConfig;
    private boolean humanTraceInfo;
    private boolean ledStatus;
    private QvNetworkConfigInfo networkConfigInfo;
    /**
     * ssid, currentNetworkWired and rssi are stored apart from networkConfigInfo, and nothing
     * copies one into the other.
     */
    private String ssid;
    private boolean currentNetworkWired;
    private int rssi;
    private int infraredLightMode;
    /**
     * The support flags start false, so a reader that runs before they are filled sees every
     * feature as unsupported.
     */
    private boolean supportVolumeConfig;
    private boolean supportHumanDetection;
    private boolean supportMotionDetection;
    private boolean supportCallConfig;
    private boolean supportLockTime;
    private boolean supportSmdPeds;
    private boolean supportSmdVehc;
    private boolean supportBabySitter;
    private boolean supportEnhancePtzRange;
    private boolean summerTimeConfig;
    private boolean supportTFCardConfig;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getScreenFilpState() {
        return screenFilpState;
    }

    public void setScreenFilpState(int screenFilpState) {
        this.screenFilpState = screenFilpState;
    }

    public int getScreenFilpAngle() {
        return screenFilpAngle;
    }

    public void setScreenFilpAngle(int screenFilpAngle) {
        this.screenFilpAngle = screenFilpAngle;
    }

    public int getVideoSwitchState() {
        return videoSwitchState;
    }

    public void setVideoSwitchState(int videoSwitchState) {
        this.videoSwitchState = videoSwitchState;
    }

    public Boolean getNotSupportVideoSwitch() {
        return notSupportVideoSwitch;
    }

    /**
     * Accepts null, which puts the field back in its unset state.
     */
    public void setNotSupportVideoSwitch(Boolean notSupportVideoSwitch) {
        this.notSupportVideoSwitch = notSupportVideoSwitch;
    }

    public boolean isFormatting() {
        return formatting;
    }

    public void setFormatting(boolean formatting) {
        this.formatting = formatting;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public int getFreeSum() {
        return freeSum;
    }

    public void setFreeSum(int freeSum) {
        this.freeSum = freeSum;
    }

    public List<Info> getTfCardInfoList() {
        return tfCardInfoList;
    }

    /**
     * A null list is accepted, and getTfCardInfoList then returns null, so callers check for null
     * before iterating.
     */
    public void setTfCardInfoList(List<Info> tfCardInfoList) {
        this.tfCardInfoList = tfCardInfoList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFpsMode() {
        return fpsMode;
    }

    public void setFpsMode(int fpsMode) {
        this.fpsMode = fpsMode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSummerTime() {
        return summerTime;
    }

    public void setSummerTime(String summerTime) {
        this.summerTime = summerTime;
    }

    public QvDeviceSummerTime getQvDeviceSummerTime() {
        return qvDeviceSummerTime;
    }

    public void setQvDeviceSummerTime(QvDeviceSummerTime qvDeviceSummerTime) {
        this.qvDeviceSummerTime = qvDeviceSummerTime;
    }

    public boolean isMotionDetectionEnabled() {
        return motionDetectionEnabled;
    }

    public void setMotionDetectionEnabled(boolean motionDetectionEnabled) {
        this.motionDetectionEnabled = motionDetectionEnabled;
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

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public List<QvDeviceVideoProgramInfo> getVideoProgramInfos() {
        return videoProgramInfos;
    }

    /**
     * Same reference rule as tfCardInfoList: the list given is the list later returned.
     */
    public void setVideoProgramInfos(List<QvDeviceVideoProgramInfo> videoProgramInfos) {
        this.videoProgramInfos = videoProgramInfos;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestReleaseDate() {
        return latestReleaseDate;
    }

    public void setLatestReleaseDate(String latestReleaseDate) {
        this.latestReleaseDate = latestReleaseDate;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getDevAbility() {
        return devAbility;
    }

    public void setDevAbility(String devAbility) {
        this.devAbility = devAbility;
    }

    public QvDeviceAttachmentInfo getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(QvDeviceAttachmentInfo attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public boolean isMoveDetection() {
        return moveDetection;
    }

    public void setMoveDetection(boolean moveDetection) {
        this.moveDetection = moveDetection;
    }

    public boolean isCryingDetection() {
        return cryingDetection;
    }

    public void setCryingDetection(boolean cryingDetection) {
        this.cryingDetection = cryingDetection;
    }

    public int getCryDetectionSensitivity() {
        return cryDetectionSensitivity;
    }

    public void setCryDetectionSensitivity(int cryDetectionSensitivity) {
        this.cryDetectionSensitivity = cryDetectionSensitivity;
    }

    public boolean isHumanDetection() {
        return humanDetection;
    }

    public void setHumanDetection(boolean humanDetection) {
        this.humanDetection = humanDetection;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public boolean isHumanTraceInfo() {
        return humanTraceInfo;
    }

    public void setHumanTraceInfo(boolean humanTraceInfo) {
        this.humanTraceInfo = humanTraceInfo;
    }

    public boolean isLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(boolean ledStatus) {
        this.ledStatus = ledStatus;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    public void setCurrentNetworkWired(boolean currentNetworkWired) {
        this.currentNetworkWired = currentNetworkWired;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public boolean isSupportVolumeConfig() {
        return supportVolumeConfig;
    }

    public void setSupportVolumeConfig(boolean supportVolumeConfig) {
        this.supportVolumeConfig = supportVolumeConfig;
    }

    public boolean isSupportHumanDetection() {
        return supportHumanDetection;
    }

    public void setSupportHumanDetection(boolean supportHumanDetection) {
        this.supportHumanDetection = supportHumanDetection;
    }

    public boolean isSupportMotionDetection() {
        return supportMotionDetection;
    }

    public void setSupportMotionDetection(boolean supportMotionDetection) {
        this.supportMotionDetection = supportMotionDetection;
    }

    public boolean isSupportCallConfig() {
        return supportCallConfig;
    }

    public void setSupportCallConfig(boolean supportCallConfig) {
        this.supportCallConfig = supportCallConfig;
    }

    public boolean isSupportLockTime() {
        return supportLockTime;
    }

    public void setSupportLockTime(boolean supportLockTime) {
        this.supportLockTime = supportLockTime;
    }

    public boolean isSupportSmdPeds() {
        return supportSmdPeds;
    }

    public void setSupportSmdPeds(boolean supportSmdPeds) {
        this.supportSmdPeds = supportSmdPeds;
    }

    public boolean isSupportSmdVehc() {
        return supportSmdVehc;
    }

    public void setSupportSmdVehc(boolean supportSmdVehc) {
        this.supportSmdVehc = supportSmdVehc;
    }

    public boolean isSupportBabySitter() {
        return supportBabySitter;
    }

    public void setSupportBabySitter(boolean supportBabySitter) {
        this.supportBabySitter = supportBabySitter;
    }

    public boolean isSupportEnhancePtzRange() {
        return supportEnhancePtzRange;
    }

    public void setSupportEnhancePtzRange(boolean supportEnhancePtzRange) {
        this.supportEnhancePtzRange = supportEnhancePtzRange;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public void setSummerTimeConfig(boolean summerTimeConfig) {
        this.summerTimeConfig = summerTimeConfig;
    }

    public boolean isSupportTFCardConfig() {
        return supportTFCardConfig;
    }

    public void setSupportTFCardConfig(boolean supportTFCardConfig) {
        this.supportTFCardConfig = supportTFCardConfig;
    }

    /**
     * Returns the parsed number; the text passed to setUpgradeStatus is not kept.
     */
    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    /**
     * Takes the device's text; "1" stores 1, and a missing or non-numeric value stores 0.
     */
    public void setUpgradeStatus(String upgradeStatus) {
        // The parse runs on each call, so a later call with new text replaces the stored number.
        this.upgradeStatus = QvDeviceUpgradeStatusInfo.parseStatus(upgradeStatus);
    }

    /**
     * One card's entry: a presence flag, an id, a status and total and free sizes, all fixed at
     * construction with no setters; nothing checks that free stays at or below total.
     */
    public static class Info {
        private boolean exist;
        private int id;
        private int status;
        private int total;
        private int free;

        public Info(boolean exist, int id, int status, int total, int free) {
            this.exist = exist;
            this.id = id;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public boolean isExist() {
            return exist;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public int getFree() {
            return free;
        }
    }
}
