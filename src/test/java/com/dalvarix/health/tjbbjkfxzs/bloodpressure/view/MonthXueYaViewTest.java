/*
 * Builds a MonthXueYaView directly from an AttrsBean and a hand-made list of DateBean entries
 * around the current date. It then checks each cell's mark, colours, visibility and tag against
 * records saved through BloodPressureDataManager. Dates are computed by day offset from the real
 * clock, so each case is relative to the day the test runs. A final refresh shows that the view
 * re-reads the records for a given month position and day.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import unnamed.BloodPressureDataManager;

@RunWith(RobolectricTestRunner.class)
public class MonthXueYaViewTest {

    private final BloodPressureDataManager manager = new BloodPressureDataManager();

    /**
     * Calendar months are 0-based, hence the +1 to match the 1-based month in the int[] dates.
     */
    private static int[] day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private void record(int[] date, int ssy, int szy) {
        // Each record gets a new id from nextId and the time 9:00.
        manager.saveRecord(new RecordXueYaBean(manager.nextId(), date, new int[]{9, 0}, ssy, szy));
    }

    private static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static View number(ViewGroup cell) {
        return cell.findViewById(R.id.atmv_qleuy_rgzxio);
    }

    private static View sideIcon(ViewGroup cell) {
        return cell.findViewById(R.id.ncj_vlzg_tqwr_orqtxty);
    }

    @Test
    public void cellsAreMarkedByTheLatestRecordAndOutOfRangeDaysAreTagged() {
        int[] yesterday = day(-1), today = day(0), tomorrow = day(1), late = day(5);
        // Today gets 150/70 and then 125/70; yesterday gets 185/70.
        record(today, 150, 70);
        record(today, 125, 70); // the later record of the day decides the mark
        record(yesterday, 185, 70);

        AttrsBean attrs = new AttrsBean();
        // With other-month days hidden, the first and last entries, built with 0 and 2, become
        // plain views instead of cell groups.
        attrs.setShowOtherMonthDays(false);
        attrs.setEndDate(day(3));
        attrs.setSelectedDate(yesterday);
        MonthXueYaView view = new MonthXueYaView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setAttrsBean(attrs);
        view.setDateList(Arrays.asList(new DateBean(day(-40), 0), new DateBean(yesterday, 1), new DateBean(today, 1),
                new DateBean(tomorrow, 1), new DateBean(late, 1), new DateBean(day(40), 2)), 30);

        assertEquals(6, view.getChildCount());
        assertFalse(view.getChildAt(0) instanceof ViewGroup);
        assertFalse(view.getChildAt(5) instanceof ViewGroup);

        ViewGroup past = (ViewGroup) view.getChildAt(1);
        // Yesterday, a past day with a record, shows its mark on the side icon and none on the
        // number; its tag is the day of the month.
        assertEquals(View.VISIBLE, sideIcon(past).getVisibility());
        assertEquals(R.drawable.jspiasx_mzlpvdr_bkqau, background(sideIcon(past)));
        assertEquals(0, background(number(past)));
        assertEquals(View.GONE, past.findViewById(R.id.dck_yinxxa_nyiyohc).getVisibility());
        assertEquals(yesterday[2], past.getTag());

        ViewGroup now = (ViewGroup) view.getChildAt(2);
        // Today's mark comes from 125/70, the later record, and sits on the number itself, with
        // today's colour and the dck view shown.
        assertEquals(R.drawable.ehfksx_ipkfx_xuxb, background(number(now)));
        assertEquals(attrs.getTodayColor(), ((TextView) number(now)).getCurrentTextColor());
        assertEquals(View.VISIBLE, now.findViewById(R.id.dck_yinxxa_nyiyohc).getVisibility());
        assertEquals(View.GONE, sideIcon(now).getVisibility());

        ViewGroup future = (ViewGroup) view.getChildAt(3);
        // Tomorrow has no record: the side icon is INVISIBLE with no background, and the number is
        // grey #999999.
        assertEquals(View.INVISIBLE, sideIcon(future).getVisibility());
        assertNull(sideIcon(future).getBackground());
        assertEquals(Color.parseColor("#999999"), ((TextView) number(future)).getCurrentTextColor());

        ViewGroup outOfRange = (ViewGroup) view.getChildAt(4);
        // day(5) is past the end date day(3), so it is tagged -1 and its number uses the selected
        // colour.
        assertEquals(-1, outOfRange.getTag());
        assertEquals(attrs.getSelectedColor(), ((TextView) number(outOfRange)).getCurrentTextColor());

        // refresh re-marks the selected day (yesterday) from the records as they are now.
        record(yesterday, 100, 70);
        // The position counts months since January 1900: for May 2024, (2024 − 1900) × 12 + 5 − 1
        // = 1492.
        int position = (yesterday[0] - 1900) * 12 + yesterday[1] - 1;
        view.refresh(position, yesterday[2], false);
        assertEquals(R.drawable.oppguq_vhvhcg, background(sideIcon(past)));
    }
}
