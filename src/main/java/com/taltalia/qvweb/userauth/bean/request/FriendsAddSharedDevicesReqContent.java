/*
 * Simple XML request body rooted at <content>, carrying an account id and account, an optional
 * <devices> block and an optional be-friend flag. Item objects are wrapped with a count in
 * Devices, which then goes into the outer object before it is written. Optional fields left null
 * are not written, so the choice between the two Item constructors decides whether is-hs-device
 * appears. strict = false lets reading skip elements these classes do not declare.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsAddSharedDevicesReqContent {

    /**
     * account-id and account are required elements, so Simple XML refuses to write this object
     * while either is null.
     */
    @Element(name = "account-id")
    private String account_id;
    @Element(name = "account")
    private String account;
    @Element(name = "devices", required = false)
    private Devices devices;
    /**
     * Integer rather than int, so a null value drops <be-friend> from the output entirely.
     */
    @Element(name = "be-friend", required = false)
    private Integer beFriend;

    public FriendsAddSharedDevicesReqContent(String account_id, String account, Devices devices, Integer beFriend) {
        this.account_id = account_id;
        this.account = account;
        this.devices = devices;
        this.beFriend = beFriend;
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

    public Integer getBeFriend() {
        return beFriend;
    }

    public void setBeFriend(Integer beFriend) {
        this.beFriend = beFriend;
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }

    public FriendsAddSharedDevicesReqContent() {
    }

    /**
     * count is stored as given and never checked against item.size(); Devices(2, a list of two
     * items) yields <count>2</count> followed by two <item> elements.
     */
    @Root(name = "devices", strict = false)
    public static class Devices{
        @Element(name = "count")
        private int count;
        /**
         * inline = true puts each <item> straight under <devices>, beside <count>, with no
         * wrapping list element.
         */
        @ElementList(entry = "item", inline = true)
        private List<Item> item;

        public Devices(int count, List<Item> item) {
            this.count = count;
            this.item = item;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        /**
         * Leaves item null, unlike the Devices class in FriendsCancelSharedDevicesNewContent,
         * which starts with an empty list.
         */
        public Devices() {
        }
    }

    @Root(strict = false)
    public static class Item{

        @Element(name = "device-id", required = false)
        private String deviceId;
        /**
         * powers, weekdays and periods are sent as the caller's strings, with no parsing or
         * checking in this class.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        @Element(name = "is-hs-device",required = false)
        private Integer isHsDevice;

        /**
         * Leaves isHsDevice null, so is-hs-device is omitted; the five-argument constructor is the
         * one that sets it.
         */
        public Item(String deviceId, String powers, String weekdays, String periods) {
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getPowers() {
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public void setIsHsDevice(Integer isHsDevice) {
            this.isHsDevice = isHsDevice;
        }

        public Item(String deviceId, String powers, String weekdays, String periods, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.isHsDevice = isHsDevice;
        }

        public Item() {
        }
    }

}
