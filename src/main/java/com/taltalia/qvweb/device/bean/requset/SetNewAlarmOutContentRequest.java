/*
 * Maps an alarm-output body of four flat children under content. The int fields are always
 * written, as 0 when unset, while type is omitted when null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * "含有<content></content>的节点信息"
 */
@Root(name = "content")
public class SetNewAlarmOutContentRequest {

    @Element(name = "channel", required = false)
    public int channel;

    @Element(name = "delay", required = false)
    public int delay;

    @Element(name = "port", required = false)
    public int port;

    @Element(name = "type", required = false)
    public String type;
}
