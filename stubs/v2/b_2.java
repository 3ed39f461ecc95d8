// Stand-in for Play Billing's BillingClientImpl under its shrunk name and fields. It is never ready
// (a() is false), so setup ends "billing unavailable" and nothing is bought; only a test may set
// testPurchases, which makes it ready and lists those purchases.
package v2;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class b_2 {
    /** Test hook: null (the default) answers unpaid. */
    public static List<Purchase> testPurchases;

    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Receivers d;
    public final Context e;
    public final q2.f_2 f = new q2.f_2();
    public ServiceConnection h;
    public boolean i, k, l, m, n, o, p, s;
    public final PurchasesUpdatedListener listener;

    public b_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.d = new Receivers(e);
    }

    public boolean a() {
        return testPurchases != null;
    }

    public Future e(Callable callable, long timeout, Object unused, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** The purchases-updated receiver and the context it is registered in. */
    public static final class Receivers {
        public final Object f;
        public final Object g;

        Receivers(Context context) {
            f = context;
            g = new s_2(this);
        }
    }
}
