/*
 * Builds the stop-full-charge alarm seek bar for a BatteryAlarmSettingsFragment, ranging 0 to 60
 * and loaded from the stored value (default 5). invoke fills the summary through
 * updateStopFullChargeSummary and attaches a StopFullChargeSeekBarListener, which calls the same
 * method while dragging and stores the value on release.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs2.SeekBarPref;

public final class StopFullChargePreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public StopFullChargePreferenceFactory(HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment) {
        super(0);
        this.fragment = batteryAlarmSettingsFragment;
    }

    /**
     * Passes the progress as a String, unlike the full-charge summary, which passes an Integer;
     * the resource's placeholder must therefore accept a string, since a %d placeholder would
     * throw on it.
     */
    public static final void updateStopFullChargeSummary(SeekBarPref seekBarPref, HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment, int progress) {
        seekBarPref.setSummary(batteryAlarmSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_stop_full_carge_alarm_at_description, String.valueOf(progress)));
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment = this.fragment;
        SeekBarPref seekBarPref = new SeekBarPref(batteryAlarmSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_stop_full_carge_alarm_at));
        seekBarPref.setMax(60);
        SharedPreferences sharedPreferences = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        seekBarPref.setProgress(sharedPreferences.getInt("ec9b272315d86bdbf3e2c2fce2533ada", 5));
        updateStopFullChargeSummary(seekBarPref, batteryAlarmSettingsFragment, seekBarPref.progress);
        seekBarPref.listener = new StopFullChargeSeekBarListener(seekBarPref, batteryAlarmSettingsFragment);
        return seekBarPref;
    }
}
