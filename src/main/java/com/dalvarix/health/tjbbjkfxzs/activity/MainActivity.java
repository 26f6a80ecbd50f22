package com.dalvarix.health.tjbbjkfxzs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.AddXueYaActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.BloodSugarFragment;
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils;
import com.dalvarix.health.tjbbjkfxzs.kepu.KepuFragment;

/**
 * The main screen: the blood sugar and article tabs, and entries to a new blood pressure record
 * and to feedback.
 */
public final class MainActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        TextView sugarTab = findViewById(R.id.main_tab_sugar);
        TextView kepuTab = findViewById(R.id.main_tab_kepu);
        sugarTab.setOnClickListener(v -> showTab(new BloodSugarFragment(), sugarTab, kepuTab));
        kepuTab.setOnClickListener(v -> showTab(new KepuFragment(), kepuTab, sugarTab));
        findViewById(R.id.main_add_pressure).setOnClickListener(v -> AddXueYaActivity.Companion.to(this,
                new RecordXueYaBean(0, DateUtils.today(), DateUtils.currentTime(), 90, 60), null));
        findViewById(R.id.main_feedback).setOnClickListener(v ->
                startActivity(new Intent(this, FeedbackActivity.class)));
        if (savedInstanceState == null) {
            showTab(new BloodSugarFragment(), sugarTab, kepuTab);
        }
    }

    @Override
    public void initData() {
    }

    private void showTab(Fragment fragment, TextView selected, TextView other) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        selected.setTextColor(Color.parseColor("#FF1E88E5"));
        other.setTextColor(Color.parseColor("#FF757575"));
    }
}
