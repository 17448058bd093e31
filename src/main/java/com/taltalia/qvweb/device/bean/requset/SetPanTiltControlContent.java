/*
 * Wraps a direction string in a position element with a value child, built through two
 * constructors.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Moves the pan-tilt head in the given direction.
 */
@Root(name = "content")
public class SetPanTiltControlContent {
    /**
     * position is required and must not be null, while a null value inside it writes an empty
     * position element.
     */
    @Element(name = "position")
    private Position position;

    public SetPanTiltControlContent(Position position) {
        this.position = position;
    }

    @Root(name = "position")
    public static class Position {
        @Element(name = "value", required = false)
        private String value;

        public Position(String value) {
            this.value = value;
        }
    }
}
