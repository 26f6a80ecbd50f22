/*
 * Shows a page for adding or editing one blood-pressure record, then saving or deleting it.
 * Companion.to puts the record and an optional result listener in static fields and starts the
 * page. initData then picks new-record mode when the record's id is 0 and edit mode otherwise, and
 * fills the systolic and diastolic values. The ± buttons step those values while
 * BloodPressureClassifier accepts them, and each accepted step redraws the numbers, the
 * classification texts and one of six indicators. Save goes through PermissionNavigator and
 * SaveRecordAction back into requestSave and stores the record through BloodPressureDataManager; a
 * successful save or delete reports "add" or "delete" to the listener and ends with result code
 * 101.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import unnamed.ArrayUtils;
import unnamed.BloodPressureClassifier;
import unnamed.BloodPressureDataManager;
import unnamed.ClickBinder;
import unnamed.DeleteDialog;
import unnamed.PermissionNavigator;
import unnamed.ResultListener;
import unnamed.SaveSuccessDialog;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/**
 * 添加或编辑血压记录的页面
 */
public final class AddXueYaActivity extends BaseActivity {

    /**
     * Record the page works on, put here by Companion.to before launch. An id of 0 selects
     * new-record mode. On save the page's current values are written into this same object before
     * it is stored, so the caller's instance changes too. finish leaves it set; the next
     * Companion.to call replaces it.
     */
    @Nullable
    public static RecordXueYaBean writeRecordFXBean = null;
    /**
     * Set together with the record in Companion.to. It stays null if the caller passes none, and
     * then save and delete only skip the notification. Finishing the page clears it, so it does
     * not keep the caller alive.
     */
    @Nullable
    public static ResultListener resultListener = null;
    @NotNull
    public static final Companion Companion = new Companion();

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public static void setWriteRecordFXBean(RecordXueYaBean bean) {
        writeRecordFXBean = bean;
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Both statics are set before the start call because the page reads them in initData, not
         * from the Intent, which carries no extras. The result code 101 the page sets after save
         * or delete comes back to the caller under request code 100.
         */
        public final void to(@NotNull Activity activity,
                             @NotNull RecordXueYaBean writeRecordFXBean,
                             @Nullable ResultListener resultListener) {
            AddXueYaActivity.setWriteRecordFXBean(writeRecordFXBean);
            AddXueYaActivity.setResultListener(resultListener);
            activity.startActivityForResult(new Intent(activity, AddXueYaActivity.class), 100);
        }
    }

    /**
     * Id used when saving: nextId() for a new record, the record's own id when editing, and 0 when
     * no record was given.
     */
    public int xueYaId;
    /**
     * Copied from the record. Indexes 0, 1 and 2 are shown as year, month and day, and the array
     * is written back unchanged on save.
     */
    @Nullable
    public int[] data;
    /**
     * Copied from the record and written back unchanged on save; this page never shows or edits
     * it.
     */
    @Nullable
    public int[] time;
    @NotNull
    public final BloodPressureDataManager dataManager = new BloodPressureDataManager();
    @NotNull
    public final BloodPressureClassifier statusManager = new BloodPressureClassifier();
    /**
     * Lookup cache for findCachedViewById, keyed by view id.
     */
    @NotNull
    public Map<Integer, View> cacheView = new LinkedHashMap<>();
    /**
     * Start values for a new record, and the fallback when no record is present; each ± tap moves
     * them by 1.
     */
    public int systolicValue = 90;
    public int diastolicValue = 60;

    @Override
    public int setLayoutId() {
        return R.layout.ncenoa_ptzq;
    }

    @Nullable
    @Override
    public View findCachedViewById(int id) {
        // A hit returns the cached view. A miss asks findViewById and caches only a non-null
        // result, so an id missing from the layout is looked up again on every call.
        View view = cacheView.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cacheView.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        cacheView.clear();
    }

