package com.nordalin.android.systemmoncon

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.clipboard.ClipboardWatcher
import app.monitor.BatteryMonitor
import app.monitor.ScreenStateMonitor
import app.monitor.TrafficMonitor
import app.monitor.UsageTracker2
import app.monitor.overlay.FloatingMonitorView2
import common.AppUtils
import events.GlobalEvent
import events.GlobalEventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWindowManagerImpl
import ui.service.MonitorServiceConnection
import java.time.Duration
import java.util.Calendar

private const val MONITOR = "ced645c5a60478eac446a1a602526164"
private const val PADDING = "7ecf507af6068d2181bfe4c5c2ced866"
private const val TEMP_UNIT = "d43930fb3500f25a784146bb3cb60840"
private const val TEMP_ALERT = "a15c56938c711cdd7855bd61f5d0d0b1"
private const val CHARGE_SPEECH = "2e9e0375486880be2f78140b23405c48"
private const val LOW_SPEECH = "1671263bbf08aba6c267c454934522b5"
private const val ALARM_MINUTES = "ec9b272315d86bdbf3e2c2fce2533ada"
private const val SCREEN_TIME = "f27227b1f614cdbe008ff4fca134f61a"
private const val HIDE_OVERLAYS = "24fabb12b9b54e375881388a56b3c919"

