// Stand-in for Play Billing's Kotlin extensions (billing-ktx) on the client. The client is never
// ready: no purchase is listed, no product is offered and acknowledging fails, unless a test has
// set v2.b_2.testPurchases.
package com.android.billingclient.api

class ProductDetailsResult(@JvmField val b: List<v2.l_2>)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun v2.b_2.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    if (a()) v2.r_2.i else v2.r_2.c

suspend fun v2.b_2.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(emptyList())

suspend fun v2.b_2.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(if (a()) v2.r_2.i else v2.r_2.c, v2.b_2.testPurchases ?: emptyList())
