/*
 * Pairs one Header with one Body as the root of a request; both elements are required, so neither
 * may be null when the envelope is written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A device CGI request: {@code <envelope><header .../><body><command/><content/></body></envelope>}.
 */
@Root(name = "envelope")
public class Envelope {
    @Element(name = "header")
    private Header header;

    @Element(name = "body")
    private Body<?> body;

    public Envelope(Header header, Body<?> body) {
        this.header = header;
        this.body = body;
    }
}
