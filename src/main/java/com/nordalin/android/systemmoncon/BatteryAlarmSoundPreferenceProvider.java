package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.launcher.AlarmSettingsListener;

import app.prefs2.ListPref;

/**
 * Defines a preference for the audio usage of the battery alarm sound.
 */
public final class BatteryAlarmSoundPreferenceProvider extends Lambda implements Function0 {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public BatteryAlarmSoundPreferenceProvider(HomeFragment.BatteryAlarmSettingsFragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ListPref listPreferenceBuilder = new ListPref(fragment.getString(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_sound_resource));
        listPreferenceBuilder.labels = fragment.getResources().
              getStringArray(R.array.home_fragment_system_monitor_fragment_battery_carging_alarm_sound_resource_options);
        int savedUsageIndex = fragment.requireContext().getSharedPreferences("PREFERENCES", 0).
              getInt("0be42025a8b96a1e702a83f9e427e343", 10);

        // Position of the saved audio usage among the offered ones, or -1.
        int[] alarmLevels = fragment.alarmLevels;
        int index = -1;
        for (int i = 0; i < alarmLevels.length; i++) {
            if (savedUsageIndex == alarmLevels[i]) {
                index = i;
                break;
            }
        }
            listPreferenceBuilder.selected = index;
            listPreferenceBuilder.setSummary(listPreferenceBuilder.labels[index].toString());
            listPreferenceBuilder.listener = new AlarmSettingsListener(fragment, 1);
            return listPreferenceBuilder;
    }
}
