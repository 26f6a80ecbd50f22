/*
 * Reads CHANNEL from the application's manifest meta-data.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel, from the manifest's meta-data "CHANNEL" ("" when none). */
object ChannelUtil {

    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A purely numeric value is stored as a number, so getString returns null and the empty
        // fallback is used.
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
