package app.panel;

import android.content.SharedPreferences;

import builders.ToastHelper;

import callback.ServiceCallback;

import com.nordalin.android.app.IGApplication;

import core.PermissionUtils;

import coroutines.Dispatchers;

import runtime.LazyValue;

/**
 * Holds the "ANALYTICS" preferences and a lazily computed expiry time used by the session
 * coroutines.
 */
public final class AnalyticsTracker {
    public final SharedPreferences prefs;
    public final LazyValue expiryTime;

    public AnalyticsTracker(IGApplication application) {
        this.prefs = application.getSharedPreferences("ANALYTICS", 0);
        ServiceCallback callback = new ServiceCallback(this, 8);
        this.expiryTime = new LazyValue(callback);
    }

    /**
     * Returns at once. The read and the increment happen later on the background dispatcher.
     */
    public final synchronized void recordSession() {
        ToastHelper.launch(PermissionUtils.createScope(Dispatchers.background), new SessionCountCoroutine(this, null));
    }
}
