/*
 * Adapts one listener to a task. Each constructor fixes a kind, and dispatch checks the task's
 * state for that kind; when it matches, dispatch posts a numbered IndexedRunnable carrying this
 * dispatcher and the task onto the executor. Kinds 0 to 3 hold a canceled, complete, failure or
 * success listener with a fresh lock object. Kind 4 holds a success continuation and the TaskImpl
 * that receives its outcome through onCanceled, onSuccess and onFailure.
 */
package app.tasks;

import app.core.FailureListener;

import java.util.concurrent.Executor;

import runtime.IndexedRunnable;

public final class ListenerDispatcher implements TaskDispatcher, SuccessListener, FailureListener, CanceledListener {
    public final int kind;
    // Lock object; for kind 4 it holds the SuccessContinuation instead.
    public final Object lock;
    public final Executor executor;
    public final Object target;

    public ListenerDispatcher(Executor executor, CanceledListener canceledListener) {
        this.kind = 0;
        this.executor = executor;
        this.lock = new Object();
        this.target = canceledListener;
    }

    public ListenerDispatcher(Executor executor, CompleteListener completeListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = completeListener;
    }

    public ListenerDispatcher(Executor executor, FailureListener failureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = failureListener;
    }

    public ListenerDispatcher(Executor executor, SuccessListener successListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = successListener;
    }

    public ListenerDispatcher(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        this.kind = 4;
        this.lock = successContinuation;
        this.executor = executor;
        this.target = taskImpl;
    }

    public final void dispatch(Task task) {
        Runnable runnable;
        switch (this.kind) {
            case 0:
                // Kind 0 posts only for a canceled task; the cast assumes dispatch receives a
                // TaskImpl.
                TaskImpl taskImpl = (TaskImpl) task;
                if (taskImpl.canceled) {
                    // In each listener kind the null check is made under the lock, and the
                    // executor call happens after the lock is released.
                    synchronized (this.lock) {
                        if (((CanceledListener) this.target) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new IndexedRunnable(22, this, task));
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                    if (((CompleteListener) this.target) == null) {
                        return;
                    }
                }
                // Kind 1 posts without looking at the task's state.
                this.executor.execute(new IndexedRunnable(8, this, task));
                return;
            case 2:
                // A task counts as failed only when it is neither successful nor canceled, so a
                // canceled task never reaches a failure listener.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    synchronized (this.lock) {
                        if (((FailureListener) this.target) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new IndexedRunnable(9, this, task));
                    return;
                }
                return;
            case 3:
                // Kind 3 posts only when isSuccessful() is true.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((SuccessListener) this.target) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new IndexedRunnable(10, this, task));
                    return;
                }
                return;
            default:
                // Kind 4 posts without any state check or null check.
                runnable = new IndexedRunnable(11, this, task);
                this.executor.execute(runnable);
                return;
        }
    }

    /**
     * This and the next two methods cast target to TaskImpl, so they throw ClassCastException
     * unless this is a kind 4 dispatcher.
     */
    public final void onCanceled() {
        ((TaskImpl) this.target).setCanceled();
    }

    public final void onSuccess(Object obj) {
        ((TaskImpl) this.target).setResult(obj);
    }

    public final void onFailure(Exception exc) {
        ((TaskImpl) this.target).setException(exc);
    }
}
