/*
 * Runs the in-app purchase flow for removing ads over a billing client whose purchase callback
 * passes each purchase to handlePurchase. handlePurchase posts a notification and acknowledges
 * completed purchases that are not yet acknowledged. Building an instance starts connect() at
 * once, which drives the client's numeric state and binds to the Play Store billing service. The
 * companion's loadProductDetails queries the single product, stores it in productDetails and tells
 * the RemoveAdsHelper to refresh. isPurchased reads the instance's cached purchases.
 */
package app.billing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzff
import com.nordalin.android.systemmoncon.R

import app.launcher.RemoveAdsHelper
import app.log.Logs

import a7.k1_2
import q2.d_2
import u3.i0_2
import v2.b_2
import v2.l_2
import v2.o_2
import v2.q
import v2.r_2
import v2.s_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.ui.SharedUtils

/** The continuations' name for the billing manager. */
typealias BillingRepository = BillingManager

/**
 * Uses the activity for strings, notifications and the client context, and calls the helper
 * whenever purchase data changes.
 */
class BillingManager(
    @JvmField val activity: Activity, val purchaseItemsReadyListener: RemoveAdsHelper
) {
    /**
     * A null or empty list only triggers a refresh of the remove-ads state, since the forEach
     * below skips null and has nothing to iterate when the list is empty.
     */
    @JvmField val billingClient = b_2(activity) { _, purchasesList ->
        if (purchasesList.isNullOrEmpty()) {
            purchaseItemsReadyListener.updateRemoveAdsState()
        }
        purchasesList?.forEach {
            handlePurchase(it)
        }
    }
    /**
     * Stays null until loadProductDetails runs, and is then null or a list. handlePurchase
     * searches it to fill in product text for notifications.
     */
    @JvmField var productDetails: ArrayList<l_2>? = null
    var purchases: List<Purchase>? = null
    var purchasesLoaded = false

    /**
     * This runs after the field initializers above, so billingClient already exists when connect()
     * reads and changes its state.
     */
    init {
        connect()
    }

    fun handlePurchase(purchase: Purchase) {
        // A missing "acknowledged" key is logged as true, matching the check further down.
        Logs.logMessage("JSON: ${purchase.a} state: ${purchase.b()} acknowledged: ${purchase.c.optBoolean("acknowledged", true)}")

        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
            val title =
                activity.getString(R.string.google_paly_billing_purchase_title)
            // The text uses e from the first entry whose c appears in purchase.a(). It falls back
            // to an empty string when nothing matches or productDetails is null.
            val message = (activity.getString(
                R.string.google_paly_billing_purchase_acknowledgement_awaited,
                productDetails?.firstOrNull { p -> purchase.a().contains(p.c) }?.e
                    ?: ""
            ))

            showNotification(title, message)

            // Because the default is true, a purchase without the "acknowledged" key is treated as
            // acknowledged and no acknowledgement is sent.
            if (!purchase.c.optBoolean(
                    "acknowledged", true
                )
            ) {
                val paramsHolder = i0_2(0)
                // The "token" key is read first, with "purchaseToken" as the fallback value.
                paramsHolder.e = purchase.c.optString(
                    "token", purchase.c.optString(
                        "purchaseToken"
                    )
                )
                // Each acknowledgement starts a new Main-dispatcher scope, and its result is not
                // inspected.
                CoroutineScope(Dispatchers.Main).launch {
                    billingClient.acknowledgePurchase(paramsHolder)
                }
            }
        } else if (purchase.b() == Purchase.PurchaseState.PENDING) {
            Logs.logMessage("Purchase pending.")
            val title =
                activity.getString(R.string.google_paly_billing_purchase_title)
            val message = (activity.getString(
                R.string.google_paly_billing_purchase_pending,
                productDetails?.firstOrNull { p -> purchase.a().contains(p.c) }?.e
                    ?: ""
            ))
            showNotification(title, message)
        }
    }

    /**
     * Only answers true once purchasesLoaded is set and a cached purchase's a() contains the
     * product id. Before that it returns false whatever purchases holds.
     */
    fun isPurchased(): Boolean {
        if (purchasesLoaded) {
            Logs.logMessage("purchased is null ${purchases == null} size: ${purchases?.size}")
            purchases?.forEach { purchase ->
                if (purchase.a().contains("1656780b1783d685959ba0828d26bc79")) {
                    return true
                }
            }
        }


        return false
    }

    /**
     * The lint warning is suppressed because the code checks POST_NOTIFICATIONS itself. On API 33
     * and above a missing grant returns before anything is posted.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        title: String,
        message: String,
    ) {
        // on Android 13 and above the notification needs the permission android.permission.POST_NOTIFICATIONS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) if (activity.applicationContext.checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // create notification channel
        val channelId = "IGGooglePlay.Billing"
        // The channel is created on every call under the same id, so all billing notifications
        // share one channel.
        val channel = NotificationChannel(
            channelId, "Billing", NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

        // show notification
        val builder = NotificationCompat.Builder(activity, channelId)
        builder.setSmallIcon(R.drawable.ic_notification_icon)
        builder.setContentTitle(title)
        builder.setContentText(message)
        // The fixed id means each new billing notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(
            63,
            builder.build()
        )
    }

    companion object {
        /**
         * Runs the query on the IO dispatcher and assigns the results after returning to the
         * caller's context. Example: if any cached purchase is PURCHASED, the loop breaks on its
         * first item and productDetails becomes an empty list. A null result list leaves
         * productDetails null.
         */
        suspend fun loadProductDetails(
            billingManager: BillingManager
        ) {
            val productDetailsResult = withContext(Dispatchers.IO) {
                billingManager.billingClient.queryProductDetails(
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                )
            }
            val productDetailsList = productDetailsResult.b
            var details: ArrayList<l_2>? = null
            if (productDetailsList != null) {
                details = ArrayList()
                for (productItem in productDetailsList) {
                    // nothing more is offered once any purchase has gone through
                    if (billingManager.purchases?.any { it.b() == Purchase.PurchaseState.PURCHASED } == true) {
                        break
                    }
                    details.add(productItem)
                }
            }
            billingManager.productDetails = details
            billingManager.purchaseItemsReadyListener.updateRemoveAdsState()
        }

        /**
         * Requests one "inapp" product with the same id that isPurchased and productIdList use, so
         * these copies must stay equal.
         */
        val productList = listOf(
            o_2(
                d_2(null as androidx.activity.h_2?).also {
                    it.f = "1656780b1783d685959ba0828d26bc79"
                    it.g = "inapp"
                }
            )
        )
        val productIdList = arrayListOf(
            "1656780b1783d685959ba0828d26bc79"

        )
    }

    /**
     * Checks the client's state in order: already valid, connecting (1), then closed (3). Each
     * case logs and reports a result to the setup listener without binding again. Any other state
     * marks the client connecting, registers the broadcast receiver and tries to bind.
     */
    private fun connect() {
        val setupListener = BillingSetupListener(this)
        if (billingClient.a()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
            val logger = billingClient.f
            val logEntry = zzff.zzv()
            logEntry.zzj(6)
            logger.o(logEntry.zzc() as zzff)
            setupListener.a(r_2.i)
            return
        }
        if (billingClient.a == 1) {
            zzb.zzj(
                "BillingClient",
                "Client is already in the process of connecting to billing service."
            )
            val logger = billingClient.f
            logger.n(
                k1_2.A(
                    37,
                    6,
                    r_2.d
                )
            )
            setupListener.a(r_2.d)
            return
        }
        if (billingClient.a == 3) {
            zzb.zzj(
                "BillingClient",
                "Client was already closed and can't be reused. Please create another instance."
            )
            val logger = billingClient.f
            logger.n(
                k1_2.A(
                    38,
                    6,
                    r_2.j
                )
            )
            setupListener.a(r_2.j)
            return
        }

        // state 1: connecting
        billingClient.a = 1
        val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val broadcastManager = billingClient.d
        val receiver = broadcastManager.g as s_2
        val receiverContext = broadcastManager.f as Context
        // The c flag keeps the receiver from being registered a second time across repeated
        // connects.
        if (!receiver.c) {
            val receiverOwner = receiver.d
            // From Tiramisu on, the flag-taking overload registers the receiver as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                receiverContext.registerReceiver(
                    receiverOwner.g as s_2, intentFilter, Context.RECEIVER_EXPORTED
                )
            } else {
                receiverContext.registerReceiver(receiverOwner.g as s_2, intentFilter)
            }
            receiver.c = true
        }
        zzb.zzi("BillingClient", "Starting in-app billing setup.")
        // The connection object wraps the setup listener and has to be stored before bindService,
        // which receives it.
        billingClient.h = q(billingClient, setupListener)
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.setPackage("com.android.vending")
        val queryIntentServices =
            billingClient.e.packageManager.queryIntentServices(intent, 0)
        // Stays 1 if a service resolves but has no serviceInfo. Code 41 is set when nothing
        // resolves, 40 for a wrong package or missing class name, and 39 when binding fails.
        var code = 1
        if (queryIntentServices != null && queryIntentServices.isNotEmpty()) {
            val serviceInfo = queryIntentServices[0].serviceInfo
            if (serviceInfo != null) {
                val str = serviceInfo.packageName
                val str2 = serviceInfo.name
                // Only a service from com.android.vending that has a class name is accepted.
                if ("com.android.vending" != str || str2 == null) {
                    zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
                    code = 40
                } else {
                    val componentName = ComponentName(str, str2)
                    val intent2 = Intent(intent)
                    intent2.setComponent(componentName)
                    intent2.putExtra(
                        "playBillingLibraryVersion", billingClient.b
                    )
                    if (billingClient.e.bindService(
                            intent2, billingClient.h, 1
                        )
                    ) {
                        zzb.zzi("BillingClient", "Service was bonded successfully.")
                        // A successful bind returns with the state still 1 and the setup listener
                        // not yet called from this method.
                        return
                    }
                    zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                    code = 39

                }
            }
        } else code = 41

        // state 0: disconnected
        billingClient.a = 0
        // Every failed path resets the state to 0, which the checks above do not block, so a later
        // connect() can retry.
        zzb.zzi("BillingClient", "Billing service unavailable on device.")
        val logger = billingClient.f
        logger.n(k1_2.A(code, 6, r_2.c))
        setupListener.a(r_2.c)
    }
}
