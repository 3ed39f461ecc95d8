/*
 * Runs a CoroutineWorker's doWork inside a coroutine and completes the given SettableFuture with
 * its Result. A caller waiting on the future gets either that result or the thrown error, and a
 * cancellation thrown from doWork is caught too.
 */
package app.work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.CoroutineScope

class WorkerDoWorkContinuation(
    private val worker: CoroutineWorker,
    private val future: SettableFuture<ListenableWorker.Result>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = worker.doWork()
            future.set(result)
        } catch (th: Throwable) {
            // Any failure of the work is handed to the worker's future.
            future.setException(th)
        }
    }
}
