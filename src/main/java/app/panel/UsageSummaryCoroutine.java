/*
 * Coroutine body that builds one Usage from the tracker's cached expiry time and the captured
 * times, then emits it to the given flow collector. All inputs are fixed at construction, and
 * create copies them into a new instance for each run.
 */
package app.panel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UsageSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FlowCollector collector;
    public final AnalyticsTracker analytics;
    public final long startTime;
    public final long endTime;
    public final long totalTimeGap;

    public UsageSummaryCoroutine(FlowCollector collector, AnalyticsTracker analyticsTracker, long startTime, long endTime, long totalTimeGap, Continuation continuation) {
        super(2, continuation);
        this.collector = collector;
        this.analytics = analyticsTracker;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTimeGap = totalTimeGap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UsageSummaryCoroutine(this.collector, this.analytics, this.startTime, this.endTime, this.totalTimeGap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UsageSummaryCoroutine coroutine = (UsageSummaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long endTime = this.endTime;
        long totalTimeGap = this.totalTimeGap;
        // The last argument is endTime divided by totalTimeGap in long division, which truncates
        // toward zero, so 9000 / 2000 gives 4. A totalTimeGap of 0 throws ArithmeticException
        // before anything is emitted.
        Usage usage = new Usage(((Number) analytics.expiryTime.getValue()).longValue(), this.startTime, endTime, totalTimeGap, endTime / totalTimeGap);
        // Exactly one value is emitted per run, and the body returns Unit once emit returns.
        collector.emit(usage, this);
        return Unit.INSTANCE;
    }
}
