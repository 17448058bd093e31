package com.taltalia.standin.cloud;

import static com.taltalia.standin.cloud.CloudStandIn.el;
import static com.taltalia.standin.cloud.CloudStandIn.text;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the cloud's friends and device sharing on the user-auth channel (XML commands),
 * part of CloudStandIn: friend requests and answers, devices shared with friends or other users
 * and their powers and time, invitation codes the owner answers, and no-login shares opened by
 * their code. Called with the cloud's lock held.
 */
class CloudShares {

    static final class NoLoginShare {
        final String id = UUID.randomUUID().toString();
        final String deviceId;
        volatile String description;
        volatile String rights = "";

        NoLoginShare(String deviceId, String description) {
            this.deviceId = deviceId;
            this.description = description;
        }
    }

    private final CloudStandIn cloud;
    // invitation code -> device
    private final Map<String, String> invitationCodes = new LinkedHashMap<>();
    private final Map<String, NoLoginShare> noLoginShares = new LinkedHashMap<>();

    CloudShares(CloudStandIn cloud) {
        this.cloud = cloud;
    }

    /**
     * account is null for the commands that need no login.
     */
    int handle(CloudStandIn.Account account, String command, Element c, StringBuilder out) {
        switch (command) {
            case "third-token": {
                CloudStandIn.Account owner = cloud.accountsByName.get(text(c, "account"));
                if (owner == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                out.append(el("token", owner.token));
                return CloudStandIn.RESULT_OK;
            }
            case "visitor-account": {
                CloudStandIn.Device device = cloud.devices.get(text(c, "device-id"));
                if (device == null || device.ownerId == null) {
                    return CloudStandIn.RESULT_NO_DEVICE;
                }
                String password = CloudStandIn.newCode();
                CloudStandIn.Account visitor = cloud.newAccount("visitor_" + UUID.randomUUID().toString().substring(0, 8), password);
                device.shares.put(visitor.id, new CloudStandIn.Share(device, true));
                out.append(el("account", visitor.name)).append(el("password", password));
                return CloudStandIn.RESULT_OK;
            }
            case "nologin-share-link":
                out.append(el("link", cloud.getUrl() + "/share"));
                return CloudStandIn.RESULT_OK;
            case "nologin-share-accept": {
                NoLoginShare share = noLoginShares.get(text(c, "safe-code"));
                if (share == null) {
                    return CloudStandIn.RESULT_WRONG_CODE;
                }
                out.append("<device>").append(cloud.deviceXml(cloud.devices.get(share.deviceId), null)).append("</device>");
                return CloudStandIn.RESULT_OK;
            }
            default:
                break;
        }
        if (account == null) {
            return CloudStandIn.RESULT_NOT_LOGIN;
        }
        CloudStandIn.Device device = cloud.devices.get(text(c, "device-id"));
        boolean owner = device != null && account.id.equals(device.ownerId);
        CloudStandIn.Account other = findAccount(c);
        switch (command) {
            case "hs-device-bind":
            case "hs-device-update": {
                if (device == null) {
                    device = new CloudStandIn.Device(text(c, "device-id"), text(c, "password"));
                    device.hs = true;
                    cloud.devices.put(device.id, device);
                } else if (device.ownerId != null && !device.ownerId.equals(account.id)) {
                    return CloudStandIn.RESULT_BOUND_BY_OTHERS;
                }
                device.ownerId = account.id;
                device.name = text(c, "device-name") != null ? text(c, "device-name") : device.name;
                // an Hs device keeps its own login, handed back as its dynamic password
                JsonObject login = new JsonObject();
                login.addProperty("username", text(c, "username"));
                login.addProperty("password", text(c, "password"));
                login.addProperty("model", text(c, "model"));
                if (text(c, "channel-num") != null) {
                    login.addProperty("channel-num", Integer.parseInt(text(c, "channel-num")));
                }
                device.dynamicPwd = login.toString();
                return CloudStandIn.RESULT_OK;
            }
            case "device-share-add": {
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                NodeList items = c.getElementsByTagName("item");
                for (int i = 0; i < items.getLength(); i++) {
                    CloudStandIn.Account to = findAccount((Element) items.item(i));
                    if (to == null) {
                        return CloudStandIn.RESULT_NO_ACCOUNT;
                    }
                    share(device, to, (Element) items.item(i));
                }
                return CloudStandIn.RESULT_OK;
            }
            case "device-share-cancel": {
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                NodeList items = c.getElementsByTagName("item");
                for (int i = 0; i < items.getLength(); i++) {
                    CloudStandIn.Account to = findAccount((Element) items.item(i));
                    if (to != null) {
                        device.shares.remove(to.id);
                    }
                }
                return CloudStandIn.RESULT_OK;
            }
            case "device-share-audit": {
                CloudStandIn.Share share = owner && other != null ? device.shares.get(other.id) : null;
                if (share == null) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                if ("1".equals(text(c, "agree"))) {
                    share.accepted = true;
                } else {
                    device.shares.remove(other.id);
                }
                return CloudStandIn.RESULT_OK;
            }
            case "device-shared-list":
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                appendShareUsers(device, null, out);
                return CloudStandIn.RESULT_OK;
            case "all-device-share-to":
                for (CloudStandIn.Device mine : cloud.devicesOf(account)) {
                    if (account.id.equals(mine.ownerId) && (device == null || device == mine)) {
                        out.append("<device>").append(el("deviceid", mine.id));
                        appendShareUsers(mine, other, out);
                        out.append("</device>");
                    }
                }
                return CloudStandIn.RESULT_OK;
            case "default-share":
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                out.append(el("powers", device.defaultPowers)).append(el("weekdays", device.defaultWeekdays))
                        .append(el("periods", device.defaultPeriods));
                return CloudStandIn.RESULT_OK;
            case "default-share-permission":
            case "default-share-time":
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                if (command.endsWith("permission")) {
                    device.defaultPowers = text(c, "powers");
                } else {
                    device.defaultPeriods = text(c, "start-time") + "-" + text(c, "end-time");
                }
                return CloudStandIn.RESULT_OK;
            case "share-invitation-code": {
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                String code = CloudStandIn.newCode();
                invitationCodes.put(code, device.id);
                out.append(el("safe-code", code));
                return CloudStandIn.RESULT_OK;
            }
            case "share-invitation-accept": {
                // the owner answers the request with device-share-audit
                String deviceId = invitationCodes.get(text(c, "safe-code"));
                if (deviceId == null || device == null || !deviceId.equals(device.id)) {
                    return CloudStandIn.RESULT_WRONG_CODE;
                }
                device.shares.put(account.id, new CloudStandIn.Share(device, false));
                return CloudStandIn.RESULT_OK;
            }
            case "friend-search":
                if (other == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                out.append(userXml(other, null, null, null));
                return CloudStandIn.RESULT_OK;
            case "friend-list":
                for (Map.Entry<String, String> e : account.friends.entrySet()) {
                    out.append(userXml(cloud.accountsById.get(e.getKey()), e.getValue(), null, "1"));
                }
                return CloudStandIn.RESULT_OK;
            case "friend-new-list":
                for (Map.Entry<String, String> e : account.friendRequests.entrySet()) {
                    out.append(userXml(cloud.accountsById.get(e.getKey()), null, e.getValue(), "0"));
                }
                return CloudStandIn.RESULT_OK;
            case "friend-add":
                if (other == null || other == account) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                other.friendRequests.put(account.id, text(c, "description"));
                account.pendingMemos.put(other.id, text(c, "memo"));
                return CloudStandIn.RESULT_OK;
            case "friend-auth": {
                if (other == null || account.friendRequests.remove(other.id) == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                String memo = other.pendingMemos.remove(account.id);
                if ("1".equals(text(c, "agree"))) {
                    account.friends.put(other.id, other.nick != null ? other.nick : other.name);
                    other.friends.put(account.id, memo != null ? memo : account.name);
                }
                return CloudStandIn.RESULT_OK;
            }
            case "friend-delete":
                if (other == null || account.friends.remove(other.id) == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                other.friends.remove(account.id);
                return CloudStandIn.RESULT_OK;
            case "friend-memo":
                if (other == null || !account.friends.containsKey(other.id)) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                account.friends.put(other.id, text(c, "memo"));
                return CloudStandIn.RESULT_OK;
            case "friend-share-devices":
            case "friend-cancel-share-devices": {
                if (other == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                boolean add = command.equals("friend-share-devices");
                NodeList items = c.getElementsByTagName(add ? "item" : "device");
                for (int i = 0; i < items.getLength(); i++) {
                    CloudStandIn.Device shared = cloud.devices.get(text((Element) items.item(i), "device-id"));
                    if (shared == null || !account.id.equals(shared.ownerId)) {
                        return CloudStandIn.RESULT_NOT_YOURS;
                    }
                    if (add) {
                        share(shared, other, (Element) items.item(i));
                    } else {
                        shared.shares.remove(other.id);
                    }
                }
                return CloudStandIn.RESULT_OK;
            }
            case "friend-shared-devices":
                if (other == null) {
                    return CloudStandIn.RESULT_NO_ACCOUNT;
                }
                for (CloudStandIn.Device shared : cloud.devicesOf(account)) {
                    if (account.id.equals(shared.ownerId) && shared.shares.containsKey(other.id)) {
                        out.append("<device>").append(cloud.deviceXml(shared, other)).append("</device>");
                    }
                }
                return CloudStandIn.RESULT_OK;
            case "friend-share-permission":
            case "friend-share-time": {
                CloudStandIn.Share share = owner && other != null ? device.shares.get(other.id) : null;
                if (share == null) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                if (command.endsWith("permission")) {
                    share.powers = text(c, "powers");
                } else {
                    share.startTime = text(c, "start-time");
                    share.endTime = text(c, "end-time");
                }
                return CloudStandIn.RESULT_OK;
            }
            case "nologin-share-create": {
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                NoLoginShare share = new NoLoginShare(device.id, text(c, "description"));
                noLoginShares.put(share.id, share);
                out.append(el("share-id", share.id));
                return CloudStandIn.RESULT_OK;
            }
            case "nologin-share-list":
                if (!owner) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                for (NoLoginShare share : noLoginShares.values()) {
                    if (share.deviceId.equals(device.id)) {
                        out.append("<share>").append(el("share-id", share.id)).append(el("description", share.description))
                                .append(el("rights", share.rights)).append("</share>");
                    }
                }
                return CloudStandIn.RESULT_OK;
            case "nologin-share-delete":
            case "nologin-share-update": {
                NoLoginShare share = noLoginShares.get(text(c, "share-id"));
                if (share == null || !account.id.equals(cloud.devices.get(share.deviceId).ownerId)) {
                    return CloudStandIn.RESULT_NOT_YOURS;
                }
                if (command.endsWith("delete")) {
                    noLoginShares.remove(share.id);
                } else {
                    share.rights = text(c, "rights");
                    share.description = text(c, "description");
                }
                return CloudStandIn.RESULT_OK;
            }
            default:
                return CloudStandIn.RESULT_BAD_REQUEST;
        }
    }

    /**
     * The account an element names by account-id, or else by account.
     */
    private CloudStandIn.Account findAccount(Element c) {
        String id = text(c, "account-id");
        return id != null ? cloud.accountsById.get(id) : cloud.accountsByName.get(text(c, "account"));
    }

    private void share(CloudStandIn.Device device, CloudStandIn.Account to, Element item) {
        CloudStandIn.Share share = new CloudStandIn.Share(device, true);
        share.powers = text(item, "powers") != null ? text(item, "powers") : share.powers;
        share.weekdays = text(item, "weekdays") != null ? text(item, "weekdays") : share.weekdays;
        share.periods = text(item, "periods") != null ? text(item, "periods") : share.periods;
        device.shares.put(to.id, share);
    }

    private void appendShareUsers(CloudStandIn.Device device, CloudStandIn.Account only, StringBuilder out) {
        for (Map.Entry<String, CloudStandIn.Share> e : device.shares.entrySet()) {
            CloudStandIn.Account to = cloud.accountsById.get(e.getKey());
            if (only == null || only == to) {
                CloudStandIn.Share share = e.getValue();
                out.append("<user>").append(el("account-id", to.id)).append(el("account", to.name))
                        .append(el("nick", to.nick)).append(el("status", share.accepted ? "1" : "0"))
                        .append(el("powers", share.powers)).append(el("weekdays", share.weekdays))
                        .append(el("periods", share.periods)).append("</user>");
            }
        }
    }

    private static String userXml(CloudStandIn.Account account, String memo, String description, String status) {
        return "<user>" + el("account-id", account.id) + el("account", account.name) + el("nick", account.nick)
                + el("email", account.email) + el("mobile", account.mobile) + el("memo", memo)
                + el("description", description) + el("status", status) + "</user>";
    }
}
