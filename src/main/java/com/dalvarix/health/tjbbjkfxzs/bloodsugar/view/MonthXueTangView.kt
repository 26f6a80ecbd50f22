/*
 * Shows one month as a grid of square day cells, seven per row, and marks each day from the
 * records in RecordRepository. setAttrsBean must run before setDateList. setDateList then rebuilds
 * every child from the DateBean list in list order, and styles each cell from the last record
 * stored for that date. onMeasure gives all cells one square size, and onLayout places child i at
 * column i % 7 and row i / 7. The cell that matches the selected date keeps its views in fields,
 * so refresh can restyle that cell later without rebuilding the grid.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils
import com.dalvarix.health.tjbbjkfxzs.util.setResourceId
import unnamed.RecordRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import kotlin.math.min

/**
 * Child index equals grid position because setDateList adds one child per DateBean in list order.
 * findDestView relies on last-month cells coming first and next-month cells coming last.
 */
class MonthXueTangView: ViewGroup {

    /**
     * setDateList and refresh both dereference this with !!, so it must be set through
     * setAttrsBean before either runs.
     */
    private var mAttrsBean: com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean? = null

    companion object {
        const val MAX_ROWS = 6
        const val DAYS_PER_WEEK = 7

        /**
         * These are values of DateBean.type; setDateList tests next-month days against the literal
         * 2.
         */
        const val TYPE_LAST_MONTH = 0
        const val TYPE_CURRENT_MONTH = 1
    }

    /**
     * These count the leading other-month, current-month and trailing other-month cells from the
     * last setDateList call. findDestView uses them to limit its search to current-month children.
     */
    private var lastMonthDays = 0
    private var currentMonthDays = 0
    private var nextMonthDays = 0

    private val mContext: Context
    private val chooseDays = HashSet<Int>()

    constructor(mContext: Context):this(mContext,null)

    constructor(
        mContext: Context,
        attrs: AttributeSet? = null,
    ) : super(mContext, attrs) {
        this.mContext = mContext
        setBackgroundColor(Color.WHITE)
    }

    private fun setLunarText(
        lunar: String,
        tvLunar: TextView,
        type: Int,
        normalColor: Int,
        mLunarTipText: String
    ) {
        tvLunar.text = lunar
        tvLunar.setTextColor(normalColor)
        tvLunar.tag = mLunarTipText
    }

    private fun layoutCell(dayView: View, i: Int, year: Int, month: Int, day: Int) {
    }

