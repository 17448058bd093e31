/*
 * Sends one preset id, which the Path annotation nests under a preset element; the id is a String,
 * passed as given.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Saves the current position as a preset: {@code <content><preset><presetid/></preset></content>}.
 */
@Root(name = "content")
public class SetPTZPresetContent {
    /**
     * Optional, so a null id writes no presetid element.
     */
    @Path("preset")
    @Element(name = "presetid", required = false)
    private String presetId;

    public SetPTZPresetContent(String presetId) {
        this.presetId = presetId;
    }
}
