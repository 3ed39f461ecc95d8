/*
 * Handles touches for a floating control button. A press records the overlay window's position,
 * and gestures go to a detector. A release either saves the dragged position or runs the action
 * stored for the current mode. The view shares drag state with OverlayManager: lastPosition,
 * mainLayoutParams, attached, anchorController and the event listener's touch fields. The release
 * path clears that state so the next touch starts fresh.
 */
package app.monitor.overlay

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Point
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import com.nordalin.android.bin.actions.LaunchAppAction as AppShortcut
import com.nordalin.android.bin.actions.LaunchShortcutAction as ShortcutAction
import app.common.ui.SharedUtils
import app.log.Logs
import app.utils.ActionFactory
import app.systemaction.ActionRepository
import com.nordalin.android.systemmoncon.R

class FloatingControlView(
    context: Context,
    private val overlayState: OverlayManager,
) : FrameLayout(context) {

    /**
     * Inside apply, this is the inflated view. View has no addView, so the call goes to the
     * enclosing FrameLayout, which adds the inflated layout as its only child with wrap-content
     * size.
     */
    private val contentView: View =
        View.inflate(context, R.layout.systemmonitor_components_floating_system_control_view, null)
            .apply {
                val layoutParams =
                    LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    )
                addView(this, layoutParams)
            }

    /**
     * Read by runAction on release and always reset to NONE afterwards, so each release acts at
     * most once.
     */
    @JvmField var mode = ViewMode.NONE
    /**
     * Every touch event reaches this detector; its listener receives this view and the shared
     * overlay state.
     */
    private val gestureHandler = GestureDetectorCompat(
        context,
        SlidingGestureListener(
            0,
            this,
            overlayState,
        ),
    )

    /**
     * Each stored action is a JSON array whose index 0 names its type; later indices hold that
     * type's payload. JSON errors are not caught and propagate to the caller.
     */
    fun runAction() {

        // The corner modes map to the double-tap and long-press actions. NONE and any unlisted
        // mode yield null.
        val action = when (mode) {
            ViewMode.CENTER -> ActionFactory.getSingleTapAction(context)
            ViewMode.TOP -> ActionFactory.getUpSwipeAction(context)
            ViewMode.BOTTOM -> ActionFactory.getDownSwipeAction(context)
            ViewMode.LEFT -> ActionFactory.getLeftSwipeAction(context)
            ViewMode.RIGHT -> ActionFactory.getRightSwipeAction(context)
            ViewMode.TOP_LEFT -> ActionFactory.getDoubleTapAction(context)
            ViewMode.BOTTOM_LEFT -> ActionFactory.getLongPressAction(context)
            else -> null
        }

        if (action != null) {
            // An unrecognised type string matches no branch, so nothing runs, but mode is still
            // reset below.
            when (action.getString(0)) {

                "SystemAction.Type.Application" -> {
                    // Index 2 is the package and index 3 the class. Only a missing activity is
                    // caught; it shows a toast instead of crashing.
                    try {
                        val packageName = action.getString(2)
                        val className = action.getString(3)
                        AppShortcut(
                            context,
                            packageName,
                            className,
                        ).launch(newTask = false)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            R.string.error_application_not_found,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }

                "SystemAction.Type.Action" -> {
                    // A fresh repository is built on each call. The first loaded action whose tag
                    // equals index 2 is performed; if none matches, nothing happens.
                    val actionRepository = ActionRepository(context)
                    val tag = action.getString(2)
                    actionRepository.loadActions().firstOrNull {
                        it.tag == tag
                    }?.perform()
                }

                "SystemAction.Type.Shortcut" -> {
                    try {
                        // The whole nested array at index 2 is passed to the shortcut action.
                        ShortcutAction(
                            context,
                            action.getJSONArray(2),
                        ).launch()
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.error_application_not_found, Toast.LENGTH_LONG).show()
                    }
                }
            }
        } else {
            SharedUtils.LOG.logMessage("No action associated.")
        }
        mode = ViewMode.NONE

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Snapshots the window position at touch start into the shared lastPosition.
                overlayState.lastPosition.apply {
                    x = overlayState.mainLayoutParams.x
                    y = overlayState.mainLayoutParams.y
                }
                gestureHandler.onTouchEvent(event)
            }

            MotionEvent.ACTION_UP -> {
                gestureHandler.onTouchEvent(event)
                // The listener sees the release before its fields are cleared at the end of this
                // branch.
                overlayState.overlayEventListener.trackTouch(event)

                // Attached means the release ends a drag. It stores the position and never runs an
                // action, so a swipe the drag passed through is dropped.
                if (overlayState.attached) {
                    mode = ViewMode.NONE

                    // Locking on the shared haptics object serialises vibrator use with any other
                    // code that locks on it. The pulse lasts 7 ms at amplitude 100 on the 1–255
                    // scale.
                    synchronized(SharedUtils.HAPTICS) {
                        val vibrator = context.getSystemService("vibrator") as Vibrator
                        if (vibrator.hasVibrator()) {
                            vibrator.vibrate(VibrationEffect.createOneShot(7L, 100))
                        }
                    }
                    overlayState.anchorController.reset()

                    // Remember the position per orientation and screen
                    val position = Point(
                        overlayState.mainLayoutParams.x,
                        overlayState.mainLayoutParams.y,
                    )
                    val editor = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                    // For example, orientation 1 with the keyboard open gives "_1-true_", so x is
                    // saved under the fixed prefix plus "_1-true_x". Each orientation/keyboard
                    // pair keeps its own position.
                    val keySuffix = "_" + overlayState.orientation + "-" +
                        ActionFactory.isKeyboardOpen(context, overlayState.screenRect, overlayState.orientation) + "_"
                    editor.putInt("12ef5e325841822bb076156140b3505e" + keySuffix + "x", position.x)
                    editor.putInt("12ef5e325841822bb076156140b3505e" + keySuffix + "y", position.y)
                    // apply() writes asynchronously, so the release handler does not block on
                    // disk.
                    editor.apply()
                } else {
                    overlayState.anchorController.reset()
                    // dockSide is read after reset(), so the decision uses whatever state reset
                    // leaves behind.
                    if (
                        overlayState.anchorController.dockSide ==
                        DockSide.CENTER
                    ) {
                        runAction()
                    }
                }
                // Clears the drag flag, start time and bounds so the next ACTION_DOWN is not taken
                // as part of this gesture.
                overlayState.overlayEventListener.apply {
                    overlayManager.attached = false
                    touchStartTime = 0L
                    touchBounds.left = 0f
                    touchBounds.right = 0f
                    touchBounds.top = 0f
                    touchBounds.bottom = 0f
                }
            }

            else -> {
                // Moves and other actions go only to the detector; position tracking and actions
                // happen on down and up.
                gestureHandler.onTouchEvent(event!!)
            }
        }
        return super.onTouchEvent(event)
    }
}
