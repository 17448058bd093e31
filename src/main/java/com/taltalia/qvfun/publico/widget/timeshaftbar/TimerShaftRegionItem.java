package com.taltalia.qvfun.publico.widget.timeshaftbar;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.util.Calendar;

/**
 * One recorded stretch on the time shaft, from a record file's start to its end.
 */
public class TimerShaftRegionItem {
    private final Calendar mStartCalendar;
    private final Calendar mEndCalendar;

    public TimerShaftRegionItem(QvDateTime startTime, QvDateTime endTime) {
        mStartCalendar = startTime.toCalendar();
        mEndCalendar = endTime.toCalendar();
    }

    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }
}
