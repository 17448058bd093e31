/*
 * Builds the request naming one disk to format, nesting the disk id under hdd and base as the XML
 * expects. Build a Base with the id, wrap it in an Hdd, then pass that here; setDiskid can still
 * change the id before the request is written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Formats one disk: {@code <content><hdd><base><diskid/></base></hdd></content>}.
 */
@Root(name = "content")
public class SetVsuDeviceFormatContent {
    @Element(name = "hdd")
    private Hdd hdd;

    public SetVsuDeviceFormatContent(Hdd hdd) {
        this.hdd = hdd;
    }

    public Hdd getHdd() {
        return hdd;
    }

    @Root(name = "hdd")
    public static class Hdd {
        @Element(name = "base")
        private Base base;

        public Hdd(Base base) {
            this.base = base;
        }

        public Base getBase() {
            return base;
        }

        @Root(name = "base")
        public static class Base {
            /**
             * Optional, so a null id writes an empty base element.
             */
            @Element(name = "diskid", required = false)
            private String diskid;

            public Base(String diskid) {
                this.diskid = diskid;
            }

            public void setDiskid(String diskid) {
                this.diskid = diskid;
            }
        }
    }
}
