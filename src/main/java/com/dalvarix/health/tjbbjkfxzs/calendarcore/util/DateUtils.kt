package com.dalvarix.health.tjbbjkfxzs.calendarcore.util

import java.util.Calendar

/** Dates in the form records store: {year, month (1-based), day}. */
object DateUtils {

    @JvmStatic
    fun today(): IntArray {
        val c = Calendar.getInstance()
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    /** {hour, minute} now. */
    @JvmStatic
    fun currentTime(): IntArray {
        val c = Calendar.getInstance()
        return intArrayOf(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))
    }

    /** yyyyMMdd as one number, so that dates compare in order. */
    @JvmStatic
    fun toDateNumber(date: IntArray): Int = date[0] * 10000 + date[1] * 100 + date[2]

    /** {year, month} of the month [position] months after startYear-startMonth. */
    @JvmStatic
    fun offsetToDate(position: Int, startYear: Int, startMonth: Int): IntArray {
        val months = startYear * 12 + (startMonth - 1) + position
        return intArrayOf(months / 12, months % 12 + 1)
    }
}
