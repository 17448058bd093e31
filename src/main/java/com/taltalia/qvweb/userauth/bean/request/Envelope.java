package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A user-auth request: the header naming the command, and its content. The same bean goes out as
 * JSON ({"header": ..., "content": ...}) or as XML (<envelope><header/><content/></envelope>);
 * a null content is left out of both.
 */
@Root(name = "envelope", strict = false)
public class Envelope<T> {
    @Element(name = "header")
    private Header header;
    @Element(name = "content", required = false)
    private T content;

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() {
        return header;
    }
}
