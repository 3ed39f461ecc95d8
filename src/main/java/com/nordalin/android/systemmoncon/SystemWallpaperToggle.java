/*
 * Builds the enable switch for the system-wallpaper settings screen. Its initial checked state is
 * read from the private "PREFERENCES" shared-preferences file, and a WallpaperSettingsListener
 * bound to the fragment is attached. Unlike the system-control switch, this one shows the stored
 * value as soon as it is built. The fragment must be attached, because requireContext() throws
 * otherwise.
 */
package com.nordalin.android.systemmoncon;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.launcher.WallpaperSettingsListener;
import app.prefs2.SwitchItem;

import kotlin.jvm.internal.Intrinsics;

public final class SystemWallpaperToggle extends Lambda implements Function0 {
    public final HomeFragment.SystemWallpaperSettingsFragment fragment;

    public SystemWallpaperToggle(HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment) {
        super(0);
        this.fragment = systemWallpaperSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment = this.fragment;
        SwitchItem switchItem = new SwitchItem(systemWallpaperSettingsFragment.getString(R.string.home_fragment_system_wallpaper_fragment_enable));
        // The same "PREFERENCES" file name must be used wherever this flag is written.
        SharedPreferences sharedPreferences = systemWallpaperSettingsFragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        // This is a Kotlin platform-type check that throws with this message if
        // getSharedPreferences returned null.
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…xt.MODE_PRIVATE\n        )");
        // A missing key reads as false, so the switch starts off until the flag has been written.
        switchItem.setChecked(sharedPreferences.getBoolean("a4e69c73f8396eddf9664a3c4f9c2851", false));
        // The listener is attached after setChecked.
        switchItem.listener = new WallpaperSettingsListener(systemWallpaperSettingsFragment);
        return switchItem;
    }
}
