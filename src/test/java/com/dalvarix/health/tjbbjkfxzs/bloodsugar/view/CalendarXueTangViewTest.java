/*
 * Robolectric tests of the blood-sugar calendar. The first builds the whole paged calendar in a
 * bare activity after saving one record, then checks the record mark, day taps and paging. The
 * second drives a single month grid directly and shows that refresh picks up a record saved after
 * the grid was filled. Pager positions count months from January 1900, as (year − 1900) × 12 +
 * month − 1, so February 2024 is 124 × 12 + 1 = 1489.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecordRepository;

@RunWith(RobolectricTestRunner.class)
public class CalendarXueTangViewTest {

    @Test
    public void tapReportsTheDayAndPagingReportsTheMonth() {
        // The record is saved before build so that the February page can show its mark on the 15th
        // when it is first filled.
        RecordRepository.save(new RecordXueTangBean(0, new int[]{2024, 2, 15}, new int[]{9, 0}, 3.5, 9, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarXueTangView calendar = new CalendarXueTangView(activity);
        // A fixed 700 × 700 size gives the pager and its month pages a real layout, so the cells
        // exist and can be clicked.
        activity.setContentView(calendar, new ViewGroup.LayoutParams(700, 700));
        calendar.setYearMonth("2024.2").setSelectedDate("2024.2.10").build();
        List<int[]> chosen = new ArrayList<>();
        List<int[]> pages = new ArrayList<>();
        calendar.setOnSingleChooseListener((view, date) -> chosen.add(date.getDateParts()));
        calendar.setOnPagerChangeListener((position, ymd) -> {
            pages.add(ymd);
            // Each page report must agree with the position formula. For example, July 2024 gives
            // 124 × 12 + 6 = 1494.
            assertEquals((ymd[0] - 1900) * 12 + ymd[1] - 1, position);
        });
        // Idling runs the layout and page setup that the view posts to the main looper; without
        // it, the pager has no page children yet.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) calendar.getChildAt(1);
        assertEquals((2024 - 1900) * 12 + 1, pager.getCurrentItem());
        ViewGroup february = shownMonth(pager);
        // 2024-02-01 is a Thursday: four January days lead, so the 15th is cell 18.
        assertEquals(View.VISIBLE, february.getChildAt(18).findViewById(R.id.ncj_vlzg_tqwr_orqtxty).getVisibility());
        // Cell 19 is the 16th, which has no record, so its mark stays hidden.
        assertEquals(View.INVISIBLE, february.getChildAt(19).findViewById(R.id.ncj_vlzg_tqwr_orqtxty).getVisibility());
        february.getChildAt(18).performClick();
        // Cell 2 is a leading January day. The count of one below shows that a tap on a day
        // outside the shown month is not reported.
        february.getChildAt(2).performClick();
        assertEquals(1, chosen.size());
        assertArrayEquals(new int[]{2024, 2, 15}, chosen.get(0));

        // setDate jumps to July and reports that page. The next setCurrentItem moves to August and
        // reports a second time, so the pages are reported in order.
        calendar.setDate(2024, 7, 1);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertEquals(2, pages.size());
        assertArrayEquals(new int[]{2024, 7, 1}, pages.get(0));
        assertArrayEquals(new int[]{2024, 8, 1}, pages.get(1));
    }

    @Test
    public void refreshMarksTheSelectedDayFromTheRecordOnThatCalendarDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthXueTangView month = new MonthXueTangView(activity);
        AttrsBean attrs = new AttrsBean();
        attrs.setSelectedDate(new int[]{2024, 3, 20});
        month.setAttrsBean(attrs);
        month.setDateList(DateUtils.monthDates(2024, 3), 31);
        // 2024-03-01 is a Friday: five February days lead, so the 20th is cell 24.
        View mark = month.getChildAt(24).findViewById(R.id.ncj_vlzg_tqwr_orqtxty);
        assertEquals(View.INVISIBLE, mark.getVisibility());
        RecordRepository.save(new RecordXueTangBean(0, new int[]{2024, 3, 20}, new int[]{9, 0}, 5.0, 9, null));
        // The position for March 2024 is 124 × 12 + 2 = 1490, and 20 is the selected day. After
        // refresh, the grid rereads the records and shows the mark for the 20th.
        month.refresh((2024 - 1900) * 12 + 2, 20, false);
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    /**
     * A ViewPager also keeps the pages next to the shown one as children, so the shown page is the
     * child whose left edge equals the pager's scroll offset.
     */
    private static ViewGroup shownMonth(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no shown month");
    }
}
