// Stand-in for play-services-tasks' OnCanceledListener (Play services, an outside service).
package app.tasks;

public interface CanceledListener {
    void onCanceled();
}
