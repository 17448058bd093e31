/*
 * Models a volume reply with two separate settings, prompt and talk, each a current level with its
 * own minimum and maximum. The two nested classes have the same shape and hold no logic.
 */
package com.taltalia.qvweb.device.bean.json.respond;

public class GetVolumeContent{

    private PromptBean prompt;
    private TalkBean talk;

    public PromptBean getPrompt() {
        return prompt;
    }

    public TalkBean getTalk() {
        return talk;
    }

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    public static class PromptBean {

        /**
         * Boxed Integers, so a missing bound stays null instead of 0; nothing here checks that
         * level lies between min_level and max_level.
         */
        private Integer min_level;
        private Integer max_level;
        private Integer level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }

    public static class TalkBean {

        /**
         * Same three boxed fields as PromptBean; no values are shared between the two, and a
         * missing one stays null.
         */
        private Integer min_level;
        private Integer max_level;
        private Integer level;

        public Integer getLevel() {
            return level;
        }

        public Integer getMax_level() {
            return max_level;
        }

        public Integer getMin_level() {
            return min_level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setMax_level(Integer max_level) {
            this.max_level = max_level;
        }

        public void setMin_level(Integer min_level) {
            this.min_level = min_level;
        }
    }
}
