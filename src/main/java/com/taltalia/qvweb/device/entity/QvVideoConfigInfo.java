/*
 * Describes a device's video encoding configuration as XML for the Simple XML framework. The tree
 * runs content, then channel, then one Stream each for mainstream, substream, alarmstream and
 * thirdstream. Each Stream holds video and audio format, h264plus and greyenabled. VideoFormat in
 * turn holds value and supported pairs, fps and gop ranges, resolution-keyed min and max lists,
 * and onvifsupport data. Every annotated field is marked required false, so a missing element
 * leaves an object field null and an int field 0 instead of failing. Tag names come from field
 * names unless an annotation names them, so renaming a field changes its tag.
 */
package com.taltalia.qvweb.device.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

public class QvVideoConfigInfo {
    /**
     * Unannotated and null until setChannel runs; unlike Content, which holds one Channel, this
     * outer holder keeps several.
     */
    private List<Channel> channel;

    /**
     * Returns the stored list itself, so edits made through it change this holder.
     */
    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    /**
     * Root element content. strict false lets Simple skip child elements and attributes that have
     * no matching field, so extra device fields do not break parsing. It wraps a single channel
     * element.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Channel channel;

        /**
         * The passed Channel is kept by reference, so later setter calls on it change what this
         * Content holds.
         */
        public Content(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }
    }

    /**
     * strict false lets Simple ignore children of channel that match no field here.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * An int, so a channel without an id element reads as 0, which cannot be told apart from a
         * real id of 0.
         */
        @Element(required = false)
        private int id;
        /**
         * The four Stream slots share one Stream type, and each is null when its element is
         * absent. For example, a device that sends no thirdstream gives getThirdstream() null, so
         * callers must null-check the stream they read.
         */
        @Element(required = false)
        private Stream mainstream;
        @Element(required = false)
        private Stream substream;
        @Element(required = false)
        private Stream alarmstream;
        @Element(required = false)
        private Stream thirdstream;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Stream getMainstream() {
            return mainstream;
        }

        public void setMainstream(Stream mainstream) {
            this.mainstream = mainstream;
        }

        public Stream getSubstream() {
            return substream;
        }

        public void setSubstream(Stream substream) {
            this.substream = substream;
        }

        public Stream getAlarmstream() {
            return alarmstream;
        }

        public void setAlarmstream(Stream alarmstream) {
            this.alarmstream = alarmstream;
        }

        public Stream getThirdstream() {
            return thirdstream;
        }

        public void setThirdstream(Stream thirdstream) {
            this.thirdstream = thirdstream;
        }
    }

    public static class Stream {
        @Element(required = false)
        private VideoFormat videoformat;
        @Element(required = false)
        private AudioFormat audioformat;
        /**
         * h264plus sits on the Stream rather than inside VideoFormat, so it is read from the
         * stream element.
         */
        @Element(required = false)
        private H264plus h264plus;
        /**
         * A stream-level flag, separate from VideoFormat's own greyenabled; the two come from
         * different elements and are never synced here.
         */
        @Element(required = false)
        private Boolean greyenabled;

        public VideoFormat getVideoformat() {
            return videoformat;
        }

        public void setVideoformat(VideoFormat videoformat) {
            this.videoformat = videoformat;
        }

        public AudioFormat getAudioformat() {
            return audioformat;
        }

        public void setAudioformat(AudioFormat audioformat) {
            this.audioformat = audioformat;
        }

        public H264plus getH264plus() {
            return h264plus;
        }

        public void setH264plus(H264plus h264plus) {
            this.h264plus = h264plus;
        }

        /**
         * A boxed Boolean that is null when absent; unboxing that null into a boolean throws
         * NullPointerException.
         */
        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public void setGreyenabled(Boolean greyenabled) {
            this.greyenabled = greyenabled;
        }
    }

    /**
     * Has thirteen optional elements. Eleven come from the constructor, while supbc and
     * onvifsupport are set only by their setters or from XML.
     */
    public static class VideoFormat {
        @Element(required = false)
        private Boolean enabled;
        @Element(required = false)
        private Compression compression;
        @Element(required = false)
        private EncodingComplexity encodingcomplexity;
        @Element(required = false)
        private Resolution resolution;
        @Element(required = false)
        private Fps fps;
        @Element(required = false)
        private BitrateControl bitratecontrol;
        @Element(required = false)
        private Quality quality;
        @Element(required = false)
        private Bitrate bitrate;
        @Element(required = false)
        private SefdefBitrate sefdefbitrate;
        @Element(required = false)
        private Gop gop;
        @Element(required = false)
        private Boolean greyenabled;
        @Element(required = false)
        private Supbc supbc;
        /**
         * Given an explicit name so the camelCase field still maps to the lowercase onvifsupport
         * tag; without it the tag would be onvifSupport.
         */
        @Element(name = "onvifsupport", required = false)
        private OnvifSupport onvifSupport;

        /**
         * Arguments follow field order. enabled and greyenabled are both Boolean, so swapping them
         * compiles yet stores each flag in the other's slot.
         */
        public VideoFormat(Boolean enabled, Compression compression, EncodingComplexity encodingcomplexity, Resolution resolution, Fps fps, BitrateControl bitratecontrol, Quality quality, Bitrate bitrate, SefdefBitrate sefdefbitrate, Gop gop, Boolean greyenabled) {
            this.enabled = enabled;
            this.compression = compression;
            this.encodingcomplexity = encodingcomplexity;
            this.resolution = resolution;
            this.fps = fps;
            this.bitratecontrol = bitratecontrol;
            this.quality = quality;
            this.bitrate = bitrate;
            this.sefdefbitrate = sefdefbitrate;
            this.gop = gop;
            this.greyenabled = greyenabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Compression getCompression() {
            return compression;
        }

        public EncodingComplexity getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public Resolution getResolution() {
            return resolution;
        }

        public Fps getFps() {
            return fps;
        }

        public BitrateControl getBitratecontrol() {
            return bitratecontrol;
        }

        public Quality getQuality() {
            return quality;
        }

        public Bitrate getBitrate() {
            return bitrate;
        }

        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public Gop getGop() {
            return gop;
        }

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public Supbc getSupbc() {
            return supbc;
        }

        public void setSupbc(Supbc supbc) {
            this.supbc = supbc;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }

        public void setOnvifSupport(OnvifSupport onvifSupport) {
            this.onvifSupport = onvifSupport;
        }
    }

    /**
     * Compression, EncodingComplexity, Resolution, BitrateControl, Quality and Bitrate share one
     * shape: a value plus a supported text, both unparsed Strings. They stay separate types, and
     * the field that holds each one sets its tag.
     */
    public static class Compression {
        @Element(required = false)
        private String value;
        /**
         * Kept as one raw string; any splitting into choices is left to the code that reads this
         * class.
         */
        @Element(required = false)
        private String supported;

        public Compression(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    public static class EncodingComplexity {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public EncodingComplexity(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    public static class Resolution {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public Resolution(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    public static class BitrateControl {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public BitrateControl(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    public static class Quality {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public Quality(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    public static class Bitrate {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String supported;

        public Bitrate(String value, String supported) {
            this.value = value;
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    /**
     * value, range and max are all Strings, so a max of "30" stays text and must be parsed before
     * any comparison. Nothing here checks value against range or max.
     */
    public static class Fps {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String range;
        @Element(required = false)
        private String max;

        public Fps(String value, String range, String max) {
            this.value = value;
            this.range = range;
            this.max = max;
        }

        public String getValue() {
            return value;
        }

        public String getRange() {
            return range;
        }

        public String getMax() {
            return max;
        }
    }

    /**
     * Keeps only value and range, with no max element.
     */
    public static class Gop {
        @Element(required = false)
        private String value;
        @Element(required = false)
        private String range;

        public Gop(String value, String range) {
            this.value = value;
            this.range = range;
        }

        public String getValue() {
            return value;
        }

        public String getRange() {
            return range;
        }
    }

    /**
     * Holds a single value element; an absent tag gives null.
     */
    public static class Supbc {
        @Element(required = false)
        private String value;

        public Supbc(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Adds one level of nesting: sefdefbitrate holds a bitratemode element, which in turn holds
     * the data list.
     */
    public static class SefdefBitrate {
        @Element(required = false)
        private BitrateMode bitratemode;

        public SefdefBitrate(BitrateMode bitratemode) {
            this.bitratemode = bitratemode;
        }

        public BitrateMode getBitratemode() {
            return bitratemode;
        }
    }

    public static class BitrateMode {
        /**
         * inline true reads each data child of bitratemode straight into the list, with no
         * wrapping list element; entry names that child tag. With no data children present, the
         * list stays null rather than empty.
         */
        @ElementList(inline = true, entry = "data", required = false)
        private List<Data> data;

        public BitrateMode(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * One entry keyed by resolutionid, with min and max as text; entries sharing a resolutionid
     * are all kept, in list order.
     */
    public static class Data {
        @Element(required = false)
        private String resolutionid;
        @Element(required = false)
        private String min;
        @Element(required = false)
        private String max;

        public Data(String resolutionid, String min, String max) {
            this.resolutionid = resolutionid;
            this.min = min;
            this.max = max;
        }

        public String getResolutionid() {
            return resolutionid;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }

    public static class OnvifSupport {
        /**
         * Both annotations map camelCase Java names to the lowercase tags bitraterange and
         * resosupport.
         */
        @Element(name = "bitraterange", required = false)
        private String bitrateRange;
        @Element(name = "resosupport", required = false)
        private ResoSupport resoSupport;

        public OnvifSupport(String bitrateRange, ResoSupport resoSupport) {
            this.bitrateRange = bitrateRange;
            this.resoSupport = resoSupport;
        }

        public String getBitrateRange() {
            return bitrateRange;
        }

        public ResoSupport getResoSupport() {
            return resoSupport;
        }
    }

    public static class ResoSupport {
        /**
         * Uses the same inline pattern as BitrateMode, with each reso child becoming one Reso; if
         * no children are present, the list stays null.
         */
        @ElementList(inline = true, entry = "reso", required = false)
        private List<Reso> reso;

        public ResoSupport(List<Reso> reso) {
            this.reso = reso;
        }

        public List<Reso> getReso() {
            return reso;
        }
    }

    /**
     * Mirrors Data, with id in place of resolutionid; nothing links these ids to the ones under
     * sefdefbitrate.
     */
    public static class Reso {
        @Element(required = false)
        private String id;
        @Element(required = false)
        private String min;
        @Element(required = false)
        private String max;

        public Reso(String id, String min, String max) {
            this.id = id;
            this.min = min;
            this.max = max;
        }

        public String getId() {
            return id;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }

    /**
     * AudioFormat and H264plus each wrap a single optional Boolean enabled, which is null when the
     * element is missing.
     */
    public static class AudioFormat {
        @Element(required = false)
        private Boolean enabled;

        public AudioFormat(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }

    public static class H264plus {
        @Element(required = false)
        private Boolean enabled;

        public H264plus(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }
}
