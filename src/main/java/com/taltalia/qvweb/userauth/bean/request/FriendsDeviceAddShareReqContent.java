/*
 * Simple XML request body rooted at <content> that shares one device with a list of friends, each
 * Item giving an account id or account plus powers, weekdays and periods strings. FriendsContent
 * holds a caller-set count and the items written inline. The outer object adds device-id,
 * be-friend and an optional is-hs-device, and optional fields that are null are left out of the
 * XML.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsDeviceAddShareReqContent {

    @Element(name = "device-id", required = false)
    private String deviceId;
    @Element(name = "friends", required = false)
    private FriendsContent friends;

    /**
     * Primitive int, so it is never null and <be-friend> is always written, as 0 when no value was
     * given, even though the element is marked optional; FriendsAddSharedDevicesReqContent uses
     * Integer and can omit it.
     */
    @Element(name = "be-friend", required = false)
    private int beFriend;

    /**
     * Integer so that the three-argument constructor can leave it null and drop is-hs-device from
     * the request.
     */
    @Element(name = "is-hs-device",required = false)
    private Integer isHsDevice;

    public FriendsDeviceAddShareReqContent(String deviceId, FriendsContent friends, int beFriend) {
        this.deviceId = deviceId;
        this.friends = friends;
        this.beFriend = beFriend;
    }

    public int getBeFriend() {
        return beFriend;
    }

    public void setBeFriend(int beFriend) {
        this.beFriend = beFriend;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public FriendsContent getFriends() {
        return friends;
    }

    public void setFriends(FriendsContent friends) {
        this.friends = friends;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public FriendsDeviceAddShareReqContent(String deviceId, FriendsContent friends, int beFriend, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.friends = friends;
        this.beFriend = beFriend;
        this.isHsDevice = isHsDevice;
    }

    public FriendsDeviceAddShareReqContent() {
    }

    @Root(name = "friends", strict = false)
    public static class FriendsContent{

        /**
         * Stored as given rather than computed from items, so the caller keeps it equal to
         * items.size(), e.g. 3 for three friends.
         */
        @Element(name = "count")
        private int count;

        /**
         * inline = true places each Item directly inside <friends> next to <count>, with no
         * wrapper element.
         */
        @ElementList(inline = true, name = "item")
        private List<Item> items;

        public FriendsContent(int count, List<Item> items) {
            this.count = count;
            this.items = items;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }

        public FriendsContent() {
        }
    }

    /**
     * All five elements are optional; powers, weekdays and periods travel as the caller's strings,
     * with no parsing or checks in this class.
     */
    @Root(strict = false)
    public static class Item{

        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        public Item(String accountId, String account, String powers, String weekdays, String periods) {
            this.accountId = accountId;
            this.account = account;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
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

        /**
         * No-arg constructors like this one are what Simple XML uses to create instances when
         * reading XML.
         */
        public Item() {
        }
    }

}
