package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Root;

/**
 * Reply to deleting alarm records, and to setting their state. Only the header result is read.
 */
@Root(name = "envelope", strict = false)
public class AlarmListDelResp extends AlarmSimpleResp {
}
