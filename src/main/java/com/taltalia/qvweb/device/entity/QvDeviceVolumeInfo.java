/*
 * Pairs two volume settings, talk and prompt. Each is an Info with max, min and level fixed at
 * construction, and either may be null until its setter runs.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceVolumeInfo {
    private Info talk;
    private Info prompt;

    public Info getTalk() {
        return talk;
    }

    public void setTalk(Info talk) {
        this.talk = talk;
    }

    public Info getPrompt() {
        return prompt;
    }

    public void setPrompt(Info prompt) {
        this.prompt = prompt;
    }

    public static class Info {
        private int max;
        private int min;
        /**
         * Stored as given; the constructor does not clamp level into the min to max range.
         */
        private int level;

        public Info(int max, int min, int level) {
            this.max = max;
            this.min = min;
            this.level = level;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public int getLevel() {
            return level;
        }
    }
}
