// Stand-in for Play Core's listener that forgets a finished request of the service connection.
package connection;

import app.tasks.CompleteListener;
import app.tasks.Task;

import service.ServiceConnectionManager;

public class ConnectedCallback implements CompleteListener {
    final ServiceConnectionManager manager;
    final Object source;

    public ConnectedCallback(ServiceConnectionManager manager, Object source, int kind) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (manager.lock) {
            manager.pendingTasks.remove(source);
        }
    }
}
