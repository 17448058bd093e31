package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Root;

/**
 * The alarm schedule and channel-name queries take no parameters.
 */
@Root(name = "content")
public class GetAlarmProgramContent {
}
