/*
 * Drives the blood sugar screen: a month calendar, a header showing the displayed year and month,
 * a card that classifies today's most recent reading, and a grid of up to four stored records. All
 * data comes from dataManager; refreshToday and updateBloodSugarDisplay re-read it and redraw, and
 * edit runs both plus a calendar refresh. The fragment passes itself as the EditXueTangInterface
 * receiver to the add, edit and history launches. Every view lookup goes through
 * findCachedViewById, whose cache is emptied in onDestroyView, and each click action runs as a
 * callback handed to PermissionNavigator.navigate rather than directly.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseFragment;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.adapter.XueTangHistoryAdapter;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.listener.EditXueTangInterface;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.manager.BloodSugarDataManager;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.view.CalendarXueTangView;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;
import unnamed.AddDataDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ArrayUtils;
import unnamed.ClickBinder;
import unnamed.DatePickerDialog;
import unnamed.ImageLoader;
import unnamed.ListUtils;
import unnamed.PermissionNavigator;
import unnamed.XueTangTypeDialog;

/**
 * 血糖界面
 *
 */

public final class BloodSugarFragment extends BaseFragment implements EditXueTangInterface {

    /**
     * Year, month and day for the header, set by updateTimeDisplay from the initial date, calendar
     * page changes or the date picker, and used as the date picker's starting date.
     */
    public int year, month, day;
    /**
     * Selected date as {year, month, day}; it starts as today and is replaced when a day is tapped
     * in the calendar. Today's card filters by DateUtils.today(), not by this field.
     */
    public int[] currentDate = DateUtils.today();
    /**
     * Created on first need in showAddDataDialog and reused after that.
     */
    public AddDataDialog addDataDialog;

    /**
     * Source of every record that the card and the grid read.
     */
    public final BloodSugarDataManager dataManager = new BloodSugarDataManager();

    // 已查找过的视图缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int setLayoutResId() {
        return R.layout.levu_hzxdcbl;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Calendar and listeners are set up first; the header and card then start from
        // currentDate, which is still today at this point.
        setupCalendar();
        setupClickListeners();

        updateTimeDisplay(currentDate[0], currentDate[1], currentDate[2]);
        refreshToday();

        updateBloodSugarDisplay();

