/*
 * Puts a fixed WeekView header above a ViewPager whose adapter builds one MonthXueTangView per
 * page on demand. All pages share one AttrsBean, so the date set in choose reaches every page once
 * the pages are rebuilt through notifyDataSetChanged. Call setYearMonth and setSelectedDate first,
 * then build, which installs the adapter and jumps to the start month.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.view.WeekView
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils
import unnamed.DensityUtils

/**
 * The blood sugar calendar: a WeekView header over MonthXueTangView pages. A page position is
 * the number of months since 1900-01, up to 2100-12.
 */
class CalendarXueTangView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        const val START_YEAR = 1900
        const val START_MONTH = 1
        /**
         * (2100 - 1900 + 1) * 12 = 2412 pages, at positions 0 to 2411.
         */
        const val MONTH_COUNT = (2100 - START_YEAR + 1) * 12
    }

    fun interface OnSingleChooseListener {
        fun onSingleChoose(view: View, date: DateBean)
    }

    fun interface OnPagerChangeListener {
        /** [ymd] is {year, month, 1} of the shown month. */
        fun onPagerChanged(position: Int, ymd: IntArray)
    }

    private val attrsBean = AttrsBean()
    /**
     * Defaults to today, so build without setYearMonth opens the current month.
     */
    private var initDate: IntArray = DateUtils.today()
    private val pager = ViewPager(context)
    private var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    init {
        orientation = VERTICAL
        // The header is 30 dp high; the pager, with height 0 and weight 1, takes the rest of the
        // height.
        addView(WeekView(context), LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 30)))
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** "y.m": the month shown by build(). */
    fun setYearMonth(yearMonth: String): CalendarXueTangView {
        // Read only by build, so it must be called before build to take effect.
        initDate = parse(yearMonth)
        return this
    }

    /** "y.m.d": the selected day. */
    fun setSelectedDate(date: String): CalendarXueTangView {
        // Stored in the shared AttrsBean, so every page built afterwards sees this date.
        attrsBean.selectedDate = parse(date)
        return this
    }

    fun build() {
        pager.adapter = MonthAdapter()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Turns the page position back into year and month through DateUtils, counting
                // from 1900-01, and reports the first day of that month.
                val ym = DateUtils.offsetToDate(position, START_YEAR, START_MONTH)
                pagerChangeListener?.onPagerChanged(position, intArrayOf(ym[0], ym[1], 1))
            }
        })
        // Jumps without animation, so the pager does not scroll through the months between.
        pager.setCurrentItem(position(initDate[0], initDate[1]), false)
    }

    fun setOnSingleChooseListener(listener: OnSingleChooseListener) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerChangeListener = listener
    }

    /** Moves to the month of the given date. */
    fun setDate(year: Int, month: Int, day: Int) {
        pager.setCurrentItem(position(year, month), false)
    }

    /** Re-marks every shown day from the records by rebuilding the pages. */
    fun refresh() {
        pager.adapter?.notifyDataSetChanged()
    }

    /**
     * For example, 2024 and 3 give (2024 - 1900) * 12 + 3 - 1 = 1490.
     */
    private fun position(year: Int, month: Int) = (year - START_YEAR) * 12 + month - START_MONTH

    /**
     * For example, 2024.3 gives {2024, 3}. Spaces around each part are trimmed, and a part that is
     * not an integer throws NumberFormatException.
     */
    private fun parse(text: String) = text.split(".").map { it.trim().toInt() }.toIntArray()

    /** Fills a page with its month, Sunday first, padded with the neighbouring months' days. */
    private fun fill(monthView: MonthXueTangView, position: Int) {
        val ym = DateUtils.offsetToDate(position, START_YEAR, START_MONTH)
        val list = DateUtils.monthDates(ym[0], ym[1])
        // The count is the number of cells of the shown month itself, for example 29 for February
        // 2024.
        monthView.setDateList(list, list.count { it.type == 1 })
        // Child i of the page is taken to be the cell for list[i], so the page's children must
        // follow the list order.
        list.forEachIndexed { i, dateBean ->
            val cell = monthView.getChildAt(i)
            // Only days of the shown month can be chosen; a tag of -1 marks a day out of range.
            if (dateBean.type == 1 && cell.tag != -1) {
                cell.setOnClickListener { v -> choose(v, dateBean) }
            }
        }
    }

    private fun choose(view: View, dateBean: DateBean) {
        attrsBean.selectedDate = dateBean.dateParts
        // Pages are rebuilt so that each month view remembers the newly selected cell.
        pager.adapter?.notifyDataSetChanged()
        singleChooseListener?.onSingleChoose(view, dateBean)
    }

    private inner class MonthAdapter : PagerAdapter() {

        override fun getCount() = MONTH_COUNT

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page instead of
         * keeping it, which is what refresh and choose rely on.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val monthView = MonthXueTangView(context)
            monthView.setAttrsBean(attrsBean)
            fill(monthView, position)
            container.addView(monthView)
            return monthView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
