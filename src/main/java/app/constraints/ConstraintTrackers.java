/*
 * Starts constraint tracking for one work spec on a caller-chosen dispatcher and hands back a job
 * that controls it. The work runs in a coroutine built from ConstraintsListenLambda, which is
 * given the tracker, spec and listener to report through.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ConstraintTrackers {
    public static final int TAG;

    static {
        TAG = 0;
        Intrinsics.checkNotNullExpressionValue(Logger.tagWithPrefix("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }

    public static Job trackConstraints(ConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, ConstraintListener listener) {
        Intrinsics.checkNotNullParameter(tracker, "<this>");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // A fresh job with no parent, so the tracking is not tied to any outer scope and lives
        // until the caller cancels it.
        CompletableJob job = JobKt.Job(null);

        // The scope's context includes the job, so cancelling the returned job also cancels this
        // coroutine; DEFAULT start schedules it right away.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConstraintsListenLambda(tracker, workSpec, listener, null));
        return job;
    }

}
