/*
 * Acknowledges a purchase through the repository's billing client with the given builder and
 * returns the BillingResult; PurchaseResultContinuation runs it on Dispatchers.IO through
 * withContext.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

class ConsumePurchaseContinuation(
    private val repository: BillingRepository,
    private val accessor: AcknowledgePurchaseParams.Builder,
) : suspend (CoroutineScope) -> BillingResult {

    override suspend fun invoke(scope: CoroutineScope): BillingResult =
        repository.billingClient.acknowledgePurchase(accessor.build())
}
