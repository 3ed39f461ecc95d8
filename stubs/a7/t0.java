// Stand-in for firebase-crashlytics' CrashlyticsReport.Session.Event.Application.ProcessDetails (Firebase,
// an outside service): process name, pid, importance and whether it is the app's default process.
package a7;

public final class t0 {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public t0(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
