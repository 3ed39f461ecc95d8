package com.nordalin.android.systemmoncon;

import ui.service.ServiceCallback;
import ui.service.SystemMonitor;

public final class ServiceRestartConsumer implements ServiceCallback {
    @Override
    public final void onConnected(SystemMonitor service) {
      SystemMonitorService monitor = (SystemMonitorService) service;

      monitor.onChargingAlarm();
    }
}
