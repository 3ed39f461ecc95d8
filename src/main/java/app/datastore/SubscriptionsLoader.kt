package app.datastore

import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.monitor.QuotaRepository
import app.monitor.SimInfo

/**
 * The SIM list of [context] for [QuotaRepository] (kind 2): each active subscription with its
 * subscriber id, or "#" where the system keeps that id from apps (Android 10 and later), which
 * then stands for every mobile network.
 */
class SubscriptionsLoader(kind: Int, private val context: Context, repository: QuotaRepository) : () -> MutableList<SimInfo> {
    override fun invoke(): MutableList<SimInfo> {
        val subscriptions = (context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
            .activeSubscriptionInfoList ?: emptyList()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return subscriptions.mapTo(ArrayList()) { info ->
            val subscriberId = try {
                telephony.createForSubscriptionId(info.subscriptionId).subscriberId
            } catch (e: SecurityException) {
                null
            }
            SimInfo(info, subscriberId ?: "#")
        }
    }
}
