/*
 * Owns one TaskImpl and completes it from outside. setException and trySetResult record the
 * outcome under the task's lock, where the first completion wins and later calls return quietly,
 * and then flush the task's queued listeners after the lock is released.
 */
package app.tasks;

public final class TaskCompletionSource {
    public final TaskImpl task;

    public TaskCompletionSource() {
        this.task = new TaskImpl();
    }

    public final void setResult(Object obj) {
        this.task.setResult(obj);
    }

    public final void setException(Exception exc) {
        TaskImpl taskImpl = this.task;
        // A null exception throws before the lock is taken and leaves the task untouched.
        if (exc == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.exception = exc;
        }
        taskImpl.listeners.flush(taskImpl);
    }

    public final void trySetResult(Object obj) {
        TaskImpl taskImpl = this.task;
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            // A null result is accepted and still marks the task complete.
            taskImpl.result = obj;
        }
        taskImpl.listeners.flush(taskImpl);
    }
}
