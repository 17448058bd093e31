/*
 * Maps an envelope reply that carries a device's automatic reboot schedule. The body holds an
 * error code and content, content holds a system element, system holds automaintenance, and that
 * holds a reboot day and a reboot hour. Callers reach the schedule by chaining getBody,
 * getContent, getSystem and getAutomaintenance, checking each optional level for null. Error and
 * content are required inside body, so a reply lacking either fails to deserialize.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class GetAutoRebootResp {
    @Element
    private Body body;

    public GetAutoRebootResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public GetAutoRebootResp(Body body) {
        this.body = body;
    }

    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * Required, with no name given, so the element is matched by the field name error; if it
         * is absent the read fails instead of defaulting to 0.
         */
        @Element
        private int error;
        @Element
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
        /**
         * Nested inside Body; its system field is optional, so getSystem may return null.
         */
        @Root(name = "content", strict =false)
        public static class Content {
            @Element(name = "system", required = false)
            private SystemInfo system;

            public SystemInfo getSystem() {
                return system;
            }

            public void setSystem(SystemInfo system) {
                this.system = system;
            }
        }
        @Root(name = "automaintenance", strict = false)
        public static class AutoMaintenance {
            /**
             * The day is kept as raw text from the device; nothing here parses or validates it.
             */
            @Element(name = "rebootday", required = false)
            private String rebootday;
            /**
             * Primitive int: a missing reboothour element leaves 0, the same value as an explicit
             * hour 0.
             */
            @Element(name = "reboothour", required = false)
            private int reboothour;

            public String getRebootday() {
                return rebootday;
            }

            public int getReboothour() {
                return reboothour;
            }

            public void setRebootday(String rebootday) {
                this.rebootday = rebootday;
            }

            public void setReboothour(int reboothour) {
                this.reboothour = reboothour;
            }
        }
        /**
         * The Java class name differs from the XML name; mapping follows the system names given in
         * the annotations, not the class name.
         */
        @Root(name = "system", strict = false)
        public static class SystemInfo {
            @Element(name = "automaintenance", required = false)
            private AutoMaintenance automaintenance;

            public AutoMaintenance getAutomaintenance() {
                return automaintenance;
            }

            public void setAutomaintenance(AutoMaintenance automaintenance) {
                this.automaintenance = automaintenance;
            }
        }
    }
}
