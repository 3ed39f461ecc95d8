/*
 * Maps a success value to a new TaskImpl, so that one task can start another.
 */
package app.tasks;

public interface SuccessContinuation {
    TaskImpl chain(Object obj);
}
