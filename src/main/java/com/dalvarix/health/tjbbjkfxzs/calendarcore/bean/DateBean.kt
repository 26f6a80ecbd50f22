package com.dalvarix.health.tjbbjkfxzs.calendarcore.bean

/**
 * One cell of a month grid: [dateParts] is {year, month (1-based), day}; [type] is 0 for a day of
 * the previous month, 1 for the shown month and 2 for the next month.
 */
class DateBean(val dateParts: IntArray, val type: Int)
