/*
 * Exercises AddXueYaActivity the way the app opens it. start builds a plain host, calls
 * Companion.to with a callback that appends to results, and builds the page from the intent the
 * host started for result. The tests cover adding a new record, editing and deleting an existing
 * one, the limits of the four step buttons and the level display. Saved records are read back
 * through XueYaRecordStore and BloodPressureDataManager. Step counts start from the 90 systolic
 * and 60 diastolic the page shows for a record whose values are 0, one unit per click.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.util.XueYaRecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BloodPressureClassifier.BloodPressureLevel;
import unnamed.BloodPressureDataManager;
import unnamed.DeleteDialog;
import unnamed.SaveSuccessDialog;
import unnamed.XueYaTypeDialog;

@RunWith(RobolectricTestRunner.class)
public class AddXueYaActivityTest {

    /**
     * One indicator view per BloodPressureLevel, matched by getIndicatorIndex, which is 1-based:
     * index 1 is the first id here.
     */
    private static final int[] INDICATORS = {R.id.iqg_rqtakru_ypyhj, R.id.ceekd_ucoh_zcrb, R.id.wphe_wxzhb_voblyk_huxnc,
            R.id.qcgh_pheqky_xaeuy, R.id.bczk_mwzfeuf_upcsiu_fgxxoli, R.id.lfdvn_qfggphu_vwix};

    /**
     * Receives each string passed to the Companion.to callback, such as add or delete; tests clear
     * it before reopening a page.
     */
    private final List<String> results = new ArrayList<>();
    private AddXueYaActivity page;

    /** As the app does it: a host screen calls Companion.to, and the started intent opens the page. */
    private AddXueYaActivity start(RecordXueYaBean record) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddXueYaActivity.Companion.to(host, record, results::add);
        // Companion.to starts the page for result, so the intent is taken from
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        page = Robolectric.buildActivity(AddXueYaActivity.class, intent).setup().get();
        return page;
    }

    /**
     * The clicks are not separated by idling, and the step counts in the tests rely on every click
     * registering; the single idle afterwards flushes toasts.
     */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            page.findViewById(id).performClick();
        }
        idle(Duration.ofSeconds(1)); // runs posted toasts and lets the double-tap guard pass
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void newRecordGetsFreshIdAndDefaultsAndIsSavedThenPageClosesAfterSuccessDialog() {
        // With id 0 the page opens in add mode: add title, month-day label, the qto view shown and
        // the delete button hidden, and defaults of 90/60 because both values are 0.
        RecordXueYaBean record = new RecordXueYaBean(0, new int[]{2024, 5, 1}, new int[]{8, 30}, 0, 0);
        start(record);
        assertEquals("添加血压数据", text(R.id.sct_foos_lnpg));
        assertEquals("5月1日", text(R.id.xfvlk_tdjdo_xyoxej));
        assertEquals(View.VISIBLE, visibility(R.id.qto_yhxk_xxcgbg_rhlcil));
        assertEquals(View.GONE, visibility(R.id.mqj_nmxmlt_wiuu_exmqb));
        assertEquals("90", text(R.id.husri_ezyio_ynasqwt));
        assertEquals("60", text(R.id.thvip_ajyflwb_mgncq_lrpy));

        tap(R.id.yijv_fbrnssj_rdtq, 1);
        List<RecordXueYaBean> saved = XueYaRecordStore.INSTANCE.getRecords();
        assertEquals(1, saved.size());
        // The page assigns a nonzero id, and the test's own bean carries it afterwards; nextId no
        // longer returns it.
        assertNotEquals(0, saved.get(0).getId());
        assertEquals(record.getId(), saved.get(0).getId());
        assertNotEquals(record.getId(), new BloodPressureDataManager().nextId());
        assertArrayEquals(new int[]{2024, 5, 1}, saved.get(0).getData());
        assertEquals(90, saved.get(0).getSsy());
        assertEquals(60, saved.get(0).getSzy());
        assertEquals(Collections.singletonList("add"), results);

        // The one-second idle above is within the dialog's time, so the page is still open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SaveSuccessDialog);
        assertFalse(page.isFinishing());
        // The dialog closes the page after SHOW_MILLIS; with the earlier 1 s idle the total wait
        // covers that span, and the page finishes with result code 101.
        idle(Duration.ofMillis(SaveSuccessDialog.SHOW_MILLIS));
        assertEquals(101, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void existingRecordIsEditedInPlaceThenDeletedOnlyOnConfirm() {
        BloodPressureDataManager manager = new BloodPressureDataManager();
        // A stored record with an id from nextId opens in edit mode: full-date title, delete
        // button visible, add-only views hidden.
        RecordXueYaBean record = new RecordXueYaBean(manager.nextId(), new int[]{2024, 4, 2}, new int[]{7, 5}, 130, 85);
        manager.saveRecord(record);
        start(record);
        assertEquals("2024年4月2日", text(R.id.sct_foos_lnpg));
        assertEquals(View.VISIBLE, visibility(R.id.mqj_nmxmlt_wiuu_exmqb));
        assertEquals(View.GONE, visibility(R.id.qto_yhxk_xxcgbg_rhlcil));
        assertEquals(View.GONE, visibility(R.id.xfvlk_tdjdo_xyoxej));
        assertEquals("130", text(R.id.husri_ezyio_ynasqwt));

        // Two systolic down steps: 130 → 128.
        tap(R.id.xthy_rselin_tdwcfvd_ifdfpq, 2);
        tap(R.id.yijv_fbrnssj_rdtq, 1);
        // Tapping the success dialog's text closes the page at once, without waiting for
        // SHOW_MILLIS.
        ShadowDialog.getLatestDialog().findViewById(R.id.save_success_text).performClick();
        assertTrue(page.isFinishing());
        List<RecordXueYaBean> saved = XueYaRecordStore.INSTANCE.getRecords();
        assertEquals(1, saved.size());
        assertEquals(record.getId(), saved.get(0).getId());
        // Editing keeps the id and replaces the stored record, so the store still holds one
        // record.
        assertEquals(128, saved.get(0).getSsy());

        results.clear();
        start(saved.get(0));
        tap(R.id.mqj_nmxmlt_wiuu_exmqb, 1);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled instanceof DeleteDialog);
        // The onzb button dismisses the DeleteDialog without deleting, calling back or closing the
        // page.
        cancelled.findViewById(R.id.onzb_ibgwaas_czqty_rpmdtb).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(1, XueYaRecordStore.INSTANCE.getRecords().size());
        assertTrue(results.isEmpty());
        assertFalse(page.isFinishing());

        tap(R.id.mqj_nmxmlt_wiuu_exmqb, 1);
        // The csge button confirms; the zero idle flushes pending main-looper work before the
        // store, callback, toast and result code are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.csge_tbdxjlx_sfhkv).performClick();
        idle(Duration.ZERO);
        assertTrue(XueYaRecordStore.INSTANCE.getRecords().isEmpty());
        assertEquals(Collections.singletonList("delete"), results);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void stepsStopAtTheRangeWithTheirToastAndAnOddPulsePressureIsNotSaved() {
        start(new RecordXueYaBean(0, new int[]{2024, 5, 1}, new int[]{8, 0}, 0, 0));
        // Diastolic up 15 times: 60 → 75 against systolic 90, a gap of 15 that the page rejects
        // with a toast, saving nothing and showing no success dialog.
        tap(R.id.pxfmq_dcbwjoe_rlkf_pqai, 15); // 90/75: pulse pressure 15
        tap(R.id.yijv_fbrnssj_rdtq, 1);
        assertEquals("血压值设置不合理，请检查输入", ShadowToast.getTextOfLatestToast());
        assertTrue(XueYaRecordStore.INSTANCE.getRecords().isEmpty());
        assertTrue(results.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // Systolic down: 90 → 70 takes 20 clicks, and the 21st is refused with the lower-limit
        // toast.
        tap(R.id.xthy_rselin_tdwcfvd_ifdfpq, 21);
        assertEquals("70", text(R.id.husri_ezyio_ynasqwt));
        assertEquals("收缩压不能低于70mmHg", ShadowToast.getTextOfLatestToast());
        // Systolic up from 70: 130 clicks reach 200 and the 131st is refused. The diastolic checks
        // below work the same way: 75 − 35 = 40 and 40 + 90 = 130, each with one extra refused
        // click.
        tap(R.id.bewru_lhjunnf_anscsy_wcoboye, 131);
        assertEquals("200", text(R.id.husri_ezyio_ynasqwt));
        assertEquals("收缩压不能高于200mmHg", ShadowToast.getTextOfLatestToast());
        tap(R.id.jye_pkosnuy_rwtmju_ljem, 36);
        assertEquals("40", text(R.id.thvip_ajyflwb_mgncq_lrpy));
        assertEquals("舒张压不能低于40mmHg", ShadowToast.getTextOfLatestToast());
        tap(R.id.pxfmq_dcbwjoe_rlkf_pqai, 91);
        assertEquals("130", text(R.id.thvip_ajyflwb_mgncq_lrpy));
        assertEquals("舒张压不能高于130mmHg", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the level's title, tip and details texts, and that of the six indicators only the one
     * at getIndicatorIndex is visible; the failure message names the level and the 1-based
     * indicator.
     */
    private void assertLevel(BloodPressureLevel level) {
        assertEquals(level.getTitle(), text(R.id.hfjh_pcbu_dzizzfp_lbeg));
        assertEquals(level.getTip(), text(R.id.igdyv_ooixq_ejia_djzehsb));
        assertEquals(level.getDetails(), text(R.id.jyndd_nsnbo_sdvgcu_rihdu));
        for (int i = 0; i < INDICATORS.length; i++) {
            assertEquals(level + " indicator " + (i + 1), i + 1 == level.getIndicatorIndex(),
                    visibility(INDICATORS[i]) == View.VISIBLE);
        }
    }

    @Test
    public void levelDisplayFollowsTheValuesAndTheTitleOpensTheLevelTable() {
        start(new RecordXueYaBean(0, new int[]{2024, 5, 1}, new int[]{8, 0}, 0, 0));
        // Values walk through the levels: 90/60 NORMAL; +30 systolic gives 120/60 HIGH; +20 gives
        // 140/60 HYPERTENSION_1; +40 diastolic gives 140/100 HYPERTENSION_2; +10 gives 140/110
        // HYPERTENSION_3.
        assertLevel(BloodPressureLevel.NORMAL);
        tap(R.id.bewru_lhjunnf_anscsy_wcoboye, 30);
        assertLevel(BloodPressureLevel.HIGH);
        tap(R.id.bewru_lhjunnf_anscsy_wcoboye, 20);
        assertLevel(BloodPressureLevel.HYPERTENSION_1);
        tap(R.id.pxfmq_dcbwjoe_rlkf_pqai, 40);
        assertLevel(BloodPressureLevel.HYPERTENSION_2);
        tap(R.id.pxfmq_dcbwjoe_rlkf_pqai, 10);
        assertLevel(BloodPressureLevel.HYPERTENSION_3);
        // Diastolic 110 − 51 = 59 and systolic 140 − 51 = 89, so 89/59 shows LOW.
        tap(R.id.jye_pkosnuy_rwtmju_ljem, 51);
        tap(R.id.xthy_rselin_tdwcfvd_ifdfpq, 51);
        assertLevel(BloodPressureLevel.LOW);

        // Tapping the level title opens XueYaTypeDialog, whose list holds one row per level in
        // enum ordinal order.
        tap(R.id.hfjh_pcbu_dzizzfp_lbeg, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof XueYaTypeDialog);
        LinearLayout rows = dialog.findViewById(R.id.xueya_type_list);
        assertEquals(6, rows.getChildCount());
        for (BloodPressureLevel level : BloodPressureLevel.values()) {
            View row = rows.getChildAt(level.ordinal());
            assertEquals(level.getTitle(), ((TextView) row.findViewById(R.id.xueya_type_title)).getText().toString());
            assertEquals(level.getDetails(), ((TextView) row.findViewById(R.id.xueya_type_details)).getText().toString());
        }
    }
}
