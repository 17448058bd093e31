/*
 * Pairs an alarm input id with its Alarmin settings, an enabled flag, a type and a name, all set
 * once in the Alarmin constructor.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmInputInfo {
    private int id;
    private Alarmin alarmin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Alarmin getAlarmin() {
        return alarmin;
    }

    public void setAlarmin(Alarmin alarmin) {
        this.alarmin = alarmin;
    }

    public static class Alarmin {
        /**
         * enabled is a boxed Boolean and may be null, and a caller that unboxes it into a boolean
         * would then throw NullPointerException.
         */
        private Boolean enabled;
        private String type;
        private String name;

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
