/*
 * Checks in-app purchases and, when none qualifies, loads product details and sets a preferences
 * flag.
 */
package app.billing

import android.content.Context
import androidx.core.content.edit
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckPurchasesContinuation(
    private val repository: BillingRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = QueryPurchasesParams.newBuilder().setProductType("inapp")
        // Runs ProcessPurchasesContinuation in a fresh IO scope and waits on join, so the
        // repository's purchase list is filled before isPurchased reads it.
        CoroutineScope(Dispatchers.IO).launch(block = ProcessPurchasesContinuation(repository, params)).join()
        // An owned purchase only refreshes the listener's ad state and ends the check here.
        if (repository.isPurchased()) {
            repository.purchaseItemsReadyListener.updateRemoveAdsState()
            return
        }
        BillingRepository.loadProductDetails(repository)
        val preferences =
            repository.activity.getSharedPreferences(
                "PREFERENCES",
                Context.MODE_PRIVATE,
            )
        // The edit extension applies asynchronously by default; ProcessPurchasesContinuation
        // writes this same key.
        preferences.edit {
            putBoolean(
                "da4a664481faa894b1593c621b18ba77",
                true,
            )
        }
    }
}
