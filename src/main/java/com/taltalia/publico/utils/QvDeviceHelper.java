/*
 * Serves two jobs from one process-wide instance. Players register so that a change to a device's
 * info or port, announced by uid, reaches each player whose cid matches. It also builds
 * QvDeviceAttachmentInfo from three kinds of input: the sub-device list (getAttachmentInfo), the
 * device's own attachment reply (getDeviceAttachmentInfoEx), or, when neither lists anything, the
 * device's channel list or count (generateDeviceAttachmentInfo). Before it asks a device for its
 * channel count, it refreshes the device's reach and ability through correctDeviceParam.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the players that want to hear when their device's info or port changes, and reads a
 * device's sub-devices (channels, locks, alarms, elevators, switches, lights) from the device's
 * or the cloud's reply.
 */
public class QvDeviceHelper {

    /**
     * Copy-on-write, so each loop over the players walks a snapshot: a player added or removed
     * during an announcement neither breaks the loop nor is seen by it.
     */
    private final List<QvPlayerCore> players = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that construction thread-safe.
     */
    private static class SingletonHolder {
        private static final QvDeviceHelper INSTANCE = new QvDeviceHelper();
    }

    private QvDeviceHelper() {
    }

    public static QvDeviceHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A player already in the list is not added again.
     */
    public void addDeviceInfoChangeListener(QvPlayerCore player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /**
     * Removal goes by equals; a player that was never added is ignored.
     */
    public void removeDeviceInfoChangeListener(QvPlayerCore player) {
        players.remove(player);
    }

    /**
     * The players of device uid hear that its info (password, key, ...) changed.
     */
    public void updateDeviceInfo(String uid) {
        // Matching is exact, case-sensitive equality of the player's cid with uid; a null uid
        // matches no player.
        for (QvPlayerCore player : players) {
            if (player.getCid().equals(uid)) {
                player.updateDeviceInfo();
            }
        }
    }

    /**
     * An Hs or Lt device keeps its own login, which the cloud hands back as the device's dynamic
     * password: a JSON object with the fields the Hs bind sent (username, password, model,
     * channel-num).
     */
    public void setHsDeviceInfoFromDynamicPassword(QvDevice device, String dynamicPwd) {
        // A null or empty password leaves the device untouched.
        if (TextUtils.isEmpty(dynamicPwd)) {
            return;
        }
        // Fields missing from the JSON come back null and are set on the device as null. The one
        // exception is channel-num, which keeps the device's current count when absent. Example:
        // {"username":"u","model":"m"} sets the username and model, clears the password and leaves
        // the channel count.
        HsLogin login = new Gson().fromJson(dynamicPwd, HsLogin.class);
        device.setUsername(login.username);
        device.setPassword(login.password);
        device.setModel(login.model);
        if (login.channelNum != null) {
            device.setChannelNum(login.channelNum);
        }
    }

    /**
     * Gson target for the dynamic password. Fields match JSON keys by name, and channelNum matches
     * the "channel-num" key. Integer rather than int lets a missing count stay null.
     */
    private static class HsLogin {
        String username;
        String password;
        String model;
        @SerializedName("channel-num")
        Integer channelNum;
    }

    /**
     * The sub-devices of the pooled device take the share limits (powers, weekdays, periods) that
     * the cloud pushed with the device's password.
     */
    public void updateAttachmentInfo(DevDynamicPwdResp resp) {
        // Nothing changes unless the content, the device, its attachment info and the powers are
        // all present. Once powers is there, weekdays and periods are copied even when they are
        // null.
        DevDynamicPwdResp.Content content = resp.getContent();
        QvDevice device = content == null ? null : QvVariates.getDirectDevice(content.getDeviceid());
        if (device == null || device.getQvDeviceAttachmentInfo() == null || content.getPowers() == null) {
            return;
        }
        // Every sub-device of the device gets the same limits.
        for (QvDeviceAttachmentInfo.SubDevice subDevice : device.getQvDeviceAttachmentInfo().getAllSubDevice()) {
            subDevice.setPowers(content.getPowers());
            subDevice.setWeekdays(content.getWeekdays());
            subDevice.setPeriods(content.getPeriods());
        }
    }

    /**
     * The players of device uid hear that its port was mapped anew.
     */
    public void onDevicePortReset(String uid) {
        // Same cid match as updateDeviceInfo; the matching players are told in list order.
        for (QvPlayerCore player : players) {
            if (player.getCid().equals(uid)) {
                player.onDevicePortReset();
            }
        }
    }

    /**
     * Reads again from the device what the SDK keeps of how to reach it and what it can do: its
     * port, CGI scheme and type (QvDeviceSDK.checkPort) and its ability info. The listener gets
     * the device, or the error.
     */
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        // The callback gets the device as checkPort left it. getDeviceAllInfo then reads its
        // ability; on failure only the code reaches the listener.
        QvDeviceSDK.getInstance().checkPort(device, listener, (api, checked, onRetry) ->
                api.getDeviceAllInfo(checked, result -> {
                    if (!result.retSuccess()) {
                        listener.onResult(new QvResult<>(result.getCode()));
                        return;
                    }
                    // The ability is kept as the device's transparent base data, so later calls on
                    // this device see what the device reported.
                    checked.setTransparentBasedata(result.getResult().getDevAbility());
                    listener.onResult(new QvResult<>(checked));
                }));
    }

