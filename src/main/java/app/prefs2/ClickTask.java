/*
 * Runs the work behind a SwitchPref row. Mode 0 is the tapRunnable, posted when the row body is
 * tapped; any other mode is the toggleRunnable, posted after the switch flips. Both modes cast the
 * pref's listener to OverlayPermissionListener and pick an action from its index and owner
 * fragment. A tap either lists the SimInfo entries of QuotaRepository in a popup menu or opens the
 * wifi quota screen. A toggle stores an on or off flag for the mobile or wifi monitor and installs
 * or removes the row's tap action.
 */
package app.prefs2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import analytics.Analytics;
import app.launcher.OverlayPermissionListener;
import app.launcher.ShortcutMenuListener;
import app.monitor.QuotaRepository;
import app.monitor.SimInfo;
import app.prefs.PrefBase;
import util.IconLoader;

import kotlin.collections.CollectionsKt;

import com.nordalin.android.systemmoncon.DataUsageToggleListener;
import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.R;

import text.StringUtil;

import usage.UsageStatsHelper;

import java.util.List;
import java.util.Objects;

public final class ClickTask implements Runnable {
    public final int mode;
    public final SwitchPref pref;

    public ClickTask(SwitchPref pref, int mode) {
        this.mode = mode;
        this.pref = pref;
    }

