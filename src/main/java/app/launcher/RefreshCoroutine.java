/*
 * Runs as a Kotlin suspend lambda that calls refreshItems once on the captured SystemActionAdapter
 * and then finishes with Unit. create makes a copy bound to a new continuation, and invoke builds
 * that copy and runs its body at once.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SystemActionAdapter adapter;

    public RefreshCoroutine(SystemActionAdapter adapter2, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, completion);
        this.adapter = adapter2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshCoroutine(this.adapter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure it is rethrown here, before any refresh happens.
        ResultKt.throwOnFailure(obj);
        this.adapter.refreshItems();
        return Unit.INSTANCE;
    }
}
