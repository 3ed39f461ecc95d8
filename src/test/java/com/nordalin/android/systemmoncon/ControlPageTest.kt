package com.nordalin.android.systemmoncon

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.bin.service.IGAccessibilityService
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ControlPageTest {
    @Test
    fun controlSwitchAsksForBothPermissionsAndGestureButtonsStoreTheChosenAction() {
        ShadowSettings.setCanDrawOverlays(false)
        val (controller, page) = page<HomeFragment.SystemControlSettingsFragment>(1)
        val activity = controller.get()
        val prefs = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
        fun row(title: Int) = row(page.requireView(), page.getString(title))
        row(R.string.home_fragment_system_control_fragment_enable).performClick()
        idle()
        confirm()
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        idle()
        confirm()
        val accessibility = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, accessibility.intent.action)
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(activity, IGAccessibilityService::class.java).flattenToString())
        shadowOf(activity).receiveResult(accessibility.intent, Activity.RESULT_OK, null)
        idle()
        assertTrue(prefs.getBoolean("74e00983c5ff10c336e14c529362a474", false))

        val keys = mapOf(
            R.string.home_fragment_system_control_fragment_single_tap to "9251c5d1015401739f5817abb250aa0b",
            R.string.home_fragment_system_control_fragment_double_tap to "10dbc4b914b5435021a28eb781a51fc9",
            R.string.home_fragment_system_control_fragment_long_press to "40feb0f6b4b0b3da893c1b2fcb15c41f",
            R.string.home_fragment_system_control_fragment_left_swip to "a9f4cddf9a6b1d24504c0fed3b1c9778",
            R.string.home_fragment_system_control_fragment_right_swipe to "08d688d0b8ff6f844c168dd66366fa6a",
            R.string.home_fragment_system_control_fragment_up_swipe to "80ed80d2b2700825a9b6aaf6dcf5eb51",
            R.string.home_fragment_system_control_fragment_down_swipe to "b57ca62553c9b7df44ca60aa7227ba22",
        )
        for ((title, key) in keys) {
            val button = row(title)
            button.performClick()
            idle()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(QuickActivity::class.java.name, picker.intent.component!!.className)
            val name = "Action $key"
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
                .putExtra("type", "SystemAction.Type.Action").putExtra("name", name).putExtra("action_id", "home"))
            idle()
            assertEquals(JSONArray().put("SystemAction.Type.Action").put(name).put("home").toString(), prefs.getString(key, null))
            assertEquals(name, summary(button))
        }

        row(R.string.home_fragment_system_control_fragment_above_soft_keyboard).performClick()
        idle()
        assertFalse(prefs.getBoolean("40f6d49b1036acfdc880d1089bad7e5f", true))
    }
}
