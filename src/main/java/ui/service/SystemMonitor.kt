package ui.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/** Base of the monitor service: binding to it from this process hands out the service itself. */
abstract class SystemMonitor : Service() {
    inner class LocalBinder : Binder() {
        val service: SystemMonitor get() = this@SystemMonitor
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()
}
