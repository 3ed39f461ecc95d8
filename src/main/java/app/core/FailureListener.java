/*
 * Callback that receives the exception of an operation that failed.
 */
package app.core;

public interface FailureListener {
    void onFailure(Exception exc);
}
