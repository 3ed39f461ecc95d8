package screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.monitor.overlay.OverlayManager

/** Tells the listening overlays when the screen configuration (orientation, size) changes. */
class ScreenReceiver : BroadcastReceiver() {
    val listeners: MutableList<OverlayManager> = ArrayList()

    override fun onReceive(context: Context, intent: Intent) {
        for (overlay in listeners.toList()) {
            overlay.orientation = context.resources.configuration.orientation
            overlay.updatePosition()
        }
    }

    companion object {
        @JvmStatic
        var instance: ScreenReceiver? = null

        /** The shared receiver, registered on first use; [listener], when given, joins it. */
        @JvmStatic
        fun getScreenReceiver(context: Context, listener: OverlayManager?): ScreenReceiver {
            val receiver = instance ?: ScreenReceiver().also {
                instance = it
                context.applicationContext.registerReceiver(it, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
            }
            if (listener != null) receiver.listeners.add(listener)
            return receiver
        }
    }
}
