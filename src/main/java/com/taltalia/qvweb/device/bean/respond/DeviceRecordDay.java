/*
 * Maps a recording-days reply onto Simple XML beans: envelope > body > content > record > daymask.
 * body and error are required; content, record and daymask are optional, so callers must
 * null-check each link before reading the mask.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceRecordDay {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        /**
         * Needed for reading: the serializer builds Body through this no-argument constructor, not
         * the two-argument one.
         */
        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Record record;

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }
    }

    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Kept as the raw daymask text; nothing here splits or validates it, so interpreting the
         * mask is up to the caller.
         */
        @Element(name = "daymask", required = false)
        private String daymask;


        public String getDaymask() {
            return daymask;
        }

        public void setDaymask(String daymask) {
            this.daymask = daymask;
        }
    }
}
