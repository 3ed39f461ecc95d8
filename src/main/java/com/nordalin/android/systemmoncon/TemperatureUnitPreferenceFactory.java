/*
 * Builds the temperature unit list for a SystemMonitorSettingsFragment: invoke loads the unit
 * names from a string-array resource, selects the stored index (default 0), shows that name as the
 * summary and attaches an OverlayPermissionListener created with the fragment and argument 5.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.OverlayPermissionListener;
import app.prefs2.ListPref;

public final class TemperatureUnitPreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public TemperatureUnitPreferenceFactory(HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        super(0);
        this.fragment = systemMonitorSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        ListPref listPref = new ListPref(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_temperature_unit));
        listPref.labels = systemMonitorSettingsFragment.getResources().getStringArray(R.array.home_fragment_system_monitor_fragment_battery_temperature_unit_names);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        int selected = sharedPreferences.getInt("d43930fb3500f25a784146bb3cb60840", 0);
        listPref.selected = selected;
        // A stored index outside the array throws ArrayIndexOutOfBoundsException here, so saved
        // values must stay below the resource array's length.
        listPref.setSummary(listPref.labels[selected].toString());
        listPref.listener = new OverlayPermissionListener(systemMonitorSettingsFragment, 5);
        return listPref;
    }
}
