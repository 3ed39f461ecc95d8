/*
 * Handles a popup menu choice. It reads the action and the "title" extra from the chosen item's
 * intent, then opens a HomeFragment.DataQuotaFragment built from them through
 * IconLoader.startForResult with request code 7904. The click is always reported as handled.
 */
package app.launcher;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.nordalin.android.systemmoncon.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import util.IconLoader;

public final class ShortcutMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment.SystemMonitorSettingsFragment fragment;

    public ShortcutMenuListener(HomeFragment.SystemMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        HomeFragment.SystemMonitorSettingsFragment settingsFragment = fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Intent intent = it.getIntent();
        // The item must carry an intent with both an action and a title extra. If either is
        // missing, the checkNotNull calls throw a NullPointerException.
        Intrinsics.checkNotNull(intent);
        String action = intent.getAction();
        Intrinsics.checkNotNull(action);
        Intent intent2 = it.getIntent();
        Intrinsics.checkNotNull(intent2);
        String title = intent2.getStringExtra("title");
        Intrinsics.checkNotNull(title);
        IconLoader.startForResult(settingsFragment, new HomeFragment.DataQuotaFragment(action, title), 7904);
        return true;
    }
}
