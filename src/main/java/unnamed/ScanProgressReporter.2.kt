package unnamed

import kotlin.jvm.internal.Ref

class ScanProgressReporter(
    private val progressCallback: (MediaScannerManage.Progress) -> Unit,
    private val currentCount: Ref.IntRef,
    private val totalCount: Ref.IntRef
) {
    operator fun invoke() {
        // Reads both shared counters at call time, reporting their latest values.
        progressCallback(MediaScannerManage.Progress(currentCount.element, totalCount.element))
    }
}
