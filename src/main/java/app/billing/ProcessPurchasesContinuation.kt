/*
 * Queries the user's purchases and sorts each one by state, sending unacknowledged completed ones
 * to handlePurchase. It keeps a preferences flag in step with the state of one tracked product id
 * and notifies the user when that product is pending or failed. The kept purchases then replace
 * the repository's list and mark it loaded. CheckPurchasesContinuation joins this block before it
 * calls isPurchased, which relies on that ordering.
 */
package app.billing

import android.content.Context
import androidx.core.content.edit
import app.log.Logs
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.nordalin.android.systemmoncon.R
import kotlinx.coroutines.CoroutineScope
import app.common.ui.SharedUtils

class ProcessPurchasesContinuation(
        private val repository: BillingRepository,
        private val params: QueryPurchasesParams.Builder
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The params builder is built afresh on each call, so a reused builder gives identical
    // queries.
    val purchases = repository.billingClient.queryPurchasesAsync(params.build()).purchasesList
    val arrayList = ArrayList<Purchase>()
    // Keeps the leading run of completed purchases and stops at the first one that is not.
    for (purchase in purchases) {
      SharedUtils.instance.logMessage(
              "JSON: " +
                      purchase.originalJson +
                      " Purchase state: " +
                      purchase.purchaseState +
                      " checked. Acknowledged: " +
                      purchase.isAcknowledged
      )
      val completed: Boolean
      if (purchase.purchaseState == 1) {
        // Already-acknowledged purchases skip handlePurchase; only new completed ones are passed
        // on.
        if (!purchase.isAcknowledged) {
          repository.handlePurchase(purchase)
        }
        for (product in purchase.products) {
          // Only the tracked product id changes the flag, clearing it to false; other products in
          // a completed purchase are simply kept.
          if (product == "1656780b1783d685959ba0828d26bc79") {
            val preferences =
                    repository.activity.getSharedPreferences(
                            "PREFERENCES",
                            Context.MODE_PRIVATE
                    )
            preferences.edit {
              putBoolean(
                      "da4a664481faa894b1593c621b18ba77",
                      false
                  )
            }
          }
        }
        completed = true
      } else {
        for (product in purchase.products) {
          // For the tracked product a notification is posted and the flag set to true; untracked
          // products in a non-completed purchase lead only to the break below.
          if (product == "1656780b1783d685959ba0828d26bc79") {
            val string: String
            val str: String
            // State 2 picks the pending message; every other state besides 1 picks the
            // failed-or-refunded message.
            if (purchase.purchaseState == 2) {
              str = repository.activity.getString(R.string.google_paly_billing_purchase_title)
              string =
                      repository.activity.getString(
                              R.string.google_paly_billing_purchase_pending,
                              repository.productDetails
                                      ?.firstOrNull { p -> p.productId == product }
                                      ?.title
                                      ?: ""
                      )
            } else {
              str = repository.activity.getString(R.string.google_paly_billing_purchase_title)
              string =
                      repository.activity.getString(
                              R.string.google_paly_billing_purchase_failed_or_refunded,
                              repository.productDetails
                                      ?.firstOrNull { p -> p.productId == product }
                                      ?.title
                                      ?: ""
                      )
            }
            repository.showNotification(str, string)
            val preferences =
                    repository.activity.getSharedPreferences(
                            "PREFERENCES",
                            Context.MODE_PRIVATE
                    )
            preferences.edit {
              putBoolean(
                      "da4a664481faa894b1593c621b18ba77",
                      true
                  )
            }
          }
        }
        completed = false
      }
      // Example: for purchases [completed A, pending B, completed C], the list holds only A, and C
      // is never visited, so it is neither handled nor logged.
      if (!completed) break
      arrayList.add(purchase)
    }
    // An empty query result still yields an empty list and sets purchasesLoaded to true.
    repository.purchases = arrayList
    repository.purchasesLoaded = true
  }
}
