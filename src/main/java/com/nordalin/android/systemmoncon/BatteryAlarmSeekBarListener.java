package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

/**
 * Updates the battery alarm level description and saves the chosen level.
 */
public final class BatteryAlarmSeekBarListener implements SeekListener {

    public final SeekBarPref seekBarPreference;
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public BatteryAlarmSeekBarListener(SeekBarPref seekBarPreference, HomeFragment.BatteryAlarmSettingsFragment fragment) {
        this.seekBarPreference = seekBarPreference;
        this.fragment = fragment;
    }


    @Override
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int i) {
        BatteryAlarmPreferenceProvider.setAlarmDescription(seekBarPreference, fragment, i);
        SharedPreferences userPreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor userPreferencesEditor = userPreferences.edit();
        userPreferencesEditor.putInt("6aead2e7175efd9a9eaec2abb6653a40", i);
        userPreferencesEditor.apply();
    }

    @Override
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int i) {
       BatteryAlarmPreferenceProvider.setAlarmDescription(seekBarPreference, fragment, i);
    }
}
