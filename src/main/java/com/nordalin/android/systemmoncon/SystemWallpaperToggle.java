package com.nordalin.android.systemmoncon;

import android.content.SharedPreferences;

import h9.a_2;
import i9.h_2;

import app.launcher.WallpaperSettingsListener;
import app.prefs2.SwitchItem;

import x8.i_2;

/**
 * Builds the on/off switch for the system wallpaper setting, with its start state read from stored
 * preferences.
 */
public final class SystemWallpaperToggle extends h_2 implements a_2 {
    public final HomeFragment.SystemWallpaperSettingsFragment fragment;

    public SystemWallpaperToggle(HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment) {
        super(0);
        this.fragment = systemWallpaperSettingsFragment;
    }

    @Override // h9.a_2
    public final Object b() {
        HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment = this.fragment;
        SwitchItem switchItem = new SwitchItem(systemWallpaperSettingsFragment.getString(R.string.home_fragment_system_wallpaper_fragment_enable));
        // Mode 0 is Context.MODE_PRIVATE. The same "PREFERENCES" file name must be used wherever
        // this flag is written.
        SharedPreferences sharedPreferences = systemWallpaperSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", 0);
        i_2.m(sharedPreferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
        // A missing key reads as false, so the switch starts off until the flag has been stored.
        switchItem.setChecked(sharedPreferences.getBoolean("a4e69c73f8396eddf9664a3c4f9c2851", false));
        // The listener is attached only after the start state is set.
        switchItem.listener = new WallpaperSettingsListener(systemWallpaperSettingsFragment);
        return switchItem;
    }
}
