/*
 * Reacts to the battery-alarm settings page. The button opens the system document picker for an
 * audio file. The switches store an on/off flag chosen by index, and the list choice stores an
 * alarm level. Switch and list changes are written to the "PREFERENCES" file first. They end by
 * connecting to the monitor service with a consumer that carries the follow-up work.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.DocumentsContract;

import analytics.Analytics;
import app.common.ui.SharedUtils;
import app.prefs2.ButtonCallback;
import app.prefs2.ButtonPref;
import app.prefs2.ChoiceListener;
import app.prefs2.ListPref;
import app.prefs2.SwitchItem;
import app.prefs2.SwitchListener;

import com.nordalin.android.systemmoncon.AudioUsageConsumer;
import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.ServiceRestartConsumer;
import com.nordalin.android.systemmoncon.ServiceStopConsumer;

import ui.service.MonitorServiceConnection;

final public class AlarmSettingsListener implements ButtonCallback, ChoiceListener, SwitchListener {

	/**
	 * Picks the switch behaviour: 2 handles one switch and any other value handles the other.
	 * onChoice uses its own index parameter instead of this field.
	 */
	public final int index;
	public final HomeFragment.BatteryAlarmSettingsFragment owner;

	public AlarmSettingsListener(HomeFragment.BatteryAlarmSettingsFragment fragment, int index) {
		super();
		this.index = index;
		this.owner = fragment;
	}

	@Override
	public void onButtonPressed(ButtonPref button) {
		final HomeFragment.BatteryAlarmSettingsFragment fragment = owner;
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		// setFlags replaces any flags already on the intent. Asking for a persistable grant lets
		// the result handler keep read access to the chosen file later.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("audio/*");
		// The picker starts at the stored sound's URI when one is saved, else at the system
		// default alarm sound. EXTRA_INITIAL_URI is only a hint that the picker may ignore.
		SharedPreferences preferences = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
		String uriString = preferences.getString("2b1c5ccc9070499ef3201175bef7acfa", null);
		Uri defaultAlarmUri = uriString != null ? Uri.parse(uriString) : null;
		if (defaultAlarmUri == null) {
			defaultAlarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		}
		SharedUtils.LOGGER.logMessage("defaultAlarmUri: " + defaultAlarmUri);
		intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, defaultAlarmUri);
		// The chosen document comes back to the fragment's onActivityResult under request code
		// 1979, so result handling must test for that same code.
		fragment.startActivityForResult(intent, 1979);
	}

	@Override
	public void onCheckedChanged(SwitchItem preference, boolean checked) {
		// Both branches keep the same order: store the flag, let the fragment refresh its alarm
		// state, connect to the service, then log an analytics event. apply updates the in-memory
		// preferences at once, so later reads in this process already see the new value.
		switch (this.index) {
			case 2: {
				final HomeFragment.BatteryAlarmSettingsFragment fragment3 = owner;
				SharedPreferences prefs3 = fragment3.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit3 = prefs3.edit();
				edit3.putBoolean("2e9e0375486880be2f78140b23405c48", checked);
				edit3.apply();
				fragment3.applyAlarmStates();
				// This switch connects with a stop consumer whether it is turned on or off, while
				// the other switch uses a restart consumer.
				MonitorServiceConnection.INSTANCE.connect(fragment3.requireContext(), new ServiceStopConsumer());
				Analytics.logEvent("battery_alarm_" + (!checked ? "disabled" : "enabled"));
				return;
			}
			default: {
				final HomeFragment.BatteryAlarmSettingsFragment fragment = owner;
				SharedPreferences prefs = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("1671263bbf08aba6c267c454934522b5", checked);
				edit.apply();
				fragment.applyAlarmStates();
				MonitorServiceConnection.INSTANCE.connect(fragment.requireContext(), new ServiceRestartConsumer());
				Analytics.logEvent("charging_low__" + (!checked ? "disabled" : "enabled"));
				return;
			}
		}
	}

	@Override
	public void onChoice(ListPref pref, CharSequence selectedMode, int index) {
		final HomeFragment.BatteryAlarmSettingsFragment fragment = owner;
		pref.setSummary(selectedMode.toString());
		Context context = fragment.requireContext();
        // The index parameter is the list position and is mapped to a level through alarmLevels. A
        // position past the array's end throws ArrayIndexOutOfBoundsException after the summary is
        // set but before anything is saved.
        int newValue = fragment.alarmLevels[index];
		SharedPreferences prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("0be42025a8b96a1e702a83f9e427e343", newValue);
		edit.apply();
		// The consumer receives the list position, not the stored level.
		MonitorServiceConnection.INSTANCE.connect(fragment.requireContext(), new AudioUsageConsumer(fragment, index));
	}
}
