package com.nordalin.android.systemmoncon

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.clipboard.ClipboardWatcher
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.app.IGApplication
import app.common.ui.SharedUtils
import display.MonitorControl
import events.GlobalEventBus
import util.IconLoader
import app.launcher.ServiceTask
import app.monitor.TrafficListener
import app.monitor.TrafficMonitor
import app.monitor.UsageTracker2
import app.monitor.overlay.DockSide
import app.monitor.overlay.OverlayManager
import app.monitor.overlay.WallpaperChanger
import ui.service.SystemMonitor
import tasks.BatteryLevelTask
import app.util.AccessibilityUtils
import screen.EdgeOverlayMonitor
import runtime.RuntimeUtils

class SystemMonitorService : SystemMonitor(), MonitorControl, TrafficListener {

    @JvmField var monitor: OverlayManager? = null
    var charging = false
    @JvmField var toneGenerator: ToneGenerator? = null
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private val speech = lazy { createValue(this) }
    fun getSpeech(): TextToSpeech = speech.value

    companion object {
        const val defaultState = 0
    }

    /**
     * The task is posted 500 ms later so that super.onStartCommand has finished before it runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SharedUtils.instance.logMessage("Starting... Action: " + intent?.action)
        super.onStartCommand(intent, flags, startId)
        mainHandler.postDelayed(ServiceTask(this, 0), 500L)
        // If the process is killed, the system restarts the service
        // and delivers the last intent again.
        return Service.START_REDELIVER_INTENT
    }

    override fun startMonitoring() {
        val application: IGApplication = AccessibilityUtils.getApplicationInstance()
        if (UsageTracker2.instance == null) {
            synchronized(UsageTracker2::class.java) {
                UsageTracker2.instance = UsageTracker2(application)
            }
        }
        // Each call resets startTime, so the tracked period begins at the latest start.
        val tracker = UsageTracker2.instance!!
        tracker.tracking = true
        tracker.startTime = System.currentTimeMillis()
        // The overlay manager is created only once, so repeated starts reuse the same overlays.
        if (monitor == null) {
            monitor = OverlayManager(this)
        }
        mainHandler.postDelayed(ServiceTask(this, 1), 2500L)
    }

    override fun stopMonitoring() {
        val application: IGApplication = AccessibilityUtils.getApplicationInstance()
        if (UsageTracker2.instance == null) {
            synchronized(UsageTracker2::class.java) {
                UsageTracker2.instance = UsageTracker2(application)
            }
        }
        val tracker = UsageTracker2.instance!!
        tracker.stopTracking()
        mainHandler.postDelayed(ServiceTask(this, 2), 250L)
    }

    override fun onRateSample(value: Float) {}

    override fun onRateSampleWithState(ch: Float, isCharging: Boolean) {
        // Truncates the value, so 89.9 becomes 89. Every threshold below compares against this
        // whole number.
        val chPercent = ch.toInt()
        SharedUtils.instance.logMessage("wasCharging; " + charging + " isCharging: " + isCharging + " batteryChargingPercent: " + ch)
        val handler = mainHandler
        // The charging flag turns each edge into one announcement. Further samples in the same
        // state do not announce it again.
        if (!charging && isCharging) {
            charging = true
            getSpeech().speak("Charging started.", TextToSpeech.QUEUE_FLUSH, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
            SharedUtils.instance.logMessage("Spook 'Charging started.'")
        } else if (charging && !isCharging) {
            charging = false
            toneGenerator?.stopTone()
            toneGenerator?.release()
            toneGenerator = null
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            handler.postDelayed(BatteryLevelTask(chPercent, 2, this), 1000L)
            SharedUtils.instance.logMessage("Spook 'Battery n% percent.'")
        }
        // With the default thresholds of 90 and 95, a reading of 92 says "92 percent." and then
        // the estimate. A reading of 96 says "96 percent." and then "Fully charged."
        if (isCharging && getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("2e9e0375486880be2f78140b23405c48", false) && chPercent >= getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("6aead2e7175efd9a9eaec2abb6653a40", 90)) {
            getSpeech().speak("$chPercent percent.", TextToSpeech.QUEUE_FLUSH, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
            if (chPercent >= getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("0d994db9857219841e93ab191331b4ee", 95)) {
                // QUEUE_ADD plays this after the percentage instead of cutting it off.
                getSpeech().speak("Fully charged.", TextToSpeech.QUEUE_ADD, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
                handler.postDelayed(ServiceTask(this, 4), 1500L)
            } else {
                val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                // Parts: years, months, days, hours, minutes, seconds
                val remaining = SharedUtils.toDurationParts(bm.computeChargeTimeRemaining())
                val yearCount = (remaining[0] as Number).toLong()
                // Each part is left out when it is zero and singular when it is one. For example,
                // parts 0,0,0,1,5,0 give "1 hour 5 minutes ".
                val years = if (yearCount > 1L) "$yearCount years " else if (yearCount == 1L) "$yearCount year " else ""
                val monthCount = (remaining[1] as Number).toLong()
                val months = if (monthCount > 1L) "$monthCount months " else if (monthCount == 1L) "$monthCount month " else ""
                val dayCount = (remaining[2] as Number).toLong()
                val days = if (dayCount > 1L) "$dayCount days " else if (dayCount == 1L) "$dayCount day " else ""
                val hourCount = (remaining[3] as Number).toLong()
                val hours = if (hourCount > 1L) "$hourCount hours " else if (hourCount == 1L) "$hourCount hour " else ""
                val minuteCount = (remaining[4] as Number).toLong()
                val minutes = if (minuteCount > 1L) "$minuteCount minutes " else if (minuteCount == 1L) "$minuteCount minute " else ""
                val secondCount = (remaining[5] as Number).toLong()
                val seconds = if (secondCount > 1L) "$secondCount seconds " else if (secondCount == 1L) "$secondCount second " else ""
                getSpeech().speak("Estimated full charge in $years$months$days$hours$minutes$seconds", TextToSpeech.QUEUE_ADD, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
            }
        } else if (!isCharging && getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("1671263bbf08aba6c267c454934522b5", false) && chPercent <= getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("2ed84d0449de116e8a004d336954aea0", 15)) {
            getSpeech().speak("Battery low, $chPercent percent.", TextToSpeech.QUEUE_FLUSH, null, "com.nordalin.android.systemmoncon:SystemMonitorService")
        }
    }

    /**
     * Does nothing when no overlay exists. Because monitor is cleared at the end, a second call
     * returns early.
     */
    fun releaseOverlays() {
        val ovr = monitor ?: return

        run hm@{
            val host = EdgeOverlayMonitor.instance ?: return@hm
            host.listeners.remove(ovr)
            val overlaysSetEmpty = host.listeners.isEmpty()
            // The shared host is torn down only after the last overlay is removed from it.
            if (!overlaysSetEmpty) return@hm

            val wm = host.windowManager
            val handler = host.handler
            val task = host.updateRunnable
            handler.removeCallbacks(task)

            host.orientationListener.disable()
            // removeViewImmediate throws IllegalArgumentException for a view that is not attached.
            // Each removal is wrapped so teardown can carry on.
            try {
                wm.removeViewImmediate(host.startView)
            } catch (ignored: IllegalArgumentException) {
            }
            try {
                wm.removeViewImmediate(host.endView)
            } catch (ignored: IllegalArgumentException) {
            }

            EdgeOverlayMonitor.instance = null
        }

        GlobalEventBus.listeners.remove(ovr)
        val service = ovr.service
        val prefs = service.getSharedPreferences("PREFERENCES", 0)
        prefs.unregisterOnSharedPreferenceChangeListener(ovr)

        val sv = ovr.m_StatsView
        IconLoader.unregisterStatsListener(ovr.service, sv)
        if (TrafficMonitor.instance == null) {
            synchronized(TrafficMonitor::class.java) {
                TrafficMonitor.instance = TrafficMonitor()
            }
        }
        val trafficMonitor = TrafficMonitor.instance!!
        val trafficListeners = trafficMonitor.listeners
        trafficListeners.remove(sv)
        // The last listener to leave stops the traffic monitor and clears the instance. The next
        // user then creates a fresh one.
        if (trafficListeners.size == 0) {
            trafficMonitor.isRunning = false
            trafficMonitor.handler.removeCallbacks(trafficMonitor.sampleRunnable)
            TrafficMonitor.instance = null
        }

        IconLoader.unregisterBatteryListener(ovr.service, sv)

        try {
            ovr.m_StatsView.also {
                 ovr.windowManager.removeViewImmediate(it)
            }
        } catch (ignored: IllegalArgumentException) {
        }
        try {
            // The attached view depends on the side the overlay is docked to
            val ordinal = (ovr.anchorController.dockSide as DockSide).ordinal
            // Ordinal 1 removes the start edge view and 2 the end edge view. Every other ordinal,
            // including 0, removes the bubble view.
            val dockView = if (ordinal == 1) ovr.m_EdgeStartView else if (ordinal == 2) ovr.m_EdgeEndView else ovr.bubbleView
            ovr.windowManager.removeViewImmediate(dockView)
        } catch (ignored: IllegalArgumentException) {
        }

        SharedUtils.instance.logMessage("Destroyed.")
        monitor = null
        // The overlays built next come up visible: the next hide gesture hides them.
        Action.overlaysHidden = false
    }

