package com.nordalin.android.systemmoncon

import android.content.Context
import app.launcher.WallpaperSettingsListener
import app.prefs2.ListPref

class WallpaperIntervalPreference(val fragment: HomeFragment.SystemWallpaperSettingsFragment) : () -> ListPref {

    override fun invoke(): ListPref {
        val pref = ListPref(fragment.getString(R.string.home_fragment_system_wallpaper_fragment_change_interval)).apply {
            labels = fragment.resources.getStringArray(R.array.home_fragment_system_wallpaper_fragment_change_interval_options) as Array<CharSequence>
            val optionsValueArray = fragment.resources.getIntArray(R.array.home_fragment_system_wallpaper_fragment_change_interval_options_value)

            entryValues = optionsValueArray
            // The stored interval is a Long in milliseconds and defaults to 3600000, which is one
            // hour. It must equal one of the option values for the index and summary to resolve.
            val prefIntervalValue = fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getLong("7f3bd6c98e940936a47d787b3a8d375b", 3600000L).toInt()
            val intervalIndex = optionsValueArray.indexOfFirst { prefIntervalValue == it }

            selected = intervalIndex
            setSummary(labels[intervalIndex].toString())
            listener = WallpaperSettingsListener(fragment)
        }

        return pref
    }
}
