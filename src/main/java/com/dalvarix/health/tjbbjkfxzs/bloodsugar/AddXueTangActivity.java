/*
 * Edits one blood sugar value held as an integer count of tenths, so the ± steps never build up
 * floating-point error. The record and the change listener arrive through static fields set by
 * Companion.launch. Save and delete close the screen only when the data manager reports success.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.listener.EditXueTangInterface;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.manager.BloodSugarDataManager;

import java.util.Locale;

import unnamed.ClickBinder;
import unnamed.DeleteDialog;
import unnamed.PermissionNavigator;
import unnamed.StatusBarHelper;
import unnamed.ToastUtils;

/**
 * 添加或编辑血糖记录的页面. The value moves in steps of 0.1 mmol/L; save writes it through the
 * store and reports "add", delete (after confirmation) reports "delete".
 */
public final class AddXueTangActivity extends BaseActivity {

    /** Set by Companion.launch, like AddXueYaActivity's statics; saving writes into this object. */
    @Nullable
    public static RecordXueTangBean record = null;
    /**
     * Shared by every instance. launch overwrites it together with record.
     */
    @Nullable
    public static EditXueTangInterface listener = null;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        /**
         * The statics are set before startActivity so that initData of the new screen finds them.
         * A later launch replaces them for any screen that is already open as well.
         */
        public final void launch(Activity activity, RecordXueTangBean record, @Nullable EditXueTangInterface listener) {
            AddXueTangActivity.record = record;
            AddXueTangActivity.listener = listener;
            activity.startActivity(new Intent(activity, AddXueTangActivity.class));
        }
    }

    /**
     * Bounds in tenths: 10 is 1.0 mmol/L and 333 is 33.3 mmol/L, matching the toast texts in
     * adjust.
     */
    private static final int MIN_TENTHS = 10;
    private static final int MAX_TENTHS = 333;

    public final BloodSugarDataManager dataManager = new BloodSugarDataManager();
    /** The value in tenths of mmol/L, so steps add up exactly. */
    public int tenths = 50;

    @Override
    public int setLayoutId() {
        return R.layout.activity_add_xuetang;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.DEFAULT.fitLayout(this, findCachedViewById(R.id.xuetang_add_top));
        StatusBarHelper.DEFAULT.setLightMode(this, true);
        ClickBinder.bind(findCachedViewById(R.id.xuetang_add_back), () -> finish());
        ClickBinder.bind(findCachedViewById(R.id.xuetang_add_save), () -> save());
        ClickBinder.bind(findCachedViewById(R.id.xuetang_add_delete), () -> showDeleteDialog());
        // The ± buttons are bound directly, so every tap steps the value.
        findCachedViewById(R.id.xuetang_add_minus).setOnClickListener(view -> adjust(-1));
        findCachedViewById(R.id.xuetang_add_plus).setOnClickListener(view -> adjust(1));
        PermissionNavigator.attachView$default(this, (FrameLayout) findCachedViewById(R.id.klo_ympvsm_iqkipw), 0, 2, null);
    }

    @Override
    public void initData() {
        // A new record (id 0) starts at 5.0; an existing one at its stored value.
        boolean isNew = record == null || record.getId() == 0;
        if (!isNew) {
            // Math.round absorbs binary fractions. For example, a stored 6.1 times 10 may come out
            // a hair under 61, and rounding still gives 61.
            tenths = (int) Math.round(record.getXtz() * 10);
        }
        ((TextView) findCachedViewById(R.id.xuetang_add_title)).setText(isNew ? "添加血糖数据" : "编辑血糖数据");
        findCachedViewById(R.id.xuetang_add_delete).setVisibility(isNew ? View.GONE : View.VISIBLE);
        // Without a record, the date line keeps the layout's text.
        if (record != null) {
            int[] date = record.getData();
            int[] time = record.getTime();
            ((TextView) findCachedViewById(R.id.xuetang_add_date)).setText(String.format(Locale.ROOT,
                    "%d年%d月%d日 %02d:%02d", date[0], date[1], date[2], time[0], time[1]));
        }
        updateDisplay();
    }

    private void adjust(int delta) {
        int value = tenths + delta;
        // For example, at 33.3 a plus tap gives 334 tenths, which is over 333, so only the high
        // toast shows and the value stays.
        if (value < MIN_TENTHS || value > MAX_TENTHS) {
            ToastUtils.show(value < MIN_TENTHS ? "血糖值不能低于1.0mmol/L" : "血糖值不能高于33.3mmol/L");
            return;
        }
        tenths = value;
        updateDisplay();
    }

    private void updateDisplay() {
        double value = tenths / 10.0;
        ((TextView) findCachedViewById(R.id.xuetang_add_value)).setText(String.valueOf(value));
        // The same bounds as BloodSugarFragment's card.
        ((TextView) findCachedViewById(R.id.xuetang_add_level)).setText(value <= 3.9 ? "低血糖" : value <= 6.1 ? "正常" : "高血糖");
    }

    private void save() {
        // Without a record, save does nothing, not even show a toast.
        if (record == null) {
            return;
        }
        // The value goes into the shared record object before saving, so it stays changed even
        // when saveRecord returns false.
        record.setXtz(tenths / 10.0);
        if (dataManager.saveRecord(record)) {
            if (listener != null) {
                // New and edited records alike report add.
                listener.edit("add");
            }
            ToastUtils.show("保存成功");
            finish();
        } else {
            ToastUtils.show("保存失败");
        }
    }

    private void showDeleteDialog() {
        DeleteDialog dialog = new DeleteDialog(this);
        // Deleting runs only from the dialog's confirm action.
        dialog.setOnConfirmListener(this::delete);
        dialog.show();
    }

    private void delete() {
        // A missing record counts as a failed delete.
        if (record != null && dataManager.deleteRecord(record)) {
            if (listener != null) {
                listener.edit("delete");
            }
            ToastUtils.show("删除成功");
            finish();
        } else {
            ToastUtils.show("删除失败");
        }
    }
}
