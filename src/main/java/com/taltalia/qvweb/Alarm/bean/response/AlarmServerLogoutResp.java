package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Root;

/**
 * Reply to logging the client out of the alarm server. Only the header result is read.
 */
@Root(name = "envelope", strict = false)
public class AlarmServerLogoutResp extends AlarmSimpleResp {
}
