/*
 * Chooses the image-reading permission for the running Android version and gates an action behind
 * it.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runs an action once the needed permissions are granted. Otherwise it shows the storage tip
 * (PermissionTipDialog type 2), whose confirm asks the system for the permissions.
 */
object PermissionHelper {

    /** The permission for reading the device's images: READ_MEDIA_IMAGES from Android 13 on. */
    fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int, block: () -> Unit) {
        // When every permission is already granted, which includes an empty array, the block runs
        // at once on the caller's thread and no dialog appears.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            block()
            return
        }
        val dialog = PermissionTipDialog(activity, 2)
        // The block is not run on this path; after confirm, the system's answer reaches the
        // activity's permission-result callback under requestCode.
        dialog.setOnClickListener { ActivityCompat.requestPermissions(activity, permissions, requestCode) }
        dialog.show()
    }
}
