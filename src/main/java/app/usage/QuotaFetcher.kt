package app.usage

import app.monitor.DataQuota

/** The usage tracker's quota list, empty at first; the pull-down panel fills it. */
object QuotaFetcher : () -> MutableList<DataQuota> {
    override fun invoke(): MutableList<DataQuota> = ArrayList()
}
