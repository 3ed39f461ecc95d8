package ui.slidepanel

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity
import slide.SlideState

/**
 * Slides the pull-down panel (the activity's sliding view) by its top margin, from just above the
 * screen (minus its height: closed) to 0 (open); the backdrop dims along. The view's tag says the
 * way: CLOSING closes and then ends the activity, any other opens. A panel not shown yet (CLOSED)
 * is first put just above the screen.
 */
class SlidePanelController(private val activity: SlideFromTopActivity) {
    private var animator: ValueAnimator? = null

    /** Follows the finger by [distanceY] (positive: up), going towards closed when [closing]. */
    fun slideBy(distanceY: Float, closing: Boolean): Boolean {
        stop()
        show()
        activity.slidingView.tag = if (closing) SlideState.CLOSING else SlideState.OPENING
        moveTo(params().topMargin - distanceY.toInt())
        return true
    }

    /** Animates the panel the way its tag says, to fully open or to closed. */
    fun animateToggle() {
        stop()
        show()
        val closing = activity.slidingView.tag == SlideState.CLOSING
        val from = params().topMargin
        val slide = ValueAnimator.ofFloat(0f, 1f)
        slide.duration = 250
        slide.addUpdateListener {
            // The end is taken anew each frame: the panel's height follows its refreshed content.
            val to = if (closing) -activity.slidingView.height else 0
            moveTo(from + ((to - from) * it.animatedFraction).toInt())
        }
        slide.doOnEnd {
            if (animator === slide) {
                animator = null
                SlideFromTopActivity.slideOpen = !closing
                if (closing) {
                    activity.slidingView.tag = SlideState.CLOSED
                    activity.finish()
                }
            }
        }
        animator = slide
        slide.start()
    }

    private fun stop() {
        val running = animator
        animator = null
        running?.cancel()
    }

    private fun show() {
        if (activity.slidingView.tag == SlideState.CLOSED) {
            activity.slidingView.tag = SlideState.OPENING
            activity.slidingView.visibility = View.VISIBLE
            moveTo(-activity.slidingView.height)
        }
    }

    private fun params() = activity.slidingView.layoutParams as FrameLayout.LayoutParams

    private fun moveTo(topMargin: Int) {
        val params = params()
        params.topMargin = topMargin.coerceIn(-activity.slidingView.height, 0)
        activity.slidingView.layoutParams = params
        activity.updateTopPanelAlpha()
    }
}