    /**
     * Searches only the current-month children for a tag equal to day. With no match it falls back
     * to the last current-month cell, so 3 leading days and 30 current days give index 32. A tag
     * of -1 marks a day outside the start/end range, and the result is then null.
     */
    private fun findDestView(day: Int): View? {
        var destView: View? = null
        for (i in lastMonthDays until (childCount - nextMonthDays)) {
            if (getChildAt(i).tag as Int == day) {
                destView = getChildAt(i)
                break
            }
        }
        if (destView == null) {
            destView = getChildAt(currentMonthDays + lastMonthDays - 1)
        }

        if (destView!!.tag as Int == -1) {
            destView = null
        }
        return destView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With no children there is no cell to take the grid's sizes from.
        if (childCount == 0) {
            return
        }

        // Every cell is measured to the same square, so the first child's size stands for all of
        // them.
        val child: View = getChildAt(0)
        val dayW: Int = child.measuredWidth
        val dayH: Int = child.measuredHeight

        // Spare width is split into 14 equal gaps, one on each side of each column. A width of
        // 1080 with cells of 150 gives (1080 - 1050) / 14 = 2.
        val px: Int = (measuredWidth - DAYS_PER_WEEK * dayW) / (DAYS_PER_WEEK * 2)

        // A grid of 35 cells has only five rows, so each row gets an extra dayH / 5 of space to
        // spread it down the view. Six-row grids are packed with no gap.
        val py: Int = if (childCount == 35) {
            dayH / 5
        } else {
            0
        }

        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            val idx = i % DAYS_PER_WEEK
            val row = i / DAYS_PER_WEEK

            // With the numbers above, column 3 starts at 3 * (150 + 4) + 2 = 464.
            val left = idx * (dayW + 2 * px) + px
            val top = (dayH + py) * row

            childView.layout(left, top, left + dayW, top + dayH)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val dayByWidth = width / DAYS_PER_WEEK
        setMeasuredDimension(width, height)

        // Cells are square and sized to fit both seven columns and six rows. A 1080 by 900 view
        // gives min(154, 150) = 150.
        val squareSize = min(dayByWidth, height / MAX_ROWS)

        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(squareSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(squareSize, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * These are the views of the cell that matched the selected date in setDateList, and refresh
     * restyles only them.
     */
    private var lastClickedView: View? = null
    private var solarDay: android.widget.TextView? = null
    private var isToday: android.widget.TextView? = null
    private var ivSolarState: android.widget.ImageView? = null

    fun setDateList(
        dateList: List<DateBean>,
         thisMonthDays: Int,
    ) {
        // Every call rebuilds the whole grid, so the counts below are reset before cells are
        // added.
        if (childCount > 0) {
            removeAllViews()
        }

        lastMonthDays = 0
        nextMonthDays = 0
        chooseDays.clear()
        currentMonthDays = thisMonthDays

        // Once the selected date is found, later matches are ignored, so only the first matching
        // cell is remembered.
        var isOnClicked = false
        dateList.forEachIndexed { i: Int, dateBean: DateBean ->
            val attrs = mAttrsBean!!

            // When other-month days are hidden, an empty View still fills the slot, so later cells
            // keep their grid positions.
            if (dateBean.type == TYPE_LAST_MONTH) {
                lastMonthDays++
                if (!attrs.isShowOtherMonthDays) {
                    addView(View(mContext), i)
                    return@forEachIndexed
                }
            }

            if (dateBean.type == 2) {
                nextMonthDays++
                if (!attrs.isShowOtherMonthDays) {
                    addView(View(mContext), i)
                    return@forEachIndexed
                }
            }

            val dayView = LayoutInflater.from(mContext).inflate(com.dalvarix.health.tjbbjkfxzs.R.layout.vkcopjb_sqwebu_sdvl, null)
            val solarDay = dayView.findViewById<TextView>(com.dalvarix.health.tjbbjkfxzs.R.id.atmv_qleuy_rgzxio)
            val isToday = dayView.findViewById<TextView>(com.dalvarix.health.tjbbjkfxzs.R.id.dck_yinxxa_nyiyohc)
            val ivSolarState = dayView.findViewById<ImageView>(com.dalvarix.health.tjbbjkfxzs.R.id.ncj_vlzg_tqwr_orqtxty)
            solarDay.text = dateBean.dateParts[2].toString()
            val dateSelect: IntArray = dateBean.dateParts
            // Only records whose data equals this exact year, month and day are kept. The last one
            // in repository order decides the marker.
            val listRecords = RecordRepository.getRecords()
                .filter { Arrays.equals((it as RecordXueTangBean).data, dateSelect) }

            val lastPageSize = listRecords.size-1

            // For today, the marker becomes the background of the day number and the today label
            // is shown. Other days show the marker in the separate state icon.
            if (Arrays.equals(dateSelect, DateUtils.today())) {
                if ( listRecords.isNotEmpty()){
                    val record = listRecords[lastPageSize] as RecordXueTangBean
                    val itemdate = record.xtz
                    // Values up to 3.9, values from 4.0 to 6.1, and larger values each pick one of
                    // three drawables; a reading of 5.2 picks the middle one.
                    val backgroundResId = when {
                        itemdate <= 3.9 -> R.drawable.payekf_hznr
                        itemdate in 4.0..6.1 -> R.drawable.dqwbg_rcdnyxt
                        else -> R.drawable.aarbzmd_egjj_iwau
                    }
                    solarDay.setResourceId(backgroundResId)
                    solarDay.setTextColor(attrs.todayColor)
                }else{
                    solarDay.setResourceId(0)
                    solarDay.setTextColor(attrs.normalTextColor)
                }
                isToday.visibility = View.VISIBLE
                ivSolarState.visibility = View.GONE
            } else {
                if ( listRecords.isNotEmpty()) {
                    solarDay.setResourceId(0)
                    ivSolarState.visibility = View.VISIBLE
                    val record = listRecords[lastPageSize] as RecordXueTangBean
                    val itemdate = record.xtz

                    val backgroundResId = when {
                        itemdate <= 3.9 -> R.drawable.payekf_hznr
                        itemdate in 4.0..6.1 -> R.drawable.dqwbg_rcdnyxt
                        else -> R.drawable.aarbzmd_egjj_iwau
                    }

                    ivSolarState.setResourceId(backgroundResId)
                }else{
                    // INVISIBLE rather than GONE keeps the cell laid out the same as days that
                    // have a record.
                    ivSolarState.visibility = View.INVISIBLE
                }
                solarDay.setTextColor(attrs.normalTextColor)
                isToday.visibility = View.GONE
            }

            // Days outside the start/end range are disabled
            if (dateBean.type == TYPE_CURRENT_MONTH) {
                // Current-month cells carry their day number as the tag so findDestView can find
                // them.
                dayView.tag = dateBean.dateParts[2]
                val startYMD = attrs.startDate
                val endYMD = attrs.endDate
                val currYMD = dateSelect
                val currKey = DateUtils.toDateNumber(currYMD)
                // Dates are compared as numbers from DateUtils.toDateNumber, and a null bound
                // leaves that side of the range open.
                val beforeStart = startYMD != null && DateUtils.toDateNumber(startYMD) > currKey
                val afterEnd = endYMD != null && DateUtils.toDateNumber(endYMD) < currKey
                if (beforeStart || afterEnd) {
                    solarDay.setTextColor(attrs.selectedColor)
                    // A tag of -1 makes findDestView return null for this day. The cell is still
                    // added, but it skips selection and future-date styling.
                    dayView.tag = -1
                    addView(dayView, i)
                    return@forEachIndexed
                }
            }

            // Only selectType 0 remembers a single selected cell for refresh.
            if (attrs.selectType == 0) {
                val selected = attrs.selectedDate
                if (selected != null && !isOnClicked && dateBean.type == TYPE_CURRENT_MONTH) {
                    val isSame = selected[0] == dateSelect[0] &&
                            selected[1] == dateSelect[1] &&
                            selected[2] == dateSelect[2]
                    if (isSame) {
                        isOnClicked = true
                        lastClickedView = dayView
                        this.solarDay = solarDay
                        this.isToday = isToday
                        this.ivSolarState = ivSolarState
                        layoutCell(dayView, 1, selected[0], selected[1], selected[2])
                    }
                }
            }

            // parseDate returns midnight of the day, so today is never later than the current time
            // and keeps its colour; only later days turn grey.
            val date: Date = parseDate(dateSelect[0], dateSelect[1], dateSelect[2])!!
            if (date.time > Date().time) {
                solarDay.setTextColor(Color.parseColor("#999999"))
            }

            addView(dayView, i)
        }
        requestLayout()
    }

    /**
     * Restyles the cell remembered by setDateList with the same rules setDateList uses, reading
     * the records for the date built below. Nothing happens when setDateList remembered no
     * selected cell.
     */
    fun refresh(day: Int, lastClickDay: Int, refreshAllMonth: Boolean) {
        val yearMonth = DateUtils.offsetToDate(day, 1900, 1)

        if (ivSolarState != null) {
            // The lookup date uses the first two values from DateUtils.offsetToDate together with
            // lastClickDay as the day.
            val dateSelect: IntArray = intArrayOf(
                yearMonth[0],
                yearMonth[1],
                lastClickDay
            )
            val listRecords = RecordRepository.getRecords()
                .filter { Arrays.equals((it as RecordXueTangBean).data, dateSelect) }

            val lastPageSize = listRecords.size-1
            if (Arrays.equals(dateSelect, DateUtils.today())) {
                if ( listRecords.isNotEmpty()){
                    val record = listRecords[lastPageSize] as RecordXueTangBean
                    val itemdate = record.xtz
                    val backgroundResId = when {
                        itemdate <= 3.9 -> R.drawable.payekf_hznr
                        itemdate in 4.0..6.1 -> R.drawable.dqwbg_rcdnyxt
                        else -> R.drawable.aarbzmd_egjj_iwau
                    }
                    solarDay!!.setResourceId(backgroundResId)
                    solarDay!!.setTextColor(mAttrsBean!!.todayColor)
                }else{
                    solarDay?.let { it.setResourceId(0) }
                    solarDay?.setTextColor(mAttrsBean!!.normalTextColor)
                }
                isToday?.visibility = View.VISIBLE
                ivSolarState?.visibility = View.GONE
            } else {
                if ( listRecords.isNotEmpty()) {
                    solarDay?.let { it.setResourceId(0) }
                    ivSolarState?.visibility = View.VISIBLE
                    val record = listRecords[lastPageSize] as RecordXueTangBean
                    val itemdate = record.xtz

                    val backgroundResId = when {
                        itemdate <= 3.9 -> R.drawable.payekf_hznr
                        itemdate in 4.0..6.1 -> R.drawable.dqwbg_rcdnyxt
                        else -> R.drawable.aarbzmd_egjj_iwau
                    }

                    ivSolarState!!.setResourceId(backgroundResId)
                }else{
                    ivSolarState?.visibility = View.INVISIBLE
                }
                solarDay?.setTextColor(mAttrsBean!!.normalTextColor)
                isToday?.visibility = View.GONE
            }
        }
    }
    /**
     * Call this before setDateList. The value must not be null when setDateList or refresh runs.
     */
    fun setAttrsBean(attrsBean: com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean?) {
        mAttrsBean = attrsBean
    }
    /**
     * Parses year, month and day as text in yyyy-MM-dd form, which also accepts unpadded parts
     * such as a month of 3, giving midnight in the default time zone. It returns null if parsing
     * fails.
     */
    fun parseDate(year: Int, month: Int, day: Int): Date? {
        var date: Date? = null
        val ft = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        try {
            date = ft.parse("$year-$month-$day")
            c.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
        return c.time
    }


}
