/*
 * Maps a screen flip setting as content holding a rotate element and a mirror element, each
 * wrapping a single value string. Both children are required, so each must be non-null before
 * writing and present when reading. The one-argument constructor sets only mirror, so rotate is
 * supplied through setRotate.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetScreenFlipStateContent {
    @Element
    private Rotate rotate;

    @Element
    private Mirror mirror;

    public Mirror getMirror() {
        return mirror;
    }

    public Rotate getRotate() {
        return rotate;
    }

    public void setMirror(Mirror mirror) {
        this.mirror = mirror;
    }

    public void setRotate(Rotate rotate) {
        this.rotate = rotate;
    }

    public SetScreenFlipStateContent() {

    }

    public SetScreenFlipStateContent(Mirror mirror) {
        this.mirror = mirror;
    }

    /**
     * Mirror's root is strict, unlike Rotate's, so reading a mirror element with any child besides
     * value fails.
     */
    @Root(name = "mirror")
    public static class Mirror {
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Mirror() {

        }

        public Mirror(String value) {
            this.value = value;
        }
    }


    @Root(name = "rotate", strict = false)
    public static class Rotate {
        @Element(name = "value", required = false)
        private String value;

        public Rotate(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Rotate() {

        }
    }
}
