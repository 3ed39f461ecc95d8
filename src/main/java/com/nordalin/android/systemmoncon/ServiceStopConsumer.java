package com.nordalin.android.systemmoncon;

import ui.service.ServiceCallback;
import ui.service.SystemMonitor;

public final class ServiceStopConsumer implements ServiceCallback {
   @Override
   public final void onConnected(SystemMonitor service) {
      ((SystemMonitorService) service).onChargingAlarm();
   }
}
