package app.monitor

import android.net.TrafficStats
import app.monitor.overlay.FloatingMonitorView2

/**
 * Once a second while the monitor runs: the bytes received and sent since the last sample go to
 * the listeners as the down and up speed.
 */
class TrafficSampleTask(val monitor: TrafficMonitor) : Runnable {
    override fun run() {
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        for (listener in ArrayList(monitor.listeners)) {
            (listener as FloatingMonitorView2).onSpeedSample(tx - monitor.txBaseline, rx - monitor.rxBaseline)
        }
        monitor.rxBaseline = rx
        monitor.txBaseline = tx
        if (monitor.isRunning) {
            monitor.handler.postDelayed(this, 1000L)
        }
    }
}
