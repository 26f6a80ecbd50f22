/*
 * A CoroutineDispatcher subclass that posts every dispatched block to an Android Handler.
 */
package unnamed

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** A coroutine dispatcher backed by an Android Handler (kotlinx's own is sealed). */
abstract class HandlerDispatcher : CoroutineDispatcher()

/** Runs each dispatched block on the handler's thread. */
class HandlerContext @JvmOverloads constructor(
    private val handler: Handler,
    private val name: String? = null
) : HandlerDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The block is posted even from the handler's own thread, because isDispatchNeeded is not
        // overridden.
        handler.post(block)
    }

    /**
     * The name, when given, labels the dispatcher in toString.
     */
    override fun toString(): String = name ?: handler.toString()
}
