/*
 * Maps a device's XML reply holding a two-axis position onto Java objects using Simple XML, nested
 * as envelope, body, content, position, then one object per axis. The content element must be
 * present, but the position inside it is optional. Each axis object needs both an integer value
 * and a range string, so a position missing either part makes the whole parse fail. With strict =
 * false everywhere, the parser skips elements not declared here.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class PanTiltControlStateResp {
    @Element
    private Body body;
    public PanTiltControlStateResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public PanTiltControlStateResp(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The error code is required, and its text must parse as an int or reading fails.
         */
        @Element(name = "error")
        private int error;
        /**
         * This has no required flag, so it is required: a body without content throws, even though
         * the position inside content is optional.
         */
        @Element
        private Content content;

        public Body() {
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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }
    @Root(name = "pox_y", strict = false)
    public static class PositionY {
        /**
         * The value is parsed as an int, while range is kept as the device's raw text with no
         * parsing of bounds here.
         */
        @Element
        private int value;
        @Element
        private String range;
        public PositionY() {
        }
        public String getRange() {
            return range;
        }
        public int getValue() {
            return value;
        }
        public void setRange(String range) {
            this.range = range;
        }
        public void setValue(int value) {
            this.value = value;
        }

        public PositionY(int value, String range) {
            this.value = value;
            this.range = range;
        }

    }
    @Root(name = "pos_x", strict = false)
    public static class PositionX{
        @Element
        private int value;
        @Element
        private String range;

        public PositionX() {
        }
        public String getRange() {
            return range;
        }
        public int getValue() {
            return value;
        }
        public void setRange(String range) {
            this.range = range;
        }
        public void setValue(int value) {
            this.value = value;
        }
        public PositionX(int value, String range) {
            this.value = value;
            this.range = range;
        }
    }
    @Root(name = "position", strict = false)
    public static class Position {
        /**
         * The element names matched here come from these field annotations, pos_x and pos_y, and
         * both elements are required.
         */
        @Element(name = "pos_x")
        private PositionX positionX;
        @Element(name = "pos_y")
        private PositionY positionY;

        public Position() {
        }

        public PositionX getPositionX() {
            return positionX;
        }

        public PositionY getPositionY() {
            return positionY;
        }

        public void setPositionX(PositionX positionX) {
            this.positionX = positionX;
        }

        public void setPositionY(PositionY positionY) {
            this.positionY = positionY;
        }

        public Position(PositionX positionX, PositionY positionY) {
            this.positionX = positionX;
            this.positionY = positionY;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The position is optional; when it is absent getPosition returns null, so callers must
         * check it before reading either axis.
         */
        @Element(required = false)
        private Position position;

        public Content() {
        }

        public Position getPosition() {
            return position;
        }

        public void setPosition(Position position) {
            this.position = position;
        }

        public Content(Position position) {
            this.position = position;
        }
    }
}
