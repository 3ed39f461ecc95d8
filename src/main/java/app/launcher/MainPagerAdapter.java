package app.launcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.shortcuts.ShortcutsFragment;
import app.util.AccessibilityUtils;

import com.nordalin.android.systemmoncon.HomeFragment;
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity;

/**
 * The page count depends only on which constructor was used, because mode is fixed at
 * construction.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    // 0: home pages, 1: tabbed fragment pages, 2: clipboard manager pages
    public final int mode;
    public final Object host;

    public MainPagerAdapter(HomeFragment fragment) {
        // Pages live under the HomeFragment's child fragment manager and lifecycle, not the
        // activity's.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        mode = 0;
        host = fragment;
    }

    public MainPagerAdapter(ClipboardManagerActivity activity) {
        super(activity);
        mode = 2;
        host = activity;
    }

    public MainPagerAdapter(SystemActionFragment fragment) {
        // Like the home pages, the picker pages live under the picker fragment's child fragment
        // manager and lifecycle.
        super(fragment);
        mode = 1;
        host = fragment;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                return 4;
            case 1:
                return 3;
            default:
                // Clipboard mode shows one page when AccessibilityUtils.isLimited() is true,
                // otherwise two.
                return AccessibilityUtils.isLimited() ? 1 : 2;
        }
    }

    /**
     * Home: the monitor, control, wallpaper and battery-alarm settings pages. Action picker: the
     * system actions, the apps and the shortcuts, single- or multi-select as the picker is. Clipboard
     * manager: the clips, then the memos.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                switch (position) {
                    case 0:
                        return new HomeFragment.SystemMonitorSettingsFragment();
                    case 1:
                        return new HomeFragment.SystemControlSettingsFragment();
                    case 2:
                        return new HomeFragment.SystemWallpaperSettingsFragment();
                    default:
                        return new HomeFragment.BatteryAlarmSettingsFragment();
                }
            case 1:
                boolean singleSelect = ((SystemActionFragment) host).singleSelect;
                switch (position) {
                    case 0:
                        return new AppActionsFragment(singleSelect);
                    case 1:
                        return new ShortcutActionsFragment(singleSelect);
                    default:
                        return new ShortcutsFragment(singleSelect);
                }
            default:
                return position == 0 ? new ClipboardManagerActivity.ClipsFragment() : new ClipboardManagerActivity.ClipsFragmentFabClick();
        }
    }
}
