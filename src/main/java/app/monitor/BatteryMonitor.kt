/*
 * Holds battery state for listeners: the charging flag is read once from BatteryManager at
 * construction, while level and temperature start at zero and lastBatteryLevel at -1. The handler,
 * receiver and both tasks are built around this instance, and the filter covers battery-changed
 * and power connect and disconnect broadcasts.
 */
package app.monitor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper

class BatteryMonitor(context: Context) {

    val handler = Handler(Looper.getMainLooper())
    val intentFilter: IntentFilter
    val listeners = ArrayList<Any>()
    val pollingTask = BatteryTemperatureTask(this)
    val receiver = BatteryReceiver(this)
    var charging: Boolean
    val changeRunnable = BatteryChangeTask(this)
    var lastBatteryLevel = -1.0f
    var batteryLevel = 0.0f
    var temperature = 0.0f


    init {
        val systemService = context.getSystemService(Context.BATTERY_SERVICE)
        charging = (systemService as BatteryManager).isCharging
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        this.intentFilter = intentFilter
    }

    companion object {
        var instance: BatteryMonitor? = null
    }
}
