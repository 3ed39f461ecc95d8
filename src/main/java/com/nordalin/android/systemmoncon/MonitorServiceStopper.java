/*
 * Once connected, casts the SystemMonitor to SystemMonitorService and calls its
 * resumeRunningService; any other implementation throws ClassCastException.
 */
package com.nordalin.android.systemmoncon;

import ui.service.ServiceCallback;
import ui.service.SystemMonitor;

public final class MonitorServiceStopper implements ServiceCallback {
    @Override // ui.service.ServiceCallback
    public final void onConnected(SystemMonitor systemMonitor) {
        ((SystemMonitorService) systemMonitor).resumeRunningService();
    }
}
