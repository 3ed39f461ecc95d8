package ui.service;

/** Called with the running monitor service once MonitorServiceConnection has bound it. */
public interface ServiceCallback {
    void onConnected(SystemMonitor service);
}
