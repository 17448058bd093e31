/*
 * Builds the body for deleting PTZ presets: a content root with an optional presetlist element
 * that wraps preset entries, each holding a presetid string. Presetlist stores whatever list it is
 * given, and Preset holds one identifier as plain text.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class DeletePTZPresetContent {

    @Element(name = "presetlist", required = false)
    private Presetlist presetList;

    public DeletePTZPresetContent(Presetlist presetList) {
        this.presetList = presetList;
    }

    public Presetlist getPresetList () {
        return presetList;
    }

    public void setPresetList (Presetlist presetList) {
        this.presetList = presetList;
    }

    public DeletePTZPresetContent() {
    }

    @Root(name = "presetlist", strict = false)
    public static class Presetlist {
        /**
         * Inline, so each Preset is written directly inside presetlist. It starts empty, the list
         * constructor and the setter replace it by reference, and a null list is left out.
         */
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        @ElementList(inline = true, name = "preset", required = false)
        private List<Preset> presetsList = new ArrayList<>();

        public Presetlist(List<Preset> presets) {
            this.presetsList = presets;
        }

        public List<Preset> getPresetsList () {
            return presetsList;
        }

        public void setPresetsList (List<Preset> presetsList) {
            this.presetsList = presetsList;
        }


        public Presetlist() {
        }


    }

    @Root(name = "preset", strict = false)
    public static class Preset {
        @Element(name = "presetid" , required = false)
        private String presetId;

        public Preset() {
        }

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }

        /**
         * The id is stored unchanged as text; a null id leaves the presetid element out.
         */
        public Preset(String presetId) {
            this.presetId = presetId;
        }
    }

}
