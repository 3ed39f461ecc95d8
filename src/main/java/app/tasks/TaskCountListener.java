/*
 * Folds the outcomes of a fixed number of tasks into one TaskImpl. Each callback bumps its counter
 * under the shared lock and calls checkDone. Any failure outranks cancellation, and cancellation
 * outranks success; a group that fully succeeds gives a null result.
 */
package app.tasks;

import app.core.FailureListener;

import java.util.concurrent.ExecutionException;

public final class TaskCountListener implements SuccessListener, FailureListener, CanceledListener {
    public final int total;
    public final TaskImpl task;
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception exception;
    public boolean canceled;
    public final Object lock = new Object();

    public TaskCountListener(int i, TaskImpl taskImpl) {
        this.total = i;
        this.task = taskImpl;
    }

    // Completes the combined task once every underlying task has reported back.
    public final void checkDone() {
        // The sum must equal total exactly: with 3 tasks giving one success, one cancel and one
        // failure, the message reads "1 out of 3 underlying tasks failed". Callers must hold lock,
        // as each callback does.
        if (this.successCount + this.failureCount + this.cancelCount == this.total) {
            Exception exc = this.exception;
            TaskImpl taskImpl = this.task;
            if (exc != null) {
                taskImpl.setException(new ExecutionException(this.failureCount + " out of " + this.total + " underlying tasks failed", this.exception));
            } else if (this.canceled) {
                taskImpl.setCanceled();
            } else {
                taskImpl.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.canceled = true;
            checkDone();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkDone();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the most recent failure's exception is kept as the cause.
            this.exception = exc;
            checkDone();
        }
    }
}
