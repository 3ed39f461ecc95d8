package screen

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import app.monitor.overlay.OverlayManager

/**
 * Watches the screen area the floating control may use. Two thin, untouchable windows along the
 * start and end edges are resized with the soft keyboard; when their area or the orientation
 * changes, each listening OverlayManager gets the new screen rect and orientation and places its
 * control again.
 */
class EdgeOverlayMonitor(private val context: Context, val handler: Handler) {
    val listeners: MutableList<OverlayManager> = ArrayList()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val startView = View(context)
    val endView = View(context)

    val updateRunnable = Runnable {
        val rect = Rect()
        startView.getWindowVisibleDisplayFrame(rect)
        val orientation = context.resources.configuration.orientation
        if (!rect.isEmpty) {
            for (overlay in listeners.toList()) {
                if (rect != overlay.screenRect || orientation != overlay.orientation) {
                    overlay.screenRect = Rect(rect)
                    overlay.orientation = orientation
                    overlay.updatePosition()
                }
            }
        }
    }

    val orientationListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            if (context.resources.configuration.orientation != listeners.firstOrNull()?.orientation) post()
        }
    }

    init {
        windowManager.addView(startView, edgeParams(Gravity.TOP or Gravity.START))
        windowManager.addView(endView, edgeParams(Gravity.TOP or Gravity.END))
        startView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> post() }
        if (orientationListener.canDetectOrientation()) orientationListener.enable()
    }

    /** Measures again once the layout settles. */
    private fun post() {
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, 250L)
    }

    private fun edgeParams(gravity: Int) = WindowManager.LayoutParams(
        1, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        PixelFormat.TRANSLUCENT,
    ).apply {
        this.gravity = gravity
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    companion object {
        @JvmStatic
        var instance: EdgeOverlayMonitor? = null
    }
}
