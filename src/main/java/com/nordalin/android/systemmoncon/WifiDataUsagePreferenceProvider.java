package com.nordalin.android.systemmoncon;

import h9.a_2;

import i9.h_2;

import app.launcher.OverlayPermissionListener;

import app.prefs2.SwitchPref;

public final class WifiDataUsagePreferenceProvider extends h_2 implements a_2 {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public WifiDataUsagePreferenceProvider(HomeFragment.SystemMonitorSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

   @Override
   public final Object b() {
      SwitchPref toggleButtonPreferenceBuilder = new SwitchPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_enable_data_usage_wifi));
      toggleButtonPreferenceBuilder.toggleListener = new OverlayPermissionListener(fragment, 4);
      return toggleButtonPreferenceBuilder;
   }
}
