package app.monitor.overlay

/**
 * The gesture that the floating control's mode holds, as SlidingGestureListener sets it: single
 * tap (CENTER), double tap (TOP_LEFT), long press (BOTTOM_LEFT), and the swipes left, right, up
 * (TOP) and down (BOTTOM).
 */
object ViewMode {
    const val NONE = 0
    const val CENTER = 2
    const val TOP_LEFT = 3
    const val BOTTOM_LEFT = 4
    const val LEFT = 5
    const val RIGHT = 6
    const val TOP = 7
    const val BOTTOM = 8
}
