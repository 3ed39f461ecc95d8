package app.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The usage tracker's refresh: reads the data use of the day and of each quota off the main
 * thread (loadUsageStats), which then shows them and posts this task again.
 */
class UsageRefreshTask(private val tracker: UsageTracker) : Runnable {
    override fun run() {
        CoroutineScope(Dispatchers.IO).launch { loadUsageStats(tracker, this@UsageRefreshTask) }
    }
}