    @Override
    public final void run() {
        int menuIndex = 0;
        // Mode is fixed per instance: SwitchPref builds tapRunnable with 0 and toggleRunnable with
        // 1.
        switch (this.mode) {
            case 0: {
                SwitchPref switchClick = this.pref;
                TapListener handler = switchClick.tapListener;
                PrefBase row = switchClick.self;
                // The tap listener must be an OverlayPermissionListener, otherwise this cast
                // throws ClassCastException.
                OverlayPermissionListener localOverlayPermissionListener = (OverlayPermissionListener) handler;
                switch (localOverlayPermissionListener.index) {
                    case 0: {
                        HomeFragment.SystemMonitorSettingsFragment fragment = localOverlayPermissionListener.owner;
                        // The popup is anchored to the row's own view, taken from its attached
                        // holder, so it appears next to the tapped row.
                        PopupMenu menu = new PopupMenu(fragment.requireActivity(), row.holder.view);

                        Context context = fragment.requireContext();
                        // QuotaRepository is created on first use with the fragment's context and
                        // is then shared through its static instance.
                        if (QuotaRepository.instance == null) {
                            synchronized (QuotaRepository.class) {
                                QuotaRepository.instance = new QuotaRepository(context);
                            }
                        }

                        QuotaRepository repository = QuotaRepository.instance;
                        // quotaState's current value is read as a list of SimInfo. Each entry
                        // becomes one menu item, numbered from 1 because itemNumber is menuIndex
                        // plus one.
                        for (Object item : (List) repository.quotaState.getValue()) {
                            int itemNumber = menuIndex + 1;
                            // menuIndex can only go negative if the counter wraps past
                            // Integer.MAX_VALUE, which is reported through Kotlin's index-overflow
                            // helper.
                            if (menuIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }

                            SimInfo sim = (SimInfo) item;

                            // Each label is "#", the 1-based number and a space, then a name. The
                            // name is the quota heading string when subscriptionId equals "#", and
                            // otherwise the SIM's display name passed through toMenuLabel. For
                            // example, the second entry, a SIM named X, reads "#2 " followed by
                            // toMenuLabel of X.
                            MenuItem menuItem = menu.getMenu().add(
                                    new StringBuilder("#").append(itemNumber).append(' ')
                                            .append(Objects.equals(sim.subscriptionId, "#")
                                                    ? fragment.getString(R.string.slide_from_top_heading_quota)
                                                    : StringUtil.toMenuLabel(sim.subscriptionInfo.getDisplayName().toString()))
                                            .toString());

                            // The clicked item carries this intent: its action is the subscription
                            // id as a string, and its title extra repeats the item's label.
                            Intent intent = new Intent(String.valueOf(sim.subscriptionId));
                            String shortcutName = new StringBuilder("#").append(itemNumber).append(' ')
                                    .append(Objects.equals(sim.subscriptionId, "#")
                                            ? fragment.getString(R.string.slide_from_top_heading_quota)
                                            : StringUtil.toMenuLabel(sim.subscriptionInfo.getDisplayName().toString()))
                                    .toString();
                            intent.putExtra("title", shortcutName);
                            menuItem.setIntent(intent);
                            menuIndex = itemNumber;
                        }

                        // Handling of the chosen item is left to ShortcutMenuListener, which
                        // receives the fragment.
                        menu.setOnMenuItemClickListener(new ShortcutMenuListener(fragment));
                        menu.show();
                        break;
                    }
                    default: {
                        HomeFragment.SystemMonitorSettingsFragment fragment = localOverlayPermissionListener.owner;
                        // Any index other than 0 opens a DataQuotaFragment built with wifi
                        // arguments, through IconLoader.startForResult with request code 7904.
                        HomeFragment.DataQuotaFragment wifiFragment = new HomeFragment.DataQuotaFragment("wifi", "Wifi");
                        IconLoader.startForResult(fragment, wifiFragment, 7904);
                        break;
                    }
                }
                return;
            }
            default: {
                SwitchPref switchPref = this.pref;
                StateListener toggle = switchPref.toggleListener;
                SwitchPref self = switchPref.self;
                // checked was written by SwitchHolder before this task was posted, so it already
                // holds the state after the flip.
                boolean checked = switchPref.checked;
                OverlayPermissionListener localOverlayPermissionListener = (OverlayPermissionListener) toggle;
                int index = localOverlayPermissionListener.index;
                HomeFragment.SystemMonitorSettingsFragment fragment = localOverlayPermissionListener.owner;
                switch (index) {
                    // Index 3 handles the mobile monitor. Enabling also needs fragment.canEnable;
                    // when it refuses, nothing is stored and tapListener is left as it was.
                    case 3: {
                        if (checked) {
                            if (fragment.canEnable(self)) {
                                SharedPreferences prefers = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefers.edit();
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so onSettingsChanged already sees the
                                // new flag through the same SharedPreferences.
                                editor.putBoolean("c07eb4862415f7399ce99cc482bbb1c9", true);
                                editor.apply();
                                fragment.onSettingsChanged();
                                fragment.enableMonitor("mobile");
                                // Installing mobileCallback as tapListener lets later body taps
                                // post tapRunnable, since SwitchHolder posts it only while
                                // tapListener is non-null. Mode 0 then casts this callback to
                                // OverlayPermissionListener.
                                self.tapListener = fragment.mobileCallback;
                            }
                        } else {
                            SharedPreferences prefers = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefers.edit();
                            editor.putBoolean("c07eb4862415f7399ce99cc482bbb1c9", false);
                            editor.apply();
                            fragment.onSettingsChanged();
                            // Turning the switch off clears the summary and tapListener, so the
                            // row then ignores taps on its body.
                            self.setSummary((String) null);
                            self.tapListener = null;
                        }

                        break;
                    }
                    // Every index except 3 is treated as the wifi monitor. It uses its own key and
                    // a usage-access check in place of canEnable.
                    default: {
                        if (checked) {
                            // Without usage access the flag is not stored. The usage-access
                            // request instead receives a listener holding the pref and the
                            // fragment.
                            if (UsageStatsHelper.hasUsageStatsPermission(fragment.requireContext())) {
                                SharedPreferences prefers = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefers.edit();
                                // The wifi flag lives under its own key in the same PREFERENCES
                                // file as the mobile flag.
                                editor.putBoolean("28b671d7a211ae140106ada79a68b544", true);
                                editor.apply();
                                fragment.onSettingsChanged();
                                fragment.enableMonitor("wifi");
                                self.tapListener = fragment.wifiCallback;
                            } else {
                                // The pref stays checked while the request is pending, and
                                // Analytics records the attempt.
                                UsageStatsHelper.requestUsageStatsPermission(fragment.requireActivity(), new DataUsageToggleListener(self, fragment));
                                Analytics.logEvent("wifi_enabling");
                            }
                        } else {
                            SharedPreferences prefers = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefers.edit();
                            editor.putBoolean("28b671d7a211ae140106ada79a68b544", false);
                            editor.apply();
                            fragment.onSettingsChanged();
                            // This is the same teardown as the mobile case: the summary and the
                            // tap action are cleared.
                            self.setSummary((String) null);
                            self.tapListener = null;
                        }

                        break;
                    }
                }
                return;
            }
        }
    }
}
