/*
 * Sends one summer-time value as content, summertime, value; every level is a required element, so
 * none may be null when the request is written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SummerTimeContent {
    @Element(name = "summertime")
    private SummerTime summertime;

    public SummerTimeContent(SummerTime summertime) {
        this.summertime = summertime;
    }

    @Root(name = "summertime")
    public static class SummerTime {
        @Element(name = "value")
        private String value;

        public SummerTime(String value) {
            this.value = value;
        }
    }
}
