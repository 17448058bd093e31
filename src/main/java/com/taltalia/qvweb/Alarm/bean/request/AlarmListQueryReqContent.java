package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A page of the alarm list: up to maxrecord records from startid on (querytype tells the
 * direction), narrowed by the filter; subdevid names the sub-devices when the list is for them.
 */
@Root(name = "content", strict = false)
public class AlarmListQueryReqContent {
    @Element(name = "startid", required = false)
    private String startId;
    @Element(name = "maxrecord")
    private int maxRecord;
    @Element(name = "querytype")
    private int queryType;
    @Element(name = "filter", required = false)
    private AlarmListFilter filter;
    @ElementList(entry = "subdevid", inline = true, required = false)
    private List<String> subDevIds;

    public AlarmListQueryReqContent(String startId, int maxRecord, int queryType, AlarmListFilter filter,
                                    List<String> subDevIds) {
        this.startId = startId;
        this.maxRecord = maxRecord;
        this.queryType = queryType;
        this.filter = filter;
        this.subDevIds = subDevIds;
    }
}