@RunWith(RobolectricTestRunner::class)
class SystemMonitorServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
    private var controller: ServiceController<SystemMonitorService>? = null

    @Before
    fun clearSingletons() {
        UsageTracker2.instance = null
        BatteryMonitor.instance = null
        TrafficMonitor.instance = null
        ScreenStateMonitor.instance = null
        ClipboardWatcher.instance = null
        GlobalEventBus.listeners.clear()
        AppUtils.screenStateReceiver = null
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun destroy() {
        controller?.destroy()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(): SystemMonitorService {
        controller = Robolectric.buildService(SystemMonitorService::class.java, Intent(app, SystemMonitorService::class.java)).create().startCommand(0, 1)
        idle(1100)
        return controller!!.get()
    }

    private fun battery(level: Int, charging: Boolean, temperature: Int = 300) {
        val status = if (charging) BatteryManager.BATTERY_STATUS_CHARGING else BatteryManager.BATTERY_STATUS_DISCHARGING
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature))
        idle(10)
    }

    private fun overlays(service: SystemMonitorService) =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    @Test
    fun startPutsTheMonitorsInPlace() {
        prefs.edit().putBoolean(CHARGE_SPEECH, true).commit()
        val service = start()
        assertTrue(shadowOf(app as android.app.Application).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) })
        assertTrue(UsageTracker2.instance!!.tracking)
        assertNotNull(service.monitor)
        assertTrue(BatteryMonitor.instance!!.listeners.contains(service))
        assertNotNull(ClipboardWatcher.instance)
    }

    @Test
    fun statsStripShowsTemperatureScreenTimeAndSpeed() {
        prefs.edit().putBoolean(MONITOR, true).putInt(PADDING, 10).putInt(TEMP_ALERT, 40).commit()
        ShadowTrafficStats.setTotalRxBytes(0)
        ShadowTrafficStats.setTotalTxBytes(0)
        val service = start()
        val strip = overlays(service).single { it is FloatingMonitorView2 }
        val temperature = strip.findViewById<TextView>(R.id.battery)!!
        assertEquals(10, temperature.paddingLeft)

        battery(50, false, 470)
        assertEquals("47.0 °C", temperature.text.toString())
        assertTrue((temperature.background as AnimationDrawable).isRunning)
        prefs.edit().putInt(TEMP_UNIT, 1).commit()
        assertEquals("116.6 °F", temperature.text.toString())

        ScreenStateMonitor.instance!!.times.screenOnTime = System.currentTimeMillis() - 65_000
        ShadowTrafficStats.setTotalRxBytes(2000)
        ShadowTrafficStats.setTotalTxBytes(500)
        idle(1000)
        assertTrue(strip.findViewById<TextView>(R.id.screen_on_time)!!.text.startsWith("01:0"))
        assertEquals("2.0 KB/s", strip.findViewById<TextView>(R.id.internet_speed_down)!!.text.toString())
        assertEquals("500.0 B /s", strip.findViewById<TextView>(R.id.internet_speed_up)!!.text.toString())

        prefs.edit().putInt(PADDING, 20).commit()
        assertEquals(20, temperature.paddingLeft)
        prefs.edit().putBoolean(MONITOR, false).commit()
        assertFalse(overlays(service).contains(strip))
    }

    @Test
    fun screenOffSavesTheSessionAndScreenOnStartsAgain() {
        val service = start()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle(300)
        assertFalse(UsageTracker2.instance!!.tracking)
        assertTrue(JSONObject(prefs.getString(SCREEN_TIME, null)!!).has(UsageTracker2.dayName(Calendar.getInstance())))
        assertNull(service.monitor)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle(10)
        assertTrue(UsageTracker2.instance!!.tracking)
        assertNotNull(service.monitor)
    }

    @Test
    fun batteryIsSpokenAndTheFullChargeAlarmSounds() {
        val service = start()
        battery(50, true)
        val tts = shadowOf(service.getSpeech())
        assertTrue(tts.spokenTextList.isEmpty())

        prefs.edit().putBoolean(CHARGE_SPEECH, true).putBoolean(LOW_SPEECH, true).putInt(ALARM_MINUTES, 1).commit()
        val intent = Intent(app, SystemMonitorService::class.java)
        shadowOf(app as android.app.Application).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SystemMonitorService::class.java), service.onBind(intent))
        MonitorServiceConnection.connect(app, ServiceStopConsumer())
        idle(10)
        battery(50, false)
        battery(50, true)
        assertEquals("Charging started.", tts.lastSpokenText)
        battery(92, true)
        assertTrue(tts.spokenTextList.contains("92 percent."))
        battery(96, true)
        assertTrue(tts.spokenTextList.containsAll(listOf("96 percent.", "Fully charged.")))
        idle(1500)
        assertNotNull(service.toneGenerator)
        idle(60_000)
        assertNull(service.toneGenerator)

        battery(96, false)
        idle(1000)
        assertEquals("Battery 96 percent.", tts.lastSpokenText)
        battery(10, false)
        assertEquals("Battery low, 10 percent.", tts.lastSpokenText)
    }

    @Test
    fun hideOverlaysEventHidesAndShowsTheStrip() {
        prefs.edit().putBoolean(MONITOR, true).commit()
        val service = start()
        val strip = overlays(service).single { it is FloatingMonitorView2 }
        GlobalEventBus.listeners.toList().forEach { it.onEvent(GlobalEvent(true, HIDE_OVERLAYS)) }
        assertEquals(View.INVISIBLE, strip.visibility)
        GlobalEventBus.listeners.toList().forEach { it.onEvent(GlobalEvent(false, HIDE_OVERLAYS)) }
        assertEquals(View.VISIBLE, strip.visibility)
    }

    @Test
    fun destroyRemovesOverlaysAndListenersAndShutsSpeechDown() {
        prefs.edit().putBoolean(MONITOR, true).putBoolean(CHARGE_SPEECH, true).commit()
        val service = start()
        assertTrue(overlays(service).any { it is FloatingMonitorView2 })
        controller!!.destroy()
        controller = null
        assertFalse(overlays(service).any { it is FloatingMonitorView2 })
        assertNull(BatteryMonitor.instance)
        assertTrue(GlobalEventBus.listeners.isEmpty())
        assertFalse(shadowOf(app as android.app.Application).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) && it.broadcastReceiver.javaClass.name.startsWith("app.util") })
        assertTrue(shadowOf(service.getSpeech()).isShutdown)
    }
}
