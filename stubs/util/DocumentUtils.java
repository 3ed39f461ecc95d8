// Stand-in for play-services-tasks' Tasks.forResult / Tasks.forException.
package util;

import app.tasks.TaskCompletionSource;
import app.tasks.TaskImpl;

public final class DocumentUtils {
    public static TaskImpl completedTask(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.task;
    }

    public static TaskImpl failedTask(Exception error) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(error);
        return source.task;
    }
}
