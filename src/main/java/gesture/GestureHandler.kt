package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** A gesture detector whose events are fed through [handle]. */
class GestureHandler(context: Context, listener: GestureDetector.OnGestureListener) : GestureDetector(context, listener) {
    fun handle(event: MotionEvent) = onTouchEvent(event)
}
