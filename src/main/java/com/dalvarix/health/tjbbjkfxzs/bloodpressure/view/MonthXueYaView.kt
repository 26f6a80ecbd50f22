/*
 * Lays out a month of day cells in a seven-column grid. Each day is marked with a drawable chosen
 * from the stored records that match its date. setAttrsBean must be called before setDateList,
 * because setDateList reads the attribute bean through non-null assertions. setDateList rebuilds
 * one child per DateBean in list order, so a child's index equals its date's index. onMeasure
 * sizes every cell as the same square, and onLayout places cells by index. setDateList also keeps
 * the views of the selected day in fields, and refresh later redraws only that cell from the
 * current records.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.util.XueYaRecordStore
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils
import com.dalvarix.health.tjbbjkfxzs.util.setResourceId
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import kotlin.math.min

/**
 * The only children are day cells, and a cell's place in the child list is its grid position: row
 * = index / 7, column = index % 7.
 */
class MonthXueYaView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null)  : ViewGroup(mContext, attrs, 0) {

    /**
     * Number of leading previous-month cells (DateBean.type 0) counted by setDateList. Together
     * with nextMonthDays it bounds the current-month range that findDestView scans.
     */
    private var lastMonthDays = 0
    /**
     * Day count passed to setDateList. findDestView treats lastMonthDays + currentMonthDays - 1 as
     * the index of the last current-month cell.
     */
    private var currentMonthDays = 0
    /**
     * Views of the selected cell kept by setDateList. refresh works on these and does nothing
     * while ivSolarState is still null.
     */
    private var isToday: TextView? = null
    private var lastClickedView: View? = null
    private var ivSolarState: ImageView? = null
    private var solarDay: TextView? = null
    private var mAttrsBean: AttrsBean? = null
    /**
     * Number of trailing next-month cells, those with DateBean.type 2.
     */
    private var nextMonthDays = 0
    /**
     * Emptied on every setDateList call.
     */
    private val chooseDays: MutableSet<Int> = HashSet<Int>()

    companion object {
        // Value of DateBean.type for previous-month days. Next-month days use 2, which appears
        // only as a literal.
        const val TYPE_LAST_MONTH = 0
        const val TYPE_CURRENT_MONTH = 1
        const val DAYS_PER_WEEK = 7
        // onMeasure divides the height by this row count, so six rows of square cells always fit
        // vertically.
        const val WEEK_ROWS = 6
    }

    init {
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Writes the day number and colour, and stores type2 as the view's tag.
     */
    private fun bindDayView(number: String, textView: TextView, type: Int, textColor: Int, type2: String) {
        textView.text = number
        textView.setTextColor(textColor)
        textView.tag = type2
    }

    private fun layoutItem(view: View, type: Int, year: Int, month: Int, day: Int) {
    }

    /**
     * Scans only the current-month cells, between the leading and trailing other-month cells, for
     * one whose Int tag equals day. With no match it falls back to the last current-month cell. It
     * returns null when the chosen cell is tagged -1, the marker setDateList gives to days outside
     * startDate..endDate.
     */
    private fun findDestView(day: Int): View? {
        var destView: View? = null
        for (i in lastMonthDays until childCount - nextMonthDays) {
            val view = getChildAt(i)
            val date = view.tag as Int
            if (date == day) {
                destView = view
                break
            }
        }
        if (destView == null) {
            destView = getChildAt(currentMonthDays + lastMonthDays - 1)
        }
        destView = destView!!

        val dateStr = destView.tag as Int
        if (dateStr != -1) {
            return destView
        }
        return null
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            return
        }
        // The first child's measured size is used for every cell, which holds because onMeasure
        // gives all children the same square.
        val measuredWidth = getChildAt(0).measuredWidth
        val measuredHeight = getChildAt(0).measuredHeight
        val h = (measuredHeight / 5)
        // Horizontal slack is split into 14 equal parts so each of the seven columns gets one part
        // on each side. With width 1080 and 150-pixel cells, space = (1080 - 1050) / 14 = 2, so
        // column 3 starts at 3*150 + 7*2 = 464.
        val space = (getMeasuredWidth() - measuredWidth * DAYS_PER_WEEK) / 14
        // With exactly 35 cells (five rows), each row gets an extra gap of a fifth of the cell
        // height. With 150-pixel cells, rows start 180 pixels apart and row 4 spans 720 to 870.
        // Six-row grids are packed with no gap.
        val vSpace = if (childCount == 35) {
            h
        } else {
            0
        }
        for (index in 0 until childCount) {
            val viewPosition = getChildAt(index)
            val row = index / DAYS_PER_WEEK //计算行数
            val col = index % DAYS_PER_WEEK //计算列数
            val left = col * measuredWidth + (col * 2 + 1) * space
            val top = row * (measuredHeight + vSpace)
            val right = left + measuredWidth
            val bottom = top + measuredHeight
            viewPosition.layout(left, top, right, bottom)
        }
    }

