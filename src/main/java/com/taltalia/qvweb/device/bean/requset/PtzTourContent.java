package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Starts or stops a PTZ tour. T is bound to Tour so the tour is written under its own type.
 */
@Root(name = "content")
public class PtzTourContent<T extends PtzTourContent.Tour> {
    @Element(name = "tour")
    private T tour;

    public PtzTourContent(T tour) {
        this.tour = tour;
    }

    @Root(name = "tour")
    public static class Tour {
        @Element(name = "index")
        private int index;

        @Element(name = "id")
        private int id;

        public Tour(int index, int id) {
            this.index = index;
            this.id = id;
        }
    }
}
