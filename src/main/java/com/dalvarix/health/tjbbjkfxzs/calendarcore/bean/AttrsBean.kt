/*
 * One mutable settings object. CalendarXueTangView hands the same instance to all of its pages, so
 * a change here reaches each page the next time it is built.
 */
package com.dalvarix.health.tjbbjkfxzs.calendarcore.bean

import android.graphics.Color

/** The month grids' settings: colours, the allowed date range and the selected date. */
class AttrsBean {
    var isShowOtherMonthDays: Boolean = true
    var todayColor: Int = Color.WHITE
    var normalTextColor: Int = Color.BLACK

    /** Text colour of days outside startDate..endDate. */
    var selectedColor: Int = Color.LTGRAY
    var startDate: IntArray? = null
    var endDate: IntArray? = null

    /** 0 marks the selectedDate cell when a month is shown. */
    var selectType: Int = 0
    var selectedDate: IntArray? = null
}
