/*
 * Follows the pressure tab of MainActivity end to end. The add button opens AddXueYaActivity for
 * result, values are stepped and saved, and today's calendar cell must change its mark to match
 * the latest record of the day. Tapping today reopens that latest record for editing or deleting,
 * and the prev and next buttons change the month title. Each save ends with a 1 s idle so the
 * double-tap guard lets the next click through.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.activity.MainActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.util.XueYaRecordStore;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureFragmentTest {

    private MainActivity main;
    private AddXueYaActivity page;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
    }

    private void openPage() {
        // The add button and the today cell both start AddXueYaActivity for result from main, so
        // the page is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        page = Robolectric.buildActivity(AddXueYaActivity.class, intent).setup().get();
    }

    /** Steps systolic and diastolic from the shown values, then saves and closes the success dialog. */
    private void stepAndSave(int systolic, int diastolic) {
        for (int i = 0; i < systolic; i++) {
            page.findViewById(R.id.bewru_lhjunnf_anscsy_wcoboye).performClick();
        }
        for (int i = 0; i < diastolic; i++) {
            page.findViewById(R.id.pxfmq_dcbwjoe_rlkf_pqai).performClick();
        }
        // The success dialog is closed by tapping its text so that the page finishes before the
        // idle.
        page.findViewById(R.id.yijv_fbrnssj_rdtq).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_success_text).performClick();
        idle();
    }

    private View todayCell() {
        // Assumes the children of pressure_month are in the same order as DateUtils.monthDates for
        // the current month; if today is missing, the loop throws IndexOutOfBoundsException.
        int[] today = DateUtils.today();
        List<DateBean> dates = DateUtils.monthDates(today[0], today[1]);
        int index = 0;
        while (!Arrays.equals(today, dates.get(index).getDateParts())) {
            index++;
        }
        return ((ViewGroup) main.findViewById(R.id.pressure_month)).getChildAt(index);
    }

    private int todayMark() {
        View number = todayCell().findViewById(R.id.atmv_qleuy_rgzxio);
        // Returns 0 when the number view has no background, otherwise the drawable resource id it
        // was created from.
        return number.getBackground() == null ? 0 : shadowOf(number.getBackground()).getCreatedFromResId();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.pressure_title)).getText().toString();
    }

    @Test
    public void addMarksTodayAndTappingTheDayEditsAndDeletesItsLatestRecord() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_pressure).performClick();
        idle();
        int[] today = DateUtils.today();
        assertEquals(today[0] + "年" + today[1] + "月", title());
        assertEquals(0, todayMark());

        main.findViewById(R.id.pressure_add).performClick();
        openPage();
        // From the defaults 90/60: 90 + 38 = 128 and 60 + 24 = 84.
        stepAndSave(38, 24); // 128/84
        assertEquals(R.drawable.ehfksx_ipkfx_xuxb, todayMark());
        main.findViewById(R.id.pressure_add).performClick();
        openPage();
        // 90 + 60 = 150 and 60 + 35 = 95; today now has two records, and the mark follows the
        // newer one.
        stepAndSave(60, 35); // 150/95
        assertEquals(R.drawable.ufzjjn_gezyppo, todayMark());

        todayCell().performClick();
        openPage();
        assertEquals(today[0] + "年" + today[1] + "月" + today[2] + "日",
                ((TextView) page.findViewById(R.id.sct_foos_lnpg)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.mqj_nmxmlt_wiuu_exmqb).getVisibility());
        // The edit page opens on the latest record, 150/95; ten systolic steps give 160/95, saved
        // under the same id, 2.
        stepAndSave(10, 0); // 160/95, same id
        List<RecordXueYaBean> records = XueYaRecordStore.INSTANCE.getRecords();
        assertEquals(2, records.size());
        assertEquals(2, records.get(1).getId());
        assertEquals(160, records.get(1).getSsy());
        assertEquals(R.drawable.aarbzmd_egjj_iwau, todayMark());

        todayCell().performClick();
        openPage();
        page.findViewById(R.id.mqj_nmxmlt_wiuu_exmqb).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.csge_tbdxjlx_sfhkv).performClick();
        idle();
        assertEquals(1, XueYaRecordStore.INSTANCE.getRecords().size());
        // Deleting the 160/95 record leaves only the 128/84 one, so the mark returns to its
        // drawable.
        assertEquals(R.drawable.ehfksx_ipkfx_xuxb, todayMark());

        main.findViewById(R.id.pressure_prev).performClick();
        int[] last = DateUtils.offsetToDate(-1, today[0], today[1]);
        assertEquals(last[0] + "年" + last[1] + "月", title());
        ((ViewGroup) main.findViewById(R.id.pressure_month)).getChildAt(10).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        main.findViewById(R.id.pressure_next).performClick();
        assertEquals(today[0] + "年" + today[1] + "月", title());
    }
}
