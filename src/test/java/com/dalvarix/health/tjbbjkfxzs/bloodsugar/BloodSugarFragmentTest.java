/*
 * Hosts BloodSugarFragment in a bare FragmentActivity and checks the today card, history list,
 * first-use AddDataDialog, calendar marks, date picker and type dialog. The records are written
 * straight into BloodSugarDataManager. After changing the store directly, the tests call
 * fragment.edit("add") to make the fragment reload. Pages the fragment opens are built by start
 * from the intent it started, and their saves land in the same store. tap moves the system clock
 * on by one second before each click and idles after it.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.manager.BloodSugarDataManager;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;

import unnamed.AddDataDialog;
import unnamed.DatePickerDialog;
import unnamed.XueTangTypeDialog;

@RunWith(RobolectricTestRunner.class)
public class BloodSugarFragmentTest {

    /**
     * Reads and writes the same records the fragment shows; nothing resets it between the steps of
     * a test.
     */
    private final BloodSugarDataManager store = new BloodSugarDataManager();
    private FragmentActivity host;
    private BloodSugarFragment fragment;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(int[] date, double xtz) {
        // Each record is stored with id 0 at 8:30 on the given date.
        store.saveRecord(new RecordXueTangBean(0, date, new int[]{8, 30}, xtz, 9, null));
    }

    private void host() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BloodSugarFragment();
        // commitNow attaches the fragment synchronously; the idle then runs what it queued while
        // starting, such as AddDataDialog when there are no records.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(View v) {
        // The clock is moved rather than the looper idled, so each click happens at a later time
        // than the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        idle();
    }

    private <T> T start(Class<T> type) {
        return start(host, type);
    }

    private <T> T start(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A raw Class is used because buildActivity needs an Activity subclass and T is unbounded;
        // type.cast restores the type.
        ActivityController<?> controller = Robolectric.buildActivity((Class) type, intent).setup();
        idle();
        return type.cast(controller.get());
    }

    @Test
    public void todaysCardFollowsTheLatestRecordOfToday() {
        // A record from 2000-01-01 is not today's, so the card shows its empty state with a --
        // value.
        save(new int[]{2000, 1, 1}, 9.0);
        host();
        assertEquals("暂无记录", text(R.id.qql_fdgmu_lposeo_vsfrrbp));
        assertEquals("", text(R.id.vzvp_sosu_rudsre));
        assertEquals("--", text(R.id.wqjol_bgxnohk_goalnpl_cjac));

        // Each value is saved for today and becomes the latest record: 3.9, 6.1 and 6.2 give the
        // three titles and image colours in order, so 6.1 still gives the second title and 6.2 the
        // third.
        double[] values = {3.9, 6.1, 6.2};
        String[] titles = {"低血糖", "正常", "高血糖"};
        int[] colours = {0xFF1E88E5, 0xFF43A047, 0xFFE53935};
        for (int i = 0; i < values.length; i++) {
            save(DateUtils.today(), values[i]);
            fragment.edit("add");
            assertEquals(titles[i], text(R.id.qql_fdgmu_lposeo_vsfrrbp));
            assertEquals(String.valueOf(values[i]), text(R.id.wqjol_bgxnohk_goalnpl_cjac));
            assertFalse(text(R.id.vzvp_sosu_rudsre).isEmpty());
            BitmapDrawable image = (BitmapDrawable) ((ImageView) view(R.id.avh_gcxrm_rwpjn)).getDrawable();
            // Samples the centre pixel of the card image to check its colour.
            assertEquals(colours[i], image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2));
        }
    }

    @Test
    public void historyShowsAtMostTheFirstFourRecords() {
        host();
        assertEquals(View.GONE, view(R.id.wkaw_bhxzlj_noxmst).getVisibility());
        // Six records on different days of March 2024; the history adapter shows only four of
        // them.
        for (int day = 1; day <= 6; day++) {
            save(new int[]{2024, 3, day}, 5.0);
        }
        fragment.edit("add");
        assertEquals(View.VISIBLE, view(R.id.wkaw_bhxzlj_noxmst).getVisibility());
        RecyclerView list = (RecyclerView) view(R.id.ztysu_twrhn_nozg_lauup);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void firstTimeUserGetsAddDataDialogOthersGetTheButton() {
        host();
        // With no records the fragment shows AddDataDialog and hides the add button; cancelling
        // hides the dialog and shows the button.
        AddDataDialog dialog = (AddDataDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, view(R.id.suek_trsea_fuuokwh_tbkpza).getVisibility());
        tap(dialog.findViewById(R.id.add_data_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(R.id.suek_trsea_fuuokwh_tbkpza).getVisibility());

        fragment.edit("add");
        // There are still no records, so reloading shows the same dialog instance again.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.add_data_save));
        assertEquals(View.VISIBLE, view(R.id.suek_trsea_fuuokwh_tbkpza).getVisibility());
        // Saving from the dialog starts AddXueTangActivity from the host.
        start(AddXueTangActivity.class);

        save(new int[]{2024, 3, 1}, 5.0);
        fragment.edit("add");
        // Once a record exists, reloading no longer shows the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, view(R.id.suek_trsea_fuuokwh_tbkpza).getVisibility());
    }

    @Test
    public void addThroughAddXueTangActivityRefreshesCardHistoryAndCalendar() {
        host();
        assertNull(todayCell().getBackground());

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_data_save));
        AddXueTangActivity add = start(AddXueTangActivity.class);
        // For a new record the delete button is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.xuetang_add_delete).getVisibility());
        for (int i = 0; i < 3; i++) {
            add.findViewById(R.id.xuetang_add_plus).performClick();
        }
        add.findViewById(R.id.xuetang_add_minus).performClick();
        // Three plus clicks and one minus click are a net two steps; with the 0.1 step seen in
        // historyTapEditsAndDeletesRecords, the page started at 5.0.
        assertEquals("5.2", ((TextView) add.findViewById(R.id.xuetang_add_value)).getText().toString());
        tap(add.findViewById(R.id.xuetang_add_save));

        // Saving finishes the page, and the card, history and today cell all reflect the 5.2
        // record without a call to edit.
        assertTrue(add.isFinishing());
        List<RecordXueTangBean> records = store.getRecords();
        assertEquals(1, records.size());
        assertEquals(5.2, records.get(0).getXtz(), 0);
        assertEquals("正常", text(R.id.qql_fdgmu_lposeo_vsfrrbp));
        assertEquals("5.2", text(R.id.wqjol_bgxnohk_goalnpl_cjac));
        assertEquals(View.VISIBLE, view(R.id.wkaw_bhxzlj_noxmst).getVisibility());
        assertNotNull(todayCell().getBackground());
    }

    @Test
    public void todayFollowsANewRecordAfterAnotherDayWasTapped() {
        save(DateUtils.today(), 5.0);
        host();
        int[] today = DateUtils.today();
        // Picks a day that is not today: 2 when today is the 1st, otherwise 1.
        int other = today[2] == 1 ? 2 : 1;
        // The third ancestor of the today number is the month view whose cells carry day-of-month
        // tags.
        ViewGroup month = (ViewGroup) todayCell().getParent().getParent().getParent();
        for (int i = 0; i < month.getChildCount(); i++) {
            if (Integer.valueOf(other).equals(month.getChildAt(i).getTag())) {
                tap(month.getChildAt(i));
            }
        }
        // After another day is tapped, the today cell shows this drawable; the new record below
        // must switch it.
        assertEquals(R.drawable.dqwbg_rcdnyxt, shadowOf(todayCell().getBackground()).getCreatedFromResId());

        save(today, 9.4);
        fragment.edit("add");
        assertEquals(R.drawable.aarbzmd_egjj_iwau, shadowOf(todayCell().getBackground()).getCreatedFromResId());
    }

    @Test
    public void historyTapEditsAndDeletesRecords() {
        save(DateUtils.today(), 5.0);
        save(DateUtils.today(), 7.0);
        host();
        // 7.0 is the later of today's two records, so the card shows the third title.
        assertEquals("高血糖", text(R.id.qql_fdgmu_lposeo_vsfrrbp));

        tap(view(R.id.usyoj_xrofw_roiwmsw));
        HistoryXueTangActivity history = start(HistoryXueTangActivity.class);
        RecyclerView list = history.findViewById(R.id.xuetang_history_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 1 is the 7.0 record; ten minus clicks bring it to 6.0, a 0.1 step each.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        AddXueTangActivity edit = start(history, AddXueTangActivity.class);
        assertEquals("7.0", ((TextView) edit.findViewById(R.id.xuetang_add_value)).getText().toString());
        for (int i = 0; i < 10; i++) {
            edit.findViewById(R.id.xuetang_add_minus).performClick();
        }
        tap(edit.findViewById(R.id.xuetang_add_save));
        assertEquals(2, store.getRecords().size());
        assertEquals(6.0, store.getRecords().get(1).getXtz(), 0);
        // The edited record stays at index 1, and 6.0 gives the second title.
        assertEquals("正常", text(R.id.qql_fdgmu_lposeo_vsfrrbp));

        // Position 0 is the 5.0 record; deleting it with the csge confirm button leaves the 6.0
        // one.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        AddXueTangActivity delete = start(history, AddXueTangActivity.class);
        tap(delete.findViewById(R.id.xuetang_add_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.csge_tbdxjlx_sfhkv).performClick();
        idle();
        assertTrue(delete.isFinishing());
        assertEquals(1, store.getRecords().size());
        assertEquals(6.0, store.getRecords().get(0).getXtz(), 0);
    }

    @Test
    public void datePickerOkMovesTheCalendarAndCancelChangesNothing() {
        host();
        int[] today = DateUtils.today();
        // The calendar's ViewPager is the second child of this container.
        ViewPager pager = (ViewPager) ((ViewGroup) view(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).getChildAt(1);

        tap(view(R.id.ygukj_capgpid_hjfovax_unmeurz));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheel = dialog.findViewById(R.id.pkl_oytqzz_rgvvbhb);
        // Child 0 is the year wheel and child 1 the month wheel; both open on today's values.
        assertEquals(today[0], ((NumberPicker) wheel.getChildAt(0)).getValue());
        assertEquals(today[1], ((NumberPicker) wheel.getChildAt(1)).getValue());
        turn((NumberPicker) wheel.getChildAt(0), 2023);
        turn((NumberPicker) wheel.getChildAt(1), 5);
        tap(dialog.findViewById(R.id.csge_tbdxjlx_sfhkv));
        assertFalse(dialog.isShowing());
        assertEquals("2023年5月", text(R.id.ygukj_capgpid_hjfovax_unmeurz));
        // The page index counts months from January 1900: (2023 − 1900) × 12 + 5 − 1 = 1480.
        assertEquals((2023 - 1900) * 12 + 4, pager.getCurrentItem());

        tap(view(R.id.ygukj_capgpid_hjfovax_unmeurz));
        DatePickerDialog again = (DatePickerDialog) ShadowDialog.getLatestDialog();
        turn((NumberPicker) ((ViewGroup) again.findViewById(R.id.pkl_oytqzz_rgvvbhb)).getChildAt(1), 9);
        // The onzb button cancels, so month 9 on the wheel is dropped, and the title and page stay
        // at May 2023.
        tap(again.findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb));
        assertEquals("2023年5月", text(R.id.ygukj_capgpid_hjfovax_unmeurz));
        assertEquals((2023 - 1900) * 12 + 4, pager.getCurrentItem());
    }

    @Test
    public void typeLinkOpensTheLevelTable() {
        host();
        tap(view(R.id.xbqnk_jfkwc_exdu));
        XueTangTypeDialog dialog = (XueTangTypeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.xuetang_type_close));
        assertFalse(dialog.isShowing());
    }

    private static void turn(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify the listener, so it is called by hand with the old
        // and new values.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** The day number of the shown month's "today" cell. */
    private TextView todayCell() {
        // Only the page whose left edge equals the pager's scroll offset is the one on screen; the
        // loop skips the others.
        ViewPager pager = (ViewPager) ((ViewGroup) view(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).getChildAt(1);
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup month = (ViewGroup) pager.getChildAt(p);
            if (month.getLeft() != pager.getScrollX()) {
                continue;
            }
            for (int i = 0; i < month.getChildCount(); i++) {
                // The today cell is the one whose dck view is visible; its number view is
                // returned.
                View today = month.getChildAt(i).findViewById(R.id.dck_yinxxa_nyiyohc);
                if (today != null && today.getVisibility() == View.VISIBLE) {
                    return month.getChildAt(i).findViewById(R.id.atmv_qleuy_rgzxio);
                }
            }
        }
        // Fails the test if no cell on the shown page is marked as today.
        throw new AssertionError("no today cell");
    }
}
