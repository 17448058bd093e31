package com.taltalia.publico.db.entity;

import com.raizlabs.android.dbflow.structure.b_2;
import com.taltalia.publico.entity.QvDevice;

/**
 * A device the SDK keeps on the phone: one row of the QvDeviceBean table. Devices added by IP
 * have add type 5; devices added without login have add type 1 (Hs) or 2 (Lt).
 */
public class QvDeviceBean extends b_2 {

    long id;
    String uid;
    String name;
    String userName;
    String password;
    String authCode;
    String model;
    String abilityInfo;
    int channelNum;
    int streamPort;
    int cgiPort;
    /** HTTP port of an IP device. */
    int intValue1;
    /** HTTPS port of an IP device. */
    int intValue2;
    /** The device's isSupportConfig. */
    int stringValue1;
    /** The device's ipAddUid: "true" or "false". */
    String stringValue2;
    int addType;
    int cloudType;
    int deviceModel;
    int deviceCategory;

    public QvDeviceBean() {
    }

    public QvDeviceBean(QvDevice device) {
        uid = device.getUmid();
        name = device.getDevName();
        userName = device.getUsername();
        password = device.getPassword();
        authCode = device.getAuthCode();
        model = device.getModel();
        abilityInfo = device.getTransparentBasedata();
        channelNum = device.getChannelNum();
        streamPort = device.getPort();
        cgiPort = device.getCgiPort();
        intValue1 = device.getHttpPort();
        intValue2 = device.getHttpsPort();
        stringValue1 = device.getIsSupportConfig();
        stringValue2 = device.getIpAddUid();
        // Cloud type 2 (Hs) is add type 1 and 3 (Lt) is 2; an IP device is then set to 5.
        addType = device.getCloudType() - 1;
        cloudType = device.getCloudType();
        deviceModel = device.getDeviceModel();
        deviceCategory = device.getDeviceCategory();
    }

    /**
     * A new device from the row. An IP device is in local mode, at the address its uid starts
     * with (the uid may carry a "_time" suffix).
     */
    public QvDevice toQvDevice() {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setDevName(name);
        device.setUsername(userName);
        device.setPassword(password);
        device.setAuthCode(authCode);
        device.setModel(model);
        device.setTransparentBasedata(abilityInfo);
        device.setChannelNum(channelNum);
        device.setPort(streamPort);
        device.setCgiPort(cgiPort);
        device.setHttpPort(intValue1);
        device.setHttpsPort(intValue2);
        device.setIsSupportConfig(stringValue1);
        device.setIpAddUid(stringValue2);
        device.setAddType(addType);
        device.setCloudType(cloudType);
        device.setDeviceModel(deviceModel);
        device.setDeviceCategory(deviceCategory);
        if (addType == 5) {
            device.setIp(uid.replaceFirst("_\\d+$", ""));
            device.setLocalMode(true);
        }
        return device;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public void setIntValue1(int intValue1) {
        this.intValue1 = intValue1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public void setIntValue2(int intValue2) {
        this.intValue2 = intValue2;
    }

    public void setStringValue1(int stringValue1) {
        this.stringValue1 = stringValue1;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }
}
