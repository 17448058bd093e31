/*
 * Describes an audio-settings request body as a tree of Simple XML beans: a content root holds one
 * channel, whose audioformat groups encode, input, volume, output-volume and alarm-volume
 * sub-elements plus a plain noisereduce text value. Each nested class maps one XML element of the
 * same name, and every element here is optional, so a subtree left null is dropped when written
 * and stays null when read. The root and every nested class are non-strict, so unknown child
 * elements in incoming XML are skipped instead of failing the parse. All the types implement
 * Serializable, so a built tree can also go through Java serialization.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAudioCodecContent implements Serializable {
    /**
     * Left null, the written content element has no channel child, because required is false.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * This is the only constructor, so callers build the tree bottom-up: first the audioformat and
     * its parts, then the channel, then this root around it.
     */
    public SetAudioCodecContent(Channel channel) {
        this.channel = channel;
    }

    /**
     * One channel entry: the id says which channel the audioformat applies to. The audioformat is
     * a public field that also has accessors, so it can be assigned either way.
     */
    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {

        @Element(name = "audioformat", required = false)
        public Audioformat audioformat;
        @Element(name = "id", required = false)
        private String id;

        /**
         * Sets only the id; the audioformat is attached afterwards through setAudioformat or the
         * public field.
         */
        public Channel(String id) {
            this.id = id;
        }

        public Channel() {

        }

        public Audioformat getAudioformat() {
            return audioformat;
        }

        public String getId() {
            return id;
        }

        public void setAudioformat(Audioformat audioformat) {
            this.audioformat = audioformat;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Alarm volume carries a range string next to the value string. Both are written as given, and
     * this class does no parsing or comparison of either.
     */
    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume implements Serializable {
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "value", required = false)
        private String value;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same range and value shape as AlarmAudioVolume, mapped to the newoutvolume element.
     */
    @Root(name = "newoutvolume", strict = false)
    public static class Newoutvolume implements Serializable {
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "value", required = false)
        private String value;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same range and value shape again, mapped to the volume element.
     */
    @Root(name = "volume", strict = false)
    public static class Volume implements Serializable {
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "value", required = false)
        private String value;

        public String getRange() {
            return range;
        }

        public String getValue() {
            return value;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Pairs the current value with a supported string; each becomes its own child element of
     * input.
     */
    @Root(name = "input", strict = false)
    public static class Input implements Serializable {
        @Element(name = "supported", required = false)
        private String supported;
        @Element(name = "value", required = false)
        private String value;

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds three separate strings: currvalue, supported and value map to distinct child elements,
     * so setting one does not fill the others.
     */
    @Root(name = "encode", strict = false)
    public static class Encode implements Serializable {
        @Element(name = "currvalue", required = false)
        private String currvalue;
        @Element(name = "supported", required = false)
        private String supported;
        @Element(name = "value", required = false)
        private String value;

        public String getCurrvalue() {
            return currvalue;
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setCurrvalue(String currvalue) {
            this.currvalue = currvalue;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Groups a channel's audio settings; noisereduce is a direct text child, while the other five
     * are nested element objects.
     */
    @Root(name = "audioformat", strict = false)
    public static class Audioformat implements Serializable {
        @Element(name = "alarmaudiovolume", required = false)
        private AlarmAudioVolume alarmaudiovolume;
        @Element(name = "encode", required = false)
        private Encode encode;
        @Element(name = "input", required = false)
        private Input input;
        @Element(name = "volume", required = false)
        private Volume volume;
        @Element(name = "noisereduce", required = false)
        private String noisereduce;
        @Element(name = "newoutvolume", required = false)
        private Newoutvolume newoutvolume;

        public Audioformat() {

        }

        public AlarmAudioVolume getAlarmaudiovolume() {
            return alarmaudiovolume;
        }

        public Encode getEncode() {
            return encode;
        }

        public Input getInput() {
            return input;
        }

        public Newoutvolume getNewoutvolume() {
            return newoutvolume;
        }

        public String getNoisereduce() {
            return noisereduce;
        }

        public Volume getVolume() {
            return volume;
        }

        public void setAlarmaudiovolume(AlarmAudioVolume alarmaudiovolume) {
            this.alarmaudiovolume = alarmaudiovolume;
        }

        public void setEncode(Encode encode) {
            this.encode = encode;
        }

        public void setInput(Input input) {
            this.input = input;
        }

        public void setNewoutvolume(Newoutvolume newoutvolume) {
            this.newoutvolume = newoutvolume;
        }

        public void setNoisereduce(String noisereduce) {
            this.noisereduce = noisereduce;
        }

        public void setVolume(Volume volume) {
            this.volume = volume;
        }

        /**
         * This constructor leaves alarmaudiovolume null, so unless setAlarmaudiovolume is called,
         * the written audioformat has no alarmaudiovolume child.
         */
        public Audioformat(Encode encode, Input input, Volume volume, String noisereduce, Newoutvolume newoutvolume) {
            this.encode = encode;
            this.input = input;
            this.volume = volume;
            this.noisereduce = noisereduce;
            this.newoutvolume = newoutvolume;
        }
    }
}
