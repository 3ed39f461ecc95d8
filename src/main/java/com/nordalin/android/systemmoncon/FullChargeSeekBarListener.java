/*
 * Handles drags on the full-charge seek bar: each progress change only refreshes the summary,
 * while release lifts a value at or below a second stored limit (default 90) up to that limit,
 * refreshes the summary and writes the value under the key FullChargePreferenceFactory reads.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

public final class FullChargeSeekBarListener implements SeekListener {
    public final SeekBarPref preference;
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public FullChargeSeekBarListener(SeekBarPref seekBarPref, HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment) {
        this.preference = seekBarPref;
        this.fragment = batteryAlarmSettingsFragment;
    }

    @Override // app.prefs2.SeekListener
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int progress) {
        HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment = this.fragment;
        SharedPreferences sharedPreferences = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        // The limit is read on every release, so a change made elsewhere applies at once; with the
        // defaults, a drop to 80 is saved as 90, and so is a release at exactly 90.
        int lowerLimit = sharedPreferences.getInt("6aead2e7175efd9a9eaec2abb6653a40", 90);
        // the progress may not stay at or below the stored limit
        if (progress <= lowerLimit) {
            // Both the passed bar and the local value are moved, so the bar, the summary and the
            // stored value agree.
            igSeekBarPreference.setProgress(lowerLimit);
            progress = lowerLimit;
        }
        SeekBarPref seekBarPref = this.preference;
        FullChargePreferenceFactory.updateFullChargeSummary(seekBarPref, batteryAlarmSettingsFragment, progress);
        SharedPreferences sharedPreferences2 = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        SharedPreferences.Editor editor = sharedPreferences2.edit();
        editor.putInt("0d994db9857219841e93ab191331b4ee", progress);
        editor.apply();
    }

    @Override // app.prefs2.SeekListener
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int progress) {
        FullChargePreferenceFactory.updateFullChargeSummary(this.preference, this.fragment, progress);
    }
}
