/*
 * Holds the private ANALYTICS preference store and a lazily computed expiry timestamp, and
 * launches a background coroutine that updates a session count against them.
 */
package app.panel;

import android.content.SharedPreferences;

import com.nordalin.android.app.IGApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AnalyticsTracker {
    public final SharedPreferences prefs;
    /**
     * Computed at most once, on the first getValue, and cached for this tracker's lifetime, so
     * later reads see the same timestamp.
     */
    public final Lazy<Long> expiryTime;

    public AnalyticsTracker(IGApplication application) {
        this.prefs = application.getSharedPreferences("ANALYTICS", 0);
        SessionExpiry callback = new SessionExpiry(this);
        this.expiryTime = LazyKt.lazy(callback);
    }

    /**
     * Each call makes a new IO scope and returns at once; synchronized covers only the launch, so
     * two calls can still run their updates concurrently.
     */
    public final synchronized void recordSession() {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionCountCoroutine(this, null));
    }
}
