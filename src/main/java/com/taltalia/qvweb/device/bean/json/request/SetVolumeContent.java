package com.taltalia.qvweb.device.bean.json.request;

/**
 * Content of "set.audio.outvolume": only the levels are sent; a section left null is not changed.
 */
public class SetVolumeContent {

    private PromptBean prompt;
    private TalkBean talk;

    public void setPrompt(PromptBean prompt) {
        this.prompt = prompt;
    }

    public void setTalk(TalkBean talk) {
        this.talk = talk;
    }

    public static class PromptBean {

        private int level;

        public void setLevel(int level) {
            this.level = level;
        }
    }

    public static class TalkBean {

        private int level;

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
