// Stand-in for Play In-App Update's request runnables (never run: there is no Play Store service).
package appupdate;

public class UpdateRequest implements Runnable {
    public UpdateRequest(Object owner, Object source, Object request, Object extra) {
    }

    public UpdateRequest(Object owner, Object source, Object request, Object extra, int kind) {
    }

    @Override
    public void run() {
    }
}
