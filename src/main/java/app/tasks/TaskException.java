/*
 * Unchecked exception built from a message and an optional cause.
 */
package app.tasks;

public final class TaskException extends IllegalStateException {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public TaskException(String str, Exception exc) {
        super(str, exc);
    }

    public TaskException(String str) {
        super(str);
    }
}
