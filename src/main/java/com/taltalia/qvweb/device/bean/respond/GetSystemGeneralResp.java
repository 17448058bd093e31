/*
 * Reads the device's general system settings reply, from envelope through body and content to
 * system and its general block, and offers a conversion to QvDeviceGeneralSettingInfo.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The device's general settings. QvDeviceGeneralSettingInfo carries no settings yet, so only the
 * presence of the general block is read.
 */
@Root(name = "envelope", strict = false)
public class GetSystemGeneralResp {
    @Element(name = "body")
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }
    }

    /**
     * Returns a new empty instance on every call and reads nothing from body, so the result is the
     * same whether or not the reply held content.
     */
    public QvDeviceGeneralSettingInfo convertToQvDeviceGeneralSettingInfo() {
        return new QvDeviceGeneralSettingInfo();
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "system", required = false)
        private System system;

        public System getSystem() {
            return system;
        }
    }

    /**
     * Named System, so inside GetSystemGeneralResp an unqualified System means this class, not
     * java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {
        @Element(name = "general", required = false)
        private General general;

        public General getGeneral() {
            return general;
        }
    }

    /**
     * No fields and strict off, so all children of general are dropped on read.
     */
    @Root(name = "general", strict = false)
    public static class General {
    }
}
