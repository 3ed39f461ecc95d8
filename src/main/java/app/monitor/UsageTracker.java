/*
 * Holds the shared state the refresh job reads: the context, a main-looper handler for
 * rescheduling, listeners, the running flag, Wi-Fi byte counts and lazily computed mobile and
 * quota values.
 */
package app.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.usage.QuotaFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Monitor data usage in realtime, also holds the data quotas.
 */
public final class UsageTracker {

    public static UsageTracker instance;
    public final Context context;
    public final Handler handler;
    public final ArrayList listeners = new ArrayList();
    public boolean running;
    public final UsageRefreshTask updateRunnable = new UsageRefreshTask(this);
    /**
     * Starts at -1, and the refresh job formats whatever value is stored here as it is.
     */
    public long wifiRx = -1;
    public long wifiTx = -1;
    public final Lazy wifiTotalFlow;
    public final Lazy mobileRxFlow;
    public final Lazy mobileTxFlow;
    public final Lazy<List<DataQuota>> quotaFlow = LazyKt.lazy(QuotaFetcher.INSTANCE);

    public UsageTracker(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.handler = handler;
        // The refresh job reads mobileRxFlow and mobileTxFlow as Long arrays, one entry per SIM.
        wifiTotalFlow = LazyKt.lazy(new LazyServiceProvider(this, 2));
        mobileRxFlow = LazyKt.lazy(new LazyServiceProvider(this, 0));
        mobileTxFlow = LazyKt.lazy(new LazyServiceProvider(this, 1));
    }

    public final List<DataQuota> getQuotas() {
        // Returns the same cached list after the first call, so flags set on its items last across
        // passes.
        return quotaFlow.getValue();
    }
}
