/*
 * Request body whose content element carries a channel number, 1 unless the public field is
 * changed.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetNewAlarmOutContentRequest {
    @Element(name = "channel", required = false)
    public int channel = 1;
}
