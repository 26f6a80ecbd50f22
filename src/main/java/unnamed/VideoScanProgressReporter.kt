/*
 * Sends the current values of two shared counters to a progress callback each time report is
 * called.
 */
package unnamed

import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage
import kotlin.jvm.internal.Ref

internal class VideoScanProgressReporter(
    private val progressCallback: (MediaScannerManage.Progress) -> Unit,
    private val currentCount: Ref.IntRef,
    private val totalCount: Ref.IntRef,
) {
    fun report() {
        // Reads both refs at call time, so each report reflects their latest values.
        progressCallback(MediaScannerManage.Progress(currentCount.element, totalCount.element))
    }
}
