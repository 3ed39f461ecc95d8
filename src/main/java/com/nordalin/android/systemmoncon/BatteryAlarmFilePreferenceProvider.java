package com.nordalin.android.systemmoncon;

import h9.a_2;

import i9.h_2;

import app.launcher.AlarmSettingsListener;

import app.prefs2.ButtonPref;

/**
 * Defines a preference for the battery alarm sound file.
 */
public final class BatteryAlarmFilePreferenceProvider extends h_2 implements a_2 {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public BatteryAlarmFilePreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        ButtonPref buttonPreferenceBuilder = new ButtonPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_file));
        buttonPreferenceBuilder.setSummary(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_file_description));
        buttonPreferenceBuilder.listener = new AlarmSettingsListener(fragment, 0);
        return buttonPreferenceBuilder;
    }
}
