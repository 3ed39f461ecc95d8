// Stand-in for play-services-tasks' Task implementation behind TaskCompletionSource (gms zzw, an
// outside service): completes once and hands itself to the queued dispatchers.
package app.tasks;

import app.core.FailureListener;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    public TaskImpl addOnCanceledListener(Executor executor, CanceledListener listener) { return add(new ListenerDispatcher(executor, listener), this); }
    /** Without an executor the listener runs on the main thread, as in play-services-tasks. */
    public TaskImpl addOnCompleteListener(CompleteListener listener) { return add(new ListenerDispatcher(TaskExecutors.SERIAL_EXECUTOR, listener), this); }
    public TaskImpl addOnFailureListener(Executor executor, FailureListener listener) { return add(new ListenerDispatcher(executor, listener), this); }
    public TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener) { return add(new ListenerDispatcher(executor, listener), this); }

    public TaskImpl continueWith(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        return add(new TaskForwarder(executor, continuation, next, 0), next);
    }

    public TaskImpl continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        return add(new TaskForwarder(executor, continuation, next, 1), next);
    }

    public TaskImpl onSuccessTask(Executor executor, SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        return add(new ListenerDispatcher(executor, continuation, next), next);
    }

    public Exception getException() { synchronized (lock) { return exception; } }
    public boolean isCanceled() { return canceled; }
    public boolean isComplete() { synchronized (lock) { return complete; } }
    public boolean isSuccessful() { synchronized (lock) { return complete && !canceled && exception == null; } }

    public Object getResult() {
        synchronized (lock) {
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public void setResult(Object value) { complete(value, null, false); }
    public void setException(Exception e) { complete(null, e, false); }
    public void setCanceled() { complete(null, null, true); }

    private void complete(Object value, Exception e, boolean cancel) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
        }
        listeners.flush(this);
    }

    private TaskImpl add(TaskDispatcher dispatcher, TaskImpl returned) {
        listeners.enqueue(dispatcher);
        if (isComplete()) listeners.flush(this);
        return returned;
    }

    /** The dispatcher queue; flush hands each queued dispatcher the task once. */
    public static final class Listeners {
        private final ArrayDeque<TaskDispatcher> queue = new ArrayDeque<>();

        void enqueue(TaskDispatcher dispatcher) { synchronized (queue) { queue.add(dispatcher); } }

        public void flush(Task task) {
            while (true) {
                TaskDispatcher dispatcher;
                synchronized (queue) { dispatcher = queue.poll(); }
                if (dispatcher == null) return;
                dispatcher.dispatch(task);
            }
        }
    }
}
