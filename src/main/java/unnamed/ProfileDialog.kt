/*
 * Wires the two buttons of the profile_dialog layout; confirm builds the shortcut request and then
 * closes the dialog, whatever the launcher answers.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.dalvarix.health.tjbbjkfxzs.R
import com.dalvarix.health.tjbbjkfxzs.kepu.ProfileReadActivity

/**
 * Offers to put the report screen on the home screen: confirm asks the launcher for a pinned
 * shortcut to ProfileReadActivity and closes; cancel only closes.
 */
class ProfileDialog(private val activity: Activity) : BaseDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.profile_dialog
    }

    override fun setupViews() {
        findViewById<TextView>(R.id.profile_dialog_confirm).setOnClickListener {
            requestShortcut()
            dismiss()
        }
        findViewById<TextView>(R.id.profile_dialog_cancel).setOnClickListener { dismiss() }
    }

    private fun requestShortcut() {
        // A shortcut intent needs an action, so ACTION_VIEW is set; the explicit class sends it to
        // ProfileReadActivity.
        val intent = Intent(activity, ProfileReadActivity::class.java).setAction(Intent.ACTION_VIEW)
        // The fixed id "profile_read" names one shortcut, so repeated requests all refer to the
        // same shortcut.
        val shortcut = ShortcutInfoCompat.Builder(activity, "profile_read")
            .setShortLabel("体检报告解读")
            .setIcon(IconCompat.createWithResource(activity, R.mipmap.icon_logo))
            .setIntent(intent)
            .build()
        // The returned boolean and the callback are not used; the dialog closes in either case.
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }
}
