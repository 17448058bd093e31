/*
 * Wraps the target preset id in a ptz element; unlike the save request, the id sits under ptz
 * rather than preset and uses no Path annotation.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Moves the camera to a saved preset.
 */
@Root(name = "content")
public class SetPTZPresetPositionContent {
    @Element(name = "ptz")
    private Ptz ptz;

    public SetPTZPresetPositionContent(Ptz ptz) {
        this.ptz = ptz;
    }

    @Root(name = "ptz")
    public static class Ptz {
        @Element(name = "presetid", required = false)
        private String presetId;

        public Ptz(String presetId) {
            this.presetId = presetId;
        }
    }
}
