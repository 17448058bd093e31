/*
 * Simple XML request body rooted at <content> that pairs a required account-id and account with an
 * optional <devices> block. Each device gives a required device-id and an optional is-hs-device
 * flag. Devices keeps a caller-set count beside an inline list of <device> entries, and Simple XML
 * omits any optional field left null.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsCancelSharedDevicesNewContent {

    /**
     * Both account elements are required, unlike devices, so they must be set before the object is
     * serialized.
     */
    @Element(name = "account-id")
    private String account_id;
    @Element(name = "account")
    private String account;
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsCancelSharedDevicesNewContent(String account_id, String account, Devices devices) {
        this.account_id = account_id;
        this.account = account;
        this.devices = devices;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public FriendsCancelSharedDevicesNewContent() {
    }


    @Root(name = "devices", strict = false)
    public static class Devices {

        /**
         * Written exactly as set and not derived from deviceList, so it no longer matches if
         * entries are added without updating it.
         */
        @Element(name = "count")
        private int count;

        @ElementList(inline = true, name = "device")
        private List<Device> deviceList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Device> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<Device> deviceList) {
            this.deviceList = deviceList;
        }

        /**
         * Starting with an empty ArrayList lets a caller add Device objects through
         * getDeviceList(), which returns this same list, and then set count to match, e.g. two add
         * calls followed by setCount(2).
         */
        public Devices() {
            deviceList=new ArrayList<>();
        }

        public Devices(int count, List<Device> deviceList) {
            this.count = count;
            this.deviceList = deviceList;
        }
    }

    @Root(name = "device", strict = false)
    public static class Device {
        /**
         * Required element: Simple XML raises an error when writing a Device whose deviceId is
         * null.
         */
        @Element(name = "device-id")
        private String deviceId;
        @Element(name = "is-hs-device",required = false)
        private Integer isHsDevice;

        public Device() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public void setIsHsDevice(Integer isHsDevice) {
            this.isHsDevice = isHsDevice;
        }

        public Device(String deviceId, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.isHsDevice = isHsDevice;
        }
    }
}
