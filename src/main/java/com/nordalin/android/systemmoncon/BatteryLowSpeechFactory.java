/*
 * Builds the battery low-speech switch for a BatteryAlarmSettingsFragment: each invoke creates a
 * new SwitchItem titled from resources, sets its checked state from the shared "PREFERENCES" file
 * and attaches an AlarmSettingsListener created with the fragment and argument 3.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.AlarmSettingsListener;
import app.prefs2.SwitchItem;

public final class BatteryLowSpeechFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.BatteryAlarmSettingsFragment fragment;

    public BatteryLowSpeechFactory(HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment) {
        super(0);
        this.fragment = batteryAlarmSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.BatteryAlarmSettingsFragment batteryAlarmSettingsFragment = this.fragment;
        SwitchItem switchItem = new SwitchItem(batteryAlarmSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_battery_charging_low_speech_enable));
        // Mode 0 is private mode, and every factory shown here reads this same file name.
        SharedPreferences sharedPreferences = batteryAlarmSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        // With no stored value the switch starts unchecked.
        switchItem.setChecked(sharedPreferences.getBoolean("1671263bbf08aba6c267c454934522b5", false));
        switchItem.listener = new AlarmSettingsListener(batteryAlarmSettingsFragment, 3);
        return switchItem;
    }
}
