package app.launcher

import android.content.Context
import analytics.Analytics
import app.prefs2.ButtonCallback
import app.prefs2.ButtonPref
import app.prefs2.SwitchItem
import app.prefs2.SwitchListener
import com.nordalin.android.systemmoncon.HomeFragment
import util.IconLoader

/**
 * The system-control page's callbacks; [kind] picks the row: 0 the notes, 1 the soft-keyboard
 * checkbox, 4 the control switch, and the gesture buttons 8 single tap, 2 double tap, 6 long
 * press, 5 left, 7 right, 9 up and 3 down swipe.
 */
class ActionCallback(@JvmField val fragment: HomeFragment.SystemControlSettingsFragment, val kind: Int) : ButtonCallback, SwitchListener {

    /** A gesture button opens the single-select action picker; the page stores its result. */
    override fun onButtonPressed(pref: ButtonPref) {
        IconLoader.startForResult(fragment, SystemActionFragment(true), REQUEST_CODES.getValue(kind))
    }

    /** Turning control on needs the overlay permission and the accessibility service first. */
    override fun onCheckedChanged(item: SwitchItem, checked: Boolean) {
        if (checked && !fragment.checkAccessibilityPermission()) return
        fragment.requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("74e00983c5ff10c336e14c529362a474", checked).apply()
        fragment.applyActionStates()
        Analytics.logEvent(if (checked) "control_enabled" else "control_disabled")
    }

    private companion object {
        /** The gesture buttons' request codes, as the page reads them back in onActivityResult. */
        val REQUEST_CODES = mapOf(8 to 19791, 2 to 19792, 6 to 19793, 5 to 19794, 7 to 19795, 9 to 19796, 3 to 19797)
    }
}
