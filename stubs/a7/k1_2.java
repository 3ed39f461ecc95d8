// Stand-in for Play Billing's event builder: A(reason, operation, result) makes a failure event.
package a7;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzfb;

public class k1_2 {
    public static zzfb A(int reason, int operation, BillingResult result) {
        return new zzfb(reason, operation, result.a);
    }
}
