/*
 * Builds the {year, month, day} arrays the calendar records use, with 1-based months, from
 * java.util.Calendar in the default time zone. monthDates lays out one month as whole Sunday-first
 * weeks and tags each cell 0, 1 or 2 for the previous, shown or next month. toDateNumber and
 * offsetToDate turn these arrays into sortable numbers and paged months.
 */
package com.dalvarix.health.tjbbjkfxzs.calendarcore.util

import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean
import java.util.Calendar

/** Dates in the form records store: {year, month (1-based), day}. */
object DateUtils {

    @JvmStatic
    fun today(): IntArray {
        val c = Calendar.getInstance()
        // Calendar counts months from 0, hence the +1.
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
        // Example: startMonth 11 and position 3 give months = startYear*12 + 13, which is year
        // startYear+1, month 13 % 12 + 1 = 2.
        return intArrayOf(months / 12, months % 12 + 1)
    }

    /** The cells of a month grid, Sunday first, padded with the neighbouring months' days. */
    @JvmStatic
    fun monthDates(year: Int, month: Int): List<DateBean> {
        val c = Calendar.getInstance()
        // clear() drops the time fields, so only the date set next counts.
        c.clear()
        c.set(year, month - 1, 1)
        val days = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so lead is 0 to 6: a month that starts on a
        // Wednesday gets 3 leading cells.
        val lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val list = ArrayList<DateBean>()
        c.add(Calendar.DAY_OF_MONTH, -lead)
        repeat(lead) {
            list.add(DateBean(intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)), 0))
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        repeat(days) {
            list.add(DateBean(intArrayOf(year, month, it + 1), 1))
        }
        // After the lead loop c is back on the 1st, so this moves it to the 1st of the next month.
        c.add(Calendar.MONTH, 1)
        // Pads to whole weeks: 3 leading cells plus 31 days make 34, so one next-month cell gives
        // 35; a grid has 4 to 6 rows.
        while (list.size % 7 != 0) {
            list.add(DateBean(intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)), 2))
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }
}
