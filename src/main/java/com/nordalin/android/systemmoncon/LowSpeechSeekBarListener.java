package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

/**
 * Updates the low battery speech level description and saves the chosen level.
 */
public final class LowSpeechSeekBarListener implements SeekListener {

    public final SeekBarPref seekBarPreference;
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public LowSpeechSeekBarListener(SeekBarPref seekBarPreference, HomeFragment.BatteryAlarmSettingsFragment fragment) {
        this.seekBarPreference = seekBarPreference;
        this.fragment = fragment;
    }


    @Override
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int i) {
        LowSpeechPreferenceProvider.setLowSpeechDescription(seekBarPreference, fragment, i);
        SharedPreferences userPreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor userPreferencesEditor = userPreferences.edit();
        userPreferencesEditor.putInt("2ed84d0449de116e8a004d336954aea0", i);
        userPreferencesEditor.apply();
    }

    @Override
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int i) {
       LowSpeechPreferenceProvider.setLowSpeechDescription(seekBarPreference, fragment, i);
    }
}
