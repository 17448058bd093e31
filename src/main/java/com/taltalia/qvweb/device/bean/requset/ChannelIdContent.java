package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Selects one channel by id, or "all": {@code <content><channel><id>1</id></channel></content>}.
 * Without an id the content is empty.
 */
@Root(name = "content")
public class ChannelIdContent<T> {
    @Path("channel")
    @Element(name = "id", required = false)
    private String id;

    public ChannelIdContent() {
    }

    public ChannelIdContent(T id) {
        this.id = String.valueOf(id);
    }
}
