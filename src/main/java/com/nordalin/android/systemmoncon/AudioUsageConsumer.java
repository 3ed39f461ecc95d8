package com.nordalin.android.systemmoncon;

import android.media.AudioAttributes;

import ui.service.ServiceCallback;
import ui.service.SystemMonitor;

public final class AudioUsageConsumer implements ServiceCallback {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;
    public final int index;

    public AudioUsageConsumer(HomeFragment.BatteryAlarmSettingsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onConnected(SystemMonitor service) {
       SystemMonitorService monitorService = (SystemMonitorService) service;
       int usage = fragment.alarmLevels[index];
       monitorService.getSpeech().setAudioAttributes((new AudioAttributes.Builder()).setUsage(usage).setContentType(1)
          .build());
    }
}
