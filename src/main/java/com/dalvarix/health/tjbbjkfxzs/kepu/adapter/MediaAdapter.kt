/*
 * Binds each scanned MediaFile as a grid cell with its image and a check mark, and keeps a single
 * selection in selectedMedia.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage.MediaFile
import unnamed.ImageLoader

/** The image grid of ImageTypeScanActivity. A tap selects that image; one image is selected at a time. */
class MediaAdapter(private val activity: Activity) : BaseQuickAdapter<MediaFile, BaseViewHolder>(R.layout.media_item) {

    /** The selected image, or null while none is. */
    var selectedMedia: MediaFile? = null
        private set

    override fun convert(holder: BaseViewHolder, item: MediaFile) {
        ImageLoader.with(activity).load(item.uri).into(holder.getView<ImageView>(R.id.media_item_image))
        // MediaFile is a data class, so equality compares the uri: any cell with the selected uri
        // shows the check.
        holder.setVisible(R.id.media_item_check, item == selectedMedia)
        holder.itemView.setOnClickListener { select(item) }
    }

    private fun select(item: MediaFile) {
        selectedMedia = item
        // Rebinds every cell so the old check hides and the new one shows; tapping the selected
        // image again keeps it selected.
        notifyDataSetChanged()
    }
}
