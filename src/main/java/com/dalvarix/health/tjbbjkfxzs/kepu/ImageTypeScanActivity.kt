/*
 * Lets the user pick one image from the device and return it to the caller. Setup binds the back
 * and confirm buttons, attaches a MediaAdapter to the list, then starts an image-only scan in
 * lifecycleScope. The scan first empties the shared mediaFiles list, and its completion callback
 * replaces that list and hands it to the adapter. Confirming returns the selected file's URI with
 * RESULT_OK and finishes; with nothing selected it shows a toast instead.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.dalvarix.health.tjbbjkfxzs.kepu.adapter.MediaAdapter
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage.ImageSource
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage.MediaFile
import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage.MediaType
import unnamed.StatusBarHelper
import unnamed.ToastUtils
import unnamed.ClickBinder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ImageTypeScanActivity  : BaseActivity(){

    private val mediaScanner = MediaScannerManage(this) // 传入 Activity 或 Context
    private var mediaAdapter: MediaAdapter? = null
    /**
     * Backing list shared with the adapter; handleScanComplete swaps in a new instance, so later
     * clears and updates act on that one.
     */
    private var mediaFiles: MutableList<MediaFile> = mutableListOf()

    companion object {
        private const val TAG = "ImageTypeScanActivity"
        private const val startOffset = 0L
        // With offset 0 and this limit, the scan asks for every matching image rather than a
        // single page.
        private const val maxSize = Long.MAX_VALUE
    }

    private fun handleLoadError(e: Exception) {
        Log.e(TAG, "加载失败: ${e.message}")
        Toast.makeText(this, "加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }

    private fun setupRecyclerView() {
        mediaAdapter = MediaAdapter(this)
        findViewById<RecyclerView>(R.id.xcpw_bbnr_mtbi_nlrbxy).apply {
            adapter = mediaAdapter
        }
        // The adapter starts with the same (empty) list instance that clearMediaList later clears
        // and re-sends.
        mediaAdapter?.setNewData(mediaFiles)
        mediaAdapter?.setEmptyView(R.layout.mdqjomk_rmvnypk)
    }

    private fun handleConfirmClick() {
        val selected: MediaFile? = mediaAdapter?.selectedMedia
        // A null selection, including when the adapter was never created, falls through the elvis
        // to the toast.
        selected?.let { media ->
            // 返回选中的图片
            returnSelectedImage(media)
        } ?: run {
            ToastUtils.show("请先选择图片")
        }
    }

    private fun returnSelectedImage(mediaFile: MediaFile) {
        val resultIntent = Intent().apply {
            // 传递图片的URI
            data = mediaFile.uri
        }

        // The caller reads the chosen image from the result intent's data field.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private suspend fun startMediaScan(sources: Set<ImageSource>) {
        // Progress updates are ignored; the list is only filled once onComplete delivers every
        // file.
        mediaScanner.scan(
            types = setOf(MediaType.IMAGE),
            sources = sources,
            offset = startOffset,
            limit = maxSize,
            onProgress = { _ -> },
            onComplete = { files -> handleScanComplete(files) },
            onError = { throwable -> handleScanError(throwable) }
        )
    }

    private fun handleScanComplete(files: List<MediaFile>) {
        Log.v(TAG, "扫描完成，图片数量: ${files.size}")
        // toMutableList copies the scanner's result, so clearing mediaFiles later cannot change
        // the list the scanner passed in.
        mediaFiles = files.toMutableList()
        mediaAdapter?.setNewData(mediaFiles)
    }

    private fun handleScanError(throwable: Throwable) {
        Log.e(TAG, "扫描出错: ${throwable.message}")
        Toast.makeText(this, "扫描出错: ${throwable.message}", Toast.LENGTH_SHORT).show()
    }

    private fun loadPhotos() {
        // Only the OTHER source is scanned here.
        val scanSources: Set<ImageSource> = setOf(
            ImageSource.OTHER,
        )
        // lifecycleScope cancels the scan when the activity is destroyed, and that cancellation
        // is passed on. The catch covers other exceptions thrown out of the scan call, while
        // errors passed to onError go to handleScanError.
        lifecycleScope.launch {
            try {
                // Emptying the list first keeps items from an earlier run from showing while the
                // new scan runs.
                clearMediaList()
                startMediaScan(scanSources)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                handleLoadError(e)
            }
        }
    }

    private fun clearMediaList() {
        mediaFiles.clear()
        mediaAdapter?.setNewData(mediaFiles)
    }

    private fun setupStatusBar() {
        StatusBarHelper.DEFAULT.fitLayout(this,findViewById<RelativeLayout>(R.id.oboha_sbznj_zxma))
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.njlz_ivoo_lvaumf).setOnClickListener {
            finish()
        }

        ClickBinder.bind(findViewById<TextView>(R.id.phv_ovgxsy_qtwada_xgrr), object : ClickBinder.ClickListener {
            override fun onClick() {
                handleConfirmClick()
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.kigcnsz_savz_gmwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupStatusBar()
        setupClickListeners()
        setupRecyclerView()
        // Runs last because the scan results are delivered through mediaAdapter, which
        // setupRecyclerView creates.
        loadPhotos()
    }

    /**
     * All loading is started from initView, so nothing is needed here.
     */
    override fun initData() {

    }
}
