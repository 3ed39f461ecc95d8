package app.billing

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Answer of the billing client's setup: once connected, restores the purchases. */
class BillingSetupListener(private val manager: BillingManager) {
    fun a(result: BillingResult) {
        if (result.responseCode == 0) CoroutineScope(Dispatchers.Main).launch(block = CheckPurchasesContinuation(manager))
    }
}
