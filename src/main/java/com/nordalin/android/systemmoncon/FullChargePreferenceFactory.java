/*
 * Builds the full-charge alarm seek bar for a BatteryAlarmSettingsFragment. invoke creates a
 * SeekBarPref with range 0 to 100, loads the stored level (default 95) from the shared
 * preferences, fills the summary through updateFullChargeSummary and attaches a
 * FullChargeSeekBarListener, which reuses that summary method while dragging and saves on release.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs2.SeekBarPref;

public final class FullChargePreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public FullChargePreferenceFactory(HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment) {
        super(0);
        this.fragment = batteryAlarmSettingsFragment;
    }

    /**
     * Formats the progress into the resource description as an Integer argument;
     * FullChargeSeekBarListener calls this too, so the text during and after a drag has one form.
     */
    public static final void updateFullChargeSummary(SeekBarPref seekBarPref, HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment, int progress) {
        seekBarPref.setSummary(batteryAlarmSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_full_carge_alarm_at_description, Integer.valueOf(progress)));
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment = this.fragment;
        SeekBarPref seekBarPref = new SeekBarPref(batteryAlarmSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_full_carge_alarm_at));
        seekBarPref.setMax(100);
        SharedPreferences sharedPreferences = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        seekBarPref.setProgress(sharedPreferences.getInt("0d994db9857219841e93ab191331b4ee", 95));
        // Reads seekBarPref.progress rather than the stored int, so the summary matches whatever
        // setProgress left on the bar.
        updateFullChargeSummary(seekBarPref, batteryAlarmSettingsFragment, seekBarPref.progress);
        seekBarPref.listener = new FullChargeSeekBarListener(seekBarPref, batteryAlarmSettingsFragment);
        return seekBarPref;
    }
}
