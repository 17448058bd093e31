package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The alarm records a delete or a mark-read acts on: the ids listed, or, with no ids, every
 * record up to endid that started before starttimebefore and was sent before sendtimebefore.
 */
@Root(name = "content", strict = false)
public class AlarmListHandleReqContent {
    @ElementList(entry = "id", inline = true, required = false)
    private List<String> ids;
    @Element(name = "endid", required = false)
    private String endId;
    @Element(name = "starttimebefore", required = false)
    private String startTimeBefore;
    @Element(name = "sendtimebefore", required = false)
    private String sendTimeBefore;

    public AlarmListHandleReqContent(List<String> ids) {
        this.ids = ids;
    }

    public AlarmListHandleReqContent(String endId, String startTimeBefore, String sendTimeBefore) {
        this.endId = endId;
        this.startTimeBefore = startTimeBefore;
        this.sendTimeBefore = sendTimeBefore;
    }
}
