/*
 * Same shape as the human-trace content: one required enabled flag from the constructor, written
 * as true or false.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetMoveDetectionContent {
    @Element(name = "enabled")
    private boolean enabled;

    public SetMoveDetectionContent(boolean enabled) {
        this.enabled = enabled;
    }
}
