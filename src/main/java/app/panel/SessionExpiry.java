package app.panel;

import kotlin.jvm.functions.Function0;

/**
 * The tracker's session expiry, computed once: the last recorded session time plus the 30-minute
 * session timeout. Until then a new start counts as the same session.
 */
public final class SessionExpiry implements Function0<Long> {
    public static final long SESSION_TIMEOUT = 30 * 60 * 1000L;
    public final AnalyticsTracker tracker;

    public SessionExpiry(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Long invoke() {
        return tracker.prefs.getLong("da10a1ca76f4923f969b3af0fafa2628", 0L) + SESSION_TIMEOUT;
    }
}
