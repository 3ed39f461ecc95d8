/*
 * Handles drags on the temperature seek bar: each move only redraws the summary through
 * TemperaturePreferenceFactory, and release also stores the bar offset plus 35 as Celsius under
 * the key the factory reads and subtracts 35 from again.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

public final class TemperatureSeekBarListener implements SeekListener {
    public final SeekBarPref preference;
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public TemperatureSeekBarListener(SeekBarPref seekBarPref, HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        this.preference = seekBarPref;
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // app.prefs2.SeekListener
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int progress) {
        SeekBarPref seekBarPref = this.preference;
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        TemperaturePreferenceFactory.updateTemperatureSummary(seekBarPref, systemMonitorSettingsFragment, progress);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is Celsius whatever unit is shown, e.g. progress 15 is saved as 50.
        editor.putInt("a15c56938c711cdd7855bd61f5d0d0b1", progress + 35);
        editor.apply();
    }

    @Override // app.prefs2.SeekListener
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int progress) {
        TemperaturePreferenceFactory.updateTemperatureSummary(this.preference, this.fragment, progress);
    }
}
