package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Alarm server reply read only for its header result. The other header-only replies extend it.
 */
@Root(name = "envelope", strict = false)
public class AlarmSimpleResp {
    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() {
        return header;
    }
}
