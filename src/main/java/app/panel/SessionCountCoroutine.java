/*
 * Coroutine body launched by AnalyticsTracker.recordSession. It runs to completion without
 * suspending. When the tracker's cached expiry time is earlier than now, it increments a stored
 * session counter and records the current time in the ANALYTICS preferences.
 */
package app.panel;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SessionCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsTracker analytics;

    public SessionCountCoroutine(AnalyticsTracker analyticsTracker, Continuation continuation) {
        super(2, continuation);
        this.analytics = analyticsTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionCountCoroutine(this.analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance bound to the given continuation, and invoke runs its body
        // at once and always returns Unit.
        SessionCountCoroutine coroutine = (SessionCountCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsTracker analyticsTracker = this.analytics;
        // The comparison is strict, so an expiry equal to the current millisecond counts no
        // session.
        if (((Number) analyticsTracker.expiryTime.getValue()).longValue() < currentTimeMillis) {
            SharedPreferences sharedPreferences = analyticsTracker.prefs;
            // A missing counter reads as 1, so the first counted session stores 2; a stored 5
            // becomes 6.
            long count = sharedPreferences.getLong("2711e834bd4145cde7d88347810c8096", 1L) + 1L;
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "sp");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Both values go through one editor and one apply, so they reach the store together.
            edit.putLong("da10a1ca76f4923f969b3af0fafa2628", currentTimeMillis);
            edit.putLong("2711e834bd4145cde7d88347810c8096", count);
            edit.apply();
        }
        return Unit.INSTANCE;
    }
}
