/*
 * Maps a reply describing per-channel audio file lists onto Simple XML beans: envelope > body >
 * content > channel list > whistlelist > file list. body and Body.error are required, so a reply
 * lacking either fails to parse; everything below them is optional. Channel and file entries are
 * inline lists, read directly from repeated channel and file elements.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmVoiceConfigResp {

    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Required: a body without an error element makes the whole read fail.
         */
        @Element
        private int error;

        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Inline list: each channel element directly under content becomes one ChannelInfo; null
         * when there are none.
         */
        @ElementList(required = false, inline = true)
        private List<ChannelInfo> channel;

        public List<ChannelInfo> getChannel() {
            return channel;
        }

    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {

        @Element(required = false)
        private String id;

        @Element(required = false)
        private WhistleListInfo whistlelist;

        public String getId() {
            return id;
        }

        public WhistleListInfo getWhistlelist() {
            return whistlelist;
        }

    }

    @Root(name = "whistlelist", strict = false)
    public static class WhistleListInfo {

        @Element(required = false)
        private int filemax;

        @Element(required = false)
        private int filenum;

        @Element(required = false)
        private int namemax;

        @Element(required = false)
        private String alarmlink;

        /**
         * Boxed Long rather than long, so an absent freespace or uploadmax stays null and can be
         * told apart from 0; unboxing it without a null check throws NullPointerException.
         */
        @Element(required = false)
        private Long freespace;

        @Element(required = false)
        private Long uploadmax;

        /**
         * Null when no file elements are present; otherwise holds one FileInfo per file element,
         * in document order.
         */
        @ElementList(required = false, inline = true)
        private List<FileInfo> file;

        public int getFilemax() {
            return filemax;
        }

        public int getFilenum() {
            return filenum;
        }

        public int getNamemax() {
            return namemax;
        }

        public String getAlarmlink() {
            return alarmlink;
        }

        public Long getFreespace() {
            return freespace;
        }

        public Long getUploadmax() {
            return uploadmax;
        }

        public List<FileInfo> getFile() {
            return file;
        }

    }

    @Root(name = "file", strict = false)
    public static class FileInfo {

        @Element(required = false)
        private String name;

        @Element(required = false)
        private int size;

        @Element(required = false)
        private boolean readonly;

        @Element(required = false)
        private boolean select;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * select is the only field that can be changed after parsing; the others have getters
         * only.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

    }

}
