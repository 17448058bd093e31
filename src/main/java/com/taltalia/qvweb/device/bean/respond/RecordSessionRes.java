/*
 * Maps a device's XML reply to a recording-session request onto Java objects using Simple XML. The
 * structure is an envelope, a body with a required error code, optional content, and an optional
 * record that carries a string id. Callers reach the id through
 * getBody().getContent().getRecord().getId(), and each optional step along that path can be null
 * when the device leaves it out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class RecordSessionRes {
    @Element(name = "body")
    private Body body;

    public RecordSessionRes() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public RecordSessionRes(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The error code is required, so a reply with no error element fails to parse instead of
         * defaulting to 0.
         */
        @Element(name = "error")
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "record", strict = false)
    public static class Record{
        /**
         * The id is required inside record, so a record element without an id makes the parse
         * fail; the id is kept as a string, not a number.
         */
        @Element(name = "id")
        private String id;

        public Record() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Record(String id) {
            this.id = id;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content{
        @Element(required = false)
        private Record record;

        public Content() {
        }

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        public Content(Record record) {
            this.record = record;
        }
    }
}
