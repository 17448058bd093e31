/*
 * Maps a device's envelope reply describing what is attached to it, and can also be built by hand
 * through constructors and setters. The body holds an error code and a content element. Content
 * has four optional sections: channel information, elevator information, alarm settings, and a
 * smart switch section read from the light element. Channel information holds counts, an ability
 * flag and a wrapped list of channels, each of which may carry a wrapped list of locks; elevator
 * information holds a wrapped list of elevators. Each toString delegates to the nested objects'
 * toString, so printing the root prints the whole tree.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetDeviceAttachmentResp {
    /**
     * The one required element at this level; everything below it is optional, so a body with
     * neither error nor content still reads.
     */
    @Element
    private Body body;

    public GetDeviceAttachmentResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Prints body through Body.toString, which recurses into every section; a null body prints as
     * body=null.
     */
    @Override
    public String toString() {
        return "GetDeviceAttachChannelInfoResp{" +
                "body=" + body +
                '}';
    }

    public GetDeviceAttachmentResp(Body body) {
        this.body = body;
    }

    /******************************************body***************************************************/
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Primitive int with required = false, so a missing error element reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private GetDeviceAttachmentResp.Content content;

        /**
         * Builds a body in code; reading from XML goes through the no-argument constructor at the
         * end of the class instead.
         */
        public Body(int error, GetDeviceAttachmentResp.Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "error=" + error +
                    ", content=" + content +
                    '}';
        }

        public Body() {
        }
    }

    /******************************************content***************************************************/
    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * All four sections are optional and independent, and each getter returns null for a
         * section the reply omitted.
         */
        @Element(name = "channelinfo", required = false)
        private GetDeviceAttachmentResp.ChannelInfo channelInfo;

        @Element(name = "elevatorinfo", required = false)
        private GetDeviceAttachmentResp.ElevatorInfo elevatorInfo;

        @Element(name = "alarm", required = false)
        private GetDeviceAttachmentResp.Alarm alarm;

        /**
         * Read from the light element even though SmartSwitch declares smartswitch as its root
         * name, because the name on this field annotation decides which element is matched here.
         */
        @Element(name = "light", required = false)
        private GetDeviceAttachmentResp.SmartSwitch smartSwitch;

        public Content() {
        }

        public Alarm getAlarm() {
            return alarm;
        }

        public ChannelInfo getChannelInfo() {
            return channelInfo;
        }

        public GetDeviceAttachmentResp.ElevatorInfo getElevatorInfo() {
            return elevatorInfo;
        }

        public SmartSwitch getSmartSwitch() {
            return smartSwitch;
        }

        public void setAlarm(Alarm alarm) {
            this.alarm = alarm;
        }

        public void setChannelInfo(ChannelInfo channelInfo) {
            this.channelInfo = channelInfo;
        }

        public void setElevatorInfo(ElevatorInfo elevatorInfo) {
            this.elevatorInfo = elevatorInfo;
        }

        public void setSmartSwitch(SmartSwitch smartSwitch) {
            this.smartSwitch = smartSwitch;
        }

        @Override
        public String toString() {
            // Labels the smart switch section as light, matching its XML element name rather than
            // the field name.
            return "Content{" +
                    "channelInfo=" + channelInfo +
                    ", elevatorInfo=" + elevatorInfo +
                    ", alarm=" + alarm +
                    ", light=" + smartSwitch +
                    '}';
        }

        public Content(ChannelInfo channelInfo, GetDeviceAttachmentResp.ElevatorInfo elevatorInfo, Alarm alarm, SmartSwitch smartSwitch) {
            this.channelInfo = channelInfo;
            this.elevatorInfo = elevatorInfo;
            this.alarm = alarm;
            this.smartSwitch = smartSwitch;
        }
    }


    /*********************************     通道管理       ****************************************************/
    @Root(name = "lock", strict = false)
    public static class Lock {
        /**
         * One entry of a channel's lockinfo list. Every field is optional, and num and enable read
         * 0 when their elements are absent.
         */
        @Element(name = "num", required = false)
        private int num;
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "enable", required = false)
        private int enable;

        public Lock() {
        }

        public int getEnable() {
            return enable;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String toString() {
            // Prints num under the label number and wraps name in single quotes.
            return "Lock{" +
                    "number=" + num +
                    ", name='" + name + '\'' +
                    ", enable=" + enable +
                    '}';
        }

        public Lock(int num, String name, int enable) {
            this.num = num;
            this.name = name;
            this.enable = enable;
        }
    }

    /******************************************      channel    ***************************************************/
    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Every channel field is optional. The int fields read 0 when their element is missing,
         * while monEnable and enable are boxed Integers that read null, so only those two can show
         * that a value was absent.
         */
        @Element(name = "type", required = false)
        private String type;

        //通道号
        @Element(name = "num", required = false)
        private int num;

        //通道列表名称
        @Element(name = "name", required = false)
        private String name;

        //monenable 浏览开关
        @Element(name = "monenable", required = false)
        private Integer monEnable;

        //talkenable 对讲开关
        @Element(name = "talkenable", required = false)
        private int talkEnable;

        //锁信息
        @ElementList(name = "lockinfo", required = false)
        private List<GetDeviceAttachmentResp.Lock> lockList = new ArrayList<>();

        //cctv类型
        @Element(name = "cctvtype", required = false)
        private int cctvType;

        @Element(name = "enable", required = false)
        private Integer enable;

        @Element(name = "managetype", required = false)
        private int manageType;


        public Channel() {
        }

        public int getCctvType() {
            return cctvType;
        }

        /**
         * May return null; unboxing the result into an int without a check throws
         * NullPointerException, and the same holds for getMonEnable.
         */
        public Integer getEnable() {
            return enable;
        }

        /**
         * Lock entries arrive inside a lockinfo wrapper element. A read without that wrapper
         * leaves the initial empty ArrayList, so this returns null only after setLockList or the
         * constructor was given null.
         */
        public List<GetDeviceAttachmentResp.Lock> getLockList() {
            return lockList;
        }

        public int getManageType() {
            return manageType;
        }

        public Integer getMonEnable() {
            return monEnable;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getTalkEnable() {
            return talkEnable;
        }

        public String getType() {
            return type;
        }

        public void setCctvType(int cctvType) {
            this.cctvType = cctvType;
        }

        public void setEnable(Integer enable) {
            this.enable = enable;
        }

        /**
         * Replaces the list reference rather than its contents; passing null makes getLockList
         * return null and toString print lockList=null.
         */
        public void setLockList(List<GetDeviceAttachmentResp.Lock> lockList) {
            this.lockList = lockList;
        }

        public void setManageType(int manageType) {
            this.manageType = manageType;
        }

        public void setMonEnable(Integer monEnable) {
            this.monEnable = monEnable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTalkEnable(int talkEnable) {
            this.talkEnable = talkEnable;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "type='" + type + '\'' +
                    ", num=" + num +
                    ", name='" + name + '\'' +
                    ", monEnable=" + monEnable +
                    ", talkEnable=" + talkEnable +
                    ", lockList=" + lockList +
                    ", cctvType=" + cctvType +
                    ", enable=" + enable +
                    ", manageType=" + manageType +
                    '}';
        }

        /**
         * Stores lockList exactly as passed, so a null argument replaces the empty default list.
         */
        public Channel(String type, int num, String name, Integer monEnable, int talkEnable, List<GetDeviceAttachmentResp.Lock> lockList, int cctvType, Integer enable, int manageType) {
            this.type = type;
            this.num = num;
            this.name = name;
            this.monEnable = monEnable;
            this.talkEnable = talkEnable;
            this.lockList = lockList;
            this.cctvType = cctvType;
            this.enable = enable;
            this.manageType = manageType;
        }
    }



    /******************************************      ability    ***************************************************/
    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * Single optional flag read from switchdirectly; it is 0 when absent.
         */
        @Element(name = "switchdirectly", required = false)
        private int switchDirectly;

        public Ability() {
        }

        public int getSwitchDirectly() {
            return switchDirectly;
        }

        public void setSwitchDirectly(int switchDirectly) {
            this.switchDirectly = switchDirectly;
        }

        @Override
        public String toString() {
            return "Ability{" +
                    "switchDirectly=" + switchDirectly +
                    '}';
        }

        public Ability(int switchDirectly) {
            this.switchDirectly = switchDirectly;
        }
    }

    /******************************************channelInfo***************************************************/
    @Root(name = "channelinfo", strict = false)
    public static class ChannelInfo {

        //通道总数
        @Element(name = "totalnum", required = false)
        private int totalNum;

        //摄像机数
        @Element(name = "camnum", required = false)
        private int camNum;

        //CCTV数
        @Element(name = "cctvnum", required = false)
        private int cctvNum;

        //互联通道数量
        @Element(name = "ipgnum", required = false)
        private int ipgNum;

        //管理通道数量
        @Element(name = "managenum", required = false)
        private int managenum;

        /**
         * The ability element inside channelinfo; null when the reply omits it.
         */
        @Element(name = "ability", required = false)
        private GetDeviceAttachmentResp.Ability ability;

        //通道列表
        @ElementList(name = "channelList", required = false)
        private List<GetDeviceAttachmentResp.Channel> channelList = new ArrayList<>();


        public ChannelInfo() {
        }

        public Ability getAbility() {
            return ability;
        }

        public int getCamNum() {
            return camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }

        /**
         * Read from a channelList wrapper whose name must match case for case, as XML names do.
         * When the wrapper is missing the initial empty list remains, so this returns an empty
         * list rather than null.
         */
        public List<GetDeviceAttachmentResp.Channel> getChannelList() {
            return channelList;
        }

        public int getIpgNum() {
            return ipgNum;
        }

        public int getManagenum() {
            return managenum;
        }

        /**
         * Reported by the device as is; nothing here checks it against the channel list size or
         * against the sum of camNum, cctvNum, ipgNum and managenum.
         */
        public int getTotalNum() {
            return totalNum;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public void setCamNum(int camNum) {
            this.camNum = camNum;
        }

        public void setCctvNum(int cctvNum) {
            this.cctvNum = cctvNum;
        }

        /**
         * Replaces the list reference; a null argument makes getChannelList return null instead of
         * the empty default.
         */
        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setIpgNum(int ipgNum) {
            this.ipgNum = ipgNum;
        }

        public void setManagenum(int managenum) {
            this.managenum = managenum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        @Override
        public String toString() {
            return "ChannelInfo{" +
                    "totalNum=" + totalNum +
                    ", camNum=" + camNum +
                    ", cctvNum=" + cctvNum +
                    ", ipgNum=" + ipgNum +
                    ", managenum=" + managenum +
                    ", ability=" + ability +
                    ", channelList=" + channelList +
                    '}';
        }

        public ChannelInfo(int totalNum, int camNum, int cctvNum, int ipgNum, int managenum, Ability ability, List<Channel> channelList) {
            this.totalNum = totalNum;
            this.camNum = camNum;
            this.cctvNum = cctvNum;
            this.ipgNum = ipgNum;
            this.managenum = managenum;
            this.ability = ability;
            this.channelList = channelList;
        }
    }

    /******************************************      light    ***************************************************/
    @Root(name = "smartswitch", strict = false)
    public static class SmartSwitch {

        /**
         * No name is given, so the element is matched by the field name enable; room is matched
         * the same way.
         */
        @Element(required = false)
        private int enable;

        @Element(required = false)
        private int room;

        /**
         * Named switch in XML, but switch is a reserved word in Java and cannot be a field name,
         * so the annotation supplies the element name for switchNum.
         */
        @Element(name = "switch", required = false)
        private int switchNum;

        public SmartSwitch() {
        }

        public int getEnable() {
            return enable;
        }

        public int getRoom() {
            return room;
        }

        public int getSwitchNum() {
            return switchNum;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public void setSwitchNum(int switchNum) {
            this.switchNum = switchNum;
        }

        @Override
        public String toString() {
            // Labels the output Light and prints switchNum under the label light, echoing the
            // element name that Content reads this section from.
            return "Light{" +
                    "enable=" + enable +
                    ", room=" + room +
                    ", light=" + switchNum +
                    '}';
        }

        public SmartSwitch(int enable, int room, int switchNum) {
            this.enable = enable;
            this.room = room;
            this.switchNum = switchNum;
        }
    }

    /******************************************      alarm    ***************************************************/
    @Root(name = "alarm", strict = false)
    public static class Alarm {

        /**
         * Element names come from the field names enable, mode and numbers, and each reads 0 when
         * its element is missing.
         */
        @Element(required = false)
        private int enable;

        @Element(required = false)
        private int mode;

        @Element(required = false)
        private int numbers;

        public Alarm() {
        }

        public int getEnable() {
            return enable;
        }

        public int getMode() {
            return mode;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        public String toString() {
            return "Alarm{" +
                    "enable=" + enable +
                    ", mode=" + mode +
                    ", numbers=" + numbers +
                    '}';
        }

        public Alarm(int enable, int mode, int numbers) {
            this.enable = enable;
            this.mode = mode;
            this.numbers = numbers;
        }
    }

    /******************************************     elevator    ***************************************************/
    @Root(name = "elevator", strict = false)
    public static class Elevator {
        /**
         * An entry of elevatorinfo's elevatorlist. Its enable and number elements are matched by
         * field name and default to 0.
         */
        @Element(required = false)
        private int enable;
        @Element(required = false)
        private int number;

        public Elevator() {
        }

        public int getEnable() {
            return enable;
        }

        public int getNumber() {
            return number;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "Elevator{" +
                    "enable=" + enable +
                    ", number=" + number +
                    '}';
        }

        public Elevator(int enable, int number) {
            this.enable = enable;
            this.number = number;
        }
    }

    /******************************************     elevatorinfo    ***************************************************/
    @Root(name = "elevatorinfo", strict = false)
    public static class ElevatorInfo {
        /**
         * The enable element inside elevatorinfo; 0 when absent.
         */
        @Element(required = false)
        private int enable;

        /**
         * Wrapped list under an elevatorlist element. The initial empty list stays when the
         * wrapper is missing, so getElevatorlist returns an empty list rather than null after such
         * a read.
         */
        @ElementList(name = "elevatorlist", required = false)
        private List<Elevator> elevatorlist = new ArrayList<>();

        public ElevatorInfo() {
        }

        public List<Elevator> getElevatorlist() {
            return elevatorlist;
        }

        public int getEnable() {
            return enable;
        }

        public void setElevatorlist(List<Elevator> elevatorlist) {
            this.elevatorlist = elevatorlist;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        @Override
        public String toString() {
            return "ElevatorInfo{" +
                    "enable=" + enable +
                    ", elevatorlist=" + elevatorlist +
                    '}';
        }

        /**
         * Stores the given list directly; a null argument replaces the empty default, and toString
         * then prints elevatorlist=null.
         */
        public ElevatorInfo(int enable, List<Elevator> elevatorlist) {
            this.enable = enable;
            this.elevatorlist = elevatorlist;
        }
    }
}
