/*
 * Builds the screen-time seek bar for a SystemMonitorSettingsFragment, counted in whole minutes
 * from 0 to 180. invoke converts the stored milliseconds (default 900000, so 15 minutes) to
 * minutes for the bar, and updateScreenTimeSummary turns minutes into hour and minute text;
 * ScreenTimeSeekBarListener reuses that method and stores minutes back as milliseconds.
 */
package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.prefs2.SeekBarPref;

public final class ScreenTimePreferenceFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public ScreenTimePreferenceFactory(HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment) {
        super(0);
        this.fragment = systemMonitorSettingsFragment;
    }

    /**
     * Splits progress into whole hours and leftover minutes and passes the joined text as the
     * single argument of the description resource; for example 75 gives 1 hour and 15 minutes,
     * shown as "1 hour 15 minutes".
     */
    public static final void updateScreenTimeSummary(SeekBarPref seekBarPref, HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment, int progress) {
        boolean singular;
        long totalMinutes = progress;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        long hours = timeUnit.toHours(totalMinutes);
        long minutes = totalMinutes - TimeUnit.HOURS.toMinutes(hours);
        Object[] formatArgs = new Object[1];
        StringBuilder sb = new StringBuilder();
        // Zero hours leaves the hour part out entirely, so 45 gives just "45 minutes".
        if (hours == 0) {
            sb.append("");
        } else if (hours == 1) {
            sb.append(hours).append(" hour ");
        } else {
            sb.append(hours).append(" hours ");
        }
        // Both 0 and 1 take the singular word, so 60 reads "1 hour 0 minute".
        if (0 <= minutes && minutes < 2) {
            singular = true;
        } else {
            singular = false;
        }
        if (singular) {
            sb.append(minutes).append(" minute");
        } else {
            sb.append(minutes).append(" minutes");
        }
        formatArgs[0] = sb.toString();
        seekBarPref.setSummary(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_screen_time_description, formatArgs));
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = this.fragment;
        SeekBarPref seekBarPref = new SeekBarPref(systemMonitorSettingsFragment.getString(R.string.home_fragment_system_monitor_fragment_screen_time));
        seekBarPref.setMax(180);
        SharedPreferences sharedPreferences = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        // Integer division drops any part of a minute, so 90500 ms shows as 1.
        seekBarPref.setProgress((int) ((sharedPreferences.getLong("9118f4dda9ab137d5e6876f2f9278937", 900000L) / 1000) / 60));
        updateScreenTimeSummary(seekBarPref, systemMonitorSettingsFragment, seekBarPref.progress);
        seekBarPref.listener = new ScreenTimeSeekBarListener(seekBarPref, systemMonitorSettingsFragment);
        return seekBarPref;
    }
}
