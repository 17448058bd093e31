/*
 * Builds the content body for a channel's video-loss or video-masking alarm setting from one of
 * two entity types. The content holds one optional channel with an id and either a videolost
 * element with an enabled flag or a videoshelter element with an enabled flag and a sensitivity.
 * Each content constructor fills at most one of the two sections, and a null entity leaves the
 * channel out entirely.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmVideoLostVContent {

    @Element(required = false)
    private Channel channel;

    /**
     * On null the constructor returns early, so channel stays null and the content element is
     * written empty. The id comes from getChannelNo.
     */
    public SetAlarmVideoLostVContent(QvAlarmVideoLostVInfo videoLostVBean) {
        if (videoLostVBean == null)
            return;
        Channel.Videolost videolost = new Channel.Videolost(videoLostVBean.isEnabled());
        this.channel = new Channel(videoLostVBean.getChannelNo(), videolost);
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Example: an entity with both videoshelter and videolost set first builds a videoshelter
     * channel, then replaces it with a videolost channel, so only videolost is sent. With neither
     * set, channel stays null. Here the id comes from getId, not getChannelNo.
     */
    public SetAlarmVideoLostVContent(QvAlarmVideoLostInfo videoLostVBean) {
        if (videoLostVBean == null)
            return;
        if (videoLostVBean.getVideoshelter() != null) {
            Videoshelter videoshelter = new Videoshelter(videoLostVBean.getVideoshelter().isEnabled(), videoLostVBean.getVideoshelter().getSensitivity());
            this.channel = new Channel(videoLostVBean.getId(), videoshelter);
        }
        if (videoLostVBean.getVideolost() != null) {
            Channel.Videolost videolost = new Channel.Videolost(videoLostVBean.getVideolost().isEnabled());
            this.channel = new Channel(videoLostVBean.getId(), videolost);
        }
    }

    /**
     * The id is a primitive and always written; which of the two nested elements appears depends
     * on the constructor used.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "videolost", required = false)
        private Videolost videolost;

        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;

        public Channel(int id, Videoshelter videoshelter) {
            this.id = id;
            this.videoshelter = videoshelter;
        }

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Videolost videolost) {
            this.videolost = videolost;
        }

        public Channel(int id, Videolost videolost) {
            this.id = id;
            this.videolost = videolost;
        }

        public Channel() {
        }

        @Root(name = "videolost", strict = false)
        public static class Videolost {
            @Element(name = "enabled", required = false)
            private boolean enabled;

            public Videolost(boolean enabled) {
                this.enabled = enabled;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }


            public Videolost() {
            }
        }
    }

    /**
     * Both fields are primitives, so whenever this element is present it writes enabled and
     * sensitivity, defaulting to false and 0.
     */
    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {

        @Element(name = "enabled", required = false)
        private boolean enabled;

        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
