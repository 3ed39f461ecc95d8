/*
 * Fetches details for the products in BillingRepository.productList by building query parameters
 * and running the billing library's suspending query.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

class QueryProductDetailsContinuation(
    private val repository: BillingRepository,
) : suspend (CoroutineScope) -> ProductDetailsResult {

  override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult {
    // The client is read from the repository on every call rather than stored in this object.
    val billingClient = repository.billingClient
    val params =
        QueryProductDetailsParams.newBuilder()
            .setProductList(BillingRepository.productList)
            .build()
    // Suspends until the billing library answers, then returns its result unchanged.
    return billingClient.queryProductDetails(params)
  }
}
