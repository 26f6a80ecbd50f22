/*
 * Lets the user pick an image, shows it with a temporary analysing state, and then stores a new
 * profile record that points at the image's file path. A tap on the picture checks permissions and
 * opens ImageTypeScanActivity for a result. onActivityResult hands the returned Uri to
 * processImageFromAlbum. That method updates the views, then posts a 3-second delayed task on the
 * main-thread handler. The task builds a ProfileBean with the next id, saves it through PrefHelper
 * and stores that id as the new maximum.
 */
package com.dalvarix.health.tjbbjkfxzs.kepu

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.base.BaseActivity
import com.dalvarix.health.tjbbjkfxzs.kepu.bean.ProfileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.LogUtils
import unnamed.ClickBinder
import unnamed.ImageLoader
import unnamed.StatusBarHelper
import unnamed.PermissionHelper
import unnamed.PrefHelper
import unnamed.ProfileDialog
import unnamed.ProfileStatus
import unnamed.bindAdFrame
import unnamed.checkPermission
import unnamed.requestImage

class ProfileReadActivity : BaseActivity() {

    /**
     * Runs on the main looper, so the delayed save touches views on the UI thread. onDestroy
     * clears this handler, so a save that is still pending is dropped when the activity goes away.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        // The code onActivityResult matches to recognise the image picker's reply.
        const val REQUEST_CODE_PICK_IMAGE = 1000
    }

    // The first record gets id 1; later ones continue from the stored maximum id
    private fun generateNewId(): Int {
        val profileList = PrefHelper.getProfileList()

        // For example, if the list has records and the stored maximum is 7, the new id is 8. An
        // empty list gives 1 even when a larger maximum is still stored.
        return if (profileList.isEmpty()) 1 else getCurrentMaxId() + 1
    }

    private fun getCurrentMaxId(): Int {
        return PrefHelper.getInt(
            "profileId"
        )
    }

    private fun setCurrentMaxId(id: Int) {
        PrefHelper.put(
            "profileId",
            id
        )
    }

    private fun processImageFromAlbum(imageUri: Uri) {
        // The coroutine starts on IO but switches to Main at once, so all the view work runs on
        // the UI thread. The catch shows a toast for any exception thrown while that block runs.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    ImageLoader.with(this@ProfileReadActivity)
                        .load(imageUri)
                        .into(findViewById<ImageView>(R.id.xiar_qsdf_piztg))

                    // The label is a fixed prefix plus the current epoch milliseconds. The delayed
                    // task reads this text back as the record's name, so changing it here changes
                    // what gets saved.
                    findViewById<TextView>(R.id.gsgaa_sirlih_afuxd).text =
                        "文件名" + System.currentTimeMillis()
                    findViewById<ImageView>(R.id.urlhu_hgyb_ueczm_rhuglnz).setImageResource(R.mipmap.zwlwyz_rpcsya)
                    findViewById<TextView>(R.id.jnj_ymvl_wzex).text = "体检报告分析中"
                    findViewById<ImageView>(R.id.urlhu_hgyb_ueczm_rhuglnz).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.jnj_ymvl_wzex).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.afk_lwyxxr_uwlm_bzum).visibility = View.GONE

                    // Show the analysing state for a moment, then store the new record
                    mHandler.postDelayed({
                        findViewById<ImageView>(R.id.urlhu_hgyb_ueczm_rhuglnz).visibility = View.GONE
                        findViewById<TextView>(R.id.jnj_ymvl_wzex).visibility = View.GONE
                        findViewById<TextView>(R.id.afk_lwyxxr_uwlm_bzum).visibility = View.VISIBLE

                        val newId = generateNewId()
                        val profileBean = ProfileBean(
                            newId,
                            getFilePathFromUri(this@ProfileReadActivity, imageUri),
                            findViewById<TextView>(R.id.gsgaa_sirlih_afuxd).text.toString(),
                            ProfileStatus.defaultValue()
                        )

                        // The record is saved before the maximum id is updated. The next
                        // generateNewId call then sees the new id and continues from it.
                        PrefHelper.saveProfileRecord(profileBean)
                        setCurrentMaxId(newId)
                    }, 3000)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        this@ProfileReadActivity,
                        "图片处理失败: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the Uri and takes the first row. It returns null if
     * the cursor is null or empty, or if the query or column lookup throws; the failure is logged.
     */
    private fun getContentUriPath(context: Context, uri: Uri): String? {
        var filePath: String? = null

        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)

            if (cursor != null) {
                // use closes the cursor even if reading the column throws.
                cursor.use { c ->
                    if (c.moveToFirst()) {
                        val columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        filePath = c.getString(columnIndex)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("获取Content Uri路径失败: ${e.message}")
        }

        return filePath
    }

    override fun setLayoutId(): Int {
        return R.layout.thcg_pyarfs
    }

    override fun initView(savedInstanceState: Bundle?) {
        val mTopBar: RelativeLayout = findViewById(R.id.qyyl_mjlzt_nvmskfm)
        StatusBarHelper.DEFAULT.fitLayout(this, mTopBar)
        bindAdFrame(
            findViewById<FrameLayout>(R.id.klo_ympvsm_iqkipw)
        )
        val mBtnBack: ImageView = findViewById(R.id.pbbt_obxqaj_wvuosjo)
        mBtnBack.setOnClickListener {
            finish()
        }
        val mBtnAddHome: ImageView = findViewById(R.id.jcovw_sxzktye_jszee_yswdwsj)
        ClickBinder.bind(mBtnAddHome) {
            checkPermission {
                ProfileDialog(this).show()
            }
        }
        val mImgPic: ImageView = findViewById(R.id.xiar_qsdf_piztg)
        ClickBinder.bind(mImgPic) {
            // Permission request code 5. Only after permissions are granted, and requestImage runs
            // its block, is the picker started.
            PermissionHelper.requestPermissions(this, PermissionHelper.permissions(), 5) {
                requestImage {
                    startActivityForResult(Intent(this, ImageTypeScanActivity::class.java), REQUEST_CODE_PICK_IMAGE)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the picker's request code with RESULT_OK and a non-null Intent. A null data
        // Uri is skipped silently.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            data.data?.let { selectedImageUri ->
                processImageFromAlbum(selectedImageUri)
            }
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending callback on the handler, including a save scheduled less than 3
        // seconds earlier.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the Uri's path for file Uris and the MediaStore lookup for content Uris. Any other
     * scheme, a null Uri or an exception gives null, and that null can end up as the saved
     * record's path.
     */
    fun getFilePathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        var filePath: String? = null
        try {
            val scheme = uri.scheme
            when (scheme) {
                ContentResolver.SCHEME_FILE -> {
                    filePath = uri.path
                }

                ContentResolver.SCHEME_CONTENT -> {
                    filePath = getContentUriPath(context, uri)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("获取文件路径失败: ${e.message}")
        }
        return filePath
    }
}
