/*
 * Wraps a top-level Record as content; the record element is required, so the Record passed in
 * must not be null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetRecordMessageContent {
    @Element(name = "record")
    private Record record;

    public GetRecordMessageContent(Record record) {
        this.record = record;
    }
}
