package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One step of the debug time sync: the step ("send" or "recv") and the phone's time then.
 */
@Root(name = "content")
public class SetDebugSyncTimeContent {
    @Element(name = "date", required = false)
    private String date;

    @Element(name = "time", required = false)
    private String time;

    public SetDebugSyncTimeContent(String date, String time) {
        this.date = date;
        this.time = time;
    }
}
