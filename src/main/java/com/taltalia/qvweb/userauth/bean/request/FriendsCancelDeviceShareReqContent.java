/*
 * Simple XML request body rooted at <content> that names one device, an optional is-hs-device flag
 * and a <friends> block listing accounts by id and name. Every element of the outer class and of
 * Item is optional, so any field left null is simply missing from the XML. FriendsContent carries
 * its own count next to the inline items.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsCancelDeviceShareReqContent {

    @Element(name = "device-id",required = false)
    private String deviceId;
    @Element(name = "friends",required = false)
    private FriendsContent friends;

    @Element(name = "is-hs-device",required = false)
    private Integer isHsDevice;

    /**
     * Leaves isHsDevice null, so this form never writes is-hs-device; the three-argument
     * constructor sets it.
     */
    public FriendsCancelDeviceShareReqContent(String deviceId, FriendsContent friends) {
        this.deviceId = deviceId;
        this.friends = friends;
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

    public FriendsCancelDeviceShareReqContent(String deviceId, Integer isHsDevice, FriendsContent friends) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
        this.friends = friends;
    }

    public FriendsCancelDeviceShareReqContent() {
    }

    @Root(name = "friends", strict = false)
    public static class FriendsContent{

        /**
         * Written exactly as set: FriendsContent(1, list) with one Item yields <count>1</count>
         * and one entry, but nothing here ties count to the list size.
         */
        @Element(name = "count")
        private int count;

        /**
         * inline = true writes each Item directly inside <friends> without an enclosing list
         * element.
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

    @Root(name = "item", strict = false)
    public static class Item{

        /**
         * Both fields are optional, so an Item may name a friend by account-id, by account, or by
         * both.
         */
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;


        public Item(String accountId, String account) {
            this.accountId = accountId;
            this.account = account;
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

        public Item() {
        }
    }

}
