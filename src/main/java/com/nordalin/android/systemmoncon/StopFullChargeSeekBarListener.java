/*
 * Handles drags on the stop-full-charge seek bar: every progress change refreshes the summary, and
 * release raises 0 to 1, refreshes the summary with that value and saves it under the key
 * StopFullChargePreferenceFactory reads, so a value stored by a drag is never below 1.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

public final class StopFullChargeSeekBarListener implements SeekListener {
    public final SeekBarPref preference;
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public StopFullChargeSeekBarListener(SeekBarPref seekBarPref, HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment) {
        this.preference = seekBarPref;
        this.fragment = batteryAlarmSettingsFragment;
    }

    @Override // app.prefs2.SeekListener
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int progress) {
        // Only the summary and the stored value are raised; the bar itself is not moved, so it can
        // still show 0 until it is built again from the store.
        if (progress < 1) {
            progress = 1;
        }
        SeekBarPref seekBarPref = this.preference;
        HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment = this.fragment;
        StopFullChargePreferenceFactory.updateStopFullChargeSummary(seekBarPref, batteryAlarmSettingsFragment, progress);
        SharedPreferences sharedPreferences = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ec9b272315d86bdbf3e2c2fce2533ada", progress);
        editor.apply();
    }

    @Override // app.prefs2.SeekListener
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int progress) {
        StopFullChargePreferenceFactory.updateStopFullChargeSummary(this.preference, this.fragment, progress);
    }
}
