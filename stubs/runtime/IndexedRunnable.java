// Stand-in for play-services-tasks' listener runnables (gms zzc..zzo, merged under one name with a
// kind; Play services, an outside service): run one queued callback on its executor.
package runtime;

import app.core.FailureListener;
import app.tasks.CanceledListener;
import app.tasks.CompleteListener;
import app.tasks.ListenerDispatcher;
import app.tasks.SuccessContinuation;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.TaskForwarder;
import app.tasks.TaskImpl;

public final class IndexedRunnable implements Runnable {
    private final int kind;
    private final Object dispatcher;
    private final Task task;

    public IndexedRunnable(int kind, Object dispatcher, Task task) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 6 || kind == 7) {
            TaskForwarder forwarder = (TaskForwarder) dispatcher;
            try {
                Object result = forwarder.continuation.then(task);
                if (kind == 6) forwarder.onSuccess(result);
                else follow((TaskImpl) result, forwarder, forwarder, forwarder);
            } catch (Exception e) {
                forwarder.onFailure(e);
            }
            return;
        }
        ListenerDispatcher listener = (ListenerDispatcher) dispatcher;
        switch (kind) {
            case 8: ((CompleteListener) listener.target).onComplete(task); break;
            case 9: ((FailureListener) listener.target).onFailure(task.getException()); break;
            case 10: ((SuccessListener) listener.target).onSuccess(task.getResult()); break;
            case 11: follow(((SuccessContinuation) listener.lock).chain(task.getResult()), listener, listener, listener); break;
            default: ((CanceledListener) listener.target).onCanceled();
        }
    }

    // Completes the forwarding side once the task returned by a continuation completes.
    private static void follow(TaskImpl next, SuccessListener success, FailureListener failure, CanceledListener canceled) {
        if (next == null) {
            failure.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addOnSuccessListener(TaskExecutors.THREAD_POOL_EXECUTOR, success);
        next.addOnFailureListener(TaskExecutors.THREAD_POOL_EXECUTOR, failure);
        next.addOnCanceledListener(TaskExecutors.THREAD_POOL_EXECUTOR, canceled);
    }
}
