package com.nordalin.android.systemmoncon

import android.app.Activity
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import app.monitor.BatteryMonitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryAlarmPageTest {
    /** A documents provider holding one sound file, as the document picker hands it back. */
    class Sounds : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { if (it == "mime_type") "audio/ogg" else "Bells.ogg" }) }
        override fun getType(uri: Uri) = "audio/ogg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun switchesLevelsFileAndStreamStoreTheirPrefsAndTellTheRunningService() {
        val service = Robolectric.buildService(SystemMonitorService::class.java).create().get()
        shadowOf(service.application).setComponentNameAndServiceForBindService(ComponentName(service, SystemMonitorService::class.java), service.onBind(null))
        val (controller, page) = page<HomeFragment.BatteryAlarmSettingsFragment>(3)
        val activity = controller.get()
        val prefs = activity.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
        fun row(title: Int) = row(page.requireView(), page.getString(title))
        fun slide(title: Int, progress: Int) = slide(row(title), progress)

        row(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_enable).performClick()
        row(R.string.home_fragment_system_monitor_fragment_battery_charging_low_speech_enable).performClick()
        idle()
        assertTrue(prefs.getBoolean("2e9e0375486880be2f78140b23405c48", false))
        assertTrue(prefs.getBoolean("1671263bbf08aba6c267c454934522b5", false))
        assertTrue(BatteryMonitor.instance!!.listeners.contains(service))
        slide(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_at, 80)
        slide(R.string.home_fragment_system_monitor_fragment_battery_full_carge_alarm_at, 70)
        slide(R.string.home_fragment_system_monitor_fragment_battery_stop_full_carge_alarm_at, 0)
        slide(R.string.home_fragment_system_monitor_fragment_battery_charging_low_speech_at, 20)
        assertEquals(80, prefs.getInt("6aead2e7175efd9a9eaec2abb6653a40", 0))
        assertEquals(80, prefs.getInt("0d994db9857219841e93ab191331b4ee", 0))
        assertEquals(1, prefs.getInt("ec9b272315d86bdbf3e2c2fce2533ada", 0))
        assertEquals(20, prefs.getInt("2ed84d0449de116e8a004d336954aea0", 0))

        Robolectric.setupContentProvider(Sounds::class.java, "test.sounds")
        val file = row(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_file)
        file.performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val sound = Uri.parse("content://test.sounds/document/bells")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(sound))
        controller.pause().resume()
        assertEquals(sound.toString(), prefs.getString("2b1c5ccc9070499ef3201175bef7acfa", null))
        assertEquals("Bells.ogg", summary(file))

        pick(row(R.string.home_fragment_system_monitor_fragment_battery_carging_alarm_sound_resource), 0)
        assertEquals(4, prefs.getInt("0be42025a8b96a1e702a83f9e427e343", 0))
    }
}
