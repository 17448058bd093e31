/*
 * Reads the device's encoding reply into a tree: body with error and content, content an inline
 * list of channels, each channel an id and up to four streams. Every stream shares the Stream
 * layout of a grey flag, video format, audio format and H.264+ switch. The video format holds
 * Option pairs of current and supported values, Range triples for fps and gop, and per-resolution
 * bitrate bounds under sefdefbitrate and onvifsupport. All settings stay as the device's text
 * apart from the channel id and the boolean flags.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The video encoding of each channel (get.encode): per stream its video format, audio and H.264+
 * switches. Blocks the device leaves out stay null.
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a reply without error fails to read; content may still be null when error
         * is set.
         */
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
         * Inline: channel elements repeat directly under content; the list is null, not empty,
         * when none come back.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Primitive, so a channel without an id element reads as 0.
         */
        @Element(name = "id", required = false)
        private int id;
        /**
         * The three subclass types add nothing to Stream; the element name in each annotation
         * alone picks which child fills which field.
         */
        @Element(name = "mainstream", required = false)
        private MainStream mainstream;
        @Element(name = "substream", required = false)
        private SubStream substream;
        @Element(name = "alarmstream", required = false)
        private AlarmStream alarmstream;
        /**
         * Typed as the base Stream, unlike the other three, so it has no subclass of its own and
         * fits only a BaseConfigRespStream of Stream.
         */
        @Element(name = "thirdstream", required = false)
        private Stream thirdstream;

        public int getId() {
            return id;
        }

        public MainStream getMainstream() {
            return mainstream;
        }

        public SubStream getSubstream() {
            return substream;
        }

        public AlarmStream getAlarmstream() {
            return alarmstream;
        }

        public Stream getThirdstream() {
            return thirdstream;
        }
    }

    /**
     * One stream of a channel; the subclasses tell which one it is.
     */
    @Root(strict = false)
    public static class Stream {
        /**
         * Boxed and null when absent, unlike the primitive greyenabled inside videoformat, which
         * reads false; the two come from separate elements.
         */
        @Element(name = "greyenabled", required = false)
        private Boolean greyenabled;
        @Element(name = "videoformat", required = false)
        private VideoFormat videoformat;
        @Element(name = "audioformat", required = false)
        private AudioFormat audioformat;
        @Element(name = "h264plus", required = false)
        private H264plus h264plus;

        public Boolean getGreyenabled() {
            return greyenabled;
        }

        public VideoFormat getVideoformat() {
            return videoformat;
        }

        public AudioFormat getAudioformat() {
            return audioformat;
        }

        public H264plus getH264plus() {
            return h264plus;
        }
    }

    /**
     * Empty subclasses: their root names do not steer reading, since the field annotations in
     * Channel name the elements; they only give each stream its own Java type.
     */
    @Root(name = "mainstream", strict = false)
    public static class MainStream extends Stream {
    }

    @Root(name = "substream", strict = false)
    public static class SubStream extends Stream {
    }

    @Root(name = "alarmstream", strict = false)
    public static class AlarmStream extends Stream {
    }

    /**
     * Holds one stream while it is converted.
     */
    public static class BaseConfigRespStream<T extends Stream> {
        /**
         * Not annotated, so Simple XML never fills it; it is set through setStream, and the bound
         * T extends Stream lets getStream return the concrete subclass without a cast.
         */
        private T stream;

        public T getStream() {
            return stream;
        }

        public void setStream(T stream) {
            this.stream = stream;
        }
    }

    @Root(name = "videoformat", strict = false)
    public static class VideoFormat {
        /**
         * Primitives: enabled and greyenabled read as false when their elements are missing.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "greyenabled", required = false)
        private boolean greyenabled;
        @Element(name = "compression", required = false)
        private Option compression;
        @Element(name = "encodingcomplexity", required = false)
        private Option encodingcomplexity;
        @Element(name = "resolution", required = false)
        private Option resolution;
        /**
         * Fps and gop use Range, with value, range and max, while the other settings use Option
         * with value and supported.
         */
        @Element(name = "fps", required = false)
        private Range fps;
        @Element(name = "bitratecontrol", required = false)
        private Option bitratecontrol;
        @Element(name = "bitrate", required = false)
        private Option bitrate;
        @Element(name = "quality", required = false)
        private Option quality;
        @Element(name = "gop", required = false)
        private Range gop;
        @Element(name = "supbc", required = false)
        private Option supbc;
        /**
         * Holds the bitratemode list of per-resolution bounds; null when the device leaves it out.
         */
        @Element(name = "sefdefbitrate", required = false)
        private SefdefBitrate sefdefbitrate;
        /**
         * The field onvifSupport maps from the onvifsupport element; the annotation name, not the
         * field name, decides the match.
         */
        @Element(name = "onvifsupport", required = false)
        private OnvifSupport onvifSupport;

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isGreyenabled() {
            return greyenabled;
        }

        public Option getCompression() {
            return compression;
        }

        public Option getEncodingcomplexity() {
            return encodingcomplexity;
        }

        public Option getResolution() {
            return resolution;
        }

        public Range getFps() {
            return fps;
        }

        public Option getBitratecontrol() {
            return bitratecontrol;
        }

        public Option getBitrate() {
            return bitrate;
        }

        public Option getQuality() {
            return quality;
        }

        public Range getGop() {
            return gop;
        }

        public Option getSupbc() {
            return supbc;
        }

        public SefdefBitrate getSefdefbitrate() {
            return sefdefbitrate;
        }

        public OnvifSupport getOnvifSupport() {
            return onvifSupport;
        }
    }

    /**
     * A setting's current value and the values it supports.
     */
    @Root(strict = false)
    public static class Option {
        @Element(name = "value", required = false)
        private String value;
        /**
         * The supported values arrive as one string; nothing here splits it or checks value
         * against it.
         */
        @Element(name = "supported", required = false)
        private String supported;

        public String getValue() {
            return value;
        }

        public String getSupported() {
            return supported;
        }
    }

    /**
     * A numeric setting's current value, its allowed range and its maximum.
     */
    @Root(strict = false)
    public static class Range {
        @Element(name = "value", required = false)
        private String value;
        /**
         * All three are text, so range keeps whatever notation the device uses and callers must
         * parse it.
         */
        @Element(name = "range", required = false)
        private String range;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "sefdefbitrate", strict = false)
    public static class SefdefBitrate {
        @Element(name = "bitratemode", required = false)
        private BitrateMode bitratemode;

        public BitrateMode getBitratemode() {
            return bitratemode;
        }
    }

    @Root(name = "bitratemode", strict = false)
    public static class BitrateMode {
        /**
         * Inline list of data entries directly under bitratemode; null when none are sent.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * The bitrate bounds of one resolution.
     */
    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * Resolution id, min and max stay text; nothing here checks that min is below max.
         */
        @Element(name = "resolutionid", required = false)
        private String resolutionid;
        @Element(name = "min", required = false)
        private String min;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "onvifsupport", strict = false)
    public static class OnvifSupport {
        /**
         * A single text value, unlike the per-resolution bounds in resosupport below.
         */
        @Element(name = "bitraterange", required = false)
        private String bitrateRange;
        @Element(name = "resosupport", required = false)
        private ResoSupport resoSupport;

        public String getBitrateRange() {
            return bitrateRange;
        }

        public ResoSupport getResoSupport() {
            return resoSupport;
        }
    }

    @Root(name = "resosupport", strict = false)
    public static class ResoSupport {
        /**
         * Inline reso entries directly under resosupport; null when absent.
         */
        @ElementList(entry = "reso", inline = true, required = false)
        private List<Reso> reso;

        public List<Reso> getReso() {
            return reso;
        }
    }

    @Root(name = "reso", strict = false)
    public static class Reso {
        /**
         * The same bounds as Data, but keyed by id rather than resolutionid.
         */
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "min", required = false)
        private String min;
        @Element(name = "max", required = false)
        private String max;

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

    @Root(name = "audioformat", strict = false)
    public static class AudioFormat {
        /**
         * Boxed and null when absent, and isEnabled returns it boxed, so an unchecked if
         * (isEnabled()) throws NullPointerException on a reply without it.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Boolean isEnabled() {
            return enabled;
        }
    }

    @Root(name = "h264plus", strict = false)
    public static class H264plus {
        /**
         * As in AudioFormat, null when the element is missing, so check before unboxing.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Boolean isEnabled() {
            return enabled;
        }
    }
}
