package com.nordalin.android.systemmoncon.components.systempanel

import android.Manifest
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.INetworkStatsService
import android.os.Looper
import android.os.SystemClock
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.get
import androidx.test.core.app.ApplicationProvider
import app.common.ui.SharedUtils
import app.monitor.QuotaRepository
import app.monitor.UsageTracker2
import com.nordalin.android.systemmoncon.R
import lookup.KeyLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import java.time.Duration
import ui.slidepanel.SlidePanelController

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FedNetworkStats::class])
class SlideFromTopActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
    private val opened = ArrayList<ActivityController<SlideFromTopActivity>>()

    @Before
    fun fresh() {
        QuotaRepository.instance = null
        UsageTracker2.instance = null
        FedNetworkStats.fed.clear()
    }

    @After
    fun close() = opened.forEach { it.close() }

    private fun open(slideIn: Boolean = true): ActivityController<SlideFromTopActivity> {
        val intent = Intent(app, SlideFromTopActivity::class.java).putExtra("121e7d6fd509235f03cb169fc1b21908", slideIn)
        return Robolectric.buildActivity(SlideFromTopActivity::class.java, intent).setup().also { opened.add(it); idle(600) }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun margin(panel: SlideFromTopActivity) = (panel.slidingView.layoutParams as FrameLayout.LayoutParams).topMargin
    private fun backdropAlpha(panel: SlideFromTopActivity) = (panel.findViewById<View>(R.id.top_panel_slide_area)!!.background as ColorDrawable).alpha
    private fun text(panel: SlideFromTopActivity, id: Int) = (panel.findViewById<View>(id) as TextView).text.toString()

    private fun touch(view: View, vararg ys: Float) {
        val down = SystemClock.uptimeMillis()
        ys.forEachIndexed { i, y ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; ys.size - 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, 100f, y, 0))
        }
    }

    @Test
    fun slidesInOnStartAndOutOnBackTapOrDragWithTheBackdropDimmingAlong() {
        val panel = open().get()
        assertEquals(View.VISIBLE, panel.slidingView.visibility)
        assertEquals(0, margin(panel))
        assertEquals(200, backdropAlpha(panel))
        assertTrue(SlideFromTopActivity.slideOpen)
        panel.onBackPressed()
        idle(600)
        assertEquals(-panel.slidingView.height, margin(panel))
        assertEquals(0, backdropAlpha(panel))
        assertTrue(panel.isFinishing)

        val tapped = open().get()
        touch(tapped.findViewById(R.id.sliding_scroll)!!, 200f, 200f)
        idle(600)
        assertTrue(tapped.isFinishing)

        val dragged = open().get()
        val scroll = dragged.findViewById<View>(R.id.sliding_scroll)!!
        val down = SystemClock.uptimeMillis()
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 100f, 200f, 0))
        assertTrue(margin(dragged) < 0)
        assertTrue(backdropAlpha(dragged) < 200)
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 100f, 200f, 0))
        idle(600)
        assertEquals(-dragged.slidingView.height, margin(dragged))
        assertTrue(dragged.isFinishing)
    }

    @Test
    fun showsRamAndInternalStorageRefreshedEachSecond() {
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000; availMem = 2_000_000_000 }
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        activityManager.setMemoryInfo(memory)
        ShadowStatFs.registerStats("/data", 1000, 250, 250)
        val panel = open().get()
        assertEquals(75, (panel.findViewById<View>(R.id.ram_memory_progress) as ProgressBar).progress)
        assertEquals(75, (panel.findViewById<View>(R.id.internal_memory_progress) as ProgressBar).progress)
        val ram = app.getString(R.string.slide_from_top_display_info_system,
            SharedUtils.formatBytesDefault(2_000_000_000)[0], SharedUtils.formatBytesDefault(8_000_000_000)[0])
        assertEquals(ram, text(panel, R.id.ram_memory))
        val storage = app.getString(R.string.slide_from_top_display_info_system,
            SharedUtils.formatBytesDefault(250L * 4096)[0], SharedUtils.formatBytesDefault(1000L * 4096)[0])
        assertEquals(storage, text(panel, R.id.internal_memory))

        activityManager.setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000; availMem = 4_000_000_000 })
        idle(1000)
        assertEquals(50, (panel.findViewById<View>(R.id.ram_memory_progress) as ProgressBar).progress)
    }

    @Test
    fun showsUptimeAndLoadFromTheUptimeCommand() {
        val uptime = text(open().get(), R.id.uptime_info)
        assertTrue(uptime, uptime.startsWith("Up "))
        assertTrue(uptime, uptime.contains("\nLoad average"))
    }

    @Test
    fun showsTodaysWifiAndPerSimMobileUseAndEachQuotaWhenAllowed() {
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java, INetworkStatsService.Default())
        prefs.edit().putBoolean("28b671d7a211ae140106ada79a68b544", true).putBoolean("c07eb4862415f7399ce99cc482bbb1c9", true)
            .putString("b022874237edf20d61007414833edcb9wifi", """{"data_quota_track_by":0,"data_quota":1000}""")
            .putString("b022874237edf20d61007414833edcb9#", """{"data_quota_track_by":0,"data_quota":2000}""").commit()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(
            listOf(SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("vodafone").buildSubscriptionInfo()))
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        FedNetworkStats.fed["${ConnectivityManager.TYPE_WIFI}/null"] = longArrayOf(300, 200)
        FedNetworkStats.fed["${ConnectivityManager.TYPE_MOBILE}/null"] = longArrayOf(100, 50)

        val panel = open().get()
        for (i in 1..50) {
            if (text(panel, R.id.wifi_rx).isNotEmpty()) break
            Thread.sleep(100)
            idle(10)
        }
        fun bytes(n: Long) = SharedUtils.formatBytesDefault(n)[0].toString()
        assertEquals(listOf(bytes(300), bytes(200), bytes(500)), listOf(text(panel, R.id.wifi_rx), text(panel, R.id.wifi_tx), text(panel, R.id.total_wifi_rx_tx)))
        assertEquals("#1 " + app.getString(R.string.slide_from_top_heading_quota), text(panel, R.id.mobile_sim))
        assertEquals(listOf(bytes(100), bytes(50), bytes(150)), listOf(text(panel, R.id.mobile_rx), text(panel, R.id.mobile_tx), text(panel, R.id.total_mobile_rx_tx)))
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.today_data_usage_mobile)!!.visibility)
        val quotas = panel.findViewById<LinearLayout>(R.id.data_quota_view)!!
        assertEquals(50, (quotas.findViewWithTag<View>("wifi").findViewById<View>(R.id.data_quota_progress) as ProgressBar).progress)
        assertEquals(7, (quotas.findViewWithTag<View>("#").findViewById<View>(R.id.data_quota_progress) as ProgressBar).progress)

        // Opened again while showing: the first panel is destroyed after the second's create, and
        // the second still shows both quotas.
        val again = open().get().findViewById<LinearLayout>(R.id.data_quota_view)!!
        opened.first().pause().stop().destroy()
        for (i in 1..50) {
            if (again.findViewWithTag<View>("#") != null) break
            Thread.sleep(100)
            idle(60_000)
        }
        assertEquals(listOf("wifi", "#"), List(again.childCount) { again.getChildAt(it).tag })
    }

    @Test
    fun tablesScreenTimePerWeekdayWithTodayBlinkingOrSaysThereIsNone() {
        val empty = open().get()
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.screen_time_usage_no_data_available)!!.visibility)

        UsageTracker2.instance = null
        prefs.edit().putString("f27227b1f614cdbe008ff4fca134f61a", """{"Mon":3725000,"Tue":125000}""").commit()
        val panel = open().get()
        val days = panel.findViewById<TableRow>(R.id.screen_time_usage_dayname)!!
        val times = panel.findViewById<TableRow>(R.id.screen_time_usage_time)!!
        assertEquals(listOf("Mon", "Tue"), listOf((days[0] as TextView).text, (days[1] as TextView).text).map { it.toString() })
        assertEquals(listOf("01h\n02m\n05s", "02m\n05s"), listOf((times[0] as TextView).text, (times[1] as TextView).text).map { it.toString() })
        assertNull(days[0].animation)
        assertNotNull(days[1].animation)
        assertNotNull(times[1].animation)
        assertEquals(View.GONE, panel.findViewById<View>(R.id.screen_time_usage_no_data_available)!!.visibility)
    }

    @Test
    fun whileResumedTheStripReachesTheControllerToOpenAndSlideIt() {
        val controller = open(slideIn = false)
        val panel = controller.get()
        assertEquals(View.INVISIBLE, panel.slidingView.visibility)
        val slider = KeyLookup.find("d7cdba213231c4628068109da2fbc2b2") as SlidePanelController
        assertSame(panel.slideListener, slider)
        slider.slideBy(-100f, false)
        assertEquals(View.VISIBLE, panel.slidingView.visibility)
        assertEquals(-panel.slidingView.height + 100, margin(panel))
        slider.animateToggle()
        idle(600)
        assertEquals(0, margin(panel))
        assertTrue(SlideFromTopActivity.slideOpen)
        controller.pause()
        assertNull(KeyLookup.find("d7cdba213231c4628068109da2fbc2b2"))
        assertTrue(panel.isFinishing)
    }

    @Test
    fun adsGoThroughTheStandInAndShowNothing() {
        val panel = open().get()
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg == "no ad shown" })
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(panel.adController)
    }
}
