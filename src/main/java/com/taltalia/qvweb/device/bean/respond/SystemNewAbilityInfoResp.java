/*
 * Maps a device's ability reply onto nested objects with the Simple XML framework, then turns the
 * alarm part into the app's QvDeviceAbilityInfo. The parser fills the tree envelope, body,
 * content, sys and ability; ability holds optional talk, record, alarmlink, option and alarm
 * branches. Every root sets strict = false, so unknown elements are skipped. After parsing,
 * convertToQvDeviceAbilityInfo walks only the alarm branch and the mskai part of option, copying
 * numeric flags into a QvDeviceAbilityInfo.Alarm. The talk, record and alarmlink branches, along
 * with msk3 and msk4, are parsed but not read by the conversion in this file.
 */
package com.taltalia.qvweb.device.bean.respond;

import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SystemNewAbilityInfoResp {

    /**
     * Required by default, so a reply lacking body fails at parse time; the conversion below calls
     * getBody() without a null check.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public SystemNewAbilityInfoResp() {
    }

    public SystemNewAbilityInfoResp(Body body) {
        this.body = body;
    }

    /**
     * Sets only the alarm part of the result, taking it from convertToQvDeviceAbilityInfo_Alarm.
     * When that helper finds an error code or a missing branch, setAlarm receives null.
     */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo(){
        QvDeviceAbilityInfo qvDeviceAbilityInfo = new QvDeviceAbilityInfo();
        qvDeviceAbilityInfo.setAlarm(convertToQvDeviceAbilityInfo_Alarm());
        return qvDeviceAbilityInfo;
    }

    /**
     * Returns null unless error is 0 and content, sys and ability are all present. For example, a
     * body with error 3 gives null even if an ability element was sent. Once ability exists, a
     * non-null Alarm is always returned, even if its alarm and option branches are both missing.
     */
    private QvDeviceAbilityInfo.Alarm convertToQvDeviceAbilityInfo_Alarm(){
        // The && operator evaluates left to right and stops at the first false test, so
        // getContent().getSystem() runs only after getContent() was found non-null. Reordering
        // these tests would dereference null on a reply that lacks content.
        if(getBody().getError() == 0 && getBody().getContent() != null && getBody().getContent().getSystem() != null){
            Ability ability = getBody().getContent().getSystem().getAbility();
            if(ability != null){
                // Created before the alarm branch is read, so the option branch below can still
                // fill it when the alarm element or its ab child is missing.
                QvDeviceAbilityInfo.Alarm alarm = new QvDeviceAbilityInfo.Alarm();
                SystemNewAbilityInfoResp.Alarm alarmBean = ability.getAlarm();
                if(alarmBean != null){
                    // Without the ab child, none of the five parse steps below run and those
                    // values keep whatever QvDeviceAbilityInfo.Alarm starts with.
                    SystemNewAbilityInfoResp.AlarmAbility alarmAbility = alarmBean.getAlarmAbility();
                    if(alarmAbility != null){
                        // Each of the five values is parsed in its own try, so a missing or
                        // non-numeric value leaves only that value unset. With md="1" and
                        // almin="x", for example, alarm in stays unset while the others are set.
                        try {
                            // Integer.parseInt accepts an optional leading sign, so "-1" and "+1"
                            // parse, while "1.0", " 1" and "0x1" throw and are caught. A null
                            // string throws NumberFormatException as well.
                            alarm.setMotionDetection(Integer.parseInt(alarmAbility.getMotionDetection()));
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                        try {
                            alarm.setAlarmIn(Integer.parseInt(alarmAbility.getAlarmIn()));
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                        try {
                            // almout is skipped when it is null or empty, so its absence does not
                            // throw.
                            if (!TextUtils.isEmpty(alarmAbility.getAlmout())) {
                                alarm.setAlarmOut(Integer.parseInt(alarmAbility.getAlmout()));
                            }
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                        try {
                            // getVideoLost turns null into "", and parseInt of "" still throws, so
                            // a missing loss element leaves video lost unset.
                            alarm.setVideoLost(Integer.parseInt(alarmAbility.getVideoLost()));
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                        try {
                            alarm.setVideoShelter(Integer.parseInt(alarmAbility.getVideoShelter()));
                        } catch (Exception e) {
                            LogUtil.e(e.getMessage());
                        }
                    }
                }
                // Without an option element, the mskai flags are skipped and the alarm is returned
                // with only what the alarm branch set.
                if(ability.getOptional() == null){
                    return alarm;
                }
                // Only mskai is read from option; msk3 and msk4 stay in the parsed tree and are
                // not touched by this conversion.
                SystemNewAbilityInfoResp.Mask_Smart mskai = ability.getOptional().getMskai();
                // Once mskai exists, all seventeen setters run. Because Mask_Smart holds ints, a
                // flag missing from the reply is copied as 0 rather than left unset, which differs
                // from the alarm branch above.
                if(mskai != null){
                    alarm.setCrossLine(mskai.getAbility_cross_line());
                    alarm.setAreaIntrusion(mskai.getAbility_area_intrusion());
                    alarm.setDynamicTracking(mskai.getAbility_dynamic_tracking());
                    alarm.setAreaIn(mskai.getAbility_area_in());
                    alarm.setAreaOut(mskai.getAbility_area_out());
                    alarm.setAreaMove(mskai.getAbility_area_move());
                    alarm.setAreaLeft(mskai.getAbility_area_left());
                    alarm.setAreaLose(mskai.getAbility_area_lose());
                    alarm.setFaceDetectSimple(mskai.getAbility_face_detect_simple());
                    // The pairs are matched by hand, not by name: the peds value feeds setHumanoid
                    // and audioex feeds setAudioException, so each getter must stay paired with
                    // its setter.
                    alarm.setHumanoid(mskai.getAbility_peds());
                    alarm.setAreaWander(mskai.getAbility_area_wander());
                    alarm.setAreaPark(mskai.getAbility_area_park());
                    alarm.setAreaCrowd(mskai.getAbility_area_crowd());
                    alarm.setDeFocus(mskai.getAbility_defocus());
                    alarm.setSuddenSceneChange(mskai.getAbility_suddenscene_change());
                    alarm.setAudioException(mskai.getAudioex());
                    alarm.setVehicle(mskai.getAbility_vehc());
                }
                return alarm;
            }
        }
        // Reached when error is non-zero or when content, sys or ability is missing.
        return null;
    }

    //=========================  Body  ===========================

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required; any non-zero code makes the alarm conversion return null, whatever the content
         * holds.
         */
        @Element(name = "error")
        private int error;

        /**
         * Optional; when it is null, the alarm conversion also yields null.
         */
        @Element(required = false)
        private Content content;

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

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The element sys maps to the nested System class. Inside this outer class, the simple
         * name System means that nested class, so a call such as System.currentTimeMillis() here
         * would need the full java.lang.System name.
         */
        @Element(name = "sys", required = false)
        private System system;

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }

        public Content() {
        }

        public Content(System system) {
            this.system = system;
        }
    }

    //=========================  sys  ===========================

    @Root(name = "sys", strict = false)
    public static class System {

        /**
         * Null when sys carries no ability element, which makes the alarm conversion return null.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public System() {
        }

        public System(Ability ability) {
            this.ability = ability;
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * All five branches are optional and stay null when absent. The two-argument constructor
         * sets only option and alarm, the two branches the conversion reads.
         */
        @Element(name = "talk", required = false)
        private Talk talk;
        @Element(name = "record", required = false)
        private Record record;
        @Element(name = "alarmlink", required = false)
        private AlarmLink alarmLink;
        /**
         * The element is option, mapped to this file's Optional class. Inside this outer class,
         * the simple name Optional means the nested class, even if java.util.Optional were
         * imported.
         */
        @Element(name = "option", required = false)
        private Optional optional;
        @Element(name = "alarm", required = false)
        private Alarm alarm;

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

        public Talk getTalk() {
            return talk;
        }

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

        public void setTalk(Talk talk) {
            this.talk = talk;
        }

        public Ability() {
        }

        public Ability(Optional optional, Alarm alarm) {
            this.optional = optional;
            this.alarm = alarm;
        }
    }

    //=========================  alarm  ===========================

    @Root(name = "alarm", strict = false)
    public static class Alarm {

        /**
         * The alarm flags sit one level deeper, in an ab child. A reply that has alarm but no ab
         * leaves this field null, so none of the five flags are parsed.
         */
        @Element(name = "ab", required = false)
        private AlarmAbility alarmAbility;

        public AlarmAbility getAlarmAbility() {
            return alarmAbility;
        }

        public void setAlarmAbility(AlarmAbility alarmAbility) {
            this.alarmAbility = alarmAbility;
        }

        public Alarm() {
        }

        public Alarm(AlarmAbility alarmAbility) {
            this.alarmAbility = alarmAbility;
        }
    }

    @Root(name = "ab", strict = false)
    public static class AlarmAbility {
        /**
         * Kept as strings and parsed during conversion, so a bad value loses only that one flag.
         * As an int field, it would fail the parse of the whole reply.
         */
        @Element(name = "md", required = false)
        private String motionDetection;
        @Element(name = "almin", required = false)
        private String alarmIn;
        /**
         * Read from this ab element, separate from ActionMask's own almout element, which maps to
         * alarmOut there. The conversion uses only this one, and only when it is non-empty.
         */
        @Element(name = "almout", required = false)
        private String almout;
        @Element(name = "loss", required = false)
        private String videoLost;
        @Element(name = "blind", required = false)
        private String videoShelter;

        public String getAlarmIn() {
            return alarmIn;
        }

        public String getAlmout() {
            return almout;
        }

        public String getMotionDetection() {
            return motionDetection;
        }

        public String getVideoLost() {
            // 对应的字段为空时，设置默认值
            if(videoLost == null){
                // Writes "" back into the field, so the parsed null is replaced on the first read
                // and every later call returns the same "".
                videoLost = "";
            }
            return videoLost;
        }

        public String getVideoShelter() {
            // 对应的字段为空时，设置默认值
            if(videoShelter == null){
                // Same as getVideoLost: the field keeps "" after the first call, so the parser's
                // null cannot be seen again through this getter.
                videoShelter = "";
            }
            return videoShelter;
        }

        public void setAlarmIn(String alarmIn) {
            this.alarmIn = alarmIn;
        }

        public void setAlmout(String almout) {
            this.almout = almout;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setVideoLost(String videoLost) {
            this.videoLost = videoLost;
        }

        public void setVideoShelter(String videoShelter) {
            this.videoShelter = videoShelter;
        }

        public AlarmAbility() {
        }

        public AlarmAbility(String motionDetection) {
            this.motionDetection = motionDetection;
        }
    }


    //=========================  option  ===========================

    @Root(name = "option", strict = false)
    public static class Optional {
        /**
         * Only mskai is used by the conversion; msk3 and msk4 hold plain string fields.
         */
        @Element(name = "mskai", required = false)
        private Mask_Smart mskai;
        @Element(name = "msk3", required = false)
        private Msk3 msk3;
        @Element(name = "msk4", required = false)
        private Msk4 msk4;

        public Msk3 getMsk3() {
            return msk3;
        }

        public Msk4 getMsk4() {
            return msk4;
        }

        public Mask_Smart getMskai() {
            return mskai;
        }

        public void setMsk3(Msk3 msk3) {
            this.msk3 = msk3;
        }

        public void setMsk4(Msk4 msk4) {
            this.msk4 = msk4;
        }

        public void setMskai(Mask_Smart mskai) {
            this.mskai = mskai;
        }

    }

    /**
     * Every flag is an int, so an absent element leaves 0. A non-numeric value fails the parse of
     * the whole reply rather than just this flag, unlike the string fields in AlarmAbility.
     */
    @Root(name = "mskai", strict = false)
    public static class Mask_Smart {
        /**
         * Element names differ from field names; for example, cross fills ability_cross_line and
         * invade fills ability_area_intrusion. Renaming a field does not change parsing, but
         * editing a name value changes which element is read.
         */
        @Element(name = "cross", required = false)
        private int ability_cross_line;
        @Element(name = "invade", required = false)
        private int ability_area_intrusion;
        @Element(name = "track", required = false)
        private int ability_dynamic_tracking;
        @Element(name = "in", required = false)
        private int ability_area_in;
        @Element(name = "out", required = false)
        private int ability_area_out;
        @Element(name = "move", required = false)
        private int ability_area_move;
        @Element(name = "left", required = false)
        private int ability_area_left;
        @Element(name = "lose", required = false)
        private int ability_area_lose;
        @Element(name = "face", required = false)
        private int ability_face_detect_simple;
        @Element(name = "peds", required = false)
        private int ability_peds;
        @Element(name = "wander", required = false)
        private int ability_area_wander;
        @Element(name = "park", required = false)
        private int ability_area_park;
        @Element(name = "crowd", required = false)
        private int ability_area_crowd;

        public int getAbility_area_crowd() {
            return ability_area_crowd;
        }

        public int getAbility_area_in() {
            return ability_area_in;
        }

        public int getAbility_area_intrusion() {
            return ability_area_intrusion;
        }

        public int getAbility_area_left() {
            return ability_area_left;
        }

        public int getAbility_area_lose() {
            return ability_area_lose;
        }

        public int getAbility_area_move() {
            return ability_area_move;
        }

        public int getAbility_area_out() {
            return ability_area_out;
        }

        public int getAbility_area_park() {
            return ability_area_park;
        }

        public int getAbility_area_wander() {
            return ability_area_wander;
        }

        public int getAbility_cross_line() {
            return ability_cross_line;
        }

        public int getAbility_defocus() {
            return ability_defocus;
        }

        public int getAbility_dynamic_tracking() {
            return ability_dynamic_tracking;
        }

        public int getAbility_face_detect_simple() {
            return ability_face_detect_simple;
        }

        public int getAbility_peds() {
            return ability_peds;
        }

        public int getAbility_suddenscene_change() {
            return ability_suddenscene_change;
        }

        public int getAbility_vehc() {
            return ability_vehc;
        }
        /**
         * These four fields are declared after the getters; their place in the class does not
         * change how they are mapped. The element scenechg fills ability_suddenscene_change.
         */
        @Element(name = "defocus", required = false)
        private int ability_defocus;
        @Element(name = "scenechg", required = false)
        private int ability_suddenscene_change;
        /**
         * No name is given, so the parser looks for elements named after the fields themselves:
         * ability_vehc here and audioex below.
         */
        @Element(required = false)
        private int ability_vehc;
        @Element(required = false)
        private int audioex;

        public int getAudioex() {
            return audioex;
        }

        public void setAbility_area_crowd(int ability_area_crowd) {
            this.ability_area_crowd = ability_area_crowd;
        }

        public void setAbility_area_in(int ability_area_in) {
            this.ability_area_in = ability_area_in;
        }

        public void setAbility_area_intrusion(int ability_area_intrusion) {
            this.ability_area_intrusion = ability_area_intrusion;
        }

        public void setAbility_area_left(int ability_area_left) {
            this.ability_area_left = ability_area_left;
        }

        public void setAbility_area_lose(int ability_area_lose) {
            this.ability_area_lose = ability_area_lose;
        }

        public void setAbility_area_move(int ability_area_move) {
            this.ability_area_move = ability_area_move;
        }

        public void setAbility_area_out(int ability_area_out) {
            this.ability_area_out = ability_area_out;
        }

        public void setAbility_area_park(int ability_area_park) {
            this.ability_area_park = ability_area_park;
        }

        public void setAbility_area_wander(int ability_area_wander) {
            this.ability_area_wander = ability_area_wander;
        }

        public void setAbility_cross_line(int ability_cross_line) {
            this.ability_cross_line = ability_cross_line;
        }

        public void setAbility_defocus(int ability_defocus) {
            this.ability_defocus = ability_defocus;
        }

        public void setAbility_dynamic_tracking(int ability_dynamic_tracking) {
            this.ability_dynamic_tracking = ability_dynamic_tracking;
        }

        public void setAbility_face_detect_simple(int ability_face_detect_simple) {
            this.ability_face_detect_simple = ability_face_detect_simple;
        }

        public void setAbility_peds(int ability_peds) {
            this.ability_peds = ability_peds;
        }

        public void setAbility_suddenscene_change(int ability_suddenscene_change) {
            this.ability_suddenscene_change = ability_suddenscene_change;
        }

        public void setAbility_vehc(int ability_vehc) {
            this.ability_vehc = ability_vehc;
        }

        public void setAudioex(int audioex) {
            this.audioex = audioex;
        }
    }

    @Root(name = "msk3", strict = false)
    public static class Msk3 {
        /**
         * Both values stay raw strings and are null when absent; nothing in this file parses them.
         * The second element is named ability_backward in the XML, the same as its field.
         */
        @Element(name = "zerochannelpreview", required = false)
        private String ability_zerochannelpreview;
        @Element(name = "ability_backward", required = false)
        private String ability_backward;

        public String getAbility_backward() {
            return ability_backward;
        }

        public String getAbility_zerochannelpreview() {
            return ability_zerochannelpreview;
        }

        public void setAbility_backward(String ability_backward) {
            this.ability_backward = ability_backward;
        }

        public void setAbility_zerochannelpreview(String ability_zerochannelpreview) {
            this.ability_zerochannelpreview = ability_zerochannelpreview;
        }
    }

    @Root(name = "msk4", strict = false)
    public static class Msk4 {
        /**
         * Stays a raw string, null when the cli2ipc element is absent; the conversion does not
         * read msk4.
         */
        @Element(name = "cli2ipc", required = false)
        private String ability_cli2ipc;

        public String getAbility_cli2ipc() {
            return ability_cli2ipc;
        }

        public void setAbility_cli2ipc(String ability_cli2ipc) {
            this.ability_cli2ipc = ability_cli2ipc;
        }
    }

    //=========================  alarmlink  ===========================

    @Root(name = "alarmlink", strict = false)
    public static class AlarmLink {

        /**
         * Only the actmsk child is mapped. Its snap, almout and smartlight values stay strings and
         * are not read by the conversion.
         */
        @Element(name = "actmsk", required = false)
        private ActionMask actionMask;

        public ActionMask getActionMask() {
            return actionMask;
        }

        public void setActionMask(ActionMask actionMask) {
            this.actionMask = actionMask;
        }

        public AlarmLink() {
        }

        public AlarmLink(ActionMask actionMask) {
            this.actionMask = actionMask;
        }
    }

    @Root(name = "actmsk", strict = false)
    public static class ActionMask {

        @Element(name = "snap", required = false)
        private String snap;
        /**
         * Separate from AlarmAbility's almout, even though both use the same element name; each is
         * read under its own parent.
         */
        @Element(name = "almout", required = false)
        private String alarmOut;
        @Element(name = "smartlight", required = false)
        private String smartLight;

        public String getAlarmOut() {
            return alarmOut;
        }

        public String getSmartLight() {
            return smartLight;
        }

        public String getSnap() {
            return snap;
        }

        public void setAlarmOut(String alarmOut) {
            this.alarmOut = alarmOut;
        }

        public void setSmartLight(String smartLight) {
            this.smartLight = smartLight;
        }

        public void setSnap(String snap) {
            this.snap = snap;
        }

        public ActionMask() {
        }

        public ActionMask(String snap) {
            this.snap = snap;
        }
    }

    //=========================  talk  ===========================

    @Root(name = "talk", strict = false)
    public static class Talk {

        /**
         * The in and out values are plain strings, while the codec flags live in the mskin and
         * mskout children, each mapped to its own class.
         */
        @Element(name = "in", required = false)
        private String talkIn;
        @Element(name = "out", required = false)
        private String talkOut;
        @Element(name = "mskin", required = false)
        private TalkInMask talkInMask;
        @Element(name = "mskout", required = false)
        private TalkOutMask talkOutMask;

        public String getTalkIn() {
            return talkIn;
        }

        public TalkInMask getTalkInMask() {
            return talkInMask;
        }

        public String getTalkOut() {
            return talkOut;
        }

        public TalkOutMask getTalkOutMask() {
            return talkOutMask;
        }

        public void setTalkIn(String talkIn) {
            this.talkIn = talkIn;
        }

        public void setTalkInMask(TalkInMask talkInMask) {
            this.talkInMask = talkInMask;
        }

        public void setTalkOut(String talkOut) {
            this.talkOut = talkOut;
        }

        public void setTalkOutMask(TalkOutMask talkOutMask) {
            this.talkOutMask = talkOutMask;
        }

        public Talk() {
        }
    }

    @Root(name = "talkinmask", strict = false)
    public static class TalkInMask {

        /**
         * The element g711a is read into the field g771a, and its accessors follow the field
         * spelling, getG771a and setG771a. The name attribute, not the field name, decides which
         * element is read.
         */
        @Element(name = "g711a", required = false)
        private String g771a;
        @Element(name = "pcm8k16b", required = false)
        private String pcm8k16b;
        @Element(name = "g711u", required = false)
        private String g711u;

        public String getG711u() {
            return g711u;
        }

        public String getG771a() {
            return g771a;
        }

        public String getPcm8k16b() {
            return pcm8k16b;
        }

        public void setG711u(String g711u) {
            this.g711u = g711u;
        }

        public void setG771a(String g771a) {
            this.g771a = g771a;
        }

        public void setPcm8k16b(String pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public TalkInMask() {
        }

        public TalkInMask(String g771a, String pcm8k16b, String g711u) {
            this.g771a = g771a;
            this.pcm8k16b = pcm8k16b;
            this.g711u = g711u;
        }
    }

    @Root(name = "talkoutmask", strict = false)
    public static class TalkOutMask {

        /**
         * Same mapping as TalkInMask: g711a fills g771a, and the accessors use the field spelling.
         */
        @Element(name = "g711a", required = false)
        private String g771a;
        @Element(name = "pcm8k16b", required = false)
        private String pcm8k16b;
        @Element(name = "g711u", required = false)
        private String g711u;

        public String getG711u() {
            return g711u;
        }

        public String getG771a() {
            return g771a;
        }

        public String getPcm8k16b() {
            return pcm8k16b;
        }

        public void setG711u(String g711u) {
            this.g711u = g711u;
        }

        public void setG771a(String g771a) {
            this.g771a = g771a;
        }

        public void setPcm8k16b(String pcm8k16b) {
            this.pcm8k16b = pcm8k16b;
        }

        public TalkOutMask() {
        }

        public TalkOutMask(String g771a, String pcm8k16b, String g711u) {
            this.g771a = g771a;
            this.pcm8k16b = pcm8k16b;
            this.g711u = g711u;
        }
    }

    //=========================  record  ===========================

    @Root(name = "record", strict = false)
    public static class Record {

        /**
         * The card record value stays a string. The evtgrp and evtvtype children each carry their
         * own md value, mapped separately from the alarm branch's md.
         */
        @Element(name = "cardrec", required = false)
        private String supportCardRecord;
        @Element(name = "evtgrp", required = false)
        private EventGroup eventGroup;
        @Element(name = "evtvtype", required = false)
        private EventVideoType eventVideoType;
        /**
         * Filled from recstreamtype, whose multi child lands in ability_mutex. The three-argument
         * constructor leaves this field null.
         */
        @Element(name = "recstreamtype", required = false)
        private RecStreamType recStreamType;

        public EventGroup getEventGroup() {
            return eventGroup;
        }

        public EventVideoType getEventVideoType() {
            return eventVideoType;
        }

        public RecStreamType getRecStreamType() {
            return recStreamType;
        }

        public String getSupportCardRecord() {
            return supportCardRecord;
        }

        public void setEventGroup(EventGroup eventGroup) {
            this.eventGroup = eventGroup;
        }

        public void setEventVideoType(EventVideoType eventVideoType) {
            this.eventVideoType = eventVideoType;
        }

        public void setRecStreamType(RecStreamType recStreamType) {
            this.recStreamType = recStreamType;
        }

        public void setSupportCardRecord(String supportCardRecord) {
            this.supportCardRecord = supportCardRecord;
        }

        public Record() {
        }

        public Record(String supportCardRecord, EventGroup eventGroup, EventVideoType eventVideoType) {
            this.supportCardRecord = supportCardRecord;
            this.eventGroup = eventGroup;
            this.eventVideoType = eventVideoType;
        }
    }

    @Root(name = "streamtype", strict = false)
    public static class RecStreamType {

        @Element(name = "multi", required = false)
        private String ability_mutex;

        public String getAbility_mutex() {
            return ability_mutex;
        }

        public void setAbility_mutex(String ability_mutex) {
            this.ability_mutex = ability_mutex;
        }

        public RecStreamType() {
        }

        public RecStreamType(String ability_mutex) {
            this.ability_mutex = ability_mutex;
        }
    }

    /**
     * Shares its shape with EventVideoType but is read from the evtgrp parent, so the two md
     * values are independent.
     */
    @Root(name = "evtgrp", strict = false)
    public static class EventGroup {

        @Element(name = "md", required = false)
        private String motionDetection;

        public String getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventGroup() {
        }

        public EventGroup(String motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    /**
     * Read from the evtvtype parent; its md value is independent of the one in EventGroup and of
     * the alarm branch's md.
     */
    @Root(name = "evtvtype", strict = false)
    public static class EventVideoType {

        @Element(name = "md", required = false)
        private String motionDetection;

        public String getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(String motionDetection) {
            this.motionDetection = motionDetection;
        }

        public EventVideoType() {
        }

        public EventVideoType(String motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

}
