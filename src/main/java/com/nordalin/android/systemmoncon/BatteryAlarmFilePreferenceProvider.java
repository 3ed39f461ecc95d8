package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.AlarmSettingsListener;

import app.prefs2.ButtonPref;

/**
 * Defines a preference for the battery alarm sound file.
 */
public final class BatteryAlarmFilePreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public BatteryAlarmFilePreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ButtonPref buttonPreferenceBuilder = new ButtonPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_file));
        buttonPreferenceBuilder.setSummary(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_file_description));
        buttonPreferenceBuilder.listener = new AlarmSettingsListener(fragment, 0);
        return buttonPreferenceBuilder;
    }
}
