/*
 * Lists the saved exam-report records returned by PrefHelper.getProfileList, one ProfileBean per
 * row, showing its name and status; the id and path are not shown. setLayoutId supplies the
 * layout, initView fits the top bar, wires back and attaches the adapter with a
 * LinearLayoutManager, and initData fills the adapter.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.dalvarix.health.tjbbjkfxzs.kepu.bean.ProfileBean
import unnamed.PrefHelper
import unnamed.StatusBarHelper

/** The saved exam-report records, each with its name and status. Back closes. */
class ProfileListActivity : BaseActivity() {

    private val profileAdapter = object : BaseQuickAdapter<ProfileBean, BaseViewHolder>(R.layout.profile_list_item) {
        override fun convert(holder: BaseViewHolder, item: ProfileBean) {
            holder.setText(R.id.profile_item_name, item.name)
            holder.setText(R.id.profile_item_status, item.status)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.profile_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.DEFAULT.fitLayout(this, findViewById<RelativeLayout>(R.id.profile_list_top))
        findViewById<ImageView>(R.id.profile_list_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.profile_list_recycler).apply {
            layoutManager = LinearLayoutManager(this@ProfileListActivity)
            adapter = profileAdapter
        }
        // BaseQuickAdapter inflates the empty layout with the RecyclerView's context, so this call
        // comes after the adapter is attached. The empty view shows whenever the list holds no
        // items.
        profileAdapter.setEmptyView(R.layout.profile_list_empty)
    }

    override fun initData() {
        // setList replaces what the adapter held, so calling it again does not duplicate rows.
        profileAdapter.setList(PrefHelper.getProfileList())
    }
}
