/*
 * Maps a sound-and-light control reply onto Simple XML beans: envelope > body > content > channel
 * list, with each channel holding one SoundAndLightOneKeyCtrl element. Every class has a
 * no-argument constructor for the serializer, plus convenience constructors and setters, so the
 * same tree can be built in code. body, error, each channel's id and its SoundAndLightOneKeyCtrl
 * element are required; content and the two control values are optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSoundLightConfigResp {

    @Element
    private Body body;

    public DeviceSoundLightConfigResp(){}

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public DeviceSoundLightConfigResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        @Element
        private int error;

        @Element(required = false)
        private Content content;

        public Body(){}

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
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Inline list: each channel element directly under content becomes one ChannelInfo; null
         * when there are none.
         */
        @ElementList(required = false, inline = true)
        private List<ChannelInfo> channel;

        public Content(){}

        public List<ChannelInfo> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelInfo> channel) {
            this.channel = channel;
        }

        public Content(List<ChannelInfo> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo {

        @Element
        private String id;


        /**
         * With no name given, the element name is the field name itself, so the XML must spell it
         * SoundAndLightOneKeyCtrl with that capitalisation; renaming the field would change the
         * element it maps to.
         */
        @Element
        private SoundAndLightOneKeyCtrlInfo SoundAndLightOneKeyCtrl;

        public ChannelInfo(){}

        public String getId() {
            return id;
        }

        public SoundAndLightOneKeyCtrlInfo getSoundAndLightOneKeyCtrl() {
            return SoundAndLightOneKeyCtrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSoundAndLightOneKeyCtrl(SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) {
            SoundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl;
        }

        public ChannelInfo(String id, SoundAndLightOneKeyCtrlInfo soundAndLightOneKeyCtrl) {
            this.id = id;
            SoundAndLightOneKeyCtrl = soundAndLightOneKeyCtrl;
        }
    }



    @Root(name = "SoundAndLightOneKeyCtrl",strict = false)
    public static class SoundAndLightOneKeyCtrlInfo {

        public SoundAndLightOneKeyCtrlInfo(){}

        /**
         * Likewise mapped to an element named CtrlState, taken from the field name.
         */
        @Element(required = false)
        private int CtrlState;

        /**
         * The explicit name decouples the field from the XML: this reads the
         * CtrlPreview_alarmaudio element, while the getter and setter keep the shorter CtrlPreview
         * name.
         */
        @Element(name = "CtrlPreview_alarmaudio",required = false)
        private int CtrlPreview;

        public int getCtrlPreview() {
            return CtrlPreview;
        }

        public int getCtrlState() {
            return CtrlState;
        }

        public void setCtrlState(int ctrlState) {
            CtrlState = ctrlState;
        }

        public void setCtrlPreview(int ctrlPreview){
            CtrlPreview = ctrlPreview;
        }

        /**
         * Sets only CtrlState; CtrlPreview stays 0.
         */
        public SoundAndLightOneKeyCtrlInfo(int ctrlState) {
            CtrlState = ctrlState;
        }
    }

}
