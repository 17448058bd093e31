package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Any user-auth reply, read for its header alone: seq matches it to its request, result is 0 on
 * success. The typed replies extend it with their content. Read from JSON by Gson and from XML by
 * Simple XML, so field names and element names are the same.
 */
@Root(name = "envelope", strict = false)
public class UserAuthComResp {
    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() {
        return header;
    }
}
