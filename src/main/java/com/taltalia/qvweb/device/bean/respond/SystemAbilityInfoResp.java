/*
 * Reads a device's ability reply with Simple XML down the chain envelope, body, content, system,
 * ability, then turns the flat ability fields into a grouped QvDeviceAbilityInfo. Ability holds
 * one int field per flag, and each @Path names the sub-element the flag sits under, so the nested
 * XML collapses into a single class. A caller reads the XML into this class, checks
 * getBody().getError(), then calls convertToQvDeviceAbilityInfo, which hands off to
 * Ability.toQvDeviceAbilityInfo to build the groups.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * The device abilities of get.system.ability, grouped as in QvDeviceAbilityInfo: each flag is an
 * int, 1 meaning supported, 0 when the device leaves it out.
 */
@Root(name = "envelope", strict = false)
public class SystemAbilityInfoResp {
    /**
     * body, and error inside it, are required, so a reply lacking either fails the read.
     */
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * Every group of the reply's ability block (Ability.toQvDeviceAbilityInfo).
     */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo() {
        // No step in this chain checks for null, so if content, system or ability was left out
        // this line throws NullPointerException; it needs a reply that carried all three.
        return body.getContent().getSystem().getAbility().toQvDeviceAbilityInfo();
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The content, system and ability wrappers only carry the next level down; each may be
         * absent, and its getter then returns null.
         */
        @Element(name = "system", required = false)
        private System system;

        public System getSystem() {
            return system;
        }
    }