    fun onChargingAlarm() {
        SharedUtils.instance.logMessage("BatteryChargingAlarm Called.")

        // The battery listener is kept only while at least one of the two announcement preferences
        // is on.
        if (getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("2e9e0375486880be2f78140b23405c48", false) || getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("1671263bbf08aba6c267c454934522b5", false)) {
            IconLoader.registerBatteryListener(this, this)

            val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // The flag is seeded from the current state. Otherwise the first sample while already
            // plugged in would be spoken as "Charging started."
            charging = bm.isCharging

            val audioUsage: Int = RuntimeUtils.getAudioStreamType(this)
            getSpeech().setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(audioUsage)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        } else {
            IconLoader.unregisterBatteryListener(this, this)
        }
    }

    private fun createValue(service: SystemMonitorService): TextToSpeech {
        val init = TextToSpeech.OnInitListener { }

        return TextToSpeech(service, init)
    }

    fun resumeRunningService() {
        if (getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("a4e69c73f8396eddf9664a3c4f9c2851", false)) {
            val c = applicationContext
            if (WallpaperChanger.instance == null) {
                synchronized(WallpaperChanger::class.java) {
                    WallpaperChanger.instance = WallpaperChanger(c)
                }
            }
            val changer = WallpaperChanger.instance!!
            SharedUtils.instance.logMessage("Was running: " + changer.pending)
            val changerContext = changer.context
            // The running flag is set before posting, so a repeat call cannot post a second change
            // task.
            if (AccessibilityUtils.isDisplayActive(changerContext) && !changer.pending) {
                changer.pending = true
                changer.handler.post(changer.getRefreshRunnable())
                changerContext.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(changer)
                AccessibilityUtils.getAnalytics().recordSession()
            }
        } else {
            val ctx = applicationContext
            AccessibilityUtils.stopWallpaperChanger(ctx)
        }
    }

