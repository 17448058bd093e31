/*
 * Names the channel to query by an int id, set only by the constructor and nested under a channel
 * element by the Path annotation.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Selects one channel: {@code <content><channel><id>1</id></channel></content>}.
 */
@Root(name = "content")
public class GetSmartLightInfoContent {
    @Path("channel")
    @Element(name = "id")
    private int id;

    public GetSmartLightInfoContent(int id) {
        this.id = id;
    }
}
