/*
 * Carries a single required format number, set only through the constructor and written as given.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetDeviceFormatContent {
    @Element(name = "format")
    private int format;

    public SetDeviceFormatContent(int format) {
        this.format = format;
    }
}
