// Stand-in for Play Billing's internal event logger; events go to the log.
package q2;

import android.util.Log;

public class f_2 {
    public void n(com.google.android.gms.internal.play_billing.zzfb event) {
        Log.d("BillingClient", "billing event " + event);
    }

    public void o(com.google.android.gms.internal.play_billing.zzff event) {
        Log.d("BillingClient", "billing event " + event);
    }
}