    /**
     * Each cell is measured as an exact square whose side is the smaller of width / 7 and height /
     * 6. Width 1080 and height 900 give min(154, 150) = 150.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val itemRealWidth = width / DAYS_PER_WEEK
        setMeasuredDimension(width, height)
        val itemWidth = min(itemRealWidth, height / WEEK_ROWS)
        for (index in 0 until childCount) {
            val viewPosition = getChildAt(index)
            viewPosition.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
            )
        }
    }

    fun setAttrsBean(attrs: AttrsBean?) {
        mAttrsBean = attrs
    }

    /**
     * 初始化日期数据
     */
    fun setDateList(dates: List<DateBean>, currentMonthDays: Int) {
        // Every child is replaced, one view per entry added at that entry's index. This keeps
        // child positions equal to list positions, which onLayout and findDestView rely on.
        if (childCount > 0) {
            removeAllViews()
        }
        lastMonthDays = 0
        nextMonthDays = 0
        chooseDays.clear()
        this.currentMonthDays = currentMonthDays
        // Stops the selection match after the first hit, so only one cell's views are captured.
        var isFirst = false
        for (index in dates.indices) {
            val dateBean = dates[index]
            // When other-month days are hidden, a blank View still fills the grid slot and is
            // still counted, so findDestView's index range stays correct.
            if (dateBean.type == 0) {
                lastMonthDays++
                if (!mAttrsBean!!.isShowOtherMonthDays) {
                    addView(View(mContext), index)
                    continue
                }
            }
            if (dateBean.type == 2) {
                nextMonthDays++
                if (!mAttrsBean!!.isShowOtherMonthDays) {
                    addView(View(mContext), index)
                    continue
                }
            }
            val view = LayoutInflater.from(mContext).inflate(R.layout.vkcopjb_sqwebu_sdvl, null)
            val solarDay = view.findViewById<View>(R.id.atmv_qleuy_rgzxio) as TextView
            val isToday = view.findViewById<View>(R.id.dck_yinxxa_nyiyohc) as TextView
            val ivSolarTerm = view.findViewById<View>(R.id.ncj_vlzg_tqwr_orqtxty) as ImageView
            // dateParts is used as year, month, day, in the same order in which it is compared
            // with selectedDate and passed to parseDate.
            solarDay.text = dateBean.dateParts[2].toString()
            val nowData = dateBean.dateParts
            val xydataResultArr: MutableList<RecordXueYaBean> = mutableListOf()
            // Collects every stored record whose data array equals this date element by element.
            // Only the last match, at index len, picks the drawable, so the record latest in the
            // store wins. len is -1 with no matches but is read only when the list is non-empty.
            for (record in XueYaRecordStore.records) {
                if (Arrays.equals(record.data, nowData)) {
                    xydataResultArr.add(record)
                }
            }
            val len = xydataResultArr.size - 1
            // Today: the drawable goes on the day-number text itself and the text takes
            // todayColor.
            if (Arrays.equals(nowData,DateUtils.today())) {
                if (xydataResultArr.isNotEmpty()) {
                    // Nested thresholds pick one of six drawables. Each level needs both ssy and
                    // szy below its bounds, so the first failing level decides. Example: ssy 130
                    // and szy 85 pass 180/110, 160/100 and 140/90 but fail 120/80, giving
                    // ehfksx_ipkfx_xuxb. ssy 100 with szy 95 stops at 140/90 and gets
                    // ufzjjn_gezyppo.
                    solarDay.setResourceId(
                        if (xydataResultArr[len].ssy < 180 && xydataResultArr[len].szy < 110) {
                            if (xydataResultArr[len].ssy < 160 && xydataResultArr[len].szy < 100) {
                                if (xydataResultArr[len].ssy < 140 && xydataResultArr[len].szy < 90) {
                                    if (xydataResultArr[len].ssy < 120 && xydataResultArr[len].szy < 80) {
                                        if (xydataResultArr[len].ssy < 90 && xydataResultArr[len].szy < 60) {
                                            R.drawable.payekf_hznr
                                        } else {
                                            R.drawable.dqwbg_rcdnyxt
                                        }
                                    } else {
                                        R.drawable.ehfksx_ipkfx_xuxb
                                    }
                                } else {
                                    R.drawable.ufzjjn_gezyppo
                                }
                            } else {
                                R.drawable.aarbzmd_egjj_iwau
                            }
                        } else {
                            R.drawable.awbrbzy_kyigroc
                        }
                    )
                    solarDay.setTextColor(mAttrsBean!!.todayColor)
                } else{
                    solarDay.setResourceId(0)
                    solarDay.setTextColor(mAttrsBean!!.normalTextColor)
                }


                // The today label shows and the icon hides whether or not a record exists.
                isToday.visibility = VISIBLE
                ivSolarTerm.visibility = GONE

            } else {

                // Other days: the icon view carries the drawable, using the same thresholds with a
                // separate drawable set. For example, ssy 130 and szy 85 give bkmvzv_vfmkw_xnnglh.
                if (xydataResultArr.isNotEmpty()) {
                    solarDay.setResourceId(0)
                    ivSolarTerm.visibility = VISIBLE
                    ivSolarTerm.setResourceId(
                        if (xydataResultArr[len].ssy < 180 && xydataResultArr[len].szy < 110) {
                            if (xydataResultArr[len].ssy < 160 && xydataResultArr[len].szy < 100) {
                                if (xydataResultArr[len].ssy < 140 && xydataResultArr[len].szy < 90) {
                                    if (xydataResultArr[len].ssy < 120 && xydataResultArr[len].szy < 80) {
                                        if (xydataResultArr[len].ssy < 90 && xydataResultArr[len].szy < 60) {
                                            R.drawable.jcru_oxztj_tlol
                                        } else {
                                            R.drawable.oppguq_vhvhcg
                                        }
                                    } else {
                                        R.drawable.bkmvzv_vfmkw_xnnglh
                                    }
                                } else {
                                    R.drawable.jmxnudf_xkpcyxd_ksmxxnd
                                }
                            } else {
                                R.drawable.lbgh_ersnxzb_ihmfsn
                            }
                        } else {
                            R.drawable.jspiasx_mzlpvdr_bkqau
                        }
                     )
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the cell layout.
                    ivSolarTerm.visibility = INVISIBLE
                }
                solarDay.setTextColor(mAttrsBean!!.normalTextColor)
                isToday.visibility = GONE
            }

            // Only current-month days get a numeric tag, their day, and are checked against
            // startDate and endDate through toDateNumber. Out-of-range days get tag -1 and
            // selectedColor, and are added at once. This skips the selection match and the later
            // future-date colouring.
            if (dateBean.type == 1) {
                view.tag = nowData[2]
                val startDate = mAttrsBean!!.startDate
                val endDate = mAttrsBean!!.endDate

                if (startDate != null && DateUtils.toDateNumber(startDate) > DateUtils.toDateNumber(nowData)) {
                    solarDay.setTextColor(mAttrsBean!!.selectedColor)
                    view.tag = -1
                    addView(view, index)
                    continue
                }
                if (endDate != null && DateUtils.toDateNumber(endDate) < DateUtils.toDateNumber(nowData)) {
                    solarDay.setTextColor(mAttrsBean!!.selectedColor)
                    view.tag = -1
                    addView(view, index)
                    continue
                }
            }


            // Selection applies only when selectType is 0. The first current-month cell equal to
            // selectedDate in year, month and day has its views stored in fields, and refresh
            // later redraws that cell.
            if (mAttrsBean!!.selectType == 0) {
                val selectedDate = mAttrsBean!!.selectedDate
                if (selectedDate != null && !isFirst) {
                    if (dateBean.type == TYPE_CURRENT_MONTH) {
                        if (selectedDate[0] == nowData[0] && selectedDate[1] == nowData[1] && selectedDate[2] == nowData[2]) {
                            isFirst = true
                            lastClickedView = view
                            this.solarDay = view.findViewById<View>(R.id.atmv_qleuy_rgzxio) as TextView
                            this.isToday = view.findViewById<View>(R.id.dck_yinxxa_nyiyohc) as TextView
                            ivSolarState = view.findViewById<View>(R.id.ncj_vlzg_tqwr_orqtxty) as ImageView
                            layoutItem(
                                view,
                                TYPE_CURRENT_MONTH,
                                selectedDate[0],
                                selectedDate[1],
                                selectedDate[2]
                            )
                        }
                    }
                }
            }
            // parseDate returns local midnight of this date, so only days after today are later
            // than now. Those get grey text, overriding any colour set above. The !! throws if the
            // date fails to parse.
            val currentTimeStamp = parseDate(nowData[0],nowData[1],nowData[2])!!.time
            if (currentTimeStamp > Date().time) {
                solarDay.setTextColor(Color.parseColor("#999999"))
            }
            // Adding at index keeps the child order equal to the dates order.
            addView(view, index)
        }
        // The children were replaced, so a new measure and layout pass is requested.
        requestLayout()
    }

