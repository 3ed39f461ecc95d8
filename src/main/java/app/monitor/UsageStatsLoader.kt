/*
 * Refreshes data-usage figures: today's Wi-Fi totals and per-SIM mobile totals are read into the
 * tracker when their stored preference flags are on and usage-stats access is granted, then
 * usedQuota is recomputed for each quota entry over its own start-to-end window. All
 * NetworkStatsManager queries run on the calling dispatcher; only the final hand-off switches to
 * the main dispatcher, and the function returns after that block finishes. The two access booleans
 * report whether each section actually ran its queries.
 */
package app.monitor

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Process
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadUsageStats(
    usageTracker: UsageTracker,
    updateCallback: UsageRefreshTask
) {
    val context = usageTracker.context

    val wifiPrefs = context.getSharedPreferences("PREFERENCES", 0)
    // A false or absent flag skips the Wi-Fi section and reports false without checking
    // permissions.
    val wifiSupported = wifiPrefs.getBoolean("28b671d7a211ae140106ada79a68b544", false)

    val wifiAccess = if (wifiSupported) {
        val systemService = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val accessLevel = systemService.checkOpNoThrow(
            "android:get_usage_stats",
            Process.myUid(),
            context.packageName
        )
        // Only MODE_ALLOWED counts; default, ignored or errored modes all report false.
        if (accessLevel == AppOpsManager.MODE_ALLOWED) {
            val statsManager = usageTracker.wifiTotalFlow.value as NetworkStatsManager
            // Resets the clock fields to 00:00:00 of the current local day, so the query covers
            // midnight until now; milliseconds are left as they were.
            val calendar = Calendar.getInstance()
            calendar.set(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                0,
                0,
                0
            )
            // A null subscriber id asks for device-wide Wi-Fi totals.
            val bucket = statsManager.querySummaryForDevice(
                ConnectivityManager.TYPE_WIFI,
                null,
                calendar.timeInMillis,
                System.currentTimeMillis()
            )
            usageTracker.wifiRx = bucket.rxBytes
            usageTracker.wifiTx = bucket.txBytes
            true
        } else {
            false
        }
    } else {
        false
    }

    val mobilePrefs = context.getSharedPreferences("PREFERENCES", 0)
    val mobileSupported = mobilePrefs.getBoolean("c07eb4862415f7399ce99cc482bbb1c9", false)

    val mobileAccess = if (mobileSupported) {
        val systemService2 = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val accessLevel2 = systemService2.checkOpNoThrow(
            "android:get_usage_stats",
            Process.myUid(),
            context.packageName
        )
        if (accessLevel2 == AppOpsManager.MODE_ALLOWED) {
            val phoneStateGranted = context.checkSelfPermission("android.permission.READ_PHONE_STATE") ==
                PackageManager.PERMISSION_GRANTED
            // Mobile totals also need READ_PHONE_STATE; without it the arrays stay untouched and
            // the section reports false.
            if (phoneStateGranted) {
                // Creates the shared QuotaRepository on first use, the same way
                // LazyServiceProvider.createCounts does.
                if (QuotaRepository.instance == null) {
                    synchronized(QuotaRepository::class.java) {
                        QuotaRepository.instance = QuotaRepository(context)
                    }
                }
                val simInfos = QuotaRepository.instance!!.quotaState.value
                // The loop index is the slot written in both tracker arrays, so each array needs
                // at least one slot per SIM entry or the write throws
                // ArrayIndexOutOfBoundsException.
                for ((index, simInfo) in simInfos.withIndex()) {
                    val statsManager2 = usageTracker.wifiTotalFlow.value as NetworkStatsManager
                    // A "#" id becomes a null subscriber, the same mapping the quota loop applies.
                    val subId = if (simInfo.subscriptionId == "#") null else simInfo.subscriptionId
                    val calendar2 = Calendar.getInstance()
                    calendar2.set(
                        calendar2[Calendar.YEAR],
                        calendar2[Calendar.MONTH],
                        calendar2[Calendar.DAY_OF_MONTH],
                        0,
                        0,
                        0
                    )
                    val bucket2 = statsManager2.querySummaryForDevice(
                        ConnectivityManager.TYPE_MOBILE,
                        subId,
                        calendar2.timeInMillis,
                        System.currentTimeMillis()
                    )
                    (usageTracker.mobileRxFlow.value as Array<Long>)[index] =
                        bucket2.rxBytes
                    (usageTracker.mobileTxFlow.value as Array<Long>)[index] =
                        bucket2.txBytes
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    } else {
        false
    }

    // These two checks ignore the preference flags, so quota entries are refreshed even when both
    // sections above were skipped.
    val systemService3 = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val wifiFullyAllowed = systemService3.checkOpNoThrow(
        "android:get_usage_stats",
        Process.myUid(),
        context.packageName
    ) == AppOpsManager.MODE_ALLOWED
    val phoneStateFull = context.checkSelfPermission("android.permission.READ_PHONE_STATE") ==
        PackageManager.PERMISSION_GRANTED


    val quotas = usageTracker.getQuotas()
    for (quotaInfo in quotas) {
        val subId = quotaInfo.subscriptionId
        // Together with the inner test, an entry is queried only when its id is non-null and
        // usage-stats access is allowed; READ_PHONE_STATE is required for Wi-Fi entries as well.
        if (subId != null && (subId != "wifi" || wifiFullyAllowed)) {
            if (quotaInfo.subscriptionId == null ||
                quotaInfo.subscriptionId == "wifi" ||
                wifiFullyAllowed
            ) {
                if (phoneStateFull) {
                    val statsManager3 = usageTracker.wifiTotalFlow.value as NetworkStatsManager
                    // Only the literal id "wifi" selects Wi-Fi; every other non-null id, "#"
                    // included, is queried as mobile.
                    val networkType = if (quotaInfo.subscriptionId != null &&
                        quotaInfo.subscriptionId != "wifi"
                    ) {
                        ConnectivityManager.TYPE_MOBILE
                    } else {
                        ConnectivityManager.TYPE_WIFI
                    }
                    val idParam = if (quotaInfo.subscriptionId == "#") null else quotaInfo.subscriptionId
                    val bucket3 = statsManager3.querySummaryForDevice(
                        networkType,
                        // Wi-Fi is counted for every network (a subscriber id would narrow it to carrier Wi-Fi).
                        if (networkType == ConnectivityManager.TYPE_WIFI) null else idParam,
                        quotaInfo.startTime,
                        quotaInfo.endTime
                    )
                    // Example: 300 received plus 200 sent bytes gives 500; updated is raised only
                    // when that differs from usedQuota, and is never cleared here.
                    val totalBytes = bucket3.rxBytes + bucket3.txBytes
                    if (quotaInfo.usedQuota != totalBytes) {
                        quotaInfo.usedQuota = totalBytes
                        quotaInfo.updated = true
                    }
                }
            }
        }
    }
    // The results are handed to UsageRefreshJob on the main dispatcher together with the callback
    // and both access flags.
    withContext(
        Dispatchers.Main,
        { UsageRefreshJob(usageTracker, updateCallback, wifiAccess, mobileAccess, true, null).invoke(this, null) }
    )
}
