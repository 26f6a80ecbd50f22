/*
 * BaseQuickAdapter binding in which convert fills one row from a record's date array, time array
 * and value.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodsugar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.bloodsugar.bean.RecordXueTangBean

/** One blood sugar record per item: its date, time and value. */
class XueTangHistoryAdapter : BaseQuickAdapter<RecordXueTangBean, BaseViewHolder>(R.layout.item_xuetang_history) {

    override fun convert(holder: BaseViewHolder, item: RecordXueTangBean) {
        val date = item.data
        val time = item.time
        holder.setText(R.id.xuetang_item_date, "${date[0]}年${date[1]}月${date[2]}日")
        // %02d pads hour and minute, so {8, 7} gives 08:07. Date and time must be non-null, with
        // at least three and two entries.
        holder.setText(R.id.xuetang_item_time, String.format("%02d:%02d", time[0], time[1]))
        holder.setText(R.id.xuetang_item_value, "${item.xtz} mmol/L")
    }
}
