// Stand-in for work-runtime's WorkConstraintsTrackerKt.listen suspend lambda (a compiler-made class,
// not public API). This copy's tracker has no state flow, so it reports the current state once.
package app.constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConstraintsListenLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ConstraintsTracker tracker;
    private final WorkSpec workSpec;
    private final ConstraintListener listener;

    public ConstraintsListenLambda(ConstraintsTracker tracker, WorkSpec workSpec, ConstraintListener listener, Continuation<?> completion) {
        this.tracker = tracker;
        this.workSpec = workSpec;
        this.listener = listener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        listener.onConstraintsChanged(workSpec, tracker.allConstraintsMet(workSpec) ? ConstraintsState.ConstraintsMet.INSTANCE : new ConstraintsState.ConstraintsNotMet(0));
        return Unit.INSTANCE;
    }
}
