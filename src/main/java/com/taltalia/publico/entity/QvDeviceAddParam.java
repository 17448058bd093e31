/*
 * Immutable value objects, one subclass per way of adding a device, that carry a caller's choices
 * into the add call. The abstract base declares no fields or methods, so each value is reached
 * through the getters of the concrete subclass the caller built. Every field in each subclass is
 * final and set once by its constructor, and no setters exist. Constructors store their arguments
 * exactly as given, with no checks, so null strings and zero or negative numbers pass through
 * unchanged.
 */
package com.taltalia.publico.entity;

/**
 * What QvOpenSDK.addDevice needs for each way of adding a device: bound to the cloud by auth code
 * (Cloud), an Hs or Lt device bound with user name and password (CloudHs, CloudLt), or a device
 * reached by address (Ip).
 */
public abstract class QvDeviceAddParam {

    /**
     * Cloud is the only variant with no user name or password: the device is identified by uid and
     * authorized by the auth code and reset code.
     */
    public static class Cloud extends QvDeviceAddParam {
        private final String uid;
        private final String deviceName;
        private final String authCode;
        private final String resetCode;
        private final boolean autoClosePush;

        /**
         * Nothing is validated here: a null authCode or resetCode is kept as null, and
         * autoClosePush is just stored.
         */
        public Cloud(String uid, String deviceName, String authCode, String resetCode, boolean autoClosePush) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.authCode = authCode;
            this.resetCode = resetCode;
            this.autoClosePush = autoClosePush;
        }

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getResetCode() {
            return resetCode;
        }

        public boolean isAutoClosePush() {
            return autoClosePush;
        }
    }

    /**
     * CloudHs has the same seven fields, in the same constructor order, as CloudLt. Only the class
     * type tells the two apart, so whichever class is instantiated decides how the device is
     * treated.
     */
    public static class CloudHs extends QvDeviceAddParam {
        private final String uid;
        private final String deviceName;
        private final String userName;
        private final String password;
        /**
         * The channel count is stored as given; 0 or a negative value is not rejected here.
         */
        private final int channelNum;
        private final String model;
        private final String abilityInfo;

        public CloudHs(String uid, String deviceName, String userName, String password, int channelNum, String model,
                       String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.channelNum = channelNum;
            this.model = model;
            this.abilityInfo = abilityInfo;
        }

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }
    }

    /**
     * The fields mirror CloudHs one for one, including the position of abilityInfo as the last
     * constructor argument.
     */
    public static class CloudLt extends QvDeviceAddParam {
        private final String uid;
        private final String deviceName;
        private final String userName;
        private final String password;
        private final int channelNum;
        private final String model;
        private final String abilityInfo;

        /**
         * Without ability info (null or "") the device is asked for it before it is added.
         */
        public CloudLt(String uid, String deviceName, String userName, String password, int channelNum, String model,
                       String abilityInfo) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.channelNum = channelNum;
            this.model = model;
            // An empty or null abilityInfo is kept as given; the need to query the device is
            // decided later from this stored value, not here.
            this.abilityInfo = abilityInfo;
        }

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getModel() {
            return model;
        }

        public String getAbilityInfo() {
            return abilityInfo;
        }
    }

    /**
     * uid is the device's address (IP or domain). With encryptData the password is the device's
     * auth code; otherwise it is the plain login password of userName. With
     * backgroundCorrectParam the device is added at once and its channel count probed afterwards.
     */
    public static class Ip extends QvDeviceAddParam {
        private final String uid;
        private final String deviceName;
        private final String userName;
        private final String password;
        /**
         * The three ports are kept separately, so a caller must supply each one; none is derived
         * from another.
         */
        private final int streamPort;
        private final int httpPort;
        private final int httpsPort;
        private final int channelNum;
        private final int deviceModel;
        private final int deviceCategory;
        /**
         * The same password field changes meaning with this flag, so encryptData and password must
         * be set together.
         */
        private final boolean encryptData;
        private final boolean backgroundCorrectParam;

        /**
         * Twelve positional arguments, eight of them ints in a row (streamPort, httpPort,
         * httpsPort, channelNum, deviceModel, deviceCategory) followed by two booleans. Swapping
         * two of them still compiles, so callers must keep this exact order.
         */
        public Ip(String uid, String deviceName, String userName, String password, int streamPort, int httpPort,
                  int httpsPort, int channelNum, int deviceModel, int deviceCategory, boolean encryptData,
                  boolean backgroundCorrectParam) {
            this.uid = uid;
            this.deviceName = deviceName;
            this.userName = userName;
            this.password = password;
            this.streamPort = streamPort;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
            this.channelNum = channelNum;
            this.deviceModel = deviceModel;
            this.deviceCategory = deviceCategory;
            this.encryptData = encryptData;
            this.backgroundCorrectParam = backgroundCorrectParam;
        }

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public int getDeviceCategory() {
            return deviceCategory;
        }

        public boolean isEncryptData() {
            return encryptData;
        }

        /**
         * With this true, channelNum may be a placeholder, because the real count is probed after
         * the device is added.
         */
        public boolean isBackgroundCorrectParam() {
            return backgroundCorrectParam;
        }
    }
}
