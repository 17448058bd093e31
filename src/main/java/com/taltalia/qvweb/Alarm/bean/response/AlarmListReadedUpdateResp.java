package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Root;

/**
 * Reply to marking alarm records as read. Only the header result is read.
 */
@Root(name = "envelope", strict = false)
public class AlarmListReadedUpdateResp extends AlarmSimpleResp {
}
