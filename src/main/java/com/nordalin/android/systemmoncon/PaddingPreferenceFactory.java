/*
 * Builds the left/right padding seek bar for a SystemMonitorSettingsFragment: a 0 to 100
 * SeekBarPref loaded from the stored value (default 50), with the bare number as summary and a
 * PaddingSeekBarListener that keeps the summary current and saves on release.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs2.SeekBarPref;

public final class PaddingPreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public PaddingPreferenceFactory(HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        super(0);
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        SeekBarPref seekBarPref = new SeekBarPref(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_padding_left_right));
        seekBarPref.setMax(100);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        seekBarPref.setProgress(sharedPreferences.getInt("7ecf507af6068d2181bfe4c5c2ced866", 50));
        // The summary is the raw progress with no unit, the same form PaddingSeekBarListener
        // writes, so the text does not change shape after a drag.
        seekBarPref.setSummary(String.valueOf(seekBarPref.progress));
        seekBarPref.listener = new PaddingSeekBarListener(seekBarPref, systemMonitorSettingsFragment);
        return seekBarPref;
    }
}
