/*
 * Holds a device's capability report as nested plain objects, one for each area: optional
 * features, snapshot, talk in and out, alarm linkage, time, RTSP, recording and alarm events,
 * mostly as int values. The only logic is parseToQvAlarmEventList, which reads four of the Alarm
 * values and turns each one equal to 1 into a QvAlarmEvent with a fixed numeric code. The other
 * sub-objects are only stored and returned, and every sub-object stays null until its setter is
 * called. The nested classes named Optional and Record shadow java.util.Optional and
 * java.lang.Record for all code in this file, so those library types would need their full names
 * here.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceAbilityInfo {

    /**
     * This is the nested Optional class declared below, not java.util.Optional; it stays null
     * until setOptional is called.
     */
    private Optional optional;
    private Snap snap;
    private TalkIn talkIn;
    private TalkOut talkOut;
    private AlarmLink alarmLink;
    private Time time;
    private Rtsp rtsp;
    /**
     * This is the nested Record class, which hides java.lang.Record inside this file.
     */
    private Record record;
    /**
     * The only sub-object any method here reads; while it is null, parseToQvAlarmEventList returns
     * an empty list.
     */
    private Alarm alarm;//报警事件

    /**
     * Returns the stored reference, so setters called on the returned Alarm change what later
     * parseToQvAlarmEventList calls see.
     */
    public Alarm getAlarm() {
        return alarm;
    }

    public AlarmLink getAlarmLink() {
        return alarmLink;
    }

    public Optional getOptional() {
        return optional;
    }

    public Record getRecord() {
        return record;
    }

    public Rtsp getRtsp() {
        return rtsp;
    }

    public Snap getSnap() {
        return snap;
    }

    public TalkIn getTalkIn() {
        return talkIn;
    }

    public TalkOut getTalkOut() {
        return talkOut;
    }

    public Time getTime() {
        return time;
    }

    //将设备能力数据转换成列表
    public List<QvAlarmEvent> parseToQvAlarmEventList() {
        // Builds a new list on each call and never stores it, so the caller owns the result. The
        // result is empty but never null when there is no alarm.
        List<QvAlarmEvent> eventList = new ArrayList<>();
        if (this.getAlarm() == null) {
            return eventList;
        }

        // Read once into a local after the null check, so the four tests below never see null.
        Alarm alarm = this.getAlarm();
        // Only the exact value 1 adds an event; 0, 2 or -1 all count as absent.
        if (alarm.getMotionDetection() == 1) { //动态检测
            // Example: motionDetection=1, videoLost=0, videoShelter=1 and alarmIn=1 yield events
            // with codes 0, 2 and 50, in that order. The checks run in this fixed sequence and
            // each one appends.
            eventList.add(new QvAlarmEvent(0));
        }
        if (alarm.getVideoLost() == 1) { //镜头丢失
            eventList.add(new QvAlarmEvent(1));
        }
        if (alarm.getVideoShelter() == 1) { //视频遮挡
            eventList.add(new QvAlarmEvent(2));
        }
        if (alarm.getAlarmIn() == 1) { //本地告警输入
            // The alarm input check uses code 50 rather than continuing the sequence at 3.
            eventList.add(new QvAlarmEvent(50));
        }
        // The list holds at most four events and each code at most once, because each check runs
        // once per call.
        return eventList;
    }

    /**
     * Passing null brings back the empty-list result of parseToQvAlarmEventList.
     */
    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public void setAlarmLink(AlarmLink alarmLink) {
        this.alarmLink = alarmLink;
    }

    public void setOptional(Optional optional) {
        this.optional = optional;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setRtsp(Rtsp rtsp) {
        this.rtsp = rtsp;
    }

    public void setSnap(Snap snap) {
        this.snap = snap;
    }

    public void setTalkIn(TalkIn talkIn) {
        this.talkIn = talkIn;
    }

    public void setTalkOut(TalkOut talkOut) {
        this.talkOut = talkOut;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Concatenates each sub-object's toString. Among the nested classes only Alarm overrides
        // toString, so the others print as class name plus hash code, and a null sub-object prints
        // as null.
        return "QvDeviceAbilityInfo{" +
                "optional=" + optional +
                ", snap=" + snap +
                ", talkIn=" + talkIn +
                ", talkOut=" + talkOut +
                ", alarmLink=" + alarmLink +
                ", time=" + time +
                ", rtsp=" + rtsp +
                ", record=" + record +
                ", alarm=" + alarm +
                '}';
    }

    /**
     * Single int that stays 0 unless setSupTimeAdjustNtp is called; nothing in this file
     * interprets it.
     */
    public static class Time {
        private int supTimeAdjustNtp;

        public int getSupTimeAdjustNtp() {
            return supTimeAdjustNtp;
        }

        public void setSupTimeAdjustNtp(int supTimeAdjustNtp) {
            this.supTimeAdjustNtp = supTimeAdjustNtp;
        }
    }

    /**
     * Single int that stays 0 unless set; no method here reads it apart from its getter.
     */
    public static class AlarmLink {
        private int actionMaskSnap;

        public int getActionMaskSnap() {
            return actionMaskSnap;
        }

        public void setActionMaskSnap(int actionMaskSnap) {
            this.actionMaskSnap = actionMaskSnap;
        }
    }

    /**
     * TalkOut and TalkIn hold the same three codec values plus a flag of their own. They are
     * separate types, so a value set on one is never seen through the other.
     */
    public static class TalkOut {
        private int g711a;
        private int pcm8k16b;
        private int talkOut;
        private int g711u;

        public int getG711a() {
            return g711a;
        }

        public int getG711u() {
            return g711u;
        }

        public int getPcm8k16b() {
            return pcm8k16b;
        }

        public int getTalkOut() {
            return talkOut;
        }

        public void setG711a(int g711a) {
            this.g711a = g711a;
        }

        public void setG711u(int g711u) {
            this.g711u = g711u;
        }

        public void setPcm8k16b(int pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public void setTalkOut(int talkOut) {
            this.talkOut = talkOut;
        }
    }

    public static class TalkIn {
        private int g711a;
        private int talkIn;
        private int pcm8k16b;
        private int g711u;

        public int getG711a() {
            return g711a;
        }

        public int getG711u() {
            return g711u;
        }

        public int getPcm8k16b() {
            return pcm8k16b;
        }

        public int getTalkIn() {
            return talkIn;
        }

        public void setG711a(int g711a) {
            this.g711a = g711a;
        }

        public void setG711u(int g711u) {
            this.g711u = g711u;
        }

        public void setPcm8k16b(int pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public void setTalkIn(int talkIn) {
            this.talkIn = talkIn;
        }
    }

    /**
     * Its trigger value is independent of Optional.snap; the two are set separately.
     */
    public static class Snap {
        private int trigger;

        public int getTrigger() {
            return trigger;
        }

        public void setTrigger(int trigger) {
            this.trigger = trigger;
        }
    }

    /**
     * Twelve int values, each 0 until set. The rtsp and snap values here are separate from the
     * Rtsp and Snap sub-objects of the outer class.
     */
    public static class Optional {
        private int https;
        private int wifi;
        private int abnormal;
        private int cloudUpgrage;
        private int cloud;
        private int ptz;
        private int autoMaticIp;
        private int rtsp;
        private int ptzPreset;
        private int cloudStorage;
        private int ntp;
        private int snap;

        public int getAbnormal() {
            return abnormal;
        }

        public int getAutoMaticIp() {
            return autoMaticIp;
        }

        public int getCloud() {
            return cloud;
        }

        public int getCloudStorage() {
            return cloudStorage;
        }

        public int getCloudUpgrage() {
            return cloudUpgrage;
        }

        public int getHttps() {
            return https;
        }

        public int getNtp() {
            return ntp;
        }

        public int getPtz() {
            return ptz;
        }

        public int getPtzPreset() {
            return ptzPreset;
        }

        public int getRtsp() {
            return rtsp;
        }

        public int getSnap() {
            return snap;
        }

        public int getWifi() {
            return wifi;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public void setAutoMaticIp(int autoMaticIp) {
            this.autoMaticIp = autoMaticIp;
        }

        public void setCloud(int cloud) {
            this.cloud = cloud;
        }

        public void setCloudStorage(int cloudStorage) {
            this.cloudStorage = cloudStorage;
        }

        public void setCloudUpgrage(int cloudUpgrage) {
            this.cloudUpgrage = cloudUpgrage;
        }

        public void setHttps(int https) {
            this.https = https;
        }

        public void setNtp(int ntp) {
            this.ntp = ntp;
        }

        public void setPtz(int ptz) {
            this.ptz = ptz;
        }

        public void setPtzPreset(int ptzPreset) {
            this.ptzPreset = ptzPreset;
        }

        public void setRtsp(int rtsp) {
            this.rtsp = rtsp;
        }

        public void setSnap(int snap) {
            this.snap = snap;
        }

        public void setWifi(int wifi) {
            this.wifi = wifi;
        }
    }

    /**
     * Groups a card-record value with two sub-objects. Their motionDetection values are
     * independent of Alarm.motionDetection, which is the only one parseToQvAlarmEventList reads.
     */
    public static class Record {
        private int supportCardRecord;
        private EventVideoType eventVideoType;
        private EventGroup eventGroup;

        public EventGroup getEventGroup() {
            return eventGroup;
        }

        public EventVideoType getEventVideoType() {
            return eventVideoType;
        }

        public int getSupportCardRecord() {
            return supportCardRecord;
        }

        public void setEventGroup(EventGroup eventGroup) {
            this.eventGroup = eventGroup;
        }

        public void setEventVideoType(EventVideoType eventVideoType) {
            this.eventVideoType = eventVideoType;
        }

        public void setSupportCardRecord(int supportCardRecord) {
            this.supportCardRecord = supportCardRecord;
        }
    }

    /**
     * EventGroup and EventVideoType have the same shape but are distinct types, so one cannot be
     * passed where the other is expected.
     */
    public static class EventGroup {
        private int motionDetection;

        public int getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    public static class EventVideoType {
        private int motionDetection;

        public int getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    /**
     * Its preview value is separate from Optional.rtsp and stays 0 unless set.
     */
    public static class Rtsp {
        private int preview;

        public int getPreview() {
            return preview;
        }

        public void setPreview(int preview) {
            this.preview = preview;
        }
    }

    /**
     * Twenty-two int values, each 0 until set. Only motionDetection, videoLost, videoShelter and
     * alarmIn feed parseToQvAlarmEventList, so changing any other value leaves the event list
     * unchanged.
     */
    public static class Alarm {
        private int alarmOut;
        private int vehicle;
        private int videoLost;
        private int faceDetectSimple;
        private int audioException;
        private int deFocus;
        private int motionDetection;
        private int alarmIn;
        private int videoShelter;
        private int areaOut;
        private int dynamicTracking;
        private int areaWander;
        private int areaCrowd;
        private int areaMove;
        private int areaIn;
        private int areaLose;
        private int crossLine;
        private int suddenSceneChange;
        private int areaIntrusion;
        private int humanoid;
        private int areaLeft;
        private int areaPark;

        public int getAlarmIn() {
            return alarmIn;
        }

        public int getAlarmOut() {
            return alarmOut;
        }

        public int getAreaCrowd() {
            return areaCrowd;
        }

        public int getAreaIn() {
            return areaIn;
        }

        public int getAreaIntrusion() {
            return areaIntrusion;
        }

        public int getAreaLeft() {
            return areaLeft;
        }

        public int getAreaLose() {
            return areaLose;
        }

        public int getAreaMove() {
            return areaMove;
        }

        public int getAreaOut() {
            return areaOut;
        }

        public int getAreaPark() {
            return areaPark;
        }

        public int getAreaWander() {
            return areaWander;
        }

        public int getAudioException() {
            return audioException;
        }

        public int getCrossLine() {
            return crossLine;
        }

        public int getDeFocus() {
            return deFocus;
        }

        public int getDynamicTracking() {
            return dynamicTracking;
        }

        public int getFaceDetectSimple() {
            return faceDetectSimple;
        }

        public int getHumanoid() {
            return humanoid;
        }

        public int getMotionDetection() {
            return motionDetection;
        }

        public int getSuddenSceneChange() {
            return suddenSceneChange;
        }

        public int getVehicle() {
            return vehicle;
        }

        public int getVideoLost() {
            return videoLost;
        }

        public int getVideoShelter() {
            return videoShelter;
        }

        public void setAlarmIn(int alarmIn) {
            this.alarmIn = alarmIn;
        }

        public void setAlarmOut(int alarmOut) {
            this.alarmOut = alarmOut;
        }

        public void setAreaCrowd(int areaCrowd) {
            this.areaCrowd = areaCrowd;
        }

        public void setAreaIn(int areaIn) {
            this.areaIn = areaIn;
        }

        public void setAreaIntrusion(int areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }

        public void setAreaLeft(int areaLeft) {
            this.areaLeft = areaLeft;
        }

        public void setAreaLose(int areaLose) {
            this.areaLose = areaLose;
        }

        public void setAreaMove(int areaMove) {
            this.areaMove = areaMove;
        }

        public void setAreaOut(int areaOut) {
            this.areaOut = areaOut;
        }

        public void setAreaPark(int areaPark) {
            this.areaPark = areaPark;
        }

        public void setAreaWander(int areaWander) {
            this.areaWander = areaWander;
        }

        public void setAudioException(int audioException) {
            this.audioException = audioException;
        }

        public void setCrossLine(int crossLine) {
            this.crossLine = crossLine;
        }

        public void setDeFocus(int deFocus) {
            this.deFocus = deFocus;
        }

        public void setDynamicTracking(int dynamicTracking) {
            this.dynamicTracking = dynamicTracking;
        }

        public void setFaceDetectSimple(int faceDetectSimple) {
            this.faceDetectSimple = faceDetectSimple;
        }

        public void setHumanoid(int humanoid) {
            this.humanoid = humanoid;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setSuddenSceneChange(int suddenSceneChange) {
            this.suddenSceneChange = suddenSceneChange;
        }

        public void setVehicle(int vehicle) {
            this.vehicle = vehicle;
        }

        public void setVideoLost(int videoLost) {
            this.videoLost = videoLost;
        }

        public void setVideoShelter(int videoShelter) {
            this.videoShelter = videoShelter;
        }

        @Override
        public String toString() {
            // Lists the values in an order different from their declaration order, starting with
            // the four that parseToQvAlarmEventList checks.
            return "Alarm{" +
                    "motionDetection=" + motionDetection +
                    ", alarmIn=" + alarmIn +
                    ", videoLost=" + videoLost +
                    ", videoShelter=" + videoShelter +
                    ", crossLine=" + crossLine +
                    ", areaIntrusion=" + areaIntrusion +
                    ", dynamicTracking=" + dynamicTracking +
                    ", areaIn=" + areaIn +
                    ", areaOut=" + areaOut +
                    ", areaMove=" + areaMove +
                    ", areaLeft=" + areaLeft +
                    ", areaLose=" + areaLose +
                    ", faceDetectSimple=" + faceDetectSimple +
                    ", humanoid=" + humanoid +
                    ", areaWander=" + areaWander +
                    ", areaPark=" + areaPark +
                    ", areaCrowd=" + areaCrowd +
                    ", deFocus=" + deFocus +
                    ", suddenSceneChange=" + suddenSceneChange +
                    ", audioException=" + audioException +
                    ", vehicle=" + vehicle +
                    '}';
        }
    }
}
