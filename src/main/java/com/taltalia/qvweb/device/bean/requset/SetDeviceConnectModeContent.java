/*
 * Sends one work-mode number; as an int it is always written, taken as is from the constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetDeviceConnectModeContent {
    @Element(name = "workmode")
    private int workmode;

    public SetDeviceConnectModeContent(int workmode) {
        this.workmode = workmode;
    }
}