    /**
     * Corrects the device's parameters as above, then asks it how many channels it has.
     */
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        // The channel count is asked only after the correction succeeds; a failure code from the
        // correction is passed on unchanged.
        correctDeviceParam(device, result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            QvDeviceSDK.getInstance().getChannelNum(device, listener);
        });
    }

    /**
     * The channels of a device with more than one, named "name:i" from 1 (null for one channel),
     * as a device added with its channel count gets them.
     */
    public List<QvDevice.Channel> generateChannelInfo(QvDevice device) {
        // One channel or none gives null rather than an empty list. Example: device "Door" with 3
        // channels gives ids 1, 2 and 3, named "Door:1", "Door:2" and "Door:3".
        if (device.getChannelNum() <= 1) {
            return null;
        }
        List<QvDevice.Channel> channels = new ArrayList<>(device.getChannelNum());
        for (int i = 1; i <= device.getChannelNum(); i++) {
            channels.add(new QvDevice.Channel(i, device.getDevName() + ":" + i));
        }
        return channels;
    }

    /**
     * The sub-devices of a device that lists none of its own: its channels as cameras, by the
     * channel list or else the channel count, ids from 1.
     */
    public QvDeviceAttachmentInfo generateDeviceAttachmentInfo(QvDevice device) {
        // false marks this info as not coming from the service, as opposed to the flag
        // getAttachmentInfo passes through.
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo(false);
        info.setUid(device.getUmid());
        List<QvDevice.Channel> channelList = device.getChannelList();
        // Without a channel list the count is used, and at least one channel is made even when the
        // count is 0 or negative. Each of these channels is named by the device name alone.
        // Example: a count of 0 gives one channel with id 1.
        if (channelList == null || channelList.isEmpty()) {
            channelList = new ArrayList<>();
            for (int i = 1; i <= Math.max(device.getChannelNum(), 1); i++) {
                channelList.add(new QvDevice.Channel(i, device.getDevName()));
            }
        }
        // Every generated channel is a camera, so the total and camera counts both equal the list
        // size and the other counts are 0.
        info.setProfile(new QvDeviceAttachmentInfo.Profile(channelList.size(), channelList.size(), 0, 0, 0, 0));
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>(channelList.size());
        for (QvDevice.Channel c : channelList) {
            QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
            channel.setId(c.getId());
            channel.setName(c.getName());
            channel.setSubType(QvDeviceAttachmentInfo.Channel.TYPE_CAM);
            channel.setVideo(true);
            channel.setEnable(true);
            channels.add(channel);
        }
        info.setChannelList(channels);
        return info;
    }

    /**
     * The sub-devices of a box as the cloud, the device or the device shadow list them. Locks
     * and lights on a channel (their parent code) go into that channel's lists, the others into
     * the box's.
     */
    public QvDeviceAttachmentInfo getAttachmentInfo(GetSubDeviceListResp.ContentBean content, boolean isFromService) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo(isFromService);
        info.setUid(content.getDuid());
        GetSubDeviceListResp.ContentBean.ProfileBean profile = content.getProfile();
        if (profile != null) {
            info.setProfile(new QvDeviceAttachmentInfo.Profile(profile.getTotalnum(), profile.getCamnum(),
                    profile.getCctvnum(), profile.getIpgnum(), profile.getManagenum(), profile.getEpnum(),
                    profile.getIcctvnum(), profile.getIcamnum()));
        }
        List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
        List<QvDeviceAttachmentInfo.Lock> locks = new ArrayList<>();
        List<QvDeviceAttachmentInfo.SmartLight> lights = new ArrayList<>();
        List<QvDeviceAttachmentInfo.AlarmInfo> alarms = new ArrayList<>();
        List<QvDeviceAttachmentInfo.Elevator> elevators = new ArrayList<>();
        List<QvDeviceAttachmentInfo.SmartSwitch> switches = new ArrayList<>();
        // A null sub-device list leaves every list empty rather than null.
        if (content.getSubdevlist() != null) {
            for (GetSubDeviceListResp.ContentBean.SubdevlistBean bean : content.getSubdevlist()) {
                QvDeviceAttachmentInfo.SubDevice subDevice;
                // A subtype not matched by any case is skipped through continue, so none of its
                // fields are read.
                switch (bean.getSubtype()) {
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_CHANNEL:
                        subDevice = add(channels, new QvDeviceAttachmentInfo.Channel());
                        break;
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_LOCK:
                        subDevice = add(locks, new QvDeviceAttachmentInfo.Lock());
                        break;
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_ELEVATOR:
                        subDevice = add(elevators, new QvDeviceAttachmentInfo.Elevator());
                        break;
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_ALARM:
                        subDevice = add(alarms, new QvDeviceAttachmentInfo.AlarmInfo());
                        break;
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_SMART_SWITCH:
                        subDevice = add(switches, new QvDeviceAttachmentInfo.SmartSwitch());
                        break;
                    case QvDeviceAttachmentInfo.SubDevice.TYPE_SMART_LIGHT:
                        subDevice = add(lights, new QvDeviceAttachmentInfo.SmartLight());
                        break;
                    default:
                        continue;
                }
                // Enable is true only for the value 1. Visibility stays null when the server sent
                // none, so a missing value can be told apart from a hidden one.
                subDevice.setCode(bean.getSubcode());
                subDevice.setParentCode(bean.getParentsubcode());
                subDevice.setId(bean.getNum());
                subDevice.setName(bean.getSubmemo());
                subDevice.setEnable(bean.getEnable() == 1);
                subDevice.setVisibility(bean.getVisible() == null ? null : bean.getVisible() == 1);
                subDevice.setPowers(bean.getPowers());
                subDevice.setWeekdays(bean.getWeekdays());
                subDevice.setPeriods(bean.getPeriods());
            }
        }
        info.setChannelList(channels);
        // Channels must be complete before this step, because onChannels looks up each lock's and
        // light's parent among them. A lock or light that finds its channel leaves the box-level
        // list.
        info.setLockList(onChannels(locks, channels, true));
        info.setSmartLightList(onChannels(lights, channels, false));
        info.setAlarmInfoList(alarms);
        info.setElevatorList(elevators);
        info.setSmartSwitchList(switches);
        info.sortList();
        return info;
    }

    /**
     * Adds the sub-device and returns the same object, so each case can file a new sub-device and
     * the shared code below fills it in.
     */
    private static <T extends QvDeviceAttachmentInfo.SubDevice> T add(List<? super T> list, T subDevice) {
        list.add(subDevice);
        return subDevice;
    }

    /**
     * Moves the locks (or lights) whose parent is a channel into that channel's list; returns the
     * others.
     */
    private static <T extends QvDeviceAttachmentInfo.SubDevice> List<T> onChannels(List<T> subDevices,
            List<QvDeviceAttachmentInfo.Channel> channels, boolean isLock) {
        // Each sub-device is checked against the channels in order, so the cost is sub-devices
        // times channels. The first channel whose code equals the parent code wins, and a null
        // parent code always goes to the returned list. isLock must match the element type,
        // because the cast below depends on it. Example: a lock with parent code "c1" ends in the
        // lock list of the channel coded "c1", not in the result.
        List<T> rest = new ArrayList<>();
        for (T subDevice : subDevices) {
            QvDeviceAttachmentInfo.Channel parent = null;
            for (QvDeviceAttachmentInfo.Channel channel : channels) {
                if (subDevice.getParentCode() != null && subDevice.getParentCode().equals(channel.getCode())) {
                    parent = channel;
                    break;
                }
            }
            if (parent == null) {
                rest.add(subDevice);
            } else if (isLock) {
                // The channel's list is made on first use.
                if (parent.getLockList() == null) parent.setLockList(new ArrayList<>());
                parent.getLockList().add((QvDeviceAttachmentInfo.Lock) subDevice);
            } else {
                // The channel's list is made on first use.
                if (parent.getLightList() == null) parent.setLightList(new ArrayList<>());
                parent.getLightList().add((QvDeviceAttachmentInfo.SmartLight) subDevice);
            }
        }
        return rest;
    }

    /**
     * The device's reply to its attachment query; a reply with an error ends in that error.
     */
    public Observable<QvDeviceAttachmentInfo> getDeviceAttachmentInfo(GetDeviceAttachmentResp resp) {
        // The check runs at subscribe time, not when this method is called. A missing body ends
        // the stream with code -1, and an error body ends it with its own code. Either code
        // travels as the Throwable's message through ExtError.
        return Observable.create(emitter -> {
            if (resp.getBody() == null || resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, resp.getBody() == null ? -1 : resp.getBody().getError());
                return;
            }
            emitter.onNext(getDeviceAttachmentInfoEx(resp.getBody()));
            emitter.onComplete();
        });
    }

    /**
     * The channels (with their locks), alarm, elevators and smart switch of the device's
     * attachment reply. Channel types are named as QvDeviceAttachmentInfo.Channel.TYPE_*, in
     * lower case ("cam", "cctv", ...).
     */
    public QvDeviceAttachmentInfo getDeviceAttachmentInfoEx(GetDeviceAttachmentResp.Body body) {
        QvDeviceAttachmentInfo info = new QvDeviceAttachmentInfo(false);
        GetDeviceAttachmentResp.Content content = body.getContent();
        if (content == null) {
            return info;
        }
        GetDeviceAttachmentResp.ChannelInfo channelInfo = content.getChannelInfo();
        if (channelInfo != null) {
            info.setProfile(new QvDeviceAttachmentInfo.Profile(channelInfo.getTotalNum(), channelInfo.getCamNum(),
                    channelInfo.getCctvNum(), channelInfo.getIpgNum(), channelInfo.getManagenum(), 0));
            // Switch-direct is on only when the ability is present and its flag is 1.
            info.setSwitchDirect(channelInfo.getAbility() != null && channelInfo.getAbility().getSwitchDirectly() == 1);
            List<QvDeviceAttachmentInfo.Channel> channels = new ArrayList<>();
            for (GetDeviceAttachmentResp.Channel c : channelInfo.getChannelList()) {
                QvDeviceAttachmentInfo.Channel channel = new QvDeviceAttachmentInfo.Channel();
                channel.setId(c.getNum());
                channel.setName(c.getName());
                channel.setSubType(channelType(c.getType()));
                // A missing monitor or enable flag counts as on, while talk counts only when its
                // flag is exactly 1.
                channel.setVideo(c.getMonEnable() == null || c.getMonEnable() == 1);
                channel.setEnable(c.getEnable() == null || c.getEnable() == 1);
                channel.setTalkEnable(c.getTalkEnable() == 1);
                channel.setCctvType(c.getCctvType());
                channel.setManageType(c.getManageType());
                List<QvDeviceAttachmentInfo.Lock> locks = new ArrayList<>();
                for (GetDeviceAttachmentResp.Lock l : c.getLockList()) {
                    QvDeviceAttachmentInfo.Lock lock = new QvDeviceAttachmentInfo.Lock();
                    lock.setId(l.getNum());
                    lock.setName(l.getName());
                    lock.setEnable(l.getEnable() == 1);
                    locks.add(lock);
                }
                channel.setLockList(locks);
                channels.add(channel);
            }
            info.setChannelList(channels);
        }
        // The reply carries at most one alarm and one smart switch, each wrapped in a one-element
        // list. A part that is absent leaves its list unset on the info.
        if (content.getAlarm() != null) {
            QvDeviceAttachmentInfo.AlarmInfo alarm = new QvDeviceAttachmentInfo.AlarmInfo();
            alarm.setEnable(content.getAlarm().getEnable() == 1);
            alarm.setMode(content.getAlarm().getMode());
            alarm.setNumbers(content.getAlarm().getNumbers());
            List<QvDeviceAttachmentInfo.AlarmInfo> alarms = new ArrayList<>();
            alarms.add(alarm);
            info.setAlarmInfoList(alarms);
        }
        if (content.getElevatorInfo() != null) {
            List<QvDeviceAttachmentInfo.Elevator> elevators = new ArrayList<>();
            for (GetDeviceAttachmentResp.Elevator e : content.getElevatorInfo().getElevatorlist()) {
                QvDeviceAttachmentInfo.Elevator elevator = new QvDeviceAttachmentInfo.Elevator();
                elevator.setId(e.getNumber());
                elevator.setEnable(e.getEnable() == 1);
                elevators.add(elevator);
            }
            info.setElevatorList(elevators);
        }
        if (content.getSmartSwitch() != null) {
            QvDeviceAttachmentInfo.SmartSwitch smartSwitch = new QvDeviceAttachmentInfo.SmartSwitch();
            smartSwitch.setEnable(content.getSmartSwitch().getEnable() == 1);
            smartSwitch.setRoom(content.getSmartSwitch().getRoom());
            smartSwitch.setTotal(content.getSmartSwitch().getSwitchNum());
            List<QvDeviceAttachmentInfo.SmartSwitch> switches = new ArrayList<>();
            switches.add(smartSwitch);
            info.setSmartSwitchList(switches);
        }
        info.sortList();
        return info;
    }

    /**
     * By QvDeviceAttachmentInfo.Channel.TYPE_* value.
     */
    private static final String[] CHANNEL_TYPES = {"cam", "cctv", "ipg", "manage", "ep", "iot", "telephone", "icctv", "icam"};

    /**
     * The index in CHANNEL_TYPES is the type code, matched without regard to case, and an unknown
     * or null type falls back to camera. Example: "CCTV" gives 1, and "box" gives TYPE_CAM.
     */
    private static int channelType(String type) {
        for (int i = 0; i < CHANNEL_TYPES.length; i++) {
            if (CHANNEL_TYPES[i].equalsIgnoreCase(type)) {
                return i;
            }
        }
        return QvDeviceAttachmentInfo.Channel.TYPE_CAM;
    }
}
