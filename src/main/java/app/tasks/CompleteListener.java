/*
 * Callback that receives the task itself; kind 1 dispatchers post to it.
 */
package app.tasks;

public interface CompleteListener {
    void onComplete(Task task);
}
