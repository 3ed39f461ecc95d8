package app.work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerDoWorkContinuation(
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = worker.doWork()
            worker.j.h(result)
        } catch (th: Throwable) {
            // Any failure of the work is handed to the worker's future.
            worker.j.i(th)
        }
    }
}
