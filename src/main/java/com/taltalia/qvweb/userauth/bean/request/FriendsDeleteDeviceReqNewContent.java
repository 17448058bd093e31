/*
 * Simple XML request body rooted at <content> whose only element is an optional <devices> block
 * listing device ids, each with an optional is-hs-device flag. Devices and Device here are
 * separate classes with the same layout as those in FriendsCancelSharedDevicesNewContent, so a
 * change to one is not picked up by the other.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsDeleteDeviceReqNewContent {

    /**
     * required = false, so leaving devices null produces an empty <content> element.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }


    public FriendsDeleteDeviceReqNewContent(Devices devices) {
        this.devices = devices;
    }

    public FriendsDeleteDeviceReqNewContent() {
    }

    @Root(name = "devices", strict = false)
    public static class Devices {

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
         * Begins with an empty, mutable list that getDeviceList() hands back for adding; count
         * still has to be set separately.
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
         * device-id is required, so each Device needs an id before the request is written, while
         * is-hs-device is left out when null.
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
