/*
 * Supplies Dispatchers.IO as a plain CoroutineContext for blocking work.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    fun io(): CoroutineContext = Dispatchers.IO
}
