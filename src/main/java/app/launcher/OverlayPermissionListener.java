/*
 * Handles the system-monitor settings page. The switch turns the monitor flag on or off in the
 * "PREFERENCES" file, and the list choice stores the chosen position. Turning the monitor on needs
 * the draw-over-other-apps permission. Without it, the request goes to OverlayPermissionHelper
 * with an EnableToggleListener bound to this fragment and switch, and nothing is stored yet.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.prefs2.TapListener;
import app.prefs2.ChoiceListener;
import app.prefs2.ListPref;
import app.prefs2.StateListener;
import app.prefs2.SwitchItem;
import app.prefs2.SwitchListener;

import com.nordalin.android.systemmoncon.EnableToggleListener;
import com.nordalin.android.systemmoncon.HomeFragment;

import permission.OverlayPermissionHelper;

@SuppressWarnings("all")
final public class OverlayPermissionListener implements TapListener, SwitchListener, StateListener, ChoiceListener {
	public final int index;
	public final HomeFragment.SystemMonitorSettingsFragment owner;

	public OverlayPermissionListener( HomeFragment.SystemMonitorSettingsFragment fragment,  int index) {
		super();
		this.index = index;
		this.owner = fragment;
	}

	@Override
	public void onCheckedChanged( SwitchItem switchItem, boolean isChecked) {
		final HomeFragment.SystemMonitorSettingsFragment systemMonitorSettingsFragment = owner;
		SharedPreferences prefs2;
		// Only the enable path checks the permission; disabling always stores false.
		if (isChecked) {
			// Enabling needs the overlay permission first
			if (!Settings.canDrawOverlays(systemMonitorSettingsFragment.requireContext())) {
				OverlayPermissionHelper.requestOverlayPermission(systemMonitorSettingsFragment.requireActivity(), new EnableToggleListener(systemMonitorSettingsFragment, switchItem));

				Analytics.logEvent("monitor_enabling");
				// Returning here skips both the preference write and applyMonitorStates.
				return;
			}
			prefs2 = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs2.edit();
			edit.putBoolean("ced645c5a60478eac446a1a602526164", true);
			edit.apply();
		} else {
			prefs2 = systemMonitorSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit2 = prefs2.edit();
			edit2.putBoolean("ced645c5a60478eac446a1a602526164", false);
			edit2.apply();
		}
		// This is reached after either stored value, so the fragment applies the state just
		// written.
		systemMonitorSettingsFragment.applyMonitorStates();
	}

	@Override
	public void onChoice( ListPref pref, CharSequence charSequence, int i2) {
		final Fragment fragment = owner;
		SharedPreferences sharedpreferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedpreferences.edit();
		// The position i2 is stored, not the text; the text only becomes the summary.
		edit.putInt("d43930fb3500f25a784146bb3cb60840", i2);
		edit.apply();
		pref.setSummary(charSequence.toString());
	}
}
