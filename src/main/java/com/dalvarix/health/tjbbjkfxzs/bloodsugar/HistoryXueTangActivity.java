/*
 * The listener arrives through a static field set by Companion.launch and is passed on unchanged,
 * so whoever opened the history hears of saves and deletes made from it. Records are loaded in
 * onResume rather than in initData.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.adapter.XueTangHistoryAdapter;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.listener.EditXueTangInterface;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.manager.BloodSugarDataManager;

import unnamed.ClickBinder;
import unnamed.StatusBarHelper;

/** 血糖历史记录: every record; a tap opens it in AddXueTangActivity with the same listener. */
public final class HistoryXueTangActivity extends BaseActivity {

    @Nullable
    public static EditXueTangInterface listener = null;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        public final void launch(Activity activity, @Nullable EditXueTangInterface listener) {
            // Set before startActivity so that the new screen can pass the listener on.
            HistoryXueTangActivity.listener = listener;
            activity.startActivity(new Intent(activity, HistoryXueTangActivity.class));
        }
    }

    public final BloodSugarDataManager dataManager = new BloodSugarDataManager();
    /**
     * Created once; onResume swaps its list instead of making a new adapter.
     */
    public final XueTangHistoryAdapter adapter = new XueTangHistoryAdapter();

    @Override
    public int setLayoutId() {
        return R.layout.activity_history_xuetang;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.DEFAULT.fitLayout(this, findCachedViewById(R.id.xuetang_history_top));
        StatusBarHelper.DEFAULT.setLightMode(this, true);
        ClickBinder.bind(findCachedViewById(R.id.xuetang_history_back), () -> finish());
        RecyclerView list = (RecyclerView) findCachedViewById(R.id.xuetang_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, pos) ->
                AddXueTangActivity.Companion.launch(this, adapter.getData().get(pos), listener));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an edit or delete made in AddXueTangActivity shows at once.
        adapter.setList(dataManager.getRecords());
        // The empty view shows exactly when the reloaded list has no records.
        findCachedViewById(R.id.xuetang_history_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
