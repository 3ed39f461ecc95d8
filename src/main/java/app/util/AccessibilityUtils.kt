package app.util

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.monitor.overlay.WallpaperChanger
import app.panel.AnalyticsTracker
import com.nordalin.android.app.IGApplication
import com.nordalin.android.bin.service.IGAccessibilityService
import display.MonitorControl

/** Device and app state the services and screens share: display, lock, accessibility service, screen on/off listeners. */
object AccessibilityUtils {
    private val screenReceivers = HashMap<MonitorControl, BroadcastReceiver>()

    @JvmStatic
    fun getApplicationInstance(): IGApplication = IGApplication.instance

    /** Counts app use sessions (a screen or feature was used). */
    @JvmStatic
    fun getAnalytics(): AnalyticsTracker = IGApplication.reporter

    @JvmStatic
    fun isAndroidQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** A low-RAM device: the clipboard window keeps to its clips page there. */
    @JvmStatic
    fun isLimited() = (getApplicationInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    @JvmStatic
    fun isDisplayActive(context: Context) = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    @JvmStatic
    fun isSystemLocked(context: Context) = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    /** [listener] starts monitoring when the screen turns on and stops when it turns off. */
    @JvmStatic
    fun addScreenOnOffListener(context: Context, listener: MonitorControl) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == Intent.ACTION_SCREEN_ON) listener.startMonitoring() else listener.stopMonitoring()
            }
        }
        screenReceivers.put(listener, receiver)?.let { context.applicationContext.unregisterReceiver(it) }
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON).apply { addAction(Intent.ACTION_SCREEN_OFF) }
        context.applicationContext.registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun removeScreenOnOffListener(context: Context, listener: MonitorControl) {
        screenReceivers.remove(listener)?.let { context.applicationContext.unregisterReceiver(it) }
    }

    /** Stops the running wallpaper changer (the counterpart of SystemMonitorService.resumeRunningService). */
    @JvmStatic
    fun stopWallpaperChanger(context: Context) {
        val changer = WallpaperChanger.instance ?: return
        changer.pending = false
        changer.handler.removeCallbacks(changer.getRefreshRunnable())
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(changer)
    }

    /** Whether the user has turned on the app's accessibility service in the system settings. */
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        val service = ComponentName(context, IGAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }

    /** Whether the accessibility service is connected now. */
    @JvmStatic
    fun isAccessibilityServiceRunning() = IGAccessibilityService.instance != null

    /** Opens the accessibility settings; [fragment] gets the result under [requestCode]. */
    @JvmStatic
    fun openAccessibilitySettings(requestCode: Int, fragment: Fragment) {
        fragment.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode)
    }
}