        FragmentActivity activity = requireActivity();
        PermissionNavigator.showLoading(activity, (FrameLayout) findCachedViewById(R.id.klo_ympvsm_iqkipw), 0, 2, null);

    }

    /**
     * The calendar strings are built without zero padding as "year.month" and "year.month.day"
     * from currentDate. Tapping a day stores its parts and redraws the add button and grid; paging
     * to another month only updates the header and the year/month/day fields.
     */
    private void setupCalendar() {
        ((CalendarXueTangView) findCachedViewById(R.id.zbzpe_cumaw_tqrufm_exsjuuv))
                .setYearMonth(currentDate[0] + "." + currentDate[1])
                .setSelectedDate(currentDate[0] + "." + currentDate[1] + "." + currentDate[2])
                .build();

        ((CalendarXueTangView) findCachedViewById(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).setOnSingleChooseListener((view, date) -> {
            currentDate = date.getDateParts();
            updateBloodSugarDisplay();
        });

        ((CalendarXueTangView) findCachedViewById(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).setOnPagerChangeListener((position, ymd) -> {
            updateTimeDisplay(ymd[0], ymd[1], ymd[2]);
        });
    }

    /**
     * Binds four views, each wrapping its action in a Function0 that PermissionNavigator.navigate
     * receives and that runs the action from invoke: the header text opens the date picker, and
     * the others open the type dialog, the history screen and a new-record screen.
     */
    private void setupClickListeners() {
        ClickBinder.INSTANCE.bind(findCachedViewById(R.id.ygukj_capgpid_hjfovax_unmeurz), new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                PermissionNavigator.navigate(requireActivity(),false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showTimeSelectionDialog();
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        });

        ClickBinder.INSTANCE.bind(findCachedViewById(R.id.xbqnk_jfkwc_exdu), new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                //展示血糖测量类型
                PermissionNavigator.navigate(requireActivity(),false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showXueTangTypeDialog();
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        });

        ClickBinder.INSTANCE.bind(findCachedViewById(R.id.usyoj_xrofw_roiwmsw), new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                //展示历史记录
                PermissionNavigator.navigate(requireActivity(),false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showHistoryActivity();
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        });

        ClickBinder.INSTANCE.bind(findCachedViewById(R.id.suek_trsea_fuuokwh_tbkpza), new ClickBinder.ClickListener() {
            @Override
            public void onClick() {
                // 展示新增血糖
                PermissionNavigator.navigate(requireActivity(),false, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showAddXueTangActivity();
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        });
    }

    /**
     * Shows the last of today's records, in the order getRecords returns them, on the card, or a
     * placeholder when there are none, then redraws the add button and grid.
     */
    private void refreshToday() {
        List<RecordXueTangBean> list = getTodayXueTangList();
        if (!list.isEmpty()) {
            RecordXueTangBean latest = ListUtils.lastItem(list);
            updateSugarLevel(latest);
        } else {
            showNoDataState();
        }
        updateBloodSugarDisplay();
    }

    @SuppressLint("SetTextI18n")
    private void updateSugarLevel(RecordXueTangBean record) {

        // Levels are checked in order and the first whose maxValue is at least the reading wins:
        // 3.9 gives low, 5.2 fails 3.9 but passes 6.1 and gives normal, and 7.0 falls through to
        // the Double.MAX_VALUE level. The order matters because each entry holds only an upper
        // bound.
        List<SugarLevel> list = ArrayUtils.asList(
                new SugarLevel(3.9, R.mipmap.thqp_rkkcmd, "低血糖", "您的血糖偏低，如有不适，请尽快联系医生"),
                new SugarLevel(6.1, R.mipmap.eogcv_piyafvx, "正常", "您今天的血糖状态很好，尽量保持哦"),
                new SugarLevel(Double.MAX_VALUE,R.mipmap.pxrhes_zmqcutm, "高血糖", "您的血糖偏高，如有不适，请尽快联系医生")
        );

        // A NaN reading satisfies no comparison, so the card keeps its previous content.
        for (SugarLevel level : list) {
            if (record.getXtz() <= level.getMaxValue()) {
                applySugarLevel(level, record);
                return;
            }
        }
    }

    /**
     * Sets the card image, title and tip from the level, and the raw reading as text.
     */
    private void applySugarLevel(SugarLevel level, RecordXueTangBean record) {
        ImageLoader.setImage((ImageView) findCachedViewById(R.id.avh_gcxrm_rwpjn), level.getBackgroundRes());
        ((TextView) findCachedViewById(R.id.qql_fdgmu_lposeo_vsfrrbp)).setText(level.getTitle());
        ((TextView) findCachedViewById(R.id.vzvp_sosu_rudsre)).setText(level.getTip());
        ((TextView) findCachedViewById(R.id.wqjol_bgxnohk_goalnpl_cjac)).setText(String.valueOf(record.getXtz()));
    }

    private void showTodayState() {

        // A first-time user is offered the add-data dialog and the add button is hidden until it
        // closes; otherwise the add button is shown.
        boolean isEmpty = dataManager.isFirstTimeUser();

        if (!isEmpty) {
            ((ImageView) findCachedViewById(R.id.suek_trsea_fuuokwh_tbkpza)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findCachedViewById(R.id.suek_trsea_fuuokwh_tbkpza)).setVisibility(View.GONE);
            showAddDataDialog();
        }
    }

    private void showHistoryActivity() {
        HistoryXueTangActivity.Companion.launch(requireActivity(),this);
    }

    /**
     * Keeps records whose date array equals today's element by element, in list order; the result
     * is empty when nothing matches.
     */
    private List<RecordXueTangBean> getTodayXueTangList() {
        List<RecordXueTangBean> records = dataManager.getRecords();

        List<RecordXueTangBean> todayRecords = new ArrayList<>();
        for (RecordXueTangBean record : records) {
            if (Arrays.equals(
                    record.getData(),
                    DateUtils.today()
            )) {
                todayRecords.add(record);
            }
        }
        return todayRecords;
    }

    /**
     * Placeholder card with no tip, "--" for the value and the normal-level image.
     */
    private void showNoDataState() {
        ((TextView) findCachedViewById(R.id.qql_fdgmu_lposeo_vsfrrbp)).setText("暂无记录");
        ((TextView) findCachedViewById(R.id.vzvp_sosu_rudsre)).setText("");
        ((TextView) findCachedViewById(R.id.wqjol_bgxnohk_goalnpl_cjac)).setText("--");
        ImageLoader.setImage((ImageView) findCachedViewById(R.id.avh_gcxrm_rwpjn), R.mipmap.eogcv_piyafvx);
    }

    /**
     * Only year and month appear in the header; day is kept for the date picker.
     */
    private void updateTimeDisplay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        ((TextView) findCachedViewById(R.id.ygukj_capgpid_hjfovax_unmeurz)).setText(year + "年" + month + "月");
    }

    /**
     * Save and cancel both make the add button visible again, because showTodayState hides it
     * while the dialog is up; save also opens the new-record screen.
     */
    private void showAddDataDialog() {
        if (addDataDialog == null) {
            FragmentActivity activity = requireActivity();
            addDataDialog = new AddDataDialog(activity);
            addDataDialog.setListener(new AddDataDialog.Listener() {
                @Override
                public void onSave() {
                    ((ImageView) findCachedViewById(R.id.suek_trsea_fuuokwh_tbkpza)).setVisibility(View.VISIBLE);
                    showAddXueTangActivity();
                }

                @Override
                public void onCancel() {
                    ((ImageView) findCachedViewById(R.id.suek_trsea_fuuokwh_tbkpza)).setVisibility(View.VISIBLE);
                }

            });
        }

        // The isShowing check prevents a second show when updateBloodSugarDisplay runs again while
        // the dialog is still open.
        if (addDataDialog != null && !addDataDialog.isShowing()) {
            addDataDialog.show();
        }
    }

    /**
     * 跳转到血糖测量界面
     */
    private void showAddXueTangActivity() {
        // The blank record starts from today's date, the current time and a 0.0 reading; the other
        // arguments are passed as they stand.
        RecordXueTangBean record = new RecordXueTangBean(0,DateUtils.today(),DateUtils.currentTime(),0.0, 9, null);
        AddXueTangActivity.Companion.launch(requireActivity(),record,this);
    }

    private void showTimeSelectionDialog() {
        FragmentActivity activity = requireActivity();
        // Opens at the stored header date, not at currentDate.
        DatePickerDialog dialog = new DatePickerDialog(activity, year, month, day);
        dialog.setListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                ((CalendarXueTangView) findCachedViewById(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).setDate(year,month,1);
                // The calendar moves to the first of the picked month, while the header fields
                // keep the picked day.
                updateTimeDisplay(year, month, day);
            }
        });
        dialog.show();
    }

    private void showXueTangTypeDialog() {
        FragmentActivity activity = requireActivity();
        new XueTangTypeDialog(activity).show();
    }

    /**
     * Both steps re-read dataManager, so calling this after any change redraws the add button
     * state and the grid.
     */
    private void updateBloodSugarDisplay() {
        showTodayState();
        setupRecyclerView();
    }

    /**
     * Each call installs a fresh two-column layout manager and a new adapter, so nothing from an
     * earlier adapter carries over.
     */
    private void setupRecyclerView() {
        List<RecordXueTangBean> records = dataManager.getRecords();
        if(!records.isEmpty()){
            ((LinearLayout) findCachedViewById(R.id.wkaw_bhxzlj_noxmst)).setVisibility(View.VISIBLE);

            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.ztysu_twrhn_nozg_lauup);
            recyclerView.setLayoutManager(
                    new GridLayoutManager(requireContext(), 2)
            );

            recyclerView.setItemAnimator(null); // 禁用默认动画
            XueTangHistoryAdapter adapter = new XueTangHistoryAdapter();
            ((RecyclerView) findCachedViewById(R.id.ztysu_twrhn_nozg_lauup)).setAdapter(adapter);

            // The clicked item is looked up in the adapter's data at click time and opened for
            // editing with this fragment as the receiver.
            adapter.setOnItemClickListener((quickAdapter, view, pos) -> {
                PermissionNavigator.navigate(requireActivity(), false,  new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AddXueTangActivity.Companion.launch(requireActivity(), adapter.getData().get(pos),BloodSugarFragment.this);
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            });
            List<RecordXueTangBean> displayList;
            // Only the first four records in getRecords order are shown; six records, for example,
            // give items 0 to 3.
            if (records.size() > 4) {
                displayList = ListUtils.takeFirst(ListUtils.copyList(records), 4);
            } else {
                displayList = ListUtils.copyList(records);
            }

            adapter.setList(displayList);
        }else{
            ((LinearLayout) findCachedViewById(R.id.wkaw_bhxzlj_noxmst)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy being returned after the
        // view is recreated.
        clearViewCache();
    }

    /**
     * Returns the cached view, or else searches the root view and caches a hit. Returns null
     * before the view exists or when the id is absent; misses are not cached, so a later call
     * searches again.
     */
    @Override
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * The status argument is ignored; every call refreshes the card, the add button, the grid and
     * the calendar.
     */
    @Override
    public void edit(String status) {
        refreshToday();
        updateBloodSugarDisplay();
        ((CalendarXueTangView) findCachedViewById(R.id.zbzpe_cumaw_tqrufm_exsjuuv)).refresh();
    }

    /**
     * Immutable threshold entry: maxValue is the inclusive upper bound of the level, together with
     * the image, title and tip shown for it.
     */
    public static final class SugarLevel {

        public final double maxValue;
        public final int backgroundRes;
        public final String title;
        public final String tip;

        public SugarLevel(double maxValue, int backgroundRes, String title, String tip) {
            this.maxValue = maxValue;
            this.backgroundRes = backgroundRes;
            this.title = title;
            this.tip = tip;
        }

        public final double getMaxValue() {
            return maxValue;
        }

        public final String getTitle() {
            return title;
        }

        public final int getBackgroundRes() {
            return backgroundRes;
        }

        public final String getTip() {
            return tip;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SugarLevel)) {
                return false;
            }
            SugarLevel other = (SugarLevel) o;
            // Double.compare treats NaN as equal to itself and 0.0 and -0.0 as different; title
            // and tip must be non-null here and in hashCode.
            return Double.compare(maxValue, other.maxValue) == 0
                    && backgroundRes == other.backgroundRes
                    && title.equals(other.title)
                    && tip.equals(other.tip);
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in declaration order, using the same fields as
            // equals so that equal levels hash alike.
            int result = Double.hashCode(maxValue);
            result = result * 31 + Integer.hashCode(backgroundRes);
            result = result * 31 + title.hashCode();
            return result * 31 + tip.hashCode();
        }

        @Override
        public String toString() {
            return "SugarLevel(maxValue=" + maxValue + ", backgroundRes=" + backgroundRes
                    + ", title=" + title + ", tip=" + tip + ')';
        }

    }

}
