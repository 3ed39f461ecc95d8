/*
 * Callback that receives the result value of a successful task.
 */
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object obj);
}
