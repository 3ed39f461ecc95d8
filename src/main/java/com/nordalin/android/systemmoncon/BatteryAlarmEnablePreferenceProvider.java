package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.AlarmSettingsListener;

import app.prefs2.SwitchItem;

/**
 * Defines a preference to enable the battery alarm.
 */
public final class BatteryAlarmEnablePreferenceProvider extends Lambda implements Function0 {
   public final HomeFragment.BatteryAlarmSettingsFragment fragment;

   public BatteryAlarmEnablePreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      SwitchItem switchItemBuilder = new SwitchItem(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_enable));
      SharedPreferences userPreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
      switchItemBuilder.
            setChecked(userPreferences.
                  getBoolean("2e9e0375486880be2f78140b23405c48", false));
      switchItemBuilder.listener = new AlarmSettingsListener(fragment, 2);
      return switchItemBuilder;
   }
}
