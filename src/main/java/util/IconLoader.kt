package util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.monitor.BatteryMonitor
import app.monitor.ScreenStateMonitor
import app.monitor.TrafficListener
import com.nordalin.android.bin.actions.LaunchShortcutAction
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.SystemMonitorService
import lookup.KeyLookup
import java.io.File

/** Starts the monitor service and app screens, keeps the listeners of the battery and screen-time monitors, loads shortcut icons. */
object IconLoader {
    @JvmStatic
    fun startMonitorService(context: Context) {
        context.startService(Intent(context, SystemMonitorService::class.java))
    }

    /** Shows [screen] in a QuickActivity; [host] gets the result under [requestCode]. */
    @JvmStatic
    fun startForResult(host: Fragment, screen: Fragment, requestCode: Int) {
        KeyLookup.put(screen, "0c651ae27593a3ba2fc374fa9a82cff4")
        host.startActivityForResult(Intent(host.requireContext(), QuickActivity::class.java), requestCode)
    }

    /** The first listener starts the battery monitor. */
    @JvmStatic
    fun registerBatteryListener(context: Context, listener: TrafficListener) {
        val monitor = BatteryMonitor.instance ?: BatteryMonitor(context).also { BatteryMonitor.instance = it }
        if (monitor.listeners.contains(listener)) return
        monitor.listeners.add(listener)
        if (monitor.listeners.size == 1) {
            context.applicationContext.registerReceiver(monitor.receiver, monitor.intentFilter)
            monitor.handler.post(monitor.pollingTask)
        }
    }

    /** The last listener to leave stops the battery monitor and drops it. */
    @JvmStatic
    fun unregisterBatteryListener(context: Context, listener: TrafficListener) {
        val monitor = BatteryMonitor.instance ?: return
        monitor.listeners.remove(listener)
        if (monitor.listeners.isEmpty()) {
            context.applicationContext.unregisterReceiver(monitor.receiver)
            monitor.handler.removeCallbacks(monitor.pollingTask)
            BatteryMonitor.instance = null
        }
    }

    /** Takes a stats view off the screen-time monitor; the last one to leave stops the monitor and drops it. */
    @JvmStatic
    fun unregisterStatsListener(context: Context, view: Any) {
        val monitor = ScreenStateMonitor.instance ?: return
        monitor.listeners.remove(view)
        if (monitor.listeners.isEmpty()) {
            monitor.isRunning = false
            monitor.handler.removeCallbacks(monitor.updateRunnable)
            ScreenStateMonitor.instance = null
        }
    }

    /** The shortcut's icon: the named resource of its app, else the bitmap saved when it was added, if any. */
    @JvmStatic
    fun loadIcon(context: Context, shortcut: LaunchShortcutAction): Drawable? = try {
        if (shortcut.iconName.isNotEmpty()) {
            val resources = context.packageManager.getResourcesForApplication(shortcut.packageName)
            ResourcesCompat.getDrawable(resources, resources.getIdentifier(shortcut.iconName, null, null), null)
        } else {
            shortcut.iconFile?.let { Drawable.createFromPath(File(File(context.filesDir, "shortcut_drawables"), it).path) }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    } catch (e: Resources.NotFoundException) {
        null
    }
}
