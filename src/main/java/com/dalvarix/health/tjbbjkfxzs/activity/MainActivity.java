/*
 * Hosts three tab pages in R.id.main_container and a feedback button. Every tab tap builds a new
 * fragment, swaps it in with a replace transaction and recolours all labels. Because each tap
 * makes a fresh fragment, a page's state starts over each time its tab is chosen, even the current
 * tab, for example the month shown on the pressure page.
 */
package com.dalvarix.health.tjbbjkfxzs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvarix.health.tjbbjkfxzs.R;
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity;
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.BloodPressureFragment;
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.BloodSugarFragment;
import com.dalvarix.health.tjbbjkfxzs.kepu.KepuFragment;

/**
 * The main screen: the blood sugar, blood pressure and article tabs, and the entry to feedback.
 */
public final class MainActivity extends BaseActivity {

    /**
     * Labels in tab order. showTab walks all of them, so this array must be filled before the
     * first showTab call.
     */
    private TextView[] tabs;

    @Override
    public int setLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        TextView sugarTab = findViewById(R.id.main_tab_sugar);
        TextView pressureTab = findViewById(R.id.main_tab_pressure);
        TextView kepuTab = findViewById(R.id.main_tab_kepu);
        tabs = new TextView[]{sugarTab, pressureTab, kepuTab};
        sugarTab.setOnClickListener(v -> showTab(new BloodSugarFragment(), sugarTab));
        pressureTab.setOnClickListener(v -> showTab(new BloodPressureFragment(), pressureTab));
        kepuTab.setOnClickListener(v -> showTab(new KepuFragment(), kepuTab));
        findViewById(R.id.main_feedback).setOnClickListener(v ->
                startActivity(new Intent(this, FeedbackActivity.class)));
        // After recreation the fragment manager restores the last page itself, so the default page
        // goes in only on a first start.
        if (savedInstanceState == null) {
            showTab(new BloodSugarFragment(), sugarTab);
        }
    }

    @Override
    public void initData() {
    }

    private void showTab(Fragment fragment, TextView selected) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        for (TextView tab : tabs) {
            // Reference equality picks the tapped label for the first colour; every other label
            // gets the second colour.
            tab.setTextColor(Color.parseColor(tab == selected ? "#FF1E88E5" : "#FF757575"));
        }
    }
}
