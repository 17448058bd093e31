/*
 * Mutable holder for a third-party push query: account and area code strings, event type and
 * supported event type lists, integer flags, and a schedule of ScheduleInfo entries, each pairing
 * a week string with TimeInfo sections.
 */
package com.taltalia.qvweb.device.entity

import java.util.ArrayList

class QvAlarmQueryThirdPushInfo {

    var account: String = ""
    var areacode:String = ""
    var eventtype : ArrayList<Int>? = null
    var pushdevicename : String? = null
    var pushenable : Int = 0
    var schedule : ArrayList<ScheduleInfo>? = null
    var supporteventtype : ArrayList<Int>? = null
    var thirdpartytype : Int = 0
    var uploadtype : Int = 0

    class ScheduleInfo {
        var week: String = ""
        var time: ArrayList<TimeInfo>? = null

        /**
         * The empty constructor keeps the defaults so fields can be set one by one.
         */
        constructor()

        constructor(week: String, time: ArrayList<TimeInfo>?) {
            this.week = week
            this.time = time
        }
    }

    class TimeInfo {
        var section: String = ""
        var enabled: Int = 0
        var start: String = ""
        var end: String = ""

        constructor()

        constructor(section: String, enabled: Int, start: String, end: String) {
            this.section = section
            this.enabled = enabled
            this.start = start
            this.end = end
        }
    }
}
