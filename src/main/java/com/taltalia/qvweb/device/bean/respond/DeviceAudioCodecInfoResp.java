/*
 * Maps an audio codec reply onto Simple XML beans: envelope > body > content > channel >
 * audioformat, where audioformat gathers several repeated option groups. Each group (encode,
 * input, volume, alarmaudiovolume, newoutvolume) is an inline list of small beans holding string
 * values, and noisereduce is an inline list of plain strings. Every numeric-looking value is kept
 * as a String, so any parsing or range checking is left to the caller. Only one channel is read
 * per content, unlike replies that carry a channel list.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAudioCodecInfoResp {
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error is optional here, so a body without one reads as error 0.
         */
        @Element(name = "error", required = false)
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
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Required: a channel element without an id fails the read.
         */
        @Element
        private String id;
        @Element(name = "audioformat", required = false)
        private Audioformat audioformat;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Audioformat getAudioformat() {
            return audioformat;
        }

        public void setAudioformat(Audioformat audioformat) {
            this.audioformat = audioformat;
        }
    }

    /**
     * Each list field below collects the repeated child elements of audioformat that share one
     * name, with no wrapper element around them.
     */
    @Root(name = "audioformat", strict = false)
    public static class Audioformat {
        /**
         * The only object list here without required = false, so an audioformat with no encode
         * element makes the read fail instead of leaving the list null.
         */
        @ElementList(inline = true, name = "encode")
        private List<Encode> encode;
        /**
         * The optional lists below are null, not empty, when their elements are absent.
         */
        @ElementList(inline = true, required = false, name = "input")
        private List<Input> input;
        @ElementList(inline = true, required = false, name = "volume")
        private List<Volume> volume;
        @ElementList(inline = true, required = false, name = "alarmaudiovolume")
        private List<AlarmAudioVolume> alarmaudiovolume;
        @ElementList(inline = true, required = false, name = "newoutvolume")
        private List<Newoutvolume> newoutvolume;
        /**
         * entry names the repeated element, so the text of each noisereduce element becomes one
         * String. The list is required by default, so at least one noisereduce element must be
         * present inside audioformat.
         */
        @ElementList(inline = true, entry = "noisereduce")
        private List<String> noisereduce;

        public List<Encode> getEncode() {
            return encode;
        }

        public void setEncode(List<Encode> encode) {
            this.encode = encode;
        }

        public List<Input> getInput() {
            return input;
        }

        public void setInput(List<Input> input) {
            this.input = input;
        }

        public List<Volume> getVolume() {
            return volume;
        }

        public void setVolume(List<Volume> volume) {
            this.volume = volume;
        }

        public List<AlarmAudioVolume> getAlarmaudiovolume() {
            return alarmaudiovolume;
        }

        public void setAlarmaudiovolume(List<AlarmAudioVolume> alarmaudiovolume) {
            this.alarmaudiovolume = alarmaudiovolume;
        }

        public List<Newoutvolume> getNewoutvolume() {
            return newoutvolume;
        }

        public void setNewoutvolume(List<Newoutvolume> newoutvolume) {
            this.newoutvolume = newoutvolume;
        }

        public List<String> getNoisereduce() {
            return noisereduce;
        }

        public void setNoisereduce(List<String> noisereduce) {
            this.noisereduce = noisereduce;
        }
    }

    /**
     * Each encode entry carries currvalue alongside value and supported, which the input entries
     * lack; all three stay null if absent.
     */
    @Root(name = "encode", strict = false)
    public static class Encode {
        @Element(name = "currvalue", required = false)
        private String currvalue;
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;

        public String getCurrvalue() {
            return currvalue;
        }

        public void setCurrvalue(String currvalue) {
            this.currvalue = currvalue;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "input", strict = false)
    public static class Input {
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }
    }

    @Root(name = "volume", strict = false)
    public static class Volume {
        @Element(name = "value", required = false)
        private String value;
        /**
         * range is kept as unparsed text; any bounds check against value is up to the caller.
         */
        @Element(name = "range", required = false)
        private String range;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }

    /**
     * Same value/range pair as Volume, filled from alarmaudiovolume elements.
     */
    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume {
        @Element(name = "value", required = false)
        private String value;

        @Element(name = "range", required = false)
        private String range;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

    }

    /**
     * Filled from newoutvolume elements; value and range stay strings.
     */
    @Root(name = "newoutvolume", strict = false)
    public static class Newoutvolume {
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "range", required = false)
        private String range;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }

}
