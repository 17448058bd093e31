package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Reply to querying or setting a device's alarm push: ifpush says whether it pushes, detail is
 * the bit mask of pushed alarm types and detailplus the extended types ("ALL", "NONE" or a list).
 * detail and detailplus stay null when the server has none.
 */
@Root(name = "envelope", strict = false)
public class AlarmCommonHandleResp extends AlarmSimpleResp {
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "ifpush", required = false)
        private int ifpush;
        @Element(name = "detail", required = false)
        private Long detail;
        @Element(name = "detailplus", required = false)
        private String detailplus;

        public int getIfpush() {
            return ifpush;
        }

        public Long getDetail() {
            return detail;
        }

        public String getDetailplus() {
            return detailplus;
        }
    }
}
