/*
 * Keeps the shown year and month in fields and redraws the month grid from DateUtils. Each day of
 * that month gets a click that runs editLatest. AddXueYaActivity receives this fragment as its
 * ResultListener, so onResult redraws the grid after a record changes.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure;

import android.view.View;
import android.widget.TextView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseFragment;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.util.XueYaRecordStore;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.view.MonthXueYaView;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.AttrsBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.bean.DateBean;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;

import java.util.Arrays;
import java.util.List;

import unnamed.ResultListener;

/**
 * 血压界面: a month of blood pressure marks, stepped with ‹ and ›. A day with records opens its
 * latest record for editing; 记血压 adds a record for today.
 */
public final class BloodPressureFragment extends BaseFragment implements ResultListener {

    /**
     * Starts at today's year and 1-based month. These fields are not saved, so a recreated
     * fragment shows the current month again.
     */
    public int year = DateUtils.today()[0];
    public int month = DateUtils.today()[1];

    @Override
    public int setLayoutResId() {
        return R.layout.blood_pressure_fragment;
    }

    @Override
    public void initView() {
        ((MonthXueYaView) findCachedViewById(R.id.pressure_month)).setAttrsBean(new AttrsBean());
        findCachedViewById(R.id.pressure_prev).setOnClickListener(v -> stepMonth(-1));
        findCachedViewById(R.id.pressure_next).setOnClickListener(v -> stepMonth(1));
        // A new record has id 0, today's date, the current time, and preset values 90 and 60 for
        // ssy and szy.
        findCachedViewById(R.id.pressure_add).setOnClickListener(v -> AddXueYaActivity.Companion.to(requireActivity(),
                new RecordXueYaBean(0, DateUtils.today(), DateUtils.currentTime(), 90, 60), this));
    }

    @Override
    public void initData() {
        showMonth();
    }

    private void stepMonth(int delta) {
        // Year and month are replaced together from the pair DateUtils returns, so a step across a
        // year boundary keeps them consistent.
        int[] ym = DateUtils.offsetToDate(delta, year, month);
        year = ym[0];
        month = ym[1];
        showMonth();
    }

    private void showMonth() {
        ((TextView) findCachedViewById(R.id.pressure_title)).setText(year + "年" + month + "月");
        MonthXueYaView monthView = (MonthXueYaView) findCachedViewById(R.id.pressure_month);
        List<DateBean> dates = DateUtils.monthDates(year, month);
        // The count passed is the number of cells of the shown month itself, for example 31 for
        // March.
        monthView.setDateList(dates, (int) dates.stream().filter(date -> date.getType() == 1).count());
        for (int i = 0; i < dates.size(); i++) {
            DateBean date = dates.get(i);
            if (date.getType() == 1) {
                // Child i of the month view is taken to be the cell for dates[i]. Only cells of
                // the shown month get a listener, so the neighbouring months' days do nothing when
                // tapped.
                monthView.getChildAt(i).setOnClickListener(v -> editLatest(date.getDateParts()));
            }
        }
    }

    /** Opens the day's latest record, the one its mark shows; a day without records does nothing. */
    private void editLatest(int[] day) {
        RecordXueYaBean latest = null;
        for (RecordXueYaBean record : XueYaRecordStore.INSTANCE.getRecords()) {
            // Dates are compared by value as {year, month, day}. The loop keeps the last match, so
            // "latest" means the last matching record in store order.
            if (Arrays.equals(record.getData(), day)) {
                latest = record;
            }
        }
        if (latest != null) {
            AddXueYaActivity.Companion.to(requireActivity(), latest, this);
        }
    }

    @Override
    public void onResult(String result) {
        // After onDestroyView, findCachedViewById returns null and showMonth would fail, so a late
        // result is dropped.
        if (getView() != null) {
            showMonth();
        }
    }
}
