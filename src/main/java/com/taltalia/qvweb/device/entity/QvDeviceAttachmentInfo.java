/*
 * Holds one device's attachment data: a Profile of channel counts, separate lists of channels,
 * alarms, elevators, smart switches, locks and smart lights (all SubDevice subclasses), and a few
 * capability flags. Each SubDevice records its kind in type when it is constructed. sortList reads
 * that value from a list's first element to choose an ordering: channels and smart lights are
 * grouped by subtype in a fixed order, and everything else is ordered by id, then code. Lookups
 * scan the lists linearly by id or code and return null on a miss. Channels also own lock and
 * light lists, which sortList and getLock reach.
 */
package com.taltalia.qvweb.device.entity;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevicePermission;
import com.taltalia.publico.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QvDeviceAttachmentInfo {

    private String uid;
    private boolean isFormService;

    /**
     * The counts in the profile are set on their own and are never derived from channelList here.
     */
    private Profile profile;
    /**
     * Any of these top-level lists may stay null, and every reader in this class checks for null
     * before use; sortList reorders them in place rather than replacing them.
     */
    private List<Channel> channelList;
    private List<AlarmInfo> alarmInfoList;
    private List<Elevator> elevatorList;
    private List<SmartSwitch> smartSwitchList;
    private List<Lock> lockList;
    private List<SmartLight> smartLightList;

    /**
     * Also reported by isSupportDirectSwitchChannel, which simply returns this flag.
     */
    private boolean switchDirect;

    private boolean isSupportSimultaneousPreview;

    public QvDeviceAttachmentInfo(boolean isFormService) {
        this.isFormService = isFormService;
    }

    /**
     * Sorts each given list in place. Null lists and lists with fewer than two items are skipped,
     * so callers can pass lists that may not be set yet.
     */
    @SafeVarargs
    private final void sort(List<? extends SubDevice>... lists) {
        for (List<? extends SubDevice> list : lists) {
            if (list != null && list.size() > 1) {
                // The ordering is picked from the first element's type, which each subclass fixes
                // in the SubDevice constructor, so a list is expected to hold only one kind of
                // sub-device.
                int type = list.get(0).getType();
                switch (type) {
                    case SubDevice.TYPE_CHANNEL:
                        // Channels are grouped by subtype in this sequence, so ICAM (value 8)
                        // comes right after CAM and ICCTV (value 7) right after CCTV rather than
                        // in numeric order; subtypes not named here go last.
                        sortSubDevice(list,
                                Channel.TYPE_CAM,
                                Channel.TYPE_ICAM,
                                Channel.TYPE_CCTV,
                                Channel.TYPE_ICCTV,
                                Channel.TYPE_IPG,
                                Channel.TYPE_MANAGE,
                                Channel.TYPE_EP,
                                Channel.TYPE_IOT,
                                Channel.TYPE_TELEPHONE
                        );
                        break;
                    case SubDevice.TYPE_SMART_LIGHT:
                        sortSubDevice(list,
                                SmartLight.SUB_TYPE_TOP_LIGHT,
                                SmartLight.SUB_TYPE_BACK_LIGHT,
                                SmartLight.SUB_TYPE_CHANNEL_LIGHT,
                                SmartLight.SUB_TYPE_PUBLIC_LIGHT
                        );
                        break;
                    default:
                        // Locks, elevators, alarms and smart switches have no subtype grouping and
                        // are ordered only by id, then code.
                        reSort(list);
                        break;
                }
            } else {
                continue;
            }
        }
    }

    /**
     * Rebuilds list as the subtype groups in the order given, each group sorted by id then code,
     * followed by all remaining items sorted the same way. Example: subtypes/ids [CCTV 2, CAM 5,
     * TELEPHONE 1, CAM 3, subtype 9 id 0] become [CAM 3, CAM 5, CCTV 2, TELEPHONE 1, subtype 9 id
     * 0].
     */
    private <T extends SubDevice> void sortSubDevice(List<T> list, int... orders) {
        if (list == null) return;
        List<T> temp = new ArrayList<>(list.size());
        List<T> tempSortedList = new ArrayList<>(list.size());
        for (int order : orders) {
            tempSortedList.clear();
            // Matching items are removed from the caller's list as they are taken, so the list
            // must support removal through its iterator; after the loop it holds only subtypes
            // missing from orders.
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                T next = iterator.next();
                if (next.getSubType() == order) {
                    tempSortedList.add(next);
                    iterator.remove();
                }
            }

            reSort(tempSortedList);

            temp.addAll(tempSortedList);
        }
        // The leftovers are copied out before the list is cleared, then appended after every
        // ordered group.
        List<T> tempSortedList2 = new ArrayList<>(list);
        reSort(tempSortedList2);

        list.clear();
        list.addAll(temp);
        list.addAll(tempSortedList2);
    }

    /**
     * Sorts ascending by id, then by code when ids tie. Lists that are null or have fewer than two
     * items are left untouched.
     */
    private void reSort(List<? extends SubDevice> list) {
        if (list != null && list.size() > 1)
            Collections.sort(list, (o1, o2) -> {
                try {
                    // Ids are compared by subtraction. When the ids are equal, o1's code decides,
                    // so a null code on o1 throws here.
                    return o1.getId() != o2.getId() ? o1.getId() - o2.getId() : o1.getCode().compareTo(o2.getCode());
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    // If a comparison fails, the error is logged and o1 is treated as the greater
                    // item, so the sort continues instead of propagating the exception.
                    return 1;
                }
            });
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    /**
     * Returns a new list each call, holding channels, alarms, elevators, switches, locks and
     * lights in that order with null lists skipped; the lock and light lists held inside each
     * Channel are not added.
     */
    public List<SubDevice> getAllSubDevice() {
        List<SubDevice> subDeviceList = new ArrayList<>();
        if (getChannelList() != null)
            subDeviceList.addAll(getChannelList());

        if (getAlarmInfoList() != null)
            subDeviceList.addAll(getAlarmInfoList());

        if (getElevatorList() != null)
            subDeviceList.addAll(getElevatorList());

        if (getSmartSwitchList() != null)
            subDeviceList.addAll(getSmartSwitchList());

        if (getLockList() != null)
            subDeviceList.addAll(getLockList());

        if (getSmartLightList() != null)
            subDeviceList.addAll(getSmartLightList());

        return subDeviceList;
    }

    /**
     * Returns the first channel whose id equals the argument, or null when the list is unset or
     * nothing matches.
     */
    public Channel getChannel(int channel) {
        if (getChannelList() == null) return null;
        for (Channel channelEntity : getChannelList()) {
            if (channelEntity.getId() == channel)
                return channelEntity;
        }
        return null;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public List<Elevator> getElevatorList() {
        return elevatorList;
    }

    /**
     * Looks up the channel by id, then searches that channel's own lock list by id, not the
     * top-level lockList; returns null if either step misses.
     */
    public Lock getLock(int channel, int lock) {
        Channel channelEntity = getChannel(channel);
        if (channelEntity != null
                && channelEntity.getLockList() != null) {
            for (Lock l : channelEntity.getLockList()) {
                if (l.getId() == lock) return l;
            }
        }
        return null;
    }

    public List<Lock> getLockList() {
        return lockList;
    }

    public Profile getProfile() {
        return profile;
    }

    public List<SmartLight> getSmartLightList() {
        return smartLightList;
    }

    public List<SmartSwitch> getSmartSwitchList() {
        return smartSwitchList;
    }

    /**
     * Searches the six top-level lists by exact code, in the same order as getAllSubDevice, and
     * returns the first hit, so an earlier list wins when codes repeat. Null or empty codes return
     * null at once, and per-channel locks and lights are not searched.
     */
    public SubDevice getSubDevice(String subCode) {
        if (TextUtils.isEmpty(subCode)) return null;
        if (getChannelList() != null) {
            for (SubDevice channel : getChannelList()) {
                if (subCode.equals(channel.code)) {
                    return channel;
                }
            }
        }

        if (getAlarmInfoList() != null) {
            for (SubDevice alarmInfo : getAlarmInfoList()) {
                if (subCode.equals(alarmInfo.code)) {
                    return alarmInfo;
                }
            }
        }

        if (getElevatorList() != null) {
            for (SubDevice elevator : getElevatorList()) {
                if (subCode.equals(elevator.code)) {
                    return elevator;
                }
            }
        }

        if (getSmartSwitchList() != null) {
            for (SubDevice smartSwitch : getSmartSwitchList()) {
                if (subCode.equals(smartSwitch.code)) {
                    return smartSwitch;
                }
            }
        }

        if (getLockList() != null) {
            for (SubDevice lock : getLockList()) {
                if (subCode.equals(lock.code)) {
                    return lock;
                }
            }
        }

        if (getSmartLightList() != null) {
            for (SubDevice light : getSmartLightList()) {
                if (subCode.equals(light.code)) {
                    return light;
                }
            }
        }
        return null;
    }

    public String getUid() {
        return uid;
    }

    /**
     * False when no channel has this id; otherwise the channel's enable flag.
     */
    public boolean isChannelEnable(int channel) {
        return getChannel(channel) != null && getChannel(channel).isEnable();
    }

    public boolean isFormService() {
        return isFormService;
    }

    /**
     * False when the channel or its lock is missing; otherwise that lock's enable flag.
     */
    public boolean isLockEnable(int channel, int lock) {
        return getLock(channel, lock) != null && getLock(channel, lock).isEnable();
    }

    public boolean isSupportDirectSwitchChannel() {
        return isSwitchDirect();
    }

    public boolean isSupportSimultaneousPreview() {
        return isSupportSimultaneousPreview;
    }

    public boolean isSwitchDirect() {
        return switchDirect;
    }

    /**
     * False when no channel has this id; otherwise the channel's talkEnable flag.
     */
    public boolean isTalkEnable(int channel) {
        return getChannel(channel) != null && getChannel(channel).isTalkEnable();
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setElevatorList(List<Elevator> elevatorList) {
        this.elevatorList = elevatorList;
    }

    public void setFormService(boolean formService) {
        isFormService = formService;
    }

    public void setLockList(List<Lock> lockList) {
        this.lockList = lockList;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setSmartLightList(List<SmartLight> smartLightList) {
        this.smartLightList = smartLightList;
    }

    public void setSmartSwitchList(List<SmartSwitch> smartSwitchList) {
        this.smartSwitchList = smartSwitchList;
    }

    public void setSupportSimultaneousPreview(boolean supportSimultaneousPreview) {
        isSupportSimultaneousPreview = supportSimultaneousPreview;
    }

    public void setSwitchDirect(boolean switchDirect) {
        this.switchDirect = switchDirect;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Sorts the channel list first, then the lock and light lists inside each channel, then the
     * remaining top-level lists. This expects every channel entry to be non-null.
     */
    public void sortList() {
        if (channelList != null) {
            sort(channelList);
            for (Channel channel : channelList) {
                // Per-channel locks fall through to id/code order, and per-channel lights use the
                // smart-light subtype order.
                sort(channel.getLockList(), channel.getLightList());
            }
        }

        sort(smartLightList, elevatorList, alarmInfoList, smartSwitchList, lockList);
    }

    /**
     * Per-kind channel counts plus a total; the class itself does not check that the kinds add up
     * to totalChannelNum.
     */
    public static class Profile {
        private int camNum;
        private int cctvNum;
        private int ipgNum;
        private int manageNum;
        private int epNum;
        private int totalChannelNum;
        private int iCctvNum;
        private int iCamNum;

        public Profile() {
        }

        /**
         * The six-argument form leaves iCctvNum and iCamNum at 0.
         */
        public Profile(int totalChannelNum, int camNum, int cctvNum, int ipgNum, int manageNum, int epNum) {
            this.totalChannelNum = totalChannelNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.manageNum = manageNum;
            this.epNum = epNum;
        }

        public Profile(int totalChannelNum, int camNum, int cctvNum, int ipgNum, int manageNum, int epNum, int iCctvNum, int iCamNum) {
            this.totalChannelNum = totalChannelNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.manageNum = manageNum;
            this.epNum = epNum;
            this.iCctvNum = iCctvNum;
            this.iCamNum = iCamNum;
        }

        public int getCamNum() {
            return camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }

        public int getEpNum() {
            return epNum;
        }

        public int getICamNum() {
            return iCamNum;
        }

        public int getICctvNum() {
            return iCctvNum;
        }

        public int getIpgNum() {
            return ipgNum;
        }

        public int getManageNum() {
            return manageNum;
        }

        public int getTotalChannelNum() {
            return totalChannelNum;
        }

        public void setCamNum(int camNum) {
            this.camNum = camNum;
        }

        public void setCctvNum(int cctvNum) {
            this.cctvNum = cctvNum;
        }

        public void setEpNum(int epNum) {
            this.epNum = epNum;
        }

        public void setICamNum(int iCamNum) {
            this.iCamNum = iCamNum;
        }

        public void setICctvNum(int iCctvNum) {
            this.iCctvNum = iCctvNum;
        }

        public void setIpgNum(int ipgNum) {
            this.ipgNum = ipgNum;
        }

        public void setManageNum(int manageNum) {
            this.manageNum = manageNum;
        }

        public void setTotalChannelNum(int totalChannelNum) {
            this.totalChannelNum = totalChannelNum;
        }
    }

    /**
     * Common fields for every attachment kind. The concrete subclass supplies type, which the sort
     * logic uses to choose an ordering. The password, periods, powers and weekdays getters turn a
     * null into an empty string and store it, so after the first read they never return null.
     */
    public static abstract class SubDevice {

        /**
         * Values of type, one per concrete subclass.
         */
        public static final int TYPE_CHANNEL = 0;
        public static final int TYPE_LOCK = 1;
        public static final int TYPE_ELEVATOR = 2;
        public static final int TYPE_ALARM = 3;
        public static final int TYPE_SMART_SWITCH = 4;
        public static final int TYPE_SMART_LIGHT = 5;

        private String code;
        private int id;
        private String periods;
        /**
         * Meaning depends on the subclass: channels compare it with Channel.TYPE_* and smart
         * lights with SmartLight.SUB_TYPE_*.
         */
        private int subType;
        private String name;
        private boolean enable;
        private int type;
        private String weekdays;
        private String powers;
        private String password;
        private String parentCode;
        /**
         * A Boolean object, so it can be null as well as true or false.
         */
        private Boolean visibility;
        private QvDevicePermission qvDevicePermission;
        private Map<String, Integer> childrenVisibilityMap;

        /**
         * Calls the subclass's getSubDeviceType during construction; the overrides here only
         * return constants, so they do not touch subclass fields that are not yet initialized.
         */
        public SubDevice() {
            setType(getSubDeviceType());
        }

        public Map<String, Integer> getChildrenVisibilityMap() {
            return childrenVisibilityMap;
        }

        public String getCode() {
            return code;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getPassword() {
            if (password == null) {
                password = "";
            }
            return password;
        }

        public String getPeriods() {
            if (periods == null) {
                periods = "";
            }
            return periods;
        }

        public String getPowers() {
            if (powers == null) {
                powers = "";
            }
            return powers;
        }

        /**
         * Built on first use from the raw powers field and cached. setPowers and
         * resetQvDevicePermission clear the cache so the next call rebuilds it.
         */
        public QvDevicePermission getQvDevicePermission() {
            if (qvDevicePermission == null) {
                qvDevicePermission = new QvDevicePermission(powers);
            }
            return qvDevicePermission;
        }

        public int getSubType() {
            return subType;
        }

        public int getType() {
            return type;
        }

        public Boolean getVisibility() {
            return visibility;
        }

        public String getWeekdays() {
            if (weekdays == null) {
                weekdays = "";
            }
            return weekdays;
        }

        public boolean isEnable() {
            return enable;
        }


        protected abstract int getSubDeviceType();


        public void resetQvDevicePermission() {
            qvDevicePermission = null;
        }

        public void setChildrenVisibilityMap(Map<String, Integer> childrenVisibilityMap) {
            this.childrenVisibilityMap = childrenVisibilityMap;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        /**
         * Clears the cached permission so it is rebuilt from the new powers value.
         */
        public void setPowers(String powers) {
            this.powers = powers;
            resetQvDevicePermission();
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVisibility(Boolean visibility) {
            this.visibility = visibility;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }

    /**
     * Channel sub-device whose subType is one of the TYPE_* values below. It also carries its own
     * lock and light lists, separate from the top-level ones.
     */
    public static class Channel extends SubDevice {
        /**
         * Values for cctvType.
         */
        public static final int CCTV_TYPE_DIGITAL = 0;
        public static final int CCTV_TYPE_ANALOG = 1;
        public static final int CCTV_TYPE_WIRELESS = 2;
        public static final int CCTV_TYPE_ZERO = 3;
        public static final int CCTV_TYPE_UNKNOWN = -1;
        /**
         * Values for manageType.
         */
        public static final int TYPE_MANAGE_DEFAULE = 0;
        public static final int TYPE_MANAGE_BLOCK_GUARD = 1;
        public static final int TYPE_MANAGE_SITE_GUARD = 2;
        public static final int TYPE_MANAGE_SITE_MANAGE = 3;

        /**
         * Subtype values, which sortSubDevice groups in the order CAM, ICAM, CCTV, ICCTV, IPG,
         * MANAGE, EP, IOT, TELEPHONE.
         */
        public static final int TYPE_CAM = 0;
        public static final int TYPE_CCTV = 1;
        public static final int TYPE_IPG = 2;
        public static final int TYPE_MANAGE = 3;
        public static final int TYPE_EP = 4;
        public static final int TYPE_IOT = 5;
        public static final int TYPE_TELEPHONE = 6;
        public static final int TYPE_ICCTV = 7;
        public static final int TYPE_ICAM = 8;

        private int cctvType;

        private boolean talkEnable;

        /**
         * Reached by getLock and sortList, but not by getAllSubDevice or getSubDevice.
         */
        private List<Lock> lockList;
        private List<SmartLight> lightList;

        private String subChannelTransparentBasedata;

        private int manageType;

        private boolean video;

        public int getCctvType() {
            return cctvType;
        }

        public List<SmartLight> getLightList() {
            return lightList;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public int getManageType() {
            return manageType;
        }

        public String getSubChannelTransparentBasedata() {
            return subChannelTransparentBasedata;
        }

        public boolean isTalkEnable() {
            return talkEnable;
        }

        public boolean isVideo() {
            return video;
        }

        public void setCctvType(int cctvType) {
            this.cctvType = cctvType;
        }

        public void setLightList(List<SmartLight> lightList) {
            this.lightList = lightList;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        public void setManageType(int manageType) {
            this.manageType = manageType;
        }

        public void setSubChannelTransparentBasedata(String subChannelTransparentBasedata) {
            this.subChannelTransparentBasedata = subChannelTransparentBasedata;
        }

        public void setTalkEnable(boolean talkEnable) {
            this.talkEnable = talkEnable;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        @Override
        protected int getSubDeviceType() {
            return TYPE_CHANNEL;
        }
    }

    /**
     * Lock sub-device; lists of these are ordered by id, then code.
     */
    public static class Lock extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return TYPE_LOCK;
        }
    }

    /**
     * Elevator sub-device; lists of these are ordered by id, then code.
     */
    public static class Elevator extends SubDevice {

        @Override
        protected int getSubDeviceType() {
            return TYPE_ELEVATOR;
        }
    }

    /**
     * Alarm sub-device, ordered by id then code. mode, numbers and armingType are stored as given,
     * with no checks against the TYPE_MASK values.
     */
    public static class AlarmInfo extends SubDevice {

        /**
         * 在家布防
         */
        public static final int TYPE_MASK_IN_HOME = 0;
        /**
         * 外出布防
         */
        public static final int TYPE_MASK_OUT_HOME = 1;
        /**
         * 睡觉布防
         */
        public static final int TYPE_MASK_SLEEP = 2;
        /**
         * 自定义布防
         */
        public static final int TYPE_MASK_CUSTOM = 3;

        private int mode;
        private int numbers;
        private int armingType;

        public int getArmingType() {
            return armingType;
        }

        public int getMode() {
            return mode;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setArmingType(int armingType) {
            this.armingType = armingType;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        protected int getSubDeviceType() {
            return TYPE_ALARM;
        }
    }

    /**
     * Switch sub-device. Its subtype constants play no part in sorting, so switches are ordered by
     * id, then code.
     */
    public static class SmartSwitch extends SubDevice {

        public static final int SMART_SWITCH_SUB_TYPE_ROOM = 0;
        public static final int SMART_SWITCH_SUB_TYPE_F1 = 1;

        private int room;
        private int total;

        public int getRoom() {
            return room;
        }

        public int getTotal() {
            return total;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        protected int getSubDeviceType() {
            return TYPE_SMART_SWITCH;
        }
    }

    /**
     * Light sub-device. sortSubDevice groups lights by these subtypes in ascending value, then any
     * other subtype, each group ordered by id and code.
     */
    public static class SmartLight extends SubDevice {

        public static final int SUB_TYPE_TOP_LIGHT = 0;
        public static final int SUB_TYPE_BACK_LIGHT = 1;
        public static final int SUB_TYPE_CHANNEL_LIGHT = 2;
        public static final int SUB_TYPE_PUBLIC_LIGHT = 3;

        @Override
        protected int getSubDeviceType() {
            return TYPE_SMART_LIGHT;
        }
    }
}
