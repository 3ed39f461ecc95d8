/*
 * Reads a stored start time and a gap value, derives a lower time bound from the tracker's expiry
 * time, then runs a usage-summary coroutine on the main thread that passes each emitted value to
 * the callback.
 */
package app.panel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun AnalyticsTracker.syncUsage(callback: (Any?) -> Unit) {
    // If nothing is stored, the start time is the current time.
    val startTime = prefs.getLong("da10a1ca76f4923f969b3af0fafa2628", System.currentTimeMillis())
    val storedValue = prefs.getLong("2711e834bd4145cde7d88347810c8096", 1L)
    // For example, a start of 10000 with an expiry of 3000 gives 7000.
    var mintime = startTime - expiryTime.value.toLong()

    withContext(Dispatchers.Main) {
        insertSummary(callback, startTime, mintime, storedValue)
    }
}

/** Builds the usage summary (UsageSummaryCoroutine) and hands it to the callback. */
private fun AnalyticsTracker.insertSummary(callback: (Any?) -> Unit, startTime: Long, endTime: Long, totalTimeGap: Long) {
    UsageSummaryCoroutine(FlowCollector<Any?> { callback(it) }, this, startTime, endTime, totalTimeGap, null).invoke(null, null)
}
