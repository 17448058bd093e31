/*
 * Turns the XML text of down-channel replies into SDK objects. Replies with a bean go through
 * Persister; the rest go through an Android pull parser. The pull loops gather the text of child
 * elements by name into a flat map while the parser is inside a marker element (device, user,
 * share, content), then toDevice or toUser maps that to an entity. getCommonResp and the list
 * readers pass parse failures to the caller. The other readers log the failure and return null, or
 * -1 for the device list.
 */
package com.taltalia.qvweb.userauth;

import android.text.TextUtils;
import android.util.Xml;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceShareInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.userauth.bean.response.RespHeader;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the XML replies of the user-auth down channel that have no bean: the header alone, the
 * device list and the device part of a bind, users (friends, shares) and no-login shares. The
 * device elements carry the names of DevDynamicPwdResp's content (deviceid, dynamic-pwd,
 * pwd-expired, data-encode-key, ...).
 */
public class QvAuthXmlParsing {

    /**
     * The false argument reads in non-strict mode, so elements the bean does not declare are
     * ignored rather than failing the read.
     */
    public static UserAuthComResp getCommonResp(String response) throws Exception {
        return new Persister().read(UserAuthComResp.class, response, false);
    }

    /**
     * The header as the SDK hands it on; null when the reply has none or does not parse.
     */
    public static QvRespHeader getRespHeader(String response) {
        try {
            RespHeader header = getCommonResp(response).getHeader();
            // A reply without a header element gives null here, not an exception; the three fields
            // are copied as they are.
            return header == null ? null : new QvRespHeader(header.getResult(), header.getExtcode(), header.getExtmsg());
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Adds the devices of one page of <content><page-count/><devices><device/>...</devices> to
     * deviceList, and the ids of those the account owns (not from-share 1) to masterSet.
     *
     * @return the number of pages, or -1 when the reply does not parse
     */
    public static int getDeviceList(String response, List<QvDevice> deviceList, Set<String> masterSet) {
        try {
            XmlPullParser parser = newParser(response);
            // If the reply has no page-count element, the result stays 0.
            int pageCount = 0;
            // device is non-null only between the start and end of a device element; each start
            // tag in that span is put into it by name, and a repeated name keeps the last text.
            Map<String, String> device = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("device".equals(name)) {
                        device = new HashMap<>();
                    } else if (device != null) {
                        // nextText leaves the parser on that child's end tag, so the loop goes on
                        // after it. A child that holds its own elements makes nextText throw,
                        // which ends in -1.
                        device.put(name, parser.nextText());
                    } else if ("page-count".equals(name)) {
                        // page-count is read only outside a device. Text such as " 3 " gives 3;
                        // text that is not a number throws and the method returns -1.
                        pageCount = Integer.parseInt(parser.nextText().trim());
                    }
                } else if (event == XmlPullParser.END_TAG && "device".equals(parser.getName()) && device != null) {
                    QvDevice qvDevice = toDevice(device);
                    deviceList.add(qvDevice);
                    // Only devices that are not shares add their umid to masterSet; every device,
                    // shared or not, goes into deviceList.
                    if (!qvDevice.isShareDevice()) {
                        masterSet.add(qvDevice.getUmid());
                    }
                    // Clearing device stops tags after this element, such as page-count, from
                    // landing in its map.
                    device = null;
                }
            }
            return pageCount;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            // Devices added before the failure stay in deviceList and masterSet.
            return -1;
        }
    }

    /**
     * The device part of a bind reply; null when the reply does not parse.
     */
    public static QvDevBindResp getDevBindResp(String response) {
        Map<String, String> content = getContent(response);
        // A missing element gives a null field. is-default-out-authcode falls back to 0 when it is
        // absent or empty.
        return content == null ? null : new QvDevBindResp(content.get("dynamic-pwd"), content.get("pwd-expired"),
                content.get("data-encode-key"), content.get("transparent-basedata"),
                toInt(content.get("is-default-out-authcode"), 0), content.get("default-out-authcode"));
    }

    /**
     * A free register reply: the account made (<account>) and the device part of the bind.
     */
    public static QvUserFreeRegisterResp getFreeRegisterResp(String response) {
        Map<String, String> content = getContent(response);
        // Same fields as getDevBindResp, plus account.
        return content == null ? null : new QvUserFreeRegisterResp(content.get("account"), content.get("dynamic-pwd"),
                content.get("pwd-expired"), content.get("data-encode-key"), content.get("transparent-basedata"),
                toInt(content.get("is-default-out-authcode"), 0), content.get("default-out-authcode"));
    }

