/*
 * Same shape as the message query: one required Record, whose unset String fields are left out.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetRecordSessionContent {
    @Element(name = "record")
    private Record record;

    public GetRecordSessionContent(Record record) {
        this.record = record;
    }
}
