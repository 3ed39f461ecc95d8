/*
 * Keeps the SIM subscription list behind a Lazy, so the loader runs on the first getValue call and
 * later calls reuse its result.
 */
package app.monitor;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.util.List;
import app.datastore.SubscriptionsLoader;

public final class QuotaRepository {

    public static QuotaRepository instance;
    public final Lazy<List<SimInfo>> quotaState;

    public QuotaRepository(Context context) {
        SubscriptionsLoader subscriptionsLoader = new SubscriptionsLoader(2, context, this);
        quotaState = LazyKt.lazy(subscriptionsLoader);
    }
}
