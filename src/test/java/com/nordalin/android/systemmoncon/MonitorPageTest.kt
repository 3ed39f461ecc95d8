package com.nordalin.android.systemmoncon

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.monitor.QuotaRepository
import com.nordalin.android.bin.activity.QuickActivity
import lookup.KeyLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class MonitorPageTest {
    @Test
    fun rowsStoreTheirPrefsThroughTheirPermissionsAndDataRowsOpenTheQuotaEditor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        QuotaRepository.instance = null
        val sim = SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("vodafone").buildSubscriptionInfo()
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(listOf(sim))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSubscriberId("26201")
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        val (controller, page) = page<HomeFragment.SystemMonitorSettingsFragment>(0)
        val activity = controller.get()
        fun row(title: Int) = row(page.requireView(), page.getString(title))
        fun checked(row: View) = row.findViewById<SwitchCompat>(R.id.igview_switch)!!.isChecked
        fun openedEditorFor(): String {
            val editor = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(QuickActivity::class.java.name, editor.component!!.className)
            shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null)
            return (KeyLookup.get("0c651ae27593a3ba2fc374fa9a82cff4") as HomeFragment.DataQuotaFragment).quotaType
        }

        val enable = row(R.string.home_fragment_system_monitor_fragment_enable)
        enable.performClick()
        idle()
        confirm()
        val overlay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_OK, null)
        assertTrue(prefs.getBoolean("ced645c5a60478eac446a1a602526164", false) && checked(enable))

        slide(row(R.string.home_fragment_system_monitor_fragment_padding_left_right), 30)
        assertEquals(30, prefs.getInt("7ecf507af6068d2181bfe4c5c2ced866", 0))
        val unit = row(R.string.home_fragment_system_monitor_fragment_battery_temperature_unit)
        pick(unit, 1)
        assertEquals(1, prefs.getInt("d43930fb3500f25a784146bb3cb60840", 0))
        assertEquals(page.resources.getStringArray(R.array.home_fragment_system_monitor_fragment_battery_temperature_unit_names)[1], summary(unit))
        slide(row(R.string.home_fragment_system_monitor_fragment_battery_temperature), 5)
        assertEquals(40, prefs.getInt("a15c56938c711cdd7855bd61f5d0d0b1", 0))
        slide(row(R.string.home_fragment_system_monitor_fragment_screen_time), 90)
        assertEquals(90 * 60000L, prefs.getLong("9118f4dda9ab137d5e6876f2f9278937", 0))

        val wifi = row(R.string.home_fragment_system_monitor_fragment_enable_data_usage_wifi)
        wifi.findViewById<View>(R.id.igview_switch_frame)!!.performClick()
        idle()
        confirm()
        val usage = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.action)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(activity).receiveResult(usage.intent, Activity.RESULT_OK, null)
        controller.pause().resume()
        assertTrue(prefs.getBoolean("28b671d7a211ae140106ada79a68b544", false) && checked(wifi))
        wifi.findViewById<View>(R.id.igview_viewbase)!!.performClick()
        idle()
        assertEquals("wifi", openedEditorFor())

        val mobile = row(R.string.home_fragment_system_monitor_fragment_enable_data_usage_mobile)
        mobile.findViewById<View>(R.id.igview_switch_frame)!!.performClick()
        idle()
        confirm()
        val phoneState = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), phoneState.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        activity.onRequestPermissionsResult(phoneState.requestCode, phoneState.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.pause().resume()
        assertTrue(prefs.getBoolean("c07eb4862415f7399ce99cc482bbb1c9", false) && checked(mobile))
        assertTrue(summary(mobile).startsWith("#1 Vodafone"))
        mobile.findViewById<View>(R.id.igview_viewbase)!!.performClick()
        idle()
        val sims = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals("#1 Vodafone", sims.menu.getItem(0).title.toString())
        shadowOf(sims).onMenuItemClickListener.onMenuItemClick(sims.menu.getItem(0))
        assertEquals("26201", openedEditorFor())
    }
}