    override fun onDestroy() {
        SharedUtils.instance.logMessage("Destroyed.")
        val ctx: IGApplication = AccessibilityUtils.getApplicationInstance()
        if (UsageTracker2.instance == null) {
            synchronized(UsageTracker2::class.java) {
                UsageTracker2.instance = UsageTracker2(ctx)
            }
        }
        UsageTracker2.instance!!.stopTracking()
        IconLoader.unregisterBatteryListener(this, this)
        releaseOverlays()
        AccessibilityUtils.stopWallpaperChanger(applicationContext)
        AccessibilityUtils.removeScreenOnOffListener(this, this)

        val watcher = ClipboardWatcher.instance
        if (watcher != null) {
            watcher.clipboardManager.removePrimaryClipChangedListener(watcher)
            SharedUtils.instance.logMessage("Stopped.")
        }
        ClipboardWatcher.instance = null

        // The lazy engine means getSpeech creates one here if it was never used. Each release has
        // its own try, so one failure does not skip the others.
        try {
            getSpeech().stop()
            getSpeech().shutdown()
        } catch (e: Exception) {
        }
        try {
            toneGenerator?.stopTone()
            toneGenerator?.release()
            toneGenerator = null

        } catch (e: Exception) {
        }
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
        }
        // Called last, after every listener, overlay and audio resource has been released.
        super.onDestroy()
    }
}
