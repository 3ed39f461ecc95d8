package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.prefs2.SeekBarPref;

/**
 * Defines a preference for the battery level at which low battery is spoken.
 */
public final class LowSpeechPreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public static final void setLowSpeechDescription(SeekBarPref seekBarPreference, HomeFragment.BatteryAlarmSettingsFragment fragment, int value) {
      seekBarPreference.setSummary(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_charging_low_speech_at_description, value));
    }

    public LowSpeechPreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
      super(0);
      this.fragment = fragment;
    }

   @Override
   public final Object invoke() {
      SeekBarPref seekBarPreferenceBuilder = new SeekBarPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_charging_low_speech_at));
      seekBarPreferenceBuilder.setMax(100);
      SharedPreferences userPreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
      seekBarPreferenceBuilder.setProgress(userPreferences.getInt("2ed84d0449de116e8a004d336954aea0", 15));
      setLowSpeechDescription(seekBarPreferenceBuilder, fragment, seekBarPreferenceBuilder.progress);
      seekBarPreferenceBuilder.listener = new LowSpeechSeekBarListener(seekBarPreferenceBuilder, fragment);
      return seekBarPreferenceBuilder;
   }
}
