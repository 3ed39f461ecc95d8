/*
 * Builds the battery temperature seek bar for a SystemMonitorSettingsFragment. The bar holds an
 * offset from 35 degrees Celsius in the range 0 to 15, so it covers 35 to 50; invoke subtracts 35
 * from the stored Celsius value (default 45, so progress 10), and updateTemperatureSummary adds it
 * back and formats it for the unit selected on the fragment's indicator item.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs2.SeekBarPref;

public final class TemperaturePreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public TemperaturePreferenceFactory(HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        super(0);
        this.fragment = systemMonitorSettingsFragment;
    }

    /**
     * The unit label is the indicator item's label at its selected index, so that index must lie
     * within the labels array.
     */
    public static final void updateTemperatureSummary(SeekBarPref seekBarPref, HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment, int progress) {
        Object[] formatArgs = new Object[2];
        int unitIndex = systemMonitorSettingsFragment.getIndicatorItem().selected;
        // progress 0 stands for 35 degrees Celsius
        int celsius = progress + 35;
        // a non-zero unit index shows the value in Fahrenheit
        formatArgs[0] = unitIndex != 0 ? Integer.valueOf((celsius * 9) / 5) + 32 : Integer.valueOf(celsius);
        formatArgs[1] = systemMonitorSettingsFragment.getIndicatorItem().labels[systemMonitorSettingsFragment.getIndicatorItem().selected].toString();
        seekBarPref.setSummary(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_temperature_description, formatArgs));
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        SeekBarPref seekBarPref = new SeekBarPref(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_temperature));
        seekBarPref.setMax(15);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        seekBarPref.setProgress(sharedPreferences.getInt("a15c56938c711cdd7855bd61f5d0d0b1", 45) - 35);
        updateTemperatureSummary(seekBarPref, systemMonitorSettingsFragment, seekBarPref.progress);
        seekBarPref.listener = new TemperatureSeekBarListener(seekBarPref, systemMonitorSettingsFragment);
        return seekBarPref;
    }
}