    /**
     * The text elements under <content>, by name; null when the reply does not parse.
     */
    public static Map<String, String> getContent(String response) {
        try {
            XmlPullParser parser = newParser(response);
            // Every element under content, at any depth, goes into this one map by its name.
            Map<String, String> content = new HashMap<>();
            boolean inContent = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("content".equals(parser.getName())) {
                        inContent = true;
                    } else if (inContent) {
                        // For example, <content><account>a1</account></content> gives
                        // {account=a1}.
                        content.put(parser.getName(), parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && "content".equals(parser.getName())) {
                    inContent = false;
                }
            }
            // A reply that parses but has no content element gives an empty map, not null. The two
            // callers then build a response whose fields are all null or 0.
            return content;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * The <user> elements of a reply (friends, the users a device is shared with).
     */
    public static List<QvUser> getUserList(String response) throws Exception {
        List<QvUser> users = new ArrayList<>();
        // A parse failure in getItems passes to the caller; the user elements read before it are
        // lost.
        for (Map<String, String> item : getItems(response, "user")) {
            users.add(toUser(item));
        }
        return users;
    }

    /**
     * For each <device> of the reply (by its deviceid), its <user> elements.
     */
    public static Map<String, List<QvUser>> getAllDeviceShareTo(String response) throws Exception {
        // LinkedHashMap keeps the devices in reply order.
        Map<String, List<QvUser>> shares = new LinkedHashMap<>();
        XmlPullParser parser = newParser(response);
        List<QvUser> users = null;
        Map<String, String> user = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // The name is read before the event is checked, so at an end tag it is the name of the
            // element being closed.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if ("device".equals(name)) {
                    // Each device gets a fresh list. Users are added to it whether they come
                    // before or after the deviceid, because the map holds the same list object.
                    users = new ArrayList<>();
                } else if ("user".equals(name)) {
                    user = new HashMap<>();
                } else if (user != null) {
                    // Tags inside a user fill that user, so a deviceid inside a user does not
                    // count as a device key.
                    user.put(name, parser.nextText());
                } else if (users != null && "deviceid".equals(name)) {
                    // A device with no deviceid outside its users is left out of the result. A
                    // repeated deviceid keeps the later list.
                    shares.put(parser.nextText(), users);
                }
            } else if (event == XmlPullParser.END_TAG && "user".equals(name) && users != null) {
                // The user map becomes a QvUser at its end tag and is cleared, so the next user
                // starts empty.
                users.add(toUser(user));
                user = null;
            }
        }
        return shares;
    }

    /**
     * The <share> elements of a reply, by their share-id.
     */
    public static List<QvDeviceShareInfo> getShareInvitationList(String response) throws Exception {
        List<QvDeviceShareInfo> shares = new ArrayList<>();
        for (Map<String, String> item : getItems(response, "share")) {
            // Only share-id is kept from each share element; its other children are dropped.
            shares.add(new QvDeviceShareInfo(item.get("share-id")));
        }
        return shares;
    }

    /**
     * This is the generic form of the loops above. Elements outside the tag are skipped, and each
     * tag element becomes one map in reply order.
     */
    private static List<Map<String, String>> getItems(String response, String tag) throws Exception {
        XmlPullParser parser = newParser(response);
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (tag.equals(parser.getName())) {
                    item = new HashMap<>();
                } else if (item != null) {
                    item.put(parser.getName(), parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG && tag.equals(parser.getName()) && item != null) {
                items.add(item);
                item = null;
            }
        }
        return items;
    }

    private static QvUser toUser(Map<String, String> map) {
        // Elements the reply lacks leave the field null. status is 0 when it is missing or empty.
        QvUser user = new QvUser();
        user.setId(map.get("account-id"));
        user.setAccount(map.get("account"));
        user.setNick(map.get("nick"));
        user.setMemoName(map.get("memo"));
        user.setEmail(map.get("email"));
        user.setMobile(map.get("mobile"));
        user.setMsg(map.get("description"));
        user.setStatus(toInt(map.get("status"), 0));
        user.setPowers(map.get("powers"));
        user.setWeekdays(map.get("weekdays"));
        user.setPeriods(map.get("periods"));
        return user;
    }

    private static XmlPullParser newParser(String response) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // The parser reads straight from the string, so the whole reply must already be in memory.
        parser.setInput(new StringReader(response));
        return parser;
    }

    private static QvDevice toDevice(Map<String, String> map) {
        QvDevice device = new QvDevice();
        device.setUmid(map.get("deviceid"));
        device.setDevName(map.get("device-name"));
        device.setPassword(map.get("dynamic-pwd"));
        device.setPwdExpiredTime(map.get("pwd-expired"));
        device.setDataEncodeKey(map.get("data-encode-key"));
        device.setTransparentBasedata(map.get("transparent-basedata"));
        device.setAuthCode(map.get("authcode"));
        device.setIsDefaultOutAuthcode(toInt(map.get("is-default-out-authcode"), 0));
        device.setDefaultOutAuthcode(map.get("default-out-authcode"));
        // Without is-hs-device it is an ordinary cloud device (cloud type 1).
        device.setDeviceCloudTypeInfo(toInt(map.get("is-hs-device"), 0));
        device.setFromShare(toInt(map.get("from-share"), 0));
        // share-state is set only when the element is present, so otherwise the device keeps its
        // own default.
        if (map.containsKey("share-state")) {
            device.setShareState(toInt(map.get("share-state"), 0));
        }
        device.setPowers(map.get("powers"));
        device.setWeekdays(map.get("weekdays"));
        device.setPeriods(map.get("periods"));
        return device;
    }

    private static int toInt(String value, int defaultValue) {
        // Null or empty gives defaultValue. " 2 " is trimmed to 2, and text such as "x" throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
    }
}
