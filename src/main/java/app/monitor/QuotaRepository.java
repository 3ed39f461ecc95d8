package app.monitor;

import android.content.Context;

import app.common.LazyValue;
import app.datastore.SubscriptionsLoader;

public final class QuotaRepository {

    /**
     * Shared instance, created on the first mobile refresh in UsageRefreshJob.
     */
    public static QuotaRepository _QUOTA_instance;
    public final LazyValue quotaState;

    public QuotaRepository(Context context) {
        // The repository passes itself to its own loader.
        SubscriptionsLoader subscriptionsLoader = new SubscriptionsLoader(2, context, this);
        quotaState = new LazyValue(subscriptionsLoader);
    }
}
