/*
 * Wraps the current values of two shared IntRef counters in a MediaScannerManage.Progress and
 * hands it to the caller's callback.
 */
package unnamed

import com.dalvarix.health.tjbbjkfxzs.util.MediaScannerManage
import kotlin.jvm.internal.Ref

/**
 * 扫描进度回调封装。
 */
inline fun ScanProgressReporter(
    progressCallback: (MediaScannerManage.Progress) -> Unit,
    currentCount: Ref.IntRef,
    totalCount: Ref.IntRef
) {
    // The counts are read when this runs, so the callback gets a snapshot that later changes to
    // either counter do not alter.
    progressCallback.invoke(
        MediaScannerManage.Progress(
            currentCount = currentCount.element,
            totalCount = totalCount.element
        )
    )
}
