/*
 * Links a continuation to the task it produces. Dispatch posts a numbered IndexedRunnable holding
 * this forwarder and the source task, with one number for kind 0 and another for any other kind.
 * The three listener methods pass a result, exception or cancellation straight into the owned
 * task.
 */
package app.tasks;

import app.core.FailureListener;

import java.util.concurrent.Executor;

import runtime.IndexedRunnable;

public final class TaskForwarder implements TaskDispatcher, SuccessListener, FailureListener, CanceledListener {
    public final int kind;
    public final Executor executor;
    public final Continuation continuation;
    public final TaskImpl task;

    public TaskForwarder(Executor executor, Continuation continuation, TaskImpl taskImpl, int i) {
        this.kind = i;
        this.executor = executor;
        this.continuation = continuation;
        this.task = taskImpl;
    }

    public final void dispatch(Task task) {
        int i = this.kind;
        Executor executor = this.executor;
        // No task state is checked here; every dispatch posts exactly one runnable.
        switch (i) {
            case 0:
                executor.execute(new IndexedRunnable(6, this, task));
                return;
            default:
                executor.execute(new IndexedRunnable(7, this, task));
                return;
        }
    }

    public final void onCanceled() {
        this.task.setCanceled();
    }

    public final void onSuccess(Object obj) {
        this.task.setResult(obj);
    }

    public final void onFailure(Exception exc) {
        this.task.setException(exc);
    }
}