    /**
     * Redraws only the cell captured by setDateList. The first two entries of
     * offsetToDate(viewPosition, 1900, 1) serve as year and month, and itemPosition is the day.
     * The record lookup and drawable choice repeat those in setDateList, so a threshold change
     * must be made in both places.
     */
    fun refresh(
        viewPosition: Int, itemPosition: Int, flag: Boolean
    ) {
        val result: IntArray = DateUtils.offsetToDate(viewPosition, 1900, 1)
        val itemDay = itemPosition
        // Does nothing until setDateList has captured a selected cell.
        if (ivSolarState != null) {
            val xydataResultArr: MutableList<RecordXueYaBean> = mutableListOf()
            val nowData = intArrayOf(result[0], result[1], itemDay)
            for (record in XueYaRecordStore.records) {
                if (Arrays.equals(record.data, nowData)) {
                    xydataResultArr.add(record)
                }
            }
            val len = xydataResultArr.size - 1
            if (Arrays.equals(nowData,DateUtils.today())) {
                if (xydataResultArr.isNotEmpty()) {
                    solarDay?.setResourceId(
                        if (xydataResultArr[len].ssy < 180 && xydataResultArr[len].szy < 110) {
                            if (xydataResultArr[len].ssy < 160 && xydataResultArr[len].szy < 100) {
                                if (xydataResultArr[len].ssy < 140 && xydataResultArr[len].szy < 90) {
                                    if (xydataResultArr[len].ssy < 120 && xydataResultArr[len].szy < 80) {
                                        if (xydataResultArr[len].ssy < 90 && xydataResultArr[len].szy < 60) {
                                            R.drawable.payekf_hznr
                                        } else {
                                            R.drawable.dqwbg_rcdnyxt
                                        }
                                    } else {
                                        R.drawable.ehfksx_ipkfx_xuxb
                                    }
                                } else {
                                    R.drawable.ufzjjn_gezyppo
                                }
                            } else {
                                R.drawable.aarbzmd_egjj_iwau
                            }
                        } else {
                            R.drawable.awbrbzy_kyigroc
                        }
                    )
                    // solarDay is captured together with ivSolarState, so it is non-null once the
                    // guard above has passed.
                    solarDay!!.setTextColor(mAttrsBean!!.todayColor)
                }else{
                    solarDay?.setResourceId(0)
                    solarDay?.setTextColor(mAttrsBean!!.normalTextColor)
                }
                isToday?.visibility = VISIBLE
                ivSolarState?.visibility = GONE

            }else{

                if (xydataResultArr.isNotEmpty()) {
                    solarDay?.setResourceId(0)
                    ivSolarState?.visibility = VISIBLE
                    ivSolarState?.setResourceId(
                        if (xydataResultArr[len].ssy < 180 && xydataResultArr[len].szy < 110) {
                            if (xydataResultArr[len].ssy < 160 && xydataResultArr[len].szy < 100) {
                                if (xydataResultArr[len].ssy < 140 && xydataResultArr[len].szy < 90) {
                                    if (xydataResultArr[len].ssy < 120 && xydataResultArr[len].szy < 80) {
                                        if (xydataResultArr[len].ssy < 90 && xydataResultArr[len].szy < 60) {
                                            R.drawable.jcru_oxztj_tlol
                                        } else {
                                            R.drawable.oppguq_vhvhcg
                                        }
                                    } else {
                                        R.drawable.bkmvzv_vfmkw_xnnglh
                                    }
                                } else {
                                    R.drawable.jmxnudf_xkpcyxd_ksmxxnd
                                }
                            } else {
                                R.drawable.lbgh_ersnxzb_ihmfsn
                            }
                        } else {
                            R.drawable.jspiasx_mzlpvdr_bkqau
                        }
                    )
                } else {
                    ivSolarState?.visibility = INVISIBLE
                }
                solarDay?.setTextColor(mAttrsBean!!.normalTextColor)
                isToday?.visibility = GONE

            }
        }
    }
    /**
     * Builds year-month-day text without zero padding and parses it with yyyy-MM-dd in the default
     * time zone. Numeric fields accept single digits, so a month of 3 parses the same as 03. The
     * result is local midnight of that day, or null after the stack trace is printed when parsing
     * fails.
     */
    fun parseDate(year: Int, month: Int, day: Int): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Calendar.getInstance()
        try {
            date.setTime(sdf.parse("$year-$month-$day"))
            return date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }
}
