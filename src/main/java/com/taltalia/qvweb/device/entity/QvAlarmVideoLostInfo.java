/*
 * Holds a channel id with its video-lost setting, an enabled flag, and its video-shelter setting,
 * an enabled flag and a sensitivity. The two nested objects are fixed at construction, while id
 * and the two references change through setters.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostInfo {
    private int id;
    /**
     * Both references start null and stay so until set, so readers check them before calling
     * isEnabled.
     */
    private Videolost videolost;
    private Videoshelter videoshelter;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Videolost getVideolost() {
        return videolost;
    }

    public void setVideolost(Videolost videolost) {
        this.videolost = videolost;
    }

    public Videoshelter getVideoshelter() {
        return videoshelter;
    }

    public void setVideoshelter(Videoshelter videoshelter) {
        this.videoshelter = videoshelter;
    }

    public static class Videolost {
        private boolean enabled;

        public Videolost(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Videoshelter {
        private boolean enabled;
        /**
         * sensitivity is stored as given, and nothing here bounds its range.
         */
        private int sensitivity;

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }
    }
}
