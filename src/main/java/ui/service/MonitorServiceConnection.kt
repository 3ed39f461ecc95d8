package ui.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.nordalin.android.systemmoncon.SystemMonitorService

/** Hands the running monitor service to a callback, so a settings change reaches it at once. */
object MonitorServiceConnection {
    /**
     * Binds without creating the service: [callback] runs only once the service runs, then the
     * binding is dropped again.
     */
    fun connect(context: Context, callback: ServiceCallback) {
        val appContext = context.applicationContext
        appContext.bindService(Intent(appContext, SystemMonitorService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                callback.onConnected((binder as SystemMonitor.LocalBinder).service)
                appContext.unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }, 0)
    }
}
