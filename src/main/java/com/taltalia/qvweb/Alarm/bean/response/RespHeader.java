package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Header of every alarm server reply; result 0 means success, anything else is the error code.
 * Other header elements are skipped.
 */
@Root(name = "header", strict = false)
public class RespHeader {
    @Element(name = "result", required = false)
    private int result;

    public int getResult() {
        return result;
    }
}
