/*
 * Keeps the padding seek bar's summary equal to its progress while it moves, and on release also
 * writes the progress as an int under the key PaddingPreferenceFactory reads, so the value is
 * stored once per drag rather than on every step.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import app.prefs2.SeekBarPref;
import app.prefs2.SeekListener;

public final class PaddingSeekBarListener implements SeekListener {
    public final SeekBarPref preference;
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public PaddingSeekBarListener(SeekBarPref seekBarPref, HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        this.preference = seekBarPref;
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // app.prefs2.SeekListener
    public final void onTrackingStopped(SeekBarPref igSeekBarPreference, int progress) {
        String summary = String.valueOf(progress);
        // Updates the preference captured at construction rather than the argument passed to this
        // callback.
        this.preference.setSummary(summary);
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("7ecf507af6068d2181bfe4c5c2ced866", progress);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    @Override // app.prefs2.SeekListener
    public final void onProgressChanged(SeekBarPref igSeekBarPreference, int progress) {
        String summary = String.valueOf(progress);
        this.preference.setSummary(summary);
    }
}
