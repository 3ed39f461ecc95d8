/*
 * Builds the wallpaper directory-chooser button for a SystemWallpaperSettingsFragment: each invoke
 * creates a new ButtonPref with a resource title and description summary and attaches a
 * WallpaperSettingsListener bound to the same fragment.
 */
package com.nordalin.android.systemmoncon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.launcher.WallpaperSettingsListener;
import app.prefs2.ButtonPref;

public final class DirectoryChooserFactory extends Lambda<Object> implements Function0<Object> {
    public final HomeFragment.SystemWallpaperSettingsFragment fragment;

    public DirectoryChooserFactory(HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment) {
        super(0);
        this.fragment = systemWallpaperSettingsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeFragment.SystemWallpaperSettingsFragment systemWallpaperSettingsFragment = this.fragment;
        // Fragment.getString reads the attached context's resources, so invoke must run only while
        // the fragment is added.
        ButtonPref buttonPref = new ButtonPref(systemWallpaperSettingsFragment.getString(R.string.home_fragment_system_wallpaper_fragment_directory_chooser));
        buttonPref.setSummary(systemWallpaperSettingsFragment.getString(R.string.home_fragment_system_wallpaper_fragment_directory_chooser_description));
        // The listener holds the fragment, so the returned preference keeps that fragment
        // reachable while the preference lives.
        buttonPref.listener = new WallpaperSettingsListener(systemWallpaperSettingsFragment);
        return buttonPref;
    }
}
