/*
 * Runs ShortcutsAdapter.cleanup as the body of a Kotlin coroutine. For each launch, create makes a
 * fresh job bound to the same adapter, and invokeSuspend runs the body, which never suspends.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DeferredCleanupJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShortcutsAdapter adapter;

    public DeferredCleanupJob(ShortcutsAdapter shortcutsAdapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = shortcutsAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeferredCleanupJob(this.adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke runs a fresh copy's body directly and returns Unit whatever that body returns.
        DeferredCleanupJob job = (DeferredCleanupJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the job is resumed with a failed Result, this rethrows the failure and cleanup is
        // skipped.
        ResultKt.throwOnFailure(obj);
        this.adapter.cleanup();
        return Unit.INSTANCE;
    }
}