    @Override
    public void finish() {
        super.finish();
        resultListener = null;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupStatusBar();
        setupClickListeners();
        // Hands the FrameLayout to PermissionNavigator; the trailing 0, 2, null is the Kotlin
        // default-argument form of that call.
        PermissionNavigator.attachView$default(this, (FrameLayout) findCachedViewById(R.id.klo_ympvsm_iqkipw), 0, 2, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // initializeData must run first, because it sets systolicValue and diastolicValue, which
        // updateDisplay then shows and classifies.
        initializeData();
        updateDisplay();
    }

    /**
     * 初始化状态栏
     */
    private void setupStatusBar() {
        StatusBarHelper.DEFAULT.fitLayout(this, (RelativeLayout) findCachedViewById(R.id.ircc_jnqkh_tsgchr_hodpv));
        StatusBarHelper.DEFAULT.setLightMode(this, true);
    }

    /**
     * 初始化血压历史记录数据
     */
    private void initializeData() {
        // Only a non-null record with id 0 counts as new. A null record falls into the edit
        // branch, which then uses id 0, no date or time, and the 90/60 defaults.
        if (writeRecordFXBean != null && writeRecordFXBean.getId() == 0) {
            initializeNewRecord();
        } else {
            initializeEditRecord();
        }
    }

    /**
     * 初始化编辑记录
     */
    private void initializeEditRecord() {
        xueYaId = writeRecordFXBean == null ? 0 : writeRecordFXBean.getId();
        data = writeRecordFXBean == null ? null : writeRecordFXBean.getData();
        time = writeRecordFXBean == null ? null : writeRecordFXBean.getTime();
        // Loads the stored readings, so the steppers start from the saved values instead of 90/60.
        systolicValue = writeRecordFXBean == null ? 90 : writeRecordFXBean.getSsy();
        diastolicValue = writeRecordFXBean == null ? 60 : writeRecordFXBean.getSzy();
        updateUIForEditRecord();
    }

    /**
     * 初始化新历史记录
     */
    private void initializeNewRecord() {
        // A fresh id comes from the data manager. The date and time still come from the passed
        // record, but the readings restart at 90/60 whatever the record holds.
        xueYaId = dataManager.nextId();
        data = writeRecordFXBean == null ? null : writeRecordFXBean.getData();
        time = writeRecordFXBean == null ? null : writeRecordFXBean.getTime();
        systolicValue = 90;
        diastolicValue = 60;
        updateUIForNewRecord();
    }

    /**
     * 更新编辑已有记录界面
     */
    private void updateUIForEditRecord() {
        ((TextView) findCachedViewById(R.id.sct_foos_lnpg)).setText(
                (writeRecordFXBean == null || writeRecordFXBean.getData() == null ? null : writeRecordFXBean.getData()[0]) + "年" +
                        (writeRecordFXBean == null || writeRecordFXBean.getData() == null ? null : writeRecordFXBean.getData()[1]) + "月" +
                        (writeRecordFXBean == null || writeRecordFXBean.getData() == null ? null : writeRecordFXBean.getData()[2]) + "日");

        // 编辑已有记录时显示删除按钮
        findCachedViewById(R.id.qto_yhxk_xxcgbg_rhlcil).setVisibility(View.GONE);
        // Edit mode hides the two new-record views, including the month/day label, and shows the
        // delete button. The title shows the full date, so data {1, 2, 3} reads 1年2月3日.
        findCachedViewById(R.id.xfvlk_tdjdo_xyoxej).setVisibility(View.GONE);
        findCachedViewById(R.id.mqj_nmxmlt_wiuu_exmqb).setVisibility(View.VISIBLE);
    }

    /**
     * 更新添加新记录界面
     */
    private void updateUIForNewRecord() {
        ((TextView) findCachedViewById(R.id.sct_foos_lnpg)).setText("添加血压数据");

        // 新记录不显示删除按钮
        findCachedViewById(R.id.qto_yhxk_xxcgbg_rhlcil).setVisibility(View.VISIBLE);
        // New-record mode is the mirror image: it shows those two views, hides delete and puts
        // only month and day in the label, so data {1, 2, 3} gives 2月3日.
        findCachedViewById(R.id.xfvlk_tdjdo_xyoxej).setVisibility(View.VISIBLE);
        findCachedViewById(R.id.mqj_nmxmlt_wiuu_exmqb).setVisibility(View.GONE);

        // 显示记录日期
        ((TextView) findCachedViewById(R.id.xfvlk_tdjdo_xyoxej)).setText((writeRecordFXBean == null || writeRecordFXBean.getData() == null ? null : writeRecordFXBean.getData()[1]) + "月" + (writeRecordFXBean == null || writeRecordFXBean.getData() == null ? null : writeRecordFXBean.getData()[2]) + "日");
    }

    /**
     * 设置点击事件
     */
    private void setupClickListeners() {
        // Only these four actions go through ClickBinder. The ± buttons below are bound directly,
        // so every tap steps the value.
        setOnSafeClickListener(findCachedViewById(R.id.wjza_ttkep_bwvpky_yqcwmv), () -> {
            // Back only finishes the page; it sets no result code and does not call the listener.
            AddXueYaActivity.this.finish();
            return Unit.INSTANCE;
        });

        setOnSafeClickListener(findCachedViewById(R.id.hfjh_pcbu_dzizzfp_lbeg), () -> {
            // The view that shows the status title also works as a button that opens
            // ShowXueYaTypeAction through PermissionNavigator.
            PermissionNavigator.navigateTo$default(this, false, new ShowXueYaTypeAction(this), 1, null);
            return Unit.INSTANCE;
        });

        setOnSafeClickListener(findCachedViewById(R.id.yijv_fbrnssj_rdtq), () -> {
            // Save runs through PermissionNavigator. SaveRecordAction calls back into
            // requestSave.
            PermissionNavigator.navigateWithCallback(this, new SaveRecordAction(this));
            return Unit.INSTANCE;
        });

        // This tap only asks for confirmation; the record is removed in deleteBloodPressureRecord
        // once the dialog is confirmed.
        setOnSafeClickListener(findCachedViewById(R.id.mqj_nmxmlt_wiuu_exmqb), () -> {
            showDeleteDialog();
            return Unit.INSTANCE;
        });

        // 血压调整按钮
        setupBloodPressureAdjustmentButtons();
    }

    /**
     * 设置血压调整按钮
     */
    private void setupBloodPressureAdjustmentButtons() {
        // 收缩压减少
        findCachedViewById(R.id.xthy_rselin_tdwcfvd_ifdfpq).setOnClickListener(view -> adjustSystolicValue(-1));
        // 收缩压增加
        findCachedViewById(R.id.bewru_lhjunnf_anscsy_wcoboye).setOnClickListener(view -> adjustSystolicValue(1));

        // 舒张压减少
        findCachedViewById(R.id.jye_pkosnuy_rwtmju_ljem).setOnClickListener(view -> adjustDiastolicValue(-1));
        // 舒张压增加
        findCachedViewById(R.id.pxfmq_dcbwjoe_rlkf_pqai).setOnClickListener(view -> adjustDiastolicValue(1));
    }

    /**
     * 调整收缩压值
     */
    private void adjustSystolicValue(int delta) {
        // The candidate is checked together with the current diastolic value before it is kept,
        // and a rejected tap leaves state and display unchanged. Example: 90 with +1 gives 91,
        // checked as (91, 60).
        int newValue = systolicValue + delta;
        if (statusManager.isMeasurementInRange(newValue, diastolicValue)) {
            systolicValue = newValue;
            updateDisplay();
        } else {
            // The wording depends only on a comparison with SYSTOLIC_MIN: a value below it gets
            // the low message, and any other rejection gets the high one.
            String message = newValue < BloodPressureClassifier.SYSTOLIC_MIN ? "收缩压不能低于70mmHg" : "收缩压不能高于200mmHg";
            ToastUtils.show(message);
        }
    }

    /**
     * 调整舒张压值
     */
    private void adjustDiastolicValue(int delta) {
        // Mirrors adjustSystolicValue with the systolic value held fixed; here the wording depends
        // only on DIASTOLIC_MIN.
        int newValue = diastolicValue + delta;
        if (statusManager.isMeasurementInRange(systolicValue, newValue)) {
            diastolicValue = newValue;
            updateDisplay();
        } else {
            String message = newValue < BloodPressureClassifier.DIASTOLIC_MIN ? "舒张压不能低于40mmHg" : "舒张压不能高于130mmHg";
            ToastUtils.show(message);
        }
    }

    /**
     * 更新血压值显示和血压状态
     */
    private void updateDisplay() {
        ((TextView) findCachedViewById(R.id.husri_ezyio_ynasqwt)).setText(String.valueOf(systolicValue));
        ((TextView) findCachedViewById(R.id.thvip_ajyflwb_mgncq_lrpy)).setText(String.valueOf(diastolicValue));

        // 更新血压状态
        updateBloodPressureStatus();
    }

    /**
     * 更新血压状态信息
     */
    private void updateBloodPressureStatus() {
        // The level is recomputed from both current values on every display update.
        BloodPressureClassifier.BloodPressureLevel status =
                statusManager.classify(systolicValue, diastolicValue);
        // The title goes into the same view that opens ShowXueYaTypeAction when tapped.
        applyBloodPressureStatus(status);
    }

    /**
     * 应用血压状态到UI
     */
    private void applyBloodPressureStatus(BloodPressureClassifier.BloodPressureLevel status) {
        ((TextView) findCachedViewById(R.id.hfjh_pcbu_dzizzfp_lbeg)).setText(status.getTitle());
        ((TextView) findCachedViewById(R.id.igdyv_ooixq_ejia_djzehsb)).setText(status.getTip());
        ((TextView) findCachedViewById(R.id.jyndd_nsnbo_sdvgcu_rihdu)).setText(status.getDetails());

        // 更新状态指示器
        updateStatusIndicators(status);
    }

    /**
     * 更新状态指示器
     */
    private void updateStatusIndicators(BloodPressureClassifier.BloodPressureLevel status) {
        // 隐藏所有指示器
        List<ImageView> indicators = ArrayUtils.asList(
                (ImageView) findCachedViewById(R.id.iqg_rqtakru_ypyhj),
                (ImageView) findCachedViewById(R.id.ceekd_ucoh_zcrb),
                (ImageView) findCachedViewById(R.id.wphe_wxzhb_voblyk_huxnc),
                (ImageView) findCachedViewById(R.id.qcgh_pheqky_xaeuy),
                (ImageView) findCachedViewById(R.id.bczk_mwzfeuf_upcsiu_fgxxoli),
                (ImageView) findCachedViewById(R.id.lfdvn_qfggphu_vwix)
        );

        // All six indicators are hidden first, so at most one is visible after the switch.
        for (ImageView indicator : indicators) {
            indicator.setVisibility(View.INVISIBLE);
        }

        // 显示对应指示器
        int indicatorIndex = status.getIndicatorIndex();
        int indicatorId;
        // Indexes 1 to 6 map in list order to the six indicators, and any other index returns with
        // all of them hidden. Example: index 3 shows the third view in the list.
        switch (indicatorIndex) {
            case 1: indicatorId = R.id.iqg_rqtakru_ypyhj; break;
            case 2: indicatorId = R.id.ceekd_ucoh_zcrb; break;
            case 3: indicatorId = R.id.wphe_wxzhb_voblyk_huxnc; break;
            case 4: indicatorId = R.id.qcgh_pheqky_xaeuy; break;
            case 5: indicatorId = R.id.bczk_mwzfeuf_upcsiu_fgxxoli; break;
            case 6: indicatorId = R.id.lfdvn_qfggphu_vwix; break;
            default: return;
        }
        findCachedViewById(indicatorId).setVisibility(View.VISIBLE);
    }

    /**
     * 供保存回调调用
     */
    public static void requestSave(AddXueYaActivity activity) {
        // Public static entry so SaveRecordAction can start the save; it runs the private save on
        // the page it is given.
        activity.saveBloodPressureData();
    }

    /**
     * 保存血压历史记录数据
     */
    private void saveBloodPressureData() {
        // A reading that fails the classifier's pulse-pressure check is not stored. Only a warning
        // toast shows, and the page stays open.
        if (!statusManager.isValidPulsePressure(systolicValue, diastolicValue)) {
            ToastUtils.showWarning("血压值设置不合理，请检查输入");
            return;
        }
        // With no record, nothing is saved and no message appears.
        if (writeRecordFXBean != null) {
            // The setters run before saveRecord, so the shared record holds the new values even
            // when saving fails.
            writeRecordFXBean.setId(xueYaId);
            writeRecordFXBean.setData(data);
            writeRecordFXBean.setTime(time);
            writeRecordFXBean.setSsy(systolicValue);
            writeRecordFXBean.setSzy(diastolicValue);
            if (dataManager.saveRecord(writeRecordFXBean)) {
                if (resultListener != null) {
                    // The listener gets "add" for both new and edited records, and it hears this
                    // before the success dialog shows.
                    resultListener.onResult("add");
                }
                showSaveSuccessDialog();
            } else {
                ToastUtils.show("保存失败");
            }
        }
    }

    private void showSaveSuccessDialog() {
        SaveSuccessDialog dialog = new SaveSuccessDialog(this);
        dialog.setOnFinishListener(new SaveSuccessDialog.OnFinishListener() {
            @Override
            public void onFinished() {
                dialog.dismiss();
                // Result 101 is set and the page closes only after the success dialog reports that
                // it has finished.
                AddXueYaActivity.this.setResult(101);
                AddXueYaActivity.this.finish();
            }
        });
        dialog.show();
    }

    private void showDeleteDialog() {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.setOnConfirmListener(new DeleteDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                deleteBloodPressureRecord();
            }
        });
        dialog.show();
    }

    /**
     * 删除血压历史记录数据
     */
    private void deleteBloodPressureRecord() {
        // With no record, confirming does nothing.
        if (writeRecordFXBean != null) {
            // On success the listener hears "delete", result 101 is set and the page closes. On
            // failure a toast shows and the page stays open for another try.
            if (dataManager.deleteRecord(writeRecordFXBean)) {
                if (resultListener != null) {
                    resultListener.onResult("delete");
                }
                ToastUtils.show("删除成功");
                AddXueYaActivity.this.setResult(101);
                AddXueYaActivity.this.finish();
            } else {
                ToastUtils.show("删除失败");
            }
        }
    }

    /**
     * 设置安全的点击监听器
     */
    private void setOnSafeClickListener(View view, Function0<Unit> action) {
        // Adapts the Kotlin Function0 to ClickBinder's callback and drops the Unit it returns.
        ClickBinder.bind(view, () -> {
            action.invoke();
        });
    }
}
