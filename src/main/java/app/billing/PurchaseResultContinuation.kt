/*
 * Finishes a new purchase by acknowledging it on the IO dispatcher. If the result's response code
 * is 0 and the purchase contains the tracked product id, it clears the preferences flag and
 * notifies the user with the product title. It also logs an analytics event and removes the
 * remove-ads item from the listener activity's toolbar menu. Any other response code leaves every
 * state untouched.
 */
package app.billing

import android.content.Context
import androidx.core.content.edit
import analytics.Analytics
import app.log.Logs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.nordalin.android.systemmoncon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.ui.SharedUtils

class PurchaseResultContinuation(
    private val purchase: Purchase,
    private val repository: BillingRepository,
    private val accessor: AcknowledgePurchaseParams.Builder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until acknowledgment returns, so no preference or UI change happens
        // before the result is known.
        val billingResult =
            withContext(
                Dispatchers.IO,
                ConsumePurchaseContinuation(
                    repository,
                    accessor,
                ),
            )
        if (billingResult.responseCode == 0) {
            if (purchase.products.contains(
                    "1656780b1783d685959ba0828d26bc79",
                )
            ) {
                val preferences =
                    repository.activity.getSharedPreferences(
                        "PREFERENCES",
                        Context.MODE_PRIVATE,
                    )
                preferences.edit {
                    putBoolean(
                        "da4a664481faa894b1593c621b18ba77",
                        false,
                    )
                }
                repository.showNotification(
                    repository.activity.getString(R.string.google_paly_billing_purchase_title),
                    repository.activity.getString(
                        R.string.google_paly_billing_purchase_acknowledged,
                        repository.productDetails
                            ?.firstOrNull { purchase.products.contains(it.productId) }
                            ?.title ?: "",
                    ),
                )
                Analytics.logEvent(
                    "in_app_purchase",
                )
                SharedUtils.instance.logMessage("Ads removed.")
            }
            val listener = repository.purchaseItemsReadyListener
            if (purchase.products.contains("1656780b1783d685959ba0828d26bc79")) {
                // The menu change needs the UI thread, and withContext resumes on the caller's
                // dispatcher, so this block must be launched from it.
                listener.activity.toolbar.menu.removeItem(R.id.action_remove_ads)
            }
        }
    }
}
