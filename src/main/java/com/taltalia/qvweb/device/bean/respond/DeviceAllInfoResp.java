/*
 * Maps an XML document rooted at an envelope element onto a tree of plain holder objects for the
 * Simple XML framework, with Content as the hub of every device section. The framework creates
 * each object through its no-argument constructor and then fills fields from the child elements
 * named in the @Element annotations, so any element that is absent leaves the field at its
 * constructor or field default. Every class here sets strict to false, so elements the classes do
 * not map are skipped instead of failing the read. Callers walk the result top-down through
 * getBody, getContent and the section getters, checking each optional step for null.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The outer element holds a single mapped child, body; any other children of the envelope are
 * skipped because strict is false.
 */
@Root(strict = false, name = "envelope")
public class DeviceAllInfoResp {
    /**
     * This element has no required=false, so Simple treats it as required: a document with no body
     * element fails to read rather than yielding a response whose body is null.
     */
    @Element
    private Body body;

    /**
     * Used by the framework when reading; body stays null until the body element is bound, so an
     * object made here by hand has no body until setBody is called.
     */
    public DeviceAllInfoResp() {
    }

    public Body getBody() {
        return this.body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Builds a response around a Body that already exists, without going through XML; the Body is
     * stored as passed, so later changes made through that Body show up here too.
     */
    public DeviceAllInfoResp(Body body) {
        this.body = body;
    }

    /**
     * Reached only through DeviceStatus.automaintenance; both fields are optional, so an
     * automaintenance element with no children still reads, leaving rebootday null and reboothour
     * 0.
     */
    @Root(strict = false, name = "automaintenance")
    public static class AutoMaintenance {
        /**
         * Kept as the raw element text with no parsing, so callers get whatever day value the
         * document sends, or null when the element is missing.
         */
        @Element(required = false, name = "rebootday")
        private String rebootday;
        /**
         * A primitive int, so a missing reboothour reads as 0 and cannot be told apart from an
         * hour sent as 0; text that is not a whole number within int range makes the read fail
         * instead.
         */
        @Element(required = false, name = "reboothour")
        private int reboothour;

        public String getRebootday() {
            return this.rebootday;
        }

        public int getReboothour() {
            return this.reboothour;
        }

        public void setRebootday(String rebootday) {
            this.rebootday = rebootday;
        }

        public void setReboothour(int reboothour) {
            this.reboothour = reboothour;
        }
    }

    /**
     * Sits between the envelope and the payload: content carries the data and error carries a
     * numeric code, and either may be missing.
     */
    @Root(strict = false, name = "body")
    public static class Body {
        /**
         * Optional, so a body carrying only an error code reads with content null; callers must
         * check getContent before walking into any section.
         */
        @Element(required = false)
        private Content content;
        /**
         * A primitive int with no initial value, so when the error element is absent getError
         * returns 0, exactly as if 0 had been sent.
         */
        @Element(required = false)
        private int error;

        public Body() {
        }

        public Content getContent() {
            return this.content;
        }

        public int getError() {
            return this.error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        /**
         * Sets both parts directly for building a body in code; passing null content is accepted
         * and simply stored.
         */
        public Body(Content content, int error) {
            this.content = content;
            this.error = error;
        }
    }

    /**
     * One channel block holding the motion detection settings and the recording configuration with
     * its weekly schedule.
     */
    @Root(strict = false, name = "channel")
    public static class Channel {
        /**
         * Required, unlike almost every other field in this tree: a channel element that lacks an
         * id element fails the whole document read, not just this section.
         */
        @Element(name = "id")
        private int id;
        /**
         * Optional; when absent the getter returns null, so callers that read sensitivity or range
         * must check for null first.
         */
        @Element(required = false, name = "motiondetection")
        private MotionDetection motionDetection;
        /**
         * Optional; when present, the no-argument RecordConfig constructor runs first, so its
         * three defaults survive for any child the element leaves out.
         */
        @Element(required = false, name = "recordconfig")
        private RecordConfig recordconfig;

        public Channel() {
        }

        public int getId() {
            return this.id;
        }

        public MotionDetection getMotionDetection() {
            return this.motionDetection;
        }

        public RecordConfig getRecordconfig() {
            return this.recordconfig;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setRecordconfig(RecordConfig recordconfig) {
            this.recordconfig = recordconfig;
        }

        /**
         * Stores all three values as given; unlike the framework path, this skips nothing and
         * applies no defaults to a null recordconfig.
         */
        public Channel(int id, MotionDetection motionDetection, RecordConfig recordconfig) {
            this.id = id;
            this.motionDetection = motionDetection;
            this.recordconfig = recordconfig;
        }
    }

    /**
     * Holds every device section the document can carry; each field is optional, so one document
     * may fill only a few of them and leave the rest null, 0 or at their initial values.
     */
    @Root(strict = false, name = "content")
    public static class Content {
        /**
         * Content carries at most one channel element; a second one would not fit this single
         * field.
         */
        @Element(required = false, name = "channel")
        private Channel channel;
        @Element(required = false, name = "crydetection")
        private Crydetection crydetection;
        @Element(required = false, name = "devability")
        private String devability;
        /**
         * A primitive int with no initial value, so a missing fps reads as 0.
         */
        @Element(required = false, name = "fps")
        private int fps;
        /**
         * Starts at -1 instead of 0, so a document with no fpsmode element leaves -1 in place and
         * callers can tell a missing value from one sent as 0. For example, with no fpsmode
         * element getFpsMode returns -1, and with a fpsmode element holding 0 it returns 0.
         */
        @Element(required = false, name = "fpsmode")
        private int fpsMode = -1;
        @Element(required = false, name = "humandetection")
        private Humandetection humandetection;
        @Element(required = false, name = "humantrace")
        private HumanTrace humantrace;
        @Element(required = false)
        private Info info;
        /**
         * The element name here is case sensitive: IRMode with capitals binds, while irmode would
         * be skipped as an unknown element because strict is false.
         */
        @Element(required = false, name = "IRMode")
        private InfraredLight infraredLight;
        /**
         * Stored as raw text with no parsing or checking.
         */
        @Element(required = false, name = "key")
        private String key;
        /**
         * The releasetime and version read here are direct children of content, separate from the
         * releasedate and version inside the info block, so the two pairs can differ in one
         * document.
         */
        @Element(required = false, name = "releasetime")
        private String latestReleaseTime;
        @Element(required = false, name = "version")
        private String latestVersion;
        @Element(required = false, name = "ledstatus")
        private LedStatus ledstatus;
        @Element(required = false, name = "mirror")
        private Mirror mirror;
        @Element(required = false, name = "movedetection")
        private MoveDetection moveDetection;
        @Element(required = false, name = "network")
        private NetWork netWork;
        @Element(required = false, name = "rotate")
        private Rotate rotate;
        /**
         * The devicestatus block holds nullable Boolean flags and one nested automaintenance
         * object.
         */
        @Element(required = false, name = "devicestatus")
        private DeviceStatus status;
        @Element(required = false, name = "summertime")
        private SummerTime summertime;
        /**
         * This tfcard element maps to a full TfCard object with disk data, while the tfcard inside
         * devicestatus maps to a single Boolean; they are separate elements at different depths.
         */
        @Element(required = false, name = "tfcard")
        private TfCard tfCard;
        /**
         * Read under the element name time given here, and bound to the Time class, which carries
         * the zone, the date and time and the daylight saving settings.
         */
        @Element(required = false, name = "time")
        private Time time;
        /**
         * Stored as raw text; nothing here turns it into a number or enum.
         */
        @Element(required = false, name = "upgradestatus")
        private String upgradeStatus;
        /**
         * Optional, so getVionoff returns null when the document has no vionoff element.
         */
        @Element(required = false, name = "vionoff")
        private Vionoff vionoff;
        @Element(required = false, name = "wifiinfo")
        private WifiInfo wifiInfo;

        /**
         * Each object getter in this class returns null when its element was absent, while getFps
         * and getFpsMode return their field defaults of 0 and -1 instead.
         */
        public Channel getChannel() {
            return this.channel;
        }

        public Crydetection getCrydetection() {
            return this.crydetection;
        }

        public String getDevability() {
            return this.devability;
        }

        public int getFps() {
            return this.fps;
        }

        public int getFpsMode() {
            return this.fpsMode;
        }

        public Humandetection getHumandetection() {
            return this.humandetection;
        }

        public HumanTrace getHumantrace() {
            return this.humantrace;
        }

        public Info getInfo() {
            return this.info;
        }

        public InfraredLight getInfraredLight() {
            return this.infraredLight;
        }

        public String getKey() {
            return this.key;
        }

        public String getLatestReleaseTime() {
            return this.latestReleaseTime;
        }

        public String getLatestVersion() {
            return this.latestVersion;
        }

        public LedStatus getLedstatus() {
            return this.ledstatus;
        }

        public Mirror getMirror() {
            return this.mirror;
        }

        public MoveDetection getMoveDetection() {
            return this.moveDetection;
        }

        public NetWork getNetWork() {
            return this.netWork;
        }

        public Rotate getRotate() {
            return this.rotate;
        }

        public DeviceStatus getStatus() {
            return this.status;
        }

        public SummerTime getSummertime() {
            return this.summertime;
        }

        public TfCard getTfCard() {
            return this.tfCard;
        }

        public Time getTime() {
            return this.time;
        }

        public String getUpgradeStatus() {
            return this.upgradeStatus;
        }

        public Vionoff getVionoff() {
            return this.vionoff;
        }

        public WifiInfo getWifiInfo() {
            return this.wifiInfo;
        }

        /**
         * The setters store references as given, with no copying and no null checks, so they also
         * serve to clear a section by passing null.
         */
        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public void setCrydetection(Crydetection crydetection) {
            this.crydetection = crydetection;
        }

        public void setDevability(String devability) {
            this.devability = devability;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setFpsMode(int fpsMode) {
            this.fpsMode = fpsMode;
        }

        public void setHumandetection(Humandetection humandetection) {
            this.humandetection = humandetection;
        }

        public void setHumantrace(HumanTrace humantrace) {
            this.humantrace = humantrace;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setInfraredLight(InfraredLight infraredLight) {
            this.infraredLight = infraredLight;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLatestReleaseTime(String latestReleaseTime) {
            this.latestReleaseTime = latestReleaseTime;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setLedstatus(LedStatus ledstatus) {
            this.ledstatus = ledstatus;
        }

        public void setMirror(Mirror mirror) {
            this.mirror = mirror;
        }

        public void setMoveDetection(MoveDetection moveDetection) {
            this.moveDetection = moveDetection;
        }

        public void setNetWork(NetWork netWork) {
            this.netWork = netWork;
        }

        public void setRotate(Rotate rotate) {
            this.rotate = rotate;
        }

        public void setStatus(DeviceStatus status) {
            this.status = status;
        }

        public void setSummertime(SummerTime summertime) {
            this.summertime = summertime;
        }

        public void setTfCard(TfCard tfCard) {
            this.tfCard = tfCard;
        }

        public void setTime(Time time) {
            this.time = time;
        }

        public void setUpgradeStatus(String upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public void setVionoff(Vionoff vionoff) {
            this.vionoff = vionoff;
        }

        public void setWifiInfo(WifiInfo wifiInfo) {
            this.wifiInfo = wifiInfo;
        }
    }

    /**
     * Both fields are primitives, so a crydetection element with no children reads as disabled
     * with sensitivity 0.
     */
    @Root(strict = false, name = "crydetection")
    public static class Crydetection {
        @Element(required = false, name = "enabled")
        private boolean enabled;
        @Element(required = false, name = "sensitivity")
        private int sensitivity;

        public Crydetection() {
        }

        public int getSensitivity() {
            return this.sensitivity;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        /**
         * Sets both values directly for building the section in code.
         */
        public Crydetection(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }
    }

    /**
     * Wraps the per-disk entries that sit under the datalist element of a tfcard block.
     */
    @Root(strict = false, name = "datalist")
    public static class DataList {
        /**
         * inline is true, so each data child sits directly inside datalist with no extra wrapper
         * element around the group, and each one becomes a Data object in document order.
         */
        @ElementList(required = false, inline = true, name = "data")
        private List<DeviceAllInfoResp.Data> dataList;

        /**
         * Starts with an empty list so a DataList built in code can be added to at once, without a
         * null check before the first add.
         */
        public DataList() {
            this.dataList = new ArrayList();
        }

        public List<DeviceAllInfoResp.Data> getDataList() {
            return this.dataList;
        }

        /**
         * Replaces the list reference as given; the old list is dropped and the new one is not
         * copied.
         */
        public void setDataList(List<DeviceAllInfoResp.Data> dataList) {
            this.dataList = dataList;
        }

        /**
         * The empty list made first is replaced straight away by the argument, so the stored list
         * is always exactly what was passed, and a null argument leaves dataList null.
         */
        public DataList(List<DeviceAllInfoResp.Data> dataList) {
            this.dataList = new ArrayList();
            this.dataList = dataList;
        }
    }

    /**
     * One storage entry from the datalist: exist and status stay as text, while diskid, total and
     * free are parsed as ints.
     */
    @Root(strict = false, name = "data")
    public static class Data {
        @Element(required = false, name = "exist")
        private String exist;
        /**
         * A missing diskid reads as 0, the same as a disk sent with id 0.
         */
        @Element(required = false, name = "diskid")
        private int diskId;
        @Element(required = false, name = "status")
        private String status;
        /**
         * total and free are int, so each must be a whole number no larger than 2147483647; a
         * value outside that range cannot be parsed and the read fails.
         */
        @Element(required = false, name = "total")
        private int total;
        @Element(required = false, name = "free")
        private int free;

        public Data() {
        }

        public int getDiskId() {
            return this.diskId;
        }

        public String getExist() {
            return this.exist;
        }

        public int getFree() {
            return this.free;
        }

        public String getStatus() {
            return this.status;
        }

        public int getTotal() {
            return this.total;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Takes values in the order exist, diskId, status, total, free, which is also the order
         * the fields are declared in.
         */
        public Data(String exist, int diskId, String status, int total, int free) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }
    }

    /**
     * Groups the daylight saving settings read from a dstset element under time: an enabled flag,
     * a type block, and start and end points.
     */
    @Root(strict = false, name = "dstset")
    public static class Dstset {
        /**
         * A primitive boolean, so a missing enabled element reads as false.
         */
        @Element(required = false, name = "enabled")
        private boolean enabled;
        /**
         * Type, Start and End are each optional; any of them missing leaves its getter returning
         * null while enabled may still be true.
         */
        @Element(required = false, name = "type")
        private DeviceAllInfoResp.Type type;
        @Element(required = false, name = "start")
        private DeviceAllInfoResp.Start start;
        @Element(required = false, name = "end")
        private DeviceAllInfoResp.End end;

        public DeviceAllInfoResp.End getEnd() {
            return this.end;
        }

        public DeviceAllInfoResp.Start getStart() {
            return this.start;
        }

        public DeviceAllInfoResp.Type getType() {
            return this.type;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setEnd(DeviceAllInfoResp.End end) {
            this.end = end;
        }

        public void setStart(DeviceAllInfoResp.Start start) {
            this.start = start;
        }

        public void setType(DeviceAllInfoResp.Type type) {
            this.type = type;
        }

        public Dstset() {
        }

        /**
         * Stores all four values as given, for building the block in code without XML.
         */
        public Dstset(boolean enabled, DeviceAllInfoResp.Type type, DeviceAllInfoResp.Start start, DeviceAllInfoResp.End end) {
            this.enabled = enabled;
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Every flag here is a Boolean object rather than a primitive, so each has three states: null
     * when its element is missing, or TRUE or FALSE when present. For example, a devicestatus
     * holding only hdr set to true gives getHdr TRUE and getVolume null, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    @Root(strict = false, name = "devicestatus")
    public static class DeviceStatus {
        /**
         * The only nested object in this block; it may be null even when every flag is present.
         */
        @Element(required = false, name = "automaintenance")
        private AutoMaintenance automaintenance;
        @Element(required = false, name = "babysitter")
        private Boolean babySitter;
        @Element(required = false, name = "calling")
        private Boolean calling;
        /**
         * The element name detetioninfo is spelled this way in the mapping, so the document must
         * use that exact name for the value to bind.
         */
        @Element(required = false, name = "detetioninfo")
        private Boolean detetionInfo;
        @Element(required = false, name = "enhanceptzrange")
        private Boolean enhancePtzRange;
        @Element(required = false, name = "hdr")
        private Boolean hdr;
        @Element(required = false, name = "humandete")
        private Boolean humandete;
        @Element(required = false, name = "lockstatus")
        private Boolean lockstatus;
        /**
         * The element names ns_mirror and ns_vionoff keep their underscores, and the Java fields
         * and accessors keep the same names as the elements.
         */
        @Element(required = false, name = "ns_mirror")
        private Boolean ns_mirror;
        @Element(required = false, name = "ns_vionoff")
        private Boolean ns_vionoff;
        @Element(required = false, name = "smd_peds")
        private Boolean smdPeds;
        @Element(required = false, name = "smd_vehc")
        private Boolean smdVehc;
        @Element(required = false, name = "summertimeconfig")
        private Boolean summertimeconfig;
        /**
         * Unlike the TfCard object under content, this tfcard is read as a single Boolean flag.
         */
        @Element(required = false, name = "tfcard")
        private Boolean tfCard;
        @Element(required = false, name = "volume")
        private Boolean volume;

        public DeviceStatus() {
        }

        /**
         * Each getter returns the stored object as is, so callers should test for null before
         * relying on a flag.
         */
        public AutoMaintenance getAutomaintenance() {
            return this.automaintenance;
        }

        public Boolean getBabySitter() {
            return this.babySitter;
        }

        public Boolean getCalling() {
            return this.calling;
        }

        public Boolean getDetetionInfo() {
            return this.detetionInfo;
        }

        public Boolean getEnhancePtzRange() {
            return this.enhancePtzRange;
        }

        public Boolean getHdr() {
            return this.hdr;
        }

        public Boolean getHumandete() {
            return this.humandete;
        }

        public Boolean getLockstatus() {
            return this.lockstatus;
        }

        public Boolean getNs_mirror() {
            return this.ns_mirror;
        }

        public Boolean getNs_vionoff() {
            return this.ns_vionoff;
        }

        public Boolean getSmdPeds() {
            return this.smdPeds;
        }

        public Boolean getSmdVehc() {
            return this.smdVehc;
        }

        public Boolean getSummertimeconfig() {
            return this.summertimeconfig;
        }

        public Boolean getTfCard() {
            return this.tfCard;
        }

        public Boolean getVolume() {
            return this.volume;
        }

        /**
         * Setters accept null, which returns a flag to its not-sent state.
         */
        public void setAutomaintenance(AutoMaintenance automaintenance) {
            this.automaintenance = automaintenance;
        }

        public void setBabySitter(Boolean babySitter) {
            this.babySitter = babySitter;
        }

        public void setCalling(Boolean calling) {
            this.calling = calling;
        }

        public void setDetetionInfo(Boolean detetionInfo) {
            this.detetionInfo = detetionInfo;
        }

        public void setEnhancePtzRange(Boolean enhancePtzRange) {
            this.enhancePtzRange = enhancePtzRange;
        }

        public void setHdr(Boolean hdr) {
            this.hdr = hdr;
        }

        public void setHumandete(Boolean humandete) {
            this.humandete = humandete;
        }

        public void setLockstatus(Boolean lockstatus) {
            this.lockstatus = lockstatus;
        }

        public void setNs_mirror(Boolean ns_mirror) {
            this.ns_mirror = ns_mirror;
        }

        public void setNs_vionoff(Boolean ns_vionoff) {
            this.ns_vionoff = ns_vionoff;
        }

        public void setSmdPeds(Boolean smdPeds) {
            this.smdPeds = smdPeds;
        }

        public void setSmdVehc(Boolean smdVehc) {
            this.smdVehc = smdVehc;
        }

        public void setSummertimeconfig(Boolean summertimeconfig) {
            this.summertimeconfig = summertimeconfig;
        }

        public void setTfCard(Boolean tfCard) {
            this.tfCard = tfCard;
        }

        public void setVolume(Boolean volume) {
            this.volume = volume;
        }
    }

    /**
     * The closing point of a daylight saving period; every part is kept as raw text, so no range
     * or calendar check happens when reading.
     */
    @Root(strict = false, name = "end")
    public static class End {
        @Element(required = false, name = "year")
        private String year;
        @Element(required = false, name = "month")
        private String month;
        @Element(required = false, name = "day")
        private String day;
        @Element(required = false, name = "hour")
        private String hour;
        @Element(required = false, name = "minute")
        private String minute;
        /**
         * week sits beside year, month and day and is stored as given; nothing in this class
         * relates it to the other parts.
         */
        @Element(required = false, name = "week")
        private String week;

        public End() {
        }

        public String getDay() {
            return this.day;
        }

        public String getHour() {
            return this.hour;
        }

        public String getMinute() {
            return this.minute;
        }

        public String getMonth() {
            return this.month;
        }

        public String getWeek() {
            return this.week;
        }

        public String getYear() {
            return this.year;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Takes the parts in the order year, month, day, hour, minute, week, matching the field
         * declaration order.
         */
        public End(String year, String month, String day, String hour, String minute, String week) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.week = week;
        }
    }

    /**
     * One day of the recording schedule with up to six time slots, time1 through time6, each bound
     * to its own VideoTime class. Because the slot classes are distinct types, a VideoTime2 cannot
     * be stored in slot three, even though all six carry the same fields.
     */
    @Root(strict = false, name = "friday")
    public static class Friday {
        /**
         * Slot one is named time1 in the XML but time in Java, so its accessors are getTime and
         * setTime.
         */
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Friday() {
        }

        /**
         * Fills only slot one; slots two to six stay null until their setters are called.
         */
        public Friday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Holds one primitive flag and two Boolean objects, so enabled reads as false when missing
     * while the alarm light and whistle flags read as null.
     */
    @Root(strict = false, name = "humandetection")
    public static class Humandetection {
        @Element(required = false, name = "alarmlight_enabled")
        private Boolean alarmLightEnable;
        @Element(required = false, name = "whistle_enabled")
        private Boolean whistleEnable;
        @Element(required = false, name = "enabled")
        private boolean enabled;

        public Humandetection() {
        }

        public Boolean getAlarmLightEnable() {
            return this.alarmLightEnable;
        }

        public Boolean getWhistleEnable() {
            return this.whistleEnable;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        /**
         * Sets only enabled; the alarm light and whistle flags stay null, which callers see as not
         * sent.
         */
        public Humandetection(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * A single flag block; a humantrace element with no enabled child reads as false.
     */
    @Root(strict = false, name = "humantrace")
    public static class HumanTrace {
        @Element(required = false, name = "enabled")
        private boolean enabled;

        public HumanTrace(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public HumanTrace() {
        }
    }

    /**
     * Declares no constructors, so Java supplies the default one that the framework uses; every
     * field starts null and all four values are kept as raw text.
     */
    @Root(strict = false, name = "info")
    public static class Info {
        @Element(required = false, name = "mac")
        private String mac;
        @Element(required = false, name = "model")
        private String model;
        /**
         * Read from releasedate inside info, which is a different element from the releasetime
         * held directly in Content.
         */
        @Element(required = false, name = "releasedate")
        private String releaseDate;
        @Element(required = false, name = "version")
        private String version;

        public String getMac() {
            return this.mac;
        }

        public String getModel() {
            return this.model;
        }

        public String getReleaseDate() {
            return this.releaseDate;
        }

        public String getVersion() {
            return this.version;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Read from the IRMode element named on the Content field; mode is kept as raw text, so
     * callers compare the exact strings the document sends.
     */
    @Root(strict = false, name = "IRMode")
    public static class InfraredLight {
        @Element(required = false, name = "mode")
        private String mode;

        public InfraredLight() {
        }

        public String getMode() {
            return this.mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Builds the block with a chosen mode, leaving the XML path out entirely.
         */
        public InfraredLight(String mode) {
            this.mode = mode;
        }
    }

    /**
     * Holds one raw text value, null when the value element is missing.
     */
    @Root(strict = false, name = "ledstatus")
    public static class LedStatus {
        @Element(required = false, name = "value")
        private String value;

        public LedStatus() {
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public LedStatus(String value) {
            this.value = value;
        }
    }

    /**
     * Same shape as LedStatus: one optional text value, read from the mirror element under
     * content.
     */
    @Root(strict = false, name = "mirror")
    public static class Mirror {
        @Element(required = false, name = "value")
        private String value;

        public Mirror() {
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Mirror(String value) {
            this.value = value;
        }
    }

    /**
     * Reached through the movedetection element directly under content, a different element from
     * the motiondetection inside channel.
     */
    @Root(strict = false, name = "movedetection")
    public static class MoveDetection {
        @Element(required = false, name = "enabled")
        private boolean enabled;

        public MoveDetection(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public MoveDetection() {
        }
    }

    /**
     * Motion settings read from the channel block; unlike the other detection blocks, enabled is
     * kept as text, so callers must compare strings rather than read a boolean.
     */
    @Root(strict = false, name = "motiondetection")
    public static class MotionDetection {
        @Element(required = false, name = "enabled")
        private String enabled;
        /**
         * A primitive int, so a missing sensitivity reads as 0; text outside int range fails the
         * read.
         */
        @Element(required = false, name = "sensitivity")
        private int sensitivity;
        /**
         * range stays as raw text with no parsing.
         */
        @Element(required = false, name = "range")
        private String range;
        /**
         * The two light and whistle flags are Boolean objects and read as null when their elements
         * are missing.
         */
        @Element(required = false, name = "whistle_enabled")
        private Boolean whistleEnable;
        @Element(required = false, name = "alarmlight_enabled")
        private Boolean alarmLightEnable;

        public MotionDetection() {
        }

        public Boolean getAlarmLightEnable() {
            return this.alarmLightEnable;
        }

        public String getEnabled() {
            return this.enabled;
        }

        public String getRange() {
            return this.range;
        }

        public int getSensitivity() {
            return this.sensitivity;
        }

        public Boolean getWhistleEnable() {
            return this.whistleEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }

        /**
         * Takes the values in the order enabled, sensitivity, range, whistle, alarm light, which
         * differs from the order of the matching getters.
         */
        public MotionDetection(String enabled, int sensitivity, String range, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
            this.range = range;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }
    }

    /**
     * Monday slot layout matches the other day classes: six optional slots, each a different
     * VideoTime class.
     */
    @Root(strict = false, name = "monday")
    public static class Monday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Monday() {
        }

        /**
         * Fills only slot one; the other five slots remain null.
         */
        public Monday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Network settings with every value kept as text, so addresses and ports are not parsed or
     * checked.
     */
    @Root(strict = false, name = "network")
    public static class NetWork {
        /**
         * The Java field is named dhcp but binds to the element idhcp, so renaming either side
         * breaks the mapping.
         */
        @Element(required = false, name = "idhcp")
        private String dhcp;
        @Element(required = false, name = "address")
        private String address;
        @Element(required = false, name = "submask")
        private String subMask;
        @Element(required = false, name = "gateway")
        private String gateWay;
        /**
         * Ports are strings, so a port sent as a number with spaces or letters still reads without
         * failing.
         */
        @Element(required = false, name = "httpport")
        private String httpPort;
        @Element(required = false, name = "httpsport")
        private String httpsPort;

        public NetWork() {
        }

        public String getAddress() {
            return this.address;
        }

        public String getDhcp() {
            return this.dhcp;
        }

        public String getGateWay() {
            return this.gateWay;
        }

        public String getHttpPort() {
            return this.httpPort;
        }

        public String getHttpsPort() {
            return this.httpsPort;
        }

        public String getSubMask() {
            return this.subMask;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDhcp(String dhcp) {
            this.dhcp = dhcp;
        }

        public void setGateWay(String gateWay) {
            this.gateWay = gateWay;
        }

        public void setHttpPort(String httpPort) {
            this.httpPort = httpPort;
        }

        public void setHttpsPort(String httpsPort) {
            this.httpsPort = httpsPort;
        }

        public void setSubMask(String subMask) {
            this.subMask = subMask;
        }

        /**
         * Takes the six values in field order and applies no defaults.
         */
        public NetWork(String dhcp, String address, String subMask, String gateWay, String httpPort, String httpsPort) {
            this.dhcp = dhcp;
            this.address = address;
            this.subMask = subMask;
            this.gateWay = gateWay;
            this.httpPort = httpPort;
            this.httpsPort = httpsPort;
        }
    }

    /**
     * Recording settings for one channel; the no-argument constructor sets three defaults that
     * stay in place for any element the document leaves out.
     */
    @Root(strict = false, name = "recordconfig")
    public static class RecordConfig {
        @Element(required = false, name = "recordstream")
        private String recordstream;
        @Element(required = false, name = "prerecord")
        private String prerecord;
        @Element(required = false, name = "redundancy")
        private String redundancy;
        @Element(required = false, name = "recordcontrol")
        private String recordcontrol;
        /**
         * Holds the weekly schedule; null when the schedule element is missing.
         */
        @Element(required = false, name = "schedule")
        private Schedule schedule;

        public String getPrerecord() {
            return this.prerecord;
        }

        public String getRecordcontrol() {
            return this.recordcontrol;
        }

        public String getRecordstream() {
            return this.recordstream;
        }

        public String getRedundancy() {
            return this.redundancy;
        }

        public Schedule getSchedule() {
            return this.schedule;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public void setRecordstream(String recordstream) {
            this.recordstream = recordstream;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        /**
         * Uses only the values passed in: a null recordstream here stays null, unlike the
         * framework path where the defaults apply.
         */
        public RecordConfig(String recordstream, String prerecord, String redundancy, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }

        /**
         * The framework calls this before binding, so elements that are present overwrite these
         * values and missing ones keep them. For example, a recordconfig holding only
         * recordcontrol ends with recordstream main, prerecord 5 and redundancy false, while
         * recordcontrol gets the sent text and schedule stays null.
         */
        public RecordConfig() {
            this.recordstream = "main";
            this.prerecord = "5";
            this.redundancy = "false";
        }
    }

    /**
     * A single required value: if a rotate element appears without a value child the whole read
     * fails, though a document with no rotate element at all reads fine since Content's field is
     * optional.
     */
    @Root(strict = false, name = "rotate")
    public static class Rotate {
        @Element(name = "value")
        private String value;

        public Rotate(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Rotate() {
        }
    }

    /**
     * Read under the element name saturday given on the Schedule field; the slot layout matches
     * the other six day classes.
     */
    @Root(strict = false, name = "Saturday")
    public static class Saturday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Saturday() {
        }

        /**
         * Fills only slot one; slots two to six stay null.
         */
        public Saturday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * The weekly schedule with one optional field for each day; a day whose element is missing
     * leaves its getter returning null, so callers iterating the week must check each day.
     */
    @Root(strict = false, name = "schedule")
    public static class Schedule {
        @Element(required = false, name = "monday")
        private Monday monday;
        @Element(required = false, name = "tuesday")
        private Tuesday tuesday;
        @Element(required = false, name = "wednesday")
        private Wednesday wednesday;
        @Element(required = false, name = "thursday")
        private Thursday thursday;
        @Element(required = false, name = "friday")
        private Friday friday;
        @Element(required = false, name = "saturday")
        private Saturday saturday;
        @Element(required = false, name = "sunday")
        private Sunday sunday;

        public Friday getFriday() {
            return this.friday;
        }

        public Monday getMonday() {
            return this.monday;
        }

        public Saturday getSaturday() {
            return this.saturday;
        }

        public Sunday getSunday() {
            return this.sunday;
        }

        public Thursday getThursday() {
            return this.thursday;
        }

        public Tuesday getTuesday() {
            return this.tuesday;
        }

        public Wednesday getWednesday() {
            return this.wednesday;
        }

        public void setFriday(Friday friday) {
            this.friday = friday;
        }

        public void setMonday(Monday monday) {
            this.monday = monday;
        }

        public void setSaturday(Saturday saturday) {
            this.saturday = saturday;
        }

        public void setSunday(Sunday sunday) {
            this.sunday = sunday;
        }

        public void setThursday(Thursday thursday) {
            this.thursday = thursday;
        }

        public void setTuesday(Tuesday tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(Wednesday wednesday) {
            this.wednesday = wednesday;
        }

        public Schedule() {
        }

        /**
         * Takes the days in order from Monday through Sunday, which is also the field order.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
        }
    }

    /**
     * The opening point of a daylight saving period, with the same six text parts as End.
     */
    @Root(strict = false, name = "start")
    public static class Start {
        @Element(required = false, name = "year")
        private String year;
        @Element(required = false, name = "month")
        private String month;
        @Element(required = false, name = "day")
        private String day;
        @Element(required = false, name = "hour")
        private String hour;
        @Element(required = false, name = "minute")
        private String minute;
        @Element(required = false, name = "week")
        private String week;

        public Start() {
        }

        public String getDay() {
            return this.day;
        }

        public String getHour() {
            return this.hour;
        }

        public String getMinute() {
            return this.minute;
        }

        public String getMonth() {
            return this.month;
        }

        public String getWeek() {
            return this.week;
        }

        public String getYear() {
            return this.year;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setYear(String year) {
            this.year = year;
        }

        /**
         * Takes the parts in the order year, month, day, hour, minute, week.
         */
        public Start(String year, String month, String day, String hour, String minute, String week) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.week = week;
        }
    }

    /**
     * Sunday slot layout matches the other day classes: six optional slots, each its own VideoTime
     * class.
     */
    @Root(strict = false, name = "sunday")
    public static class Sunday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Sunday() {
        }

        /**
         * Fills only slot one; the other slots stay null.
         */
        public Sunday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Holds the summertime value as raw text, null when missing.
     */
    @Root(strict = false, name = "summertime")
    public static class SummerTime {
        @Element(required = false, name = "value")
        private String value;

        public SummerTime() {
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public SummerTime(String value) {
            this.value = value;
        }
    }

    /**
     * Storage card state: a formatting text value, the per-disk data list, and two int sums, each
     * optional.
     */
    @Root(strict = false, name = "tfcard")
    public static class TfCard {
        @Element(required = false, name = "formatting")
        private String formatting;
        /**
         * Null when datalist is missing; when present, its entries are the data children described
         * in DataList.
         */
        @Element(required = false, name = "datalist")
        private DeviceAllInfoResp.DataList dataList;
        /**
         * totalsum and freesum are primitive ints, so each reads as 0 when missing, and text
         * beyond int range fails the read. No code here checks that these sums match the totals in
         * the data list.
         */
        @Element(required = false, name = "totalsum")
        private int totalSum;
        @Element(required = false, name = "freesum")
        private int freeSum;

        public DataList getDataList() {
            return this.dataList;
        }

        public String getFormatting() {
            return this.formatting;
        }

        public int getFreeSum() {
            return this.freeSum;
        }

        public int getTotalSum() {
            return this.totalSum;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }

        public TfCard() {
        }

        /**
         * Takes values in field order and stores the DataList reference as given.
         */
        public TfCard(String formatting, DataList dataList, int totalSum, int freeSum) {
            this.formatting = formatting;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }
    }

    /**
     * Read under the element name time given on Content's field; holds the time zone and date-time
     * as text plus an optional daylight saving block.
     */
    @Root(strict = false, name = "latestReleaseTime")
    public static class Time {
        @Element(required = false, name = "timezone")
        private String timeZone;
        @Element(required = false, name = "datetime")
        private String datetime;
        /**
         * The daylight saving block; null when the dstset element is missing, even if the zone and
         * date-time are set.
         */
        @Element(required = false, name = "dstset")
        private DeviceAllInfoResp.Dstset dstset;

        public String getDatetime() {
            return this.datetime;
        }

        public DeviceAllInfoResp.Dstset getDstset() {
            return this.dstset;
        }

        public String getTimeZone() {
            return this.timeZone;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setDstset(DeviceAllInfoResp.Dstset dstset) {
            this.dstset = dstset;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public Time() {
        }

        /**
         * Sets zone and date-time only, so dstset stays null; the three-argument form below also
         * sets it.
         */
        public Time(String timeZone, String datetime) {
            this.timeZone = timeZone;
            this.datetime = datetime;
        }

        public Time(String timeZone, String datetime, DeviceAllInfoResp.Dstset dstset) {
            this.timeZone = timeZone;
            this.datetime = datetime;
            this.dstset = dstset;
        }
    }

    /**
     * Tuesday slot layout matches the other day classes: six optional slots, each a different
     * VideoTime class.
     */
    @Root(strict = false, name = "tuesday")
    public static class Tuesday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Tuesday() {
        }

        /**
         * Fills only slot one; slots two to six stay null.
         */
        public Tuesday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * The daylight saving type block, with value and supported both kept as raw text.
     */
    @Root(strict = false, name = "type")
    public static class Type {
        @Element(required = false, name = "value")
        private String value;
        @Element(required = false, name = "supported")
        private String supported;

        public Type() {
        }

        public String getSupported() {
            return this.supported;
        }

        public String getValue() {
            return this.value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Takes value first, then supported.
         */
        public Type(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }
    }

    /**
     * One raw text value read from the vionoff element under content.
     */
    @Root(strict = false, name = "vionoff")
    public static class Vionoff {
        @Element(required = false, name = "value")
        private String value;

        public Vionoff() {
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Vionoff(String value) {
            this.value = value;
        }
    }

    /**
     * Slot two of a schedule day; type, start and end all stay as raw text, so nothing checks that
     * start comes before end.
     */
    @Root(strict = false, name = "time2")
    public static class VideoTime2 {
        @Element(required = false, name = "end")
        private String end;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "type")
        private String type;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime2() {
        }

        /**
         * Takes type, start, end in that order, which differs from the field order end, start,
         * type.
         */
        public VideoTime2(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Slot three of a schedule day, with the same three text fields as every other slot class.
     */
    @Root(strict = false, name = "time3")
    public static class VideoTime3 {
        @Element(required = false, name = "end")
        private String end;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "type")
        private String type;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime3() {
        }

        /**
         * Argument order is type, start, end, as in every slot class.
         */
        public VideoTime3(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Slot four of a schedule day; all three values are unparsed text.
     */
    @Root(strict = false, name = "time4")
    public static class VideoTime4 {
        @Element(required = false, name = "end")
        private String end;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "type")
        private String type;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime4() {
        }

        public VideoTime4(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Slot five of a schedule day; all three values are unparsed text.
     */
    @Root(strict = false, name = "time5")
    public static class VideoTime5 {
        @Element(required = false, name = "end")
        private String end;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "type")
        private String type;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime5() {
        }

        public VideoTime5(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Slot six, the last slot a day can carry, since each day class has fields for time1 through
     * time6 only.
     */
    @Root(strict = false, name = "time6")
    public static class VideoTime6 {
        @Element(required = false, name = "end")
        private String end;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "type")
        private String type;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime6() {
        }

        public VideoTime6(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Slot one of a schedule day, held in each day class's time field and read from the time1
     * element.
     */
    @Root(strict = false, name = "time1")
    public static class VideoTime {
        @Element(required = false, name = "type")
        private String type;
        @Element(required = false, name = "start")
        private String start;
        @Element(required = false, name = "end")
        private String end;

        public String getEnd() {
            return this.end;
        }

        public String getStart() {
            return this.start;
        }

        public String getType() {
            return this.type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VideoTime() {
        }

        /**
         * Takes type, start, end, the same order used by the other five slot classes.
         */
        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Wednesday slot layout matches the other day classes: six optional slots, each a different
     * VideoTime class.
     */
    @Root(strict = false, name = "wednesday")
    public static class Wednesday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Wednesday() {
        }

        /**
         * Fills only slot one; slots two to six stay null.
         */
        public Wednesday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Thursday slot layout matches the other day classes: six optional slots, each a different
     * VideoTime class.
     */
    @Root(strict = false, name = "thursday")
    public static class Thursday {
        @Element(required = false, name = "time1")
        private DeviceAllInfoResp.VideoTime time;
        @Element(required = false, name = "time2")
        private DeviceAllInfoResp.VideoTime2 time2;
        @Element(required = false, name = "time3")
        private DeviceAllInfoResp.VideoTime3 time3;
        @Element(required = false, name = "time4")
        private DeviceAllInfoResp.VideoTime4 time4;
        @Element(required = false, name = "time5")
        private DeviceAllInfoResp.VideoTime5 time5;
        @Element(required = false, name = "time6")
        private DeviceAllInfoResp.VideoTime6 time6;

        public DeviceAllInfoResp.VideoTime getTime() {
            return this.time;
        }

        public DeviceAllInfoResp.VideoTime2 getTime2() {
            return this.time2;
        }

        public DeviceAllInfoResp.VideoTime3 getTime3() {
            return this.time3;
        }

        public DeviceAllInfoResp.VideoTime4 getTime4() {
            return this.time4;
        }

        public DeviceAllInfoResp.VideoTime5 getTime5() {
            return this.time5;
        }

        public DeviceAllInfoResp.VideoTime6 getTime6() {
            return this.time6;
        }

        public void setTime(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }

        public void setTime2(DeviceAllInfoResp.VideoTime2 time2) {
            this.time2 = time2;
        }

        public void setTime3(DeviceAllInfoResp.VideoTime3 time3) {
            this.time3 = time3;
        }

        public void setTime4(DeviceAllInfoResp.VideoTime4 time4) {
            this.time4 = time4;
        }

        public void setTime5(DeviceAllInfoResp.VideoTime5 time5) {
            this.time5 = time5;
        }

        public void setTime6(DeviceAllInfoResp.VideoTime6 time6) {
            this.time6 = time6;
        }

        public Thursday() {
        }

        /**
         * Fills only slot one; slots two to six stay null.
         */
        public Thursday(DeviceAllInfoResp.VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Wireless link details with mode, ssid and rssi all kept as text, so a signal reading is not
     * parsed as a number here.
     */
    @Root(strict = false, name = "wifiinfo")
    public static class WifiInfo {
        @Element(required = false, name = "mode")
        private String mode;
        @Element(required = false, name = "ssid")
        private String ssid;
        @Element(required = false, name = "rssi")
        private String rssi;

        public WifiInfo() {
        }

        public String getMode() {
            return this.mode;
        }

        public String getRssi() {
            return this.rssi;
        }

        public String getSsid() {
            return this.ssid;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * Takes mode, ssid, rssi in field order.
         */
        public WifiInfo(String mode, String ssid, String rssi) {
            this.mode = mode;
            this.ssid = ssid;
            this.rssi = rssi;
        }
    }
}
