/*
 * Maps a device's XML reply about system audio onto nested objects with the Simple XML framework.
 * The body holds an optional error code and a content element. Content descends through sys,
 * ability and option to two leaf sections: msk0 with an audioset string and msk6 with a disarm
 * integer. Every nested class is lenient (strict = false), so extra elements from the device are
 * skipped instead of failing the read. Callers walk the getters from getBody downward and must
 * check each level below content for null, because each of those levels is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

public class DeviceSystemAudioResp {
    /**
     * Required by default in Simple, so a reply with no body element makes the read fail instead
     * of leaving this null.
     */
    @Element
    private Body body;

    /**
     * There is no setter because Simple writes the annotated private field directly; this getter
     * is the only way to reach the parsed tree.
     */
    public Body getBody() {
        return body;
    }
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a body that carries only an error code and no content element fails to
         * deserialize.
         */
        @Element
        private Content content;

        //error对应错误码
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return content;
        }

        /**
         * Returns null when the device omitted error, because the field is a boxed Integer rather
         * than an int that would default to 0.
         */
        public Integer getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(Integer error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Optional: with no sys element getSys returns null and nothing further down the chain is
         * reachable.
         */
        @Element(name = "sys", required = false)
        private Sys sys;

        public Sys getSys() {
            return sys;
        }

        public void setSys(Sys sys) {
            this.sys = sys;
        }

        @Root(name = "sys", strict = false)
        public static class Sys {
            @Element(name = "ability", required = false)
            private Ability ability;

            public Ability getAbility() {
                return ability;
            }

            public void setAbility(Ability ability) {
                this.ability = ability;
            }

            @Root(name = "ability", strict = false)
            public static class Ability {
                @Element(name = "option", required = false)
                private Option option;

                public Option getOption() {
                    return option;
                }

                public void setOption(Option option) {
                    this.option = option;
                }

                @Root(name = "option", strict = false)
                public static class Option {
                    /**
                     * Both leaf sections are optional and independent of each other, so a reply
                     * may carry msk0, msk6, both or neither.
                     */
                    @Element(name = "msk0",required = false)
                    private Msk0 msk0;
                    @Element(name = "msk6",required = false)
                    private Msk6 msk6;

                    public Msk0 getMsk0() {
                        return msk0;
                    }

                    public Msk6 getMsk6() {
                        return msk6;
                    }

                    public void setMsk0(Msk0 msk0) {
                        this.msk0 = msk0;
                    }

                    public void setMsk6(Msk6 msk6) {
                        this.msk6 = msk6;
                    }

                    @Root(name = "msk6", strict = false)
                    public static class Msk6 {
                        /**
                         * Primitive int, so a missing disarm element leaves 0 here, the same value
                         * an explicit disarm of 0 gives.
                         */
                        @Element(name = "disarm",required = false)
                        private int disarm;

                        public int getDisarm() {
                            return disarm;
                        }

                        public void setDisarm(int disarm) {
                            this.disarm = disarm;
                        }
                    }

                    @Root(name = "msk0", strict = false)
                    public static class Msk0 {
                        /**
                         * Kept as the raw element text with no parsing or range check; null when
                         * the element is absent.
                         */
                        @Element(name = "audioset",required = false)
                        private String audioset;

                        public String getAudioset() {
                            return audioset;
                        }

                        public void setAudioset(String audioset) {
                            this.audioset = audioset;
                        }
                    }
                }

            }
        }
    }
}
