package dock

import android.view.View
import android.view.WindowManager
import app.monitor.overlay.DockSide
import app.monitor.overlay.OverlayManager

/**
 * Which window of the floating control is shown: the bubble (CENTER) or the edge handle at the
 * LEFT or RIGHT edge. [side] is where a drag or an edge-handle tap wants it, [dockSide] where it
 * is now.
 */
class AnchorController(private val overlay: OverlayManager) {
    @JvmField
    var side = DockSide.CENTER
    var dockSide = DockSide.CENTER

    /** [dockSide] under the name OverlayManager resets it by. */
    var alignment: DockSide
        get() = dockSide
        set(value) {
            dockSide = value
        }

    /** Shows the current window again (new flags or a new screen) at its stored place. */
    fun refresh() {
        side = dockSide
        remove(dockSide)
        add(dockSide)
        overlay.updatePosition()
    }

    /**
     * Ends a touch of the bubble. Held still before the release, the bubble stays where it was
     * dragged, docked to the edge it reached; otherwise it goes back to where the touch started.
     */
    fun reset() {
        if (overlay.attached) {
            applyDock()
            return
        }
        side = dockSide
        overlay.mainLayoutParams.x = overlay.lastPosition.x
        overlay.mainLayoutParams.y = overlay.lastPosition.y
        try {
            overlay.windowManager.updateViewLayout(overlay.bubbleView, overlay.mainLayoutParams)
        } catch (e: IllegalArgumentException) {
        }
    }

    /** Shows the window of [side] in place of the current one; an edge handle takes the bubble's height. */
    fun applyDock() {
        if (side == dockSide) return
        overlay.m_EdgeStartLayoutParams.y = overlay.mainLayoutParams.y
        overlay.m_EdgeEndLayoutParams.y = overlay.mainLayoutParams.y
        remove(dockSide)
        dockSide = side
        add(dockSide)
    }

    private fun viewOf(side: DockSide): Pair<View, WindowManager.LayoutParams> = when (side) {
        DockSide.LEFT -> overlay.m_EdgeStartView to overlay.m_EdgeStartLayoutParams
        DockSide.RIGHT -> overlay.m_EdgeEndView to overlay.m_EdgeEndLayoutParams
        else -> overlay.bubbleView to overlay.mainLayoutParams
    }

    private fun add(side: DockSide) {
        val (view, params) = viewOf(side)
        overlay.windowManager.addView(view, params)
    }

    /** A window that is not shown is left alone. */
    private fun remove(side: DockSide) {
        try {
            overlay.windowManager.removeViewImmediate(viewOf(side).first)
        } catch (e: IllegalArgumentException) {
        }
    }
}
