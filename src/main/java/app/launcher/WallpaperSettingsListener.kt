/*
 * Handles three kinds of events on the wallpaper settings screen and stores each outcome in the
 * "PREFERENCES" shared preferences. The button opens the system folder picker, starting at a
 * previously saved tree URI if there is one. The owning fragment receives the picked folder under
 * request code 1979. The switch saves its state, passes enablement down to the directory and
 * action items, and connects to the monitor service. The list saves the chosen entry's value.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import analytics.Analytics
import androidx.core.content.edit
import androidx.documentfile.provider.DocumentFile
import app.prefs2.ButtonCallback
import app.prefs2.ButtonPref
import app.prefs2.ChoiceListener
import app.prefs2.ListPref
import app.prefs2.SwitchItem
import app.prefs2.SwitchListener
import com.nordalin.android.systemmoncon.HomeFragment
import com.nordalin.android.systemmoncon.MonitorServiceStopper

class WallpaperSettingsListener(
    val owner: HomeFragment.SystemWallpaperSettingsFragment
) : ButtonCallback, ChoiceListener, SwitchListener {

    override fun onButtonPressed(pref: app.prefs2.ButtonPref) {
        val intent2 = Intent("android.intent.action.OPEN_DOCUMENT_TREE").apply {
            flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        }
        // The saved tree URI is null until one has been stored, and in that case the picker opens
        // at its default location.
        val uriString = owner.requireContext().getSharedPreferences(
            "PREFERENCES",
            android.content.Context.MODE_PRIVATE
        ).getString(
            "d0a1b64fcf361018bfd5e8976fc78584",
            null
        )
        val uri = uriString?.let { android.net.Uri.parse(it) }
        if (uri != null) {
            // The picker shows the folder in this extra first.
            intent2.putExtra(
                "android.provider.extra.INITIAL_URI",
                DocumentFile.fromTreeUri(

                    owner.requireContext(),
                    uri
                )!!.uri
            )
        }
        owner.startActivityForResult(intent2, 1979)
    }

    override fun onCheckedChanged(item: SwitchItem, checked: Boolean) {
        owner.requireContext().getSharedPreferences(
            "PREFERENCES",
            Context.MODE_PRIVATE
        ).edit {
            putBoolean("a4e69c73f8396eddf9664a3c4f9c2851", checked)
        }
        // Order matters here: the action item copies its enablement from the directory item, so
        // the directory item must be updated from the switch first.
        owner.wallpaperDirectoryItem.setItemEnabled(owner.wallpaperSwitch.switchedOn)
        owner.wallpaperActionItem.setItemEnabled(owner.wallpaperDirectoryItem.itemEnabled)
        // This connect call runs on every toggle, both when the switch is turned on and when it is
        // turned off.
        ui.service.MonitorServiceConnection.connect(
            owner.requireContext(),
            MonitorServiceStopper()
        )
        Analytics.logEvent(if (checked) "wallpaper_enabled" else "wallpaper_disabled")
    }

    override fun onChoice(list: ListPref, sequence: CharSequence, i: Int) {
        list.setSummary(sequence.toString())
        val ctx = owner.requireContext()
        // The index selects the stored value, not the shown label; for example, picking the second
        // entry stores entryValues[1], widened to Long.
        val choiceMode = (list.entryValues as IntArray)[i].toLong()
        ctx.getSharedPreferences(
            "PREFERENCES",
            Context.MODE_PRIVATE
        ).edit {
            putLong(
                "7f3bd6c98e940936a47d787b3a8d375b",
                choiceMode
            )
        }
    }
}
