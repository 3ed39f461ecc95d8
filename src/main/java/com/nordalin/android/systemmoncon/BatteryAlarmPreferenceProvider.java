package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.prefs2.SeekBarPref;

/**
 * Defines a preference for the battery level at which the charging alarm goes off.
 */
public final class BatteryAlarmPreferenceProvider extends Lambda implements Function0 {
   public final HomeFragment.BatteryAlarmSettingsFragment fragment;

   public static final void setAlarmDescription(SeekBarPref seekBarPreference, HomeFragment.BatteryAlarmSettingsFragment fragment, int value) {
      seekBarPreference.setSummary(
            fragment.getString(
               R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_at_description,
               value
            ));
   }

   public BatteryAlarmPreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      SeekBarPref seekBarPreferenceBuilder = new SeekBarPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_at));
      seekBarPreferenceBuilder.setMax(100);
      SharedPreferences userPreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
      int i = 90;
      seekBarPreferenceBuilder.setProgress(userPreferences.getInt("6aead2e7175efd9a9eaec2abb6653a40", i));
      BatteryAlarmPreferenceProvider.setAlarmDescription(seekBarPreferenceBuilder, fragment, seekBarPreferenceBuilder.progress);
      seekBarPreferenceBuilder.listener = new BatteryAlarmSeekBarListener(seekBarPreferenceBuilder, fragment);
      return seekBarPreferenceBuilder;
   }
}
