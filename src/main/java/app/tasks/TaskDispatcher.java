/*
 * Single hook that AppUpdateChecker queues and later hands a task to.
 */
package app.tasks;

public interface TaskDispatcher {
    void dispatch(Task task);
}
