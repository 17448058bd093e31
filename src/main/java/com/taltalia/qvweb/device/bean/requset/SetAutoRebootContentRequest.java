/*
 * Maps an automatic-reboot settings body as content, then system, then automaintenance, which
 * holds a reboot day string and an hour number. The content root is strict, so reading XML with
 * unknown children directly under content fails, while system and automaintenance skip unknown
 * children.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetAutoRebootContentRequest {

    @Element(name = "system", required = false)
    private SystemInfo system;

    public SystemInfo getSystem() {
        return system;
    }

    public void setSystem(SystemInfo system) {
        this.system = system;
    }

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

    @Root(name = "automaintenance", strict = false)
    public static class AutoMaintenance {
        @Element(name = "rebootday", required = false)
        private String rebootday;
        /**
         * As a primitive int, the hour is always written, as 0 when it was never set, and it stays
         * 0 when absent on read, even though required is false.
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

}
