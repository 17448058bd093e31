/*
 * Reads an envelope reply describing alarm inputs. The body carries a required content element and
 * an optional error code, and content lists channel entries inline. Each channel pairs an id with
 * an alarmin block giving enabled, type and name. Body exposes only getters, so its values come
 * from XML reading; Content, Channel and Alarmin can also be built through their constructors. All
 * roots are lenient, so unknown elements are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class GetAlarmInputResp {
    /**
     * Required, as is content inside it, so a reply missing either element fails the read even
     * when it holds an error code.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }
    /******************************************body***************************************************/
    @Root(name = "body",strict = false)
    public static class Body {
        @Element
        private Content content;

        //error对应错误码
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        /**
         * Null when the device sent no error element, since the field is a boxed Integer.
         */
        public Integer getError() {
            return error;
        }
    }

    /******************************************content***************************************************/
    @Root(name = "content",strict = false)
    public static class Content {
        /**
         * Inline list of channel elements placed directly under content. It is null, not empty,
         * when none are present, because the field has no initializer.
         */
        @ElementList(inline=true, required=false)
        private List<Channel> channelList;

        public List<Channel> getChannel() {
            return channelList;
        }

        public Content(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public Content() {
        }
    }

    /******************************************channel***************************************************/
    @Root(name = "channel",strict = false)
    public static class Channel {

        /**
         * Starts at 1, so a channel with no id element reports 1.
         */
        @Element(name = "id", required = false)
        private int id = 1;

        @Element(name = "alarmin", required = false)
        private Alarmin alarmin;



        public Channel() {
        }

        public Alarmin getAlarmin() {
            return alarmin;
        }

        public int getId() {
            return id;
        }

        /**
         * Builds a channel in code; the no-argument constructor above is the one used when reading
         * XML.
         */
        public Channel(int id, Alarmin alarmin) {
            this.id = id;
            this.alarmin = alarmin;
        }
    }

    /******************************************alarm***************************************************/
    @Root(name = "alarmin",strict = false)
    public static class Alarmin {

        public Alarmin() {
        }

        /**
         * Boxed Boolean, so an absent enabled element leaves null, which callers must tell apart
         * from false before unboxing.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        @Element(name = "type", required = false)
        private String type;

        @Element(name = "name", required = false)
        private String name;

        public Boolean getEnabled() {
            return enabled;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }
    }

}
