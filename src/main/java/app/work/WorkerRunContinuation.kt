package app.work

import androidx.work.CoroutineWorker
import app.work.l_2
import kotlinx.coroutines.CoroutineScope

class WorkerRunContinuation(
    private val constraintsSpec: l_2,
    private val worker: CoroutineWorker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The worker supplies no foreground info of its own.
        val foregroundInfo: Any = throw IllegalStateException("Not implemented")
        constraintsSpec.e.h(foregroundInfo)
    }
}
