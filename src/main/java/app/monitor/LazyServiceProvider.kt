/*
 * Supplies a value on invoke according to invoker: codes 0 and 1 build a per-SIM counter array,
 * and any other code returns the system NetworkStatsManager.
 */
package app.monitor

import android.app.usage.NetworkStatsManager
import android.content.Context

internal class LazyServiceProvider(
    val usageTracker: UsageTracker,
    val invoker: Int
) : () -> Any? {

    /**
     * Creates the shared QuotaRepository if absent, then returns one -1 slot per quotaState entry,
     * so two entries give [-1, -1].
     */
    fun createCounts(): Array<Long> {
        val application = usageTracker.context
        if (QuotaRepository.instance == null) {
            synchronized(QuotaRepository::class.java) {
                QuotaRepository.instance = QuotaRepository(application)
            }
        }
        val simInfos = QuotaRepository.instance!!.quotaState.value
        return Array(simInfos.size) { -1L }
    }

    override fun invoke(): Any? {
        val context = usageTracker.context

        return when (invoker) {
            0, 1 -> {
                createCounts()
            }
            else -> context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        }
    }
}
