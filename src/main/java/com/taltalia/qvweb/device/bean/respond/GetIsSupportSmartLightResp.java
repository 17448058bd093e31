/*
 * Reads a reply nesting envelope, body, content, a single channel, image_setting and ability
 * elements, where ability carries forty optional text values. Every level below body is optional
 * and ignores unknown children, so any missing step leaves that object null. Callers reaching
 * ability must therefore null-check content, channel and image setting in turn. Ability stores
 * each value as raw text with no parsing or validation, leaving interpretation to callers. The
 * argument constructors and setters build the same tree in code.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIsSupportSmartLightResp {
    /**
     * Required despite the non-strict root, so an envelope without a body element fails the read.
     */
    @Element
    private Body body;

    /**
     * Stores the given body as is; the serializer uses the no-argument constructor instead.
     */
    public GetIsSupportSmartLightResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetIsSupportSmartLightResp() {
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive that reads as 0 when the error element is absent.
         */
        @Element(name = "error", required = false)
        private int error;
        /**
         * Optional, so a body carrying only an error code yields a null content.
         */
        @Element(name = "content", required = false)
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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Modelled as a single Channel rather than a list, so content is read as holding one
         * channel.
         */
        @Element(name = "channel", required = false)
        private Channel channel;

        public Content(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public Content() {
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Kept as text rather than a number, so any id string is accepted without a parse failure.
         */
        @Element(name = "id", required = false)
        private String id;
        /**
         * Maps the underscored image_setting element onto a camelCase field; null when absent.
         */
        @Element(name = "image_setting", required = false)
        private ImageSetting imageSetting;

        /**
         * Stores both arguments as given, including null.
         */
        public Channel(String id, ImageSetting imageSetting) {
            this.id = id;
            this.imageSetting = imageSetting;
        }

        public String getId() {
            return id;
        }

        public ImageSetting getImageSetting() {
            return imageSetting;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageSetting(ImageSetting imageSetting) {
            this.imageSetting = imageSetting;
        }

        public Channel() {
        }
    }

    /**
     * When read through Channel, the element this class is filled from is named by the
     * image_setting annotation on Channel's field.
     */
    @Root(name = "channel", strict = false)
    public static class ImageSetting {
        /**
         * Null when the ability element is absent, which is the last step callers must check
         * before reading any capability value.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        /**
         * Stores the given Ability reference as is.
         */
        public ImageSetting(Ability ability) {
            this.ability = ability;
        }

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }

        public ImageSetting() {
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {
        /**
         * Each ability value is an optional String bound to one element name, so an absent element
         * leaves its field null and a present one keeps its text exactly as sent.
         */
        @Element(name = "dis", required = false)
        private String dis;
        @Element(name = "brightness", required = false)
        private String brightness;
        /**
         * XML element names are case-sensitive, so only an element spelled cAMcolorPattern with
         * this exact capitalisation fills the field.
         */
        @Element(name = "cAMcolorPattern", required = false)
        private String cAMcolorPattern;
        @Element(name = "exposure", required = false)
        private String exposure;
        /**
         * Underscored element names here, and later ir_sensitivity, switch_mode and day_night_ex,
         * map onto camelCase fields; all other fields share their element's name.
         */
        @Element(name = "day_night", required = false)
        private String dayNight;
        /**
         * switchWhitelight, whitelight and smartlight are separate elements, each read on its own,
         * so any of them may be present without the others.
         */
        @Element(name = "switchWhitelight", required = false)
        private String switchWhitelight;
        /**
         * ir_sensitivity is read into the camelCase field irSensitivity, and like every other
         * value here it is not checked against any range.
         */
        @Element(name = "ir_sensitivity", required = false)
        private String irSensitivity;
        @Element(name = "ledmode", required = false)
        private String ledmode;
        @Element(name = "smartir", required = false)
        private String smartir;
        @Element(name = "dualir", required = false)
        private String dualir;

        /**
         * The elements from wb through dayNightEx behave the same as those above: optional,
         * unparsed, and null when missing.
         */
        @Element(name = "wb", required = false)
        private String wb;
        @Element(name = "ldc", required = false)
        private String ldc;
        @Element(name = "hlc", required = false)
        private String hlc;
        @Element(name = "saturation", required = false)
        private String saturation;
        /**
         * Element and field share the all-lowercase name brightnessupperlimit, so the accessor is
         * getBrightnessupperlimit rather than a camel-cased form.
         */
        @Element(name = "brightnessupperlimit", required = false)
        private String brightnessupperlimit;
        @Element(name = "tir", required = false)
        private String tir;
        @Element(name = "schedule", required = false)
        private String schedule;
        @Element(name = "wdrfps", required = false)
        private String wdrfps;
        @Element(name = "rotate", required = false)
        private String rotate;
        @Element(name = "nr", required = false)
        private String nr;
        @Element(name = "mirror", required = false)
        private String mirror;
        @Element(name = "tipwdr", required = false)
        private String tipwdr;
        @Element(name = "sharpness", required = false)
        private String sharpness;
        @Element(name = "defog", required = false)
        private String defog;
        @Element(name = "dualled", required = false)
        private String dualled;
        @Element(name = "wdr", required = false)
        private String wdr;
        @Element(name = "contrast", required = false)
        private String contrast;
        @Element(name = "hue", required = false)
        private String hue;
        @Element(name = "irnoaf", required = false)
        private String irnoaf;
        @Element(name = "starlight", required = false)
        private String starlight;
        /**
         * switch_mode maps to switchMode, kept as text like every other value.
         */
        @Element(name = "switch_mode", required = false)
        private String switchMode;
        @Element(name = "blc", required = false)
        private String blc;
        @Element(name = "ill", required = false)
        private String ill;
        @Element(name = "greydaymode", required = false)
        private String greydaymode;
        @Element(name = "autoiris", required = false)
        private String autoiris;
        @Element(name = "flickmode", required = false)
        private String flickmode;
        @Element(name = "videoinmode", required = false)
        private String videoinmode;
        @Element(name = "whitelight", required = false)
        private String whitelight;
        @Element(name = "smartlight", required = false)
        private String smartlight;
        /**
         * day_night_ex is a distinct element from day_night, and the two fields are filled
         * independently.
         */
        @Element(name = "day_night_ex", required = false)
        private String dayNightEx;

        /**
         * Getters are ordered alphabetically and only return the stored text; null means the
         * element was absent or was never set.
         */
        public String getAutoiris() {
            return autoiris;
        }

        public String getBlc() {
            return blc;
        }

        public String getBrightness() {
            return brightness;
        }

        public String getBrightnessupperlimit() {
            return brightnessupperlimit;
        }

        public String getContrast() {
            return contrast;
        }

        public String getDayNight() {
            return dayNight;
        }

        public String getDayNightEx() {
            return dayNightEx;
        }

        public String getDefog() {
            return defog;
        }

        public String getDis() {
            return dis;
        }

        public String getDualir() {
            return dualir;
        }

        public String getDualled() {
            return dualled;
        }

        public String getExposure() {
            return exposure;
        }

        public String getFlickmode() {
            return flickmode;
        }

        public String getGreydaymode() {
            return greydaymode;
        }

        public String getHlc() {
            return hlc;
        }

        public String getHue() {
            return hue;
        }

        public String getIll() {
            return ill;
        }

        public String getIrSensitivity() {
            return irSensitivity;
        }

        public String getIrnoaf() {
            return irnoaf;
        }

        public String getLdc() {
            return ldc;
        }

        public String getLedmode() {
            return ledmode;
        }

        public String getMirror() {
            return mirror;
        }

        public String getNr() {
            return nr;
        }

        public String getRotate() {
            return rotate;
        }

        public String getSaturation() {
            return saturation;
        }

        public String getSchedule() {
            return schedule;
        }

        public String getSharpness() {
            return sharpness;
        }

        public String getSmartir() {
            return smartir;
        }

        public String getSmartlight() {
            return smartlight;
        }

        public String getStarlight() {
            return starlight;
        }

        public String getSwitchMode() {
            return switchMode;
        }

        public String getSwitchWhitelight() {
            return switchWhitelight;
        }

        public String getTipwdr() {
            return tipwdr;
        }

        public String getTir() {
            return tir;
        }

        public String getVideoinmode() {
            return videoinmode;
        }

        public String getWb() {
            return wb;
        }

        public String getWdr() {
            return wdr;
        }

        public String getWdrfps() {
            return wdrfps;
        }

        public String getWhitelight() {
            return whitelight;
        }

        /**
         * The accessor keeps the field's lowercase first letter after get, matching the field
         * spelling cAMcolorPattern.
         */
        public String getcAMcolorPattern() {
            return cAMcolorPattern;
        }

        /**
         * Setters replace the stored text without any checks and also accept null.
         */
        public void setAutoiris(String autoiris) {
            this.autoiris = autoiris;
        }

        public void setBlc(String blc) {
            this.blc = blc;
        }

        public void setBrightness(String brightness) {
            this.brightness = brightness;
        }

        public void setBrightnessupperlimit(String brightnessupperlimit) {
            this.brightnessupperlimit = brightnessupperlimit;
        }

        public void setContrast(String contrast) {
            this.contrast = contrast;
        }

        public void setDayNight(String dayNight) {
            this.dayNight = dayNight;
        }

        public void setDayNightEx(String dayNightEx) {
            this.dayNightEx = dayNightEx;
        }

        public void setDefog(String defog) {
            this.defog = defog;
        }

        public void setDis(String dis) {
            this.dis = dis;
        }

        public void setDualir(String dualir) {
            this.dualir = dualir;
        }

        public void setDualled(String dualled) {
            this.dualled = dualled;
        }

        public void setExposure(String exposure) {
            this.exposure = exposure;
        }

        public void setFlickmode(String flickmode) {
            this.flickmode = flickmode;
        }

        public void setGreydaymode(String greydaymode) {
            this.greydaymode = greydaymode;
        }

        public void setHlc(String hlc) {
            this.hlc = hlc;
        }

        public void setHue(String hue) {
            this.hue = hue;
        }

        public void setIll(String ill) {
            this.ill = ill;
        }

        public void setIrSensitivity(String irSensitivity) {
            this.irSensitivity = irSensitivity;
        }

        public void setIrnoaf(String irnoaf) {
            this.irnoaf = irnoaf;
        }

        public void setLdc(String ldc) {
            this.ldc = ldc;
        }

        public void setLedmode(String ledmode) {
            this.ledmode = ledmode;
        }

        public void setMirror(String mirror) {
            this.mirror = mirror;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public void setRotate(String rotate) {
            this.rotate = rotate;
        }

        public void setSaturation(String saturation) {
            this.saturation = saturation;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public void setSharpness(String sharpness) {
            this.sharpness = sharpness;
        }

        public void setSmartir(String smartir) {
            this.smartir = smartir;
        }

        public void setSmartlight(String smartlight) {
            this.smartlight = smartlight;
        }

        public void setStarlight(String starlight) {
            this.starlight = starlight;
        }

        public void setSwitchMode(String switchMode) {
            this.switchMode = switchMode;
        }

        public void setSwitchWhitelight(String switchWhitelight) {
            this.switchWhitelight = switchWhitelight;
        }

        public void setTipwdr(String tipwdr) {
            this.tipwdr = tipwdr;
        }

        public void setTir(String tir) {
            this.tir = tir;
        }

        public void setVideoinmode(String videoinmode) {
            this.videoinmode = videoinmode;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        public void setWdr(String wdr) {
            this.wdr = wdr;
        }

        public void setWdrfps(String wdrfps) {
            this.wdrfps = wdrfps;
        }

        public void setWhitelight(String whitelight) {
            this.whitelight = whitelight;
        }

        public void setcAMcolorPattern(String cAMcolorPattern) {
            this.cAMcolorPattern = cAMcolorPattern;
        }

        /**
         * Takes forty positional String parameters in field declaration order rather than accessor
         * order. Because all share one type, a swapped pair compiles and silently stores values
         * under the wrong element, so argument order must follow the field list above.
         */
        public Ability(String dis, String brightness, String cAMcolorPattern, String exposure, String dayNight, String switchWhitelight, String irSensitivity, String ledmode, String smartir, String dualir, String wb, String ldc, String hlc, String saturation, String brightnessupperlimit, String tir, String schedule, String wdrfps, String rotate, String nr, String mirror, String tipwdr, String sharpness, String defog, String dualled, String wdr, String contrast, String hue, String irnoaf, String starlight, String switchMode, String blc, String ill, String greydaymode, String autoiris, String flickmode, String videoinmode, String whitelight, String smartlight, String dayNightEx) {
            this.dis = dis;
            this.brightness = brightness;
            this.cAMcolorPattern = cAMcolorPattern;
            this.exposure = exposure;
            this.dayNight = dayNight;
            this.switchWhitelight = switchWhitelight;
            this.irSensitivity = irSensitivity;
            this.ledmode = ledmode;
            this.smartir = smartir;
            this.dualir = dualir;
            this.wb = wb;
            this.ldc = ldc;
            this.hlc = hlc;
            this.saturation = saturation;
            this.brightnessupperlimit = brightnessupperlimit;
            this.tir = tir;
            this.schedule = schedule;
            this.wdrfps = wdrfps;
            this.rotate = rotate;
            this.nr = nr;
            this.mirror = mirror;
            this.tipwdr = tipwdr;
            this.sharpness = sharpness;
            this.defog = defog;
            this.dualled = dualled;
            this.wdr = wdr;
            this.contrast = contrast;
            this.hue = hue;
            this.irnoaf = irnoaf;
            this.starlight = starlight;
            this.switchMode = switchMode;
            this.blc = blc;
            this.ill = ill;
            this.greydaymode = greydaymode;
            this.autoiris = autoiris;
            this.flickmode = flickmode;
            this.videoinmode = videoinmode;
            this.whitelight = whitelight;
            this.smartlight = smartlight;
            this.dayNightEx = dayNightEx;
        }

        /**
         * Used by the serializer when reading; all forty fields start null and only elements found
         * in the reply are filled in.
         */
        public Ability() {
        }
    }
}
