/*
 * Maps a PTZ preset reply, envelope/body/content/presetlist, onto nested objects that Simple XML
 * fills by element name. The preset list holds preset entries, each an id and a name kept as text.
 * Every element below the envelope is optional, so a reply missing content or presetlist still
 * reads and leaves that level null.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetPTZPresetResp {
    /**
     * Required, so the envelope must contain a body element or the read fails.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetPTZPresetResp() {

    }

    public GetPTZPresetResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Optional, so a missing error keeps the int default of 0, which looks the same as a sent
         * 0.
         */
        @Element(name = "error", required = false)
        private int error;     //返回的错误码
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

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

        public Body() {

        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null after a read when the reply has no presetlist. Check it before calling
         * getPresetsList.
         */
        @Element(name = "presetlist", required = false)
        private Presetlist presetList;

        public Content(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Presetlist getPresetList() {
            return presetList;
        }

        public void setPresetList(Presetlist presetList) {
            this.presetList = presetList;
        }

        public Content() {

        }
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        // preset队列
        @ElementList(inline = true, name = "preset", required = false)
        private List<Preset> presetsList = new ArrayList<Preset>();

        /**
         * Replaces the list with the one passed in, so the field holds null if null is given. The
         * no-argument constructor keeps the empty list from the initializer.
         */
        public Presetlist(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }

        public List<Preset> getPresetsList() {
            return presetsList;
        }

        public void setPresetsList(List<Preset> presetsList) {
            this.presetsList = presetsList;
        }

        public Presetlist() {

        }
    }

    @Root(name = "preset", strict = false)
    public static class Preset {
        /**
         * The id is kept as a string, so a numeric id arrives as its text and no range is checked.
         * A missing id or name stays null.
         */
        @Element(name = "presetid", required = false)
        private String presetId;  //预设点id
        @Element(name = "presetname", required = false)
        private String presetName;  //预设点名称

        public Preset() {

        }

        public String getPresetId() {
            return presetId;
        }

        public String getPresetName() {
            return presetName;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        public void setPresetName(String presetName) {
            this.presetName = presetName;
        }

        /**
         * Sets both text fields directly, with neither value checked.
         */
        public Preset(String presetId, String presetName) {
            this.presetId = presetId;
            this.presetName = presetName;
        }
    }
}
