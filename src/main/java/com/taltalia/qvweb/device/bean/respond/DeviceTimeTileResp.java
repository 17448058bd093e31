/*
 * Maps the reply listing time-title placement per stream: body, content and datalist lead to a
 * list of data entries, each tagged with a stream type. Each entry gives the title's position and
 * size along with a video width and height. Only error is required; a missing content, datalist or
 * data list yields null at that level, and a missing number reads as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Where each stream draws its time title, and the size of title and video.
 */
@Root(name = "envelope", strict = false)
public class DeviceTimeTileResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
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
         * The field is datasList while the XML element is datalist; the getter follows the field
         * name.
         */
        @Element(name = "datalist", required = false)
        private DataList datasList;

        public DataList getDatasList() {
            return datasList;
        }
    }

    @Root(name = "datalist", strict = false)
    public static class DataList {
        /**
         * Inline, so the data elements sit directly inside datalist; each one becomes a Data in
         * document order.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> datas;

        public List<Data> getDatas() {
            return datas;
        }
    }

    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * Every number is optional and stays 0 when absent, so a zero width or position cannot be
         * told apart from a missing one.
         */
        @Element(name = "streamtype", required = false)
        private int streamType;
        @Element(name = "locationx", required = false)
        private int locationX;
        @Element(name = "locationy", required = false)
        private int locationY;
        @Element(name = "titlewidth", required = false)
        private int titleWidth;
        @Element(name = "titleheight", required = false)
        private int titleHeight;
        @Element(name = "videowidth", required = false)
        private int videoWidth;
        @Element(name = "videoheight", required = false)
        private int videoHeight;

        public int getStreamType() {
            return streamType;
        }

        public int getLocationX() {
            return locationX;
        }

        public int getLocationY() {
            return locationY;
        }

        public int getTitleWidth() {
            return titleWidth;
        }

        public int getTitleHeight() {
            return titleHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }
}