    @Root(name = "system", strict = false)
    public static class System {
        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {
        @Path("optional")
        @Element(name = "https", required = false)
        private int optionalHttps;
        @Path("optional")
        @Element(name = "wifi", required = false)
        private int optionalWifi;
        @Path("optional")
        @Element(name = "abnormal", required = false)
        private int optionalAbnormal;
        @Path("optional")
        @Element(name = "cloudupgrade", required = false)
        private int optionalCloudupgrade;
        @Path("optional")
        @Element(name = "cloud", required = false)
        private int optionalCloud;
        @Path("optional")
        @Element(name = "ptz", required = false)
        private int optionalPtz;
        @Path("optional")
        @Element(name = "automaticip", required = false)
        private int optionalAutomaticip;
        @Path("optional")
        @Element(name = "rtsp", required = false)
        private int optionalRtsp;
        @Path("optional")
        @Element(name = "ptzpreset", required = false)
        private int optionalPtzpreset;
        @Path("optional")
        @Element(name = "cloudstorage", required = false)
        private int optionalCloudstorage;
        @Path("optional")
        @Element(name = "ntp", required = false)
        private int optionalNtp;
        @Path("optional")
        @Element(name = "snap", required = false)
        private int optionalSnap;
        /**
         * snap/trigger lives in its own snap block, apart from the optional/snap element read into
         * optionalSnap.
         */
        @Path("snap")
        @Element(name = "trigger", required = false)
        private int snapTrigger;
        /**
         * The talkin block holds an element also named talkin, read from ability/talkin/talkin.
         */
        @Path("talkin")
        @Element(name = "talkin", required = false)
        private int talkinTalkin;
        @Path("talkin")
        @Element(name = "g711a", required = false)
        private int talkinG711a;
        @Path("talkin")
        @Element(name = "g711u", required = false)
        private int talkinG711u;
        @Path("talkin")
        @Element(name = "pcm8k16b", required = false)
        private int talkinPcm8k16b;
        @Path("talkout")
        @Element(name = "talkout", required = false)
        private int talkoutTalkout;
        /**
         * g711a, g711u and pcm8k16b appear under both talkin and talkout; the paths put talkout
         * values in these fields and talkin values in the ones above.
         */
        @Path("talkout")
        @Element(name = "g711a", required = false)
        private int talkoutG711a;
        @Path("talkout")
        @Element(name = "g711u", required = false)
        private int talkoutG711u;
        @Path("talkout")
        @Element(name = "pcm8k16b", required = false)
        private int talkoutPcm8k16b;
        @Path("alarmlink")
        @Element(name = "actionmasksnap", required = false)
        private int alarmlinkActionmasksnap;
        @Path("time")
        @Element(name = "suptimeadjustntp", required = false)
        private int timeSuptimeadjustntp;
        @Path("rtsp")
        @Element(name = "preview", required = false)
        private int rtspPreview;
        @Path("alarm")
        @Element(name = "motiondetection", required = false)
        private int alarmMotiondetection;
        @Path("alarm")
        @Element(name = "alarmin", required = false)
        private int alarmAlarmin;
        @Path("alarm")
        @Element(name = "alarmout", required = false)
        private int alarmAlarmout;
        @Path("alarm")
        @Element(name = "videolost", required = false)
        private int alarmVideolost;
        @Path("alarm")
        @Element(name = "videoshelter", required = false)
        private int alarmVideoshelter;
        @Path("record")
        @Element(name = "supportcardrecord", required = false)
        private int recordSupportcardrecord;
        /**
         * The two record fields read the same element name, motiondetection, from different
         * parents, record/eventgroup and record/eventvideotype; alarmMotiondetection reads a third
         * one under alarm.
         */
        @Path("record/eventgroup")
        @Element(name = "motiondetection", required = false)
        private int recordEventgroupMotiondetection;
        @Path("record/eventvideotype")
        @Element(name = "motiondetection", required = false)
        private int recordEventvideotypeMotiondetection;

        /**
         * Every group of the ability block; a group the device leaves out reads as all 0.
         */
        public QvDeviceAbilityInfo toQvDeviceAbilityInfo() {
            // Every call builds fresh group objects, so two results never share state, and
            // changing a result leaves this Ability untouched.
            QvDeviceAbilityInfo info = new QvDeviceAbilityInfo();
            QvDeviceAbilityInfo.Optional optional = new QvDeviceAbilityInfo.Optional();
            // Values pass through unchanged: a device that sends 2 leaves 2 in the group, since no
            // step maps the number to 0 or 1.
            optional.setHttps(optionalHttps);
            optional.setWifi(optionalWifi);
            optional.setAbnormal(optionalAbnormal);
            optional.setCloudUpgrage(optionalCloudupgrade);
            optional.setCloud(optionalCloud);
            optional.setPtz(optionalPtz);
            optional.setAutoMaticIp(optionalAutomaticip);
            optional.setRtsp(optionalRtsp);
            optional.setPtzPreset(optionalPtzpreset);
            optional.setCloudStorage(optionalCloudstorage);
            optional.setNtp(optionalNtp);
            optional.setSnap(optionalSnap);
            info.setOptional(optional);
            QvDeviceAbilityInfo.Snap snap = new QvDeviceAbilityInfo.Snap();
            snap.setTrigger(snapTrigger);
            info.setSnap(snap);
            QvDeviceAbilityInfo.TalkIn talkIn = new QvDeviceAbilityInfo.TalkIn();
            talkIn.setTalkIn(talkinTalkin);
            talkIn.setG711a(talkinG711a);
            talkIn.setG711u(talkinG711u);
            talkIn.setPcm8k16b(talkinPcm8k16b);
            info.setTalkIn(talkIn);
            QvDeviceAbilityInfo.TalkOut talkOut = new QvDeviceAbilityInfo.TalkOut();
            talkOut.setTalkOut(talkoutTalkout);
            talkOut.setG711a(talkoutG711a);
            talkOut.setG711u(talkoutG711u);
            talkOut.setPcm8k16b(talkoutPcm8k16b);
            info.setTalkOut(talkOut);
            QvDeviceAbilityInfo.AlarmLink alarmLink = new QvDeviceAbilityInfo.AlarmLink();
            alarmLink.setActionMaskSnap(alarmlinkActionmasksnap);
            info.setAlarmLink(alarmLink);
            QvDeviceAbilityInfo.Time time = new QvDeviceAbilityInfo.Time();
            time.setSupTimeAdjustNtp(timeSuptimeadjustntp);
            info.setTime(time);
            QvDeviceAbilityInfo.Rtsp rtsp = new QvDeviceAbilityInfo.Rtsp();
            rtsp.setPreview(rtspPreview);
            info.setRtsp(rtsp);
            QvDeviceAbilityInfo.Alarm alarm = new QvDeviceAbilityInfo.Alarm();
            alarm.setMotionDetection(alarmMotiondetection);
            alarm.setAlarmIn(alarmAlarmin);
            alarm.setAlarmOut(alarmAlarmout);
            alarm.setVideoLost(alarmVideolost);
            alarm.setVideoShelter(alarmVideoshelter);
            info.setAlarm(alarm);
            // Record is the one group with nested objects: EventGroup and EventVideoType are
            // filled and attached to record before record goes into info.
            QvDeviceAbilityInfo.Record record = new QvDeviceAbilityInfo.Record();
            record.setSupportCardRecord(recordSupportcardrecord);
            QvDeviceAbilityInfo.EventGroup eventGroup = new QvDeviceAbilityInfo.EventGroup();
            eventGroup.setMotionDetection(recordEventgroupMotiondetection);
            record.setEventGroup(eventGroup);
            QvDeviceAbilityInfo.EventVideoType eventVideoType = new QvDeviceAbilityInfo.EventVideoType();
            eventVideoType.setMotionDetection(recordEventvideotypeMotiondetection);
            record.setEventVideoType(eventVideoType);
            info.setRecord(record);
            return info;
        }
    }
}
