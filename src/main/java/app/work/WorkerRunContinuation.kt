/*
 * A coroutine block meant to complete a settable future with a foreground-info value; the value
 * expression throws IllegalStateException, so the exception leaves the block to its launching
 * coroutine.
 */
package app.work

import androidx.work.CoroutineWorker
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineScope

class WorkerRunContinuation(
    private val constraintsSpec: SettableFuture<Any>,
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The worker supplies no foreground info of its own.
        val foregroundInfo: Any = throw IllegalStateException("Not implemented")
        constraintsSpec.set(foregroundInfo)
    }
}
