package app.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/**
 * Keeps the monitor's battery readings. The temperature goes to the listeners on every battery
 * broadcast; the level and charging state only when one of them changed.
 */
class BatteryReceiver(val monitor: BatteryMonitor) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val wasCharging = monitor.charging
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> monitor.charging = true
            Intent.ACTION_POWER_DISCONNECTED -> monitor.charging = false
            Intent.ACTION_BATTERY_CHANGED -> {
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                monitor.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                monitor.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // The extra is in tenths of a degree Celsius.
                monitor.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f
                monitor.handler.post(monitor.pollingTask)
            }
        }
        if (monitor.charging != wasCharging || monitor.batteryLevel != monitor.lastBatteryLevel) {
            monitor.handler.post(monitor.changeRunnable)
        }
    }
}

/**
 * Hands the latest battery temperature to the listeners.
 */
class BatteryTemperatureTask(val monitor: BatteryMonitor) : Runnable {
    override fun run() {
        for (listener in ArrayList(monitor.listeners)) {
            (listener as TrafficListener).onRateSample(monitor.temperature)
        }
    }
}

/**
 * Hands the battery level and charging state to the listeners.
 */
class BatteryChangeTask(val monitor: BatteryMonitor) : Runnable {
    override fun run() {
        monitor.lastBatteryLevel = monitor.batteryLevel
        for (listener in ArrayList(monitor.listeners)) {
            (listener as TrafficListener).onRateSampleWithState(monitor.batteryLevel, monitor.charging)
        }
    }
}
