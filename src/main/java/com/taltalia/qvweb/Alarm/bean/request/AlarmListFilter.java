/*
 * Describes the filter block of an alarm list request as a Simple XML tree rooted at filter, with
 * optional device, event, period, message-state and channel children. Every field is optional, so
 * only the parts a caller sets appear in the XML, and a null part narrows nothing. The nested
 * Chno, Device and Event classes each wrap a list of strings written as repeated inline entries,
 * and Period holds a start and end pair. For example, new AlarmListFilter(new Device("A"), null,
 * null) writes a filter whose devid element contains a single id element holding A.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "filter", strict = false)
public class AlarmListFilter {
    @Element(name = "devid", required = false)
    private Device device;
    @Element(name = "event", required = false)
    private Event event;
    @Element(name = "peroid", required = false)
    private Period period;
    /**
     * Boxed so it can stay null and be left out of the XML; setMsgstate takes an int, so once set
     * it cannot be cleared through the setter.
     */
    @Element(name = "msgstate", required = false)
    private Integer msgstate;
    @Element(name = "chno", required = false)
    private Chno chno;

    /**
     * No-argument constructor lets Simple create the object by reflection when reading XML.
     */
    public AlarmListFilter() {
    }

    public Chno getChno() {
        return chno;
    }

    public Device getDevice() {
        return device;
    }

    public Event getEvent() {
        return event;
    }

    public Integer getMsgstate() {
        return msgstate;
    }

    public Period getPeriod() {
        return period;
    }

    public void setChno(Chno chno) {
        this.chno = chno;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setMsgstate(int msgstate) {
        this.msgstate = msgstate;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public AlarmListFilter(Device device, Event event, Period period) {
        this.device = device;
        this.event = event;
        this.period = period;
    }

    public AlarmListFilter(Device device, Event event, Period period, Integer msgstate) {
        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
    }

    public AlarmListFilter(Device device, Event event, Period period, Integer msgstate, Chno chno) {
        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
        this.chno = chno;
    }

    /**
     * With inline = true, the no entries sit directly inside chno with no wrapping list element.
     */
    @Root(strict = false)
    public static class Chno {
        //如果指定多个通道号，则由no标签循环填写
        //如果是全通道，则不写任何内容
        @ElementList(entry = "no", inline = true, required = false)
        private List<String> typeList;

        public Chno() {
        }

        public List<String> getTypeList() {
            return typeList;
        }

        /**
         * Wraps one channel number in a one-element list.
         */
        public Chno(String chnos) {
            typeList = new ArrayList<>(1);
            typeList.add(chnos);
        }

        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show up
         * in what is written.
         */
        public Chno(List<String> typeList) {
            this.typeList = typeList;
        }
    }


    /**
     * Has no getter, so the id list is only reachable through serialization; it is written under
     * devid because the outer field gives that element name.
     */
    @Root(strict = false)
    public static class Device {
        //如果指定多个设备，则由id标签循环填写
        //如果是云账号关联的全部设备，则不写任何内容
        @ElementList(entry = "id", inline = true, required = false)
        private List<String> idList;

        public Device() {
        }

        public Device(String id) {
            idList = new ArrayList<>(1);
            idList.add(id);
        }

        public Device(List<String> idList) {
            this.idList = idList;
        }
    }

    @Root(strict = false)
    public static class Event {
        //如果指定多个事件，则由type标签循环填写
        //如果是全部事件，则不写任何内容
        @ElementList(entry = "type", inline = true, required = false)
        private List<String> typeList;

        public Event() {
        }

        public List<String> getTypeList() {
            return typeList;
        }

        public Event(String typeList) {
            this.typeList = new ArrayList<>(1);
            this.typeList.add(typeList);
        }

        public Event(List<String> typeList) {
            this.typeList = typeList;
        }
    }

    @Root(strict = false)
    public static class Period {
        //时区时间
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public Period() {
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public Period(String start, String end) {
            this.start = start;
            this.end = end;
        }
    }
}
