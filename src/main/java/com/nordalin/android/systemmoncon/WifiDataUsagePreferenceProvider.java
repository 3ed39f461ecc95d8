package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.OverlayPermissionListener;

import app.prefs2.SwitchPref;

public final class WifiDataUsagePreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public WifiDataUsagePreferenceProvider(HomeFragment.SystemMonitorSettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

   @Override
   public final Object invoke() {
      SwitchPref toggleButtonPreferenceBuilder = new SwitchPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_enable_data_usage_wifi));
      toggleButtonPreferenceBuilder.toggleListener = new OverlayPermissionListener(fragment, 4);
      return toggleButtonPreferenceBuilder;
   }
}
