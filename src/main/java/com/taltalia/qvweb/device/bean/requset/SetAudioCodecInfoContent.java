/*
 * Maps a second audio-settings content body with the same element tree as the richer audio codec
 * bean, but each leaf keeps a single value (encode keeps only currvalue), with no range or
 * supported children. Every element is optional and every level is non-strict, so input carrying
 * extra children such as range or supported is read without error and those children are skipped.
 * When written, only the non-null parts appear. These classes do not implement Serializable, and
 * the root also offers a no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAudioCodecInfoContent {
    @Element(name = "channel", required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Lets the root be created empty and filled later through setChannel; the other constructor
     * wraps a channel built beforehand.
     */
    public SetAudioCodecInfoContent() {

    }

    public SetAudioCodecInfoContent(Channel channel) {
        this.channel = channel;
    }

    /**
     * Same shape as the other bean's Channel: an id plus a public audioformat field that also has
     * accessors.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "audioformat", required = false)
        public Audioformat audioformat;
        @Element(name = "id", required = false)
        private String id;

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
     * Each of these leaf classes keeps just a value child; range or supported children in read XML
     * are ignored because the roots are non-strict.
     */
    @Root(name = "alarmaudiovolume", strict = false)
    public static class AlarmAudioVolume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "newoutvolume", strict = false)
    public static class Newoutvolume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "volume", strict = false)
    public static class Volume {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Root(name = "input", strict = false)
    public static class Input {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The accessors are named value but read and write the currvalue field, so setValue("x")
     * produces <currvalue>x</currvalue> inside encode, not a value element.
     */
    @Root(name = "encode", strict = false)
    public static class Encode {
        @Element(name = "currvalue", required = false)
        private String currvalue;

        public String getValue() {
            return currvalue;
        }

        public void setValue(String value) {
            this.currvalue = value;
        }
    }
    /**
     * Holds the per-channel audio settings; noisereduce is a direct text child, while the others
     * are nested elements.
     */
    @Root(name = "audioformat", strict = false)
    public static class Audioformat {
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
         * As in the other bean, this constructor leaves alarmaudiovolume null, so it must be set
         * separately if the element is wanted in the output.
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
