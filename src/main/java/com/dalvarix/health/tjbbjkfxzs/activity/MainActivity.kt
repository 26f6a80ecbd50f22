package com.dalvarix.health.tjbbjkfxzs.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.AddXueYaActivity
import com.dalvarix.health.tjbbjkfxzs.bloodpressure.bean.RecordXueYaBean
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.BloodSugarFragment
import com.dalvarix.health.tjbbjkfxzs.calendarcore.util.DateUtils
import com.dalvarix.health.tjbbjkfxzs.kepu.KepuFragment

/** The main screen: the blood sugar and article tabs, and entries to a new blood pressure record and feedback. */
class MainActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.main_activity

    override fun initView(savedInstanceState: Bundle?) {
        val sugarTab = findViewById<TextView>(R.id.main_tab_sugar)
        val kepuTab = findViewById<TextView>(R.id.main_tab_kepu)
        sugarTab.setOnClickListener { showTab(BloodSugarFragment(), sugarTab, kepuTab) }
        kepuTab.setOnClickListener { showTab(KepuFragment(), kepuTab, sugarTab) }
        findViewById<TextView>(R.id.main_add_pressure).setOnClickListener {
            AddXueYaActivity.Companion.to(this, RecordXueYaBean(0, DateUtils.today(), DateUtils.currentTime(), 90, 60), null)
        }
        findViewById<TextView>(R.id.main_feedback).setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        if (savedInstanceState == null) {
            showTab(BloodSugarFragment(), sugarTab, kepuTab)
        }
    }

    override fun initData() {
    }

    private fun showTab(fragment: Fragment, selected: TextView, other: TextView) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
        selected.setTextColor(Color.parseColor("#FF1E88E5"))
        other.setTextColor(Color.parseColor("#FF757575"))
    }
}
