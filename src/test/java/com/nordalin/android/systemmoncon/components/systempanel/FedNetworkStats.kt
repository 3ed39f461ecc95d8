package com.nordalin.android.systemmoncon.components.systempanel

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/** Test shadow: answers the device summaries the test feeds in, by network type and subscriber id. */
@Implements(NetworkStatsManager::class)
class FedNetworkStats {
    @Implementation
    fun querySummaryForDevice(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats.Bucket {
        val bytes = fed["$networkType/$subscriberId"] ?: longArrayOf(0, 0)
        val bucket = NetworkStats.Bucket()
        ReflectionHelpers.setField(bucket, "mRxBytes", bytes[0])
        ReflectionHelpers.setField(bucket, "mTxBytes", bytes[1])
        return bucket
    }

    companion object {
        val fed = HashMap<String, LongArray>()
    }
}
