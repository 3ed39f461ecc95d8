package com.nordalin.android.systemmoncon

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.nordalin.android.bin.activity.QuickActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class QuotaEditorTest {
    @Test
    fun okStoresAndReturnsTheQuotaThatTheMonitorPageShowsAndCancelReturnsNothing() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("ced645c5a60478eac446a1a602526164", true).putBoolean("28b671d7a211ae140106ada79a68b544", true).commit()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val (host, page) = page<HomeFragment.SystemMonitorSettingsFragment>(0)
        val wifi = row(page.requireView(), page.getString(R.string.home_fragment_system_monitor_fragment_enable_data_usage_wifi))
        wifi.findViewById<View>(R.id.igview_viewbase)!!.performClick()
        idle()
        val request = shadowOf(host.get()).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(QuickActivity::class.java, request.intent).setup().get()
        fun <V : View> view(id: Int) = editor.findViewById<V>(id)!!
        fun pickDate(id: Int, day: Int) {
            view<View>(id).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }

        assertEquals("Wifi", view<TextView>(R.id.action_title).text.toString())
        view<Spinner>(R.id.data_quota_track_by).setSelection(1)
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.data_quota_time_container).visibility)
        pickDate(R.id.start_date, 10)
        view<View>(R.id.start_time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(8, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        pickDate(R.id.end_date, 15)
        assertEquals("5", view<EditText>(R.id.days).text.toString())
        view<View>(R.id.add_days).performClick()
        view<View>(R.id.add_days).performClick()
        view<View>(R.id.subtract_days).performClick()
        assertEquals("16 Jan 2030", view<EditText>(R.id.end_date).text.toString())
        assertEquals("8:30 AM", view<EditText>(R.id.start_time).text.toString())
        view<EditText>(R.id.data_quota).setText("2.5")
        view<Spinner>(R.id.data_quota_value).setSelection(3)
        view<View>(R.id.button_ok).performClick()

        val stored = JSONObject(prefs.getString("b022874237edf20d61007414833edcb9wifi", null)!!)
        assertEquals(1, stored.getInt("data_quota_track_by"))
        assertEquals(2.5E9, stored.getDouble("data_quota"), 0.0)
        val start = Calendar.getInstance().apply { timeInMillis = stored.getLong("start_date_time") }
        assertEquals(listOf(2030, 0, 10, 8, 30), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { start.get(it) })
        assertEquals(16, Calendar.getInstance().apply { timeInMillis = stored.getLong("end_date_time") }.get(Calendar.DAY_OF_MONTH))
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(stored.toString(), shadowOf(editor).resultIntent.getStringExtra("data"))
        assertTrue(editor.isFinishing)
        shadowOf(host.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        host.pause().resume()
        assertTrue(summary(wifi).contains("2.50 GB") && summary(wifi).contains("10 Jan '30 8:30:01 AM"))

        wifi.findViewById<View>(R.id.igview_viewbase)!!.performClick()
        idle()
        val again = Robolectric.buildActivity(QuickActivity::class.java, shadowOf(host.get()).nextStartedActivityForResult.intent).setup().get()
        again.findViewById<View>(R.id.button_cancel)!!.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        assertEquals(stored.toString(), prefs.getString("b022874237edf20d61007414833edcb9wifi", null))
    }
}
