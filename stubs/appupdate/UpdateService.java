// Stand-in for Play In-App Update's service client. There is no Play Store to connect to
// (connector stays null), so the update-info task fails: no update is available.
package appupdate;

import app.tasks.TaskCompletionSource;
import app.tasks.TaskImpl;

import playlog.PlayCoreLogger;
import servicecore.ServiceConnector;

public class UpdateService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    public final ServiceConnector connector = null;

    public static TaskImpl noConnectionTask() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(new IllegalStateException("Play Store app is not installed."));
        return source.task;
    }
}
