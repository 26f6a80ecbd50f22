/* Stand-in for the ad SDK's screen gates: the ad frame stays empty and a gated action runs at once. */
package unnamed

import android.app.Activity
import android.widget.FrameLayout

fun Activity.bindAdFrame(frame: FrameLayout) {
}

fun Activity.checkPermission(action: () -> Unit) = action()

fun Activity.requestImage(action: () -> Unit) = action()
