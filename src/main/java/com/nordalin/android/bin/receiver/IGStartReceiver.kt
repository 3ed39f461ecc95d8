package com.nordalin.android.bin.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.nordalin.android.bin.service.IGAccessibilityService
import com.nordalin.android.systemmoncon.SystemMonitorService
import app.common.ui.SharedUtils
import util.IconLoader
import app.util.AccessibilityUtils

/**
 * Starts the monitor and accessibility services after boot, unlock or an app update, but only when
 * they are not already running and their permission is granted.
 */
class IGStartReceiver : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun startAccessibilityIfNeeded(context: Context) {
            val ctx = context.applicationContext
            val manager: ActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var service = false;
            // Int.MAX_VALUE lists every running service. On current Android this list holds only
            // this app's own services, which is all the check needs.
            get@ for (i in manager.getRunningServices(Int.MAX_VALUE)) {
                if (IGAccessibilityService::class.java.name == i.service.className) {
                    service = true; break@get
                }
            }
            // Only started when the user has enabled the service in accessibility settings.
            // Otherwise the start would have no effect.
            if (!service && AccessibilityUtils.isAccessibilityServiceEnabled(ctx)) {
                SharedUtils.instance.logMessage("Starting accessibility service... Package replaced.")
                ctx.startService(Intent(ctx, IGAccessibilityService::class.java))
            }
        }

        @JvmStatic
        fun startMonitorIfNeeded(context: Context) {
            val ctx = context.applicationContext
            val manager: ActivityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var service = false;
            get@ for (i in manager.getRunningServices(Int.MAX_VALUE)) {
                if (SystemMonitorService::class.java.name == i.service.className) {
                    service = true; break@get
                }
            }
            // The monitor draws overlays, so it is started only when the overlay permission is
            // held.
            if (!service && Settings.canDrawOverlays(ctx)) {
                SharedUtils.instance.logMessage("Starting service... Boot completed/Package replaced.")
                IconLoader.startMonitorService(ctx)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        SharedUtils.instance.logMessage("DD: " + intent.action)
        val action = intent.action
        if (action == null) return;

        when (action) {
            // Both boot actions can arrive on one boot. The running-service check stops the second
            // one from starting the monitor again.
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_LOCKED_BOOT_COMPLETED -> {
                startMonitorIfNeeded(context)
            }
            Intent.ACTION_USER_PRESENT -> {
                startAccessibilityIfNeeded(context)
            }
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                startMonitorIfNeeded(context)
                startAccessibilityIfNeeded(context)
            }
        }
    }
}
