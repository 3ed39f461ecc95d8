/*
 * Handles drags on the screen-time seek bar: while it moves only the summary changes, and on
 * release the summary is refreshed and the minute count is saved as milliseconds under the key
 * ScreenTimePreferenceFactory reads and divides back.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

public final class ScreenTimeSeekBarListener implements SeekListener {
    public final SeekBarPref preference;
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public ScreenTimeSeekBarListener(SeekBarPref seekBarPref, HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        this.preference = seekBarPref;
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // app.prefs2.SeekListener
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int progress) {
        SeekBarPref seekBarPref = this.preference;
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        ScreenTimePreferenceFactory.updateScreenTimeSummary(seekBarPref, systemMonitorSettingsFragment, progress);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // minutes are stored as milliseconds
        editor.putLong("9118f4dda9ab137d5e6876f2f9278937", progress * 60 * 1000L);
        editor.apply();
    }

    @Override // app.prefs2.SeekListener
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int progress) {
        ScreenTimePreferenceFactory.updateScreenTimeSummary(this.preference, this.fragment, progress);
    }
}
