/*
 * The Java-friendly overload adapts a ClickListener to the View lambda version, which wraps the
 * action in a guarded OnClickListener.
 */
package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Binds a click action to a view, ignoring a second tap that comes within [GUARD_MS] of the last
 * accepted one, so a double tap does not run the action twice.
 */
object ClickBinder {

    const val GUARD_MS = 500L

    fun interface ClickListener {
        fun onClick()
    }

    @JvmStatic
    fun bind(view: View, listener: ClickListener) = bind(view) { _: View -> listener.onClick() }

    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) {
        // Each bind call keeps its own last tap time, so every bound view is guarded separately.
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            // The gap is measured from the last accepted tap: taps 300 and 600 ms after one are
            // dropped and then run.
            if (last == 0L || now - last >= GUARD_MS) {
                last = now
                action(v)
            }
        }
    }
}
