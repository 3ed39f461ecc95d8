/*
 * Shows and removes the overlay windows of a monitoring service: a full-width stats strip, a
 * bubble, and two views docked to the start and end edges. The two init blocks first measure the
 * usable screen rectangle in pixels. They then register for preference changes and, based on two
 * stored booleans, show the stats strip and start the screen and edge monitors.
 * onSharedPreferenceChanged later adds or tears down the same pieces when those booleans flip, so
 * showOverlay and its teardown branch, and startAuxiliaryMonitors and its teardown branch, must
 * stay in step with each other. updatePosition reads a saved bubble position keyed by orientation
 * and keyboard state, then pushes the layout of whichever view the anchor controller's side
 * selects.
 */
package app.monitor.overlay

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.edit
import dock.AnchorController
import animation.PulseUpdateListener
import com.nordalin.android.systemmoncon.SystemMonitorService
import common.AppUtils
import app.utils.ActionFactory
import events.GlobalEvent
import events.GlobalEventBus
import events.GlobalEventListener
import app.log.Logs
import app.monitor.BatteryMonitor
import app.monitor.ScreenStateMonitor
import app.monitor.TrafficMonitor
import app.util.AccessibilityUtils
import screen.EdgeOverlayMonitor
import screen.ScreenReceiver
import util.IconLoader
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class OverlayManager(val service: SystemMonitorService) : GlobalEventListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private val m_Handler = Handler(Looper.getMainLooper())
    /**
     * Used to add, move and remove this class's own views; the edge monitor's views are removed
     * through that monitor's own window manager instead.
     */
    val m_WindowManager: WindowManager = this.service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Bubble layout: TOP|START gravity makes x and y offsets from the top-start corner, which is
     * the frame updatePosition's default placement computes in.
     */
    val m_MainLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).apply {
        this.gravity = Gravity.TOP or Gravity.START
        // When this stored boolean is false, FLAG_ALT_FOCUSABLE_IM is added.
        // onSharedPreferenceChanged recomputes the same flags when that key changes.
        if (! service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("40f6d49b1036acfdc880d1089bad7e5f", true)) {
            this.flags = this.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        }
    }

    /**
     * Edge views only differ in gravity, so each keeps its own y and x counts inward from its own
     * side.
     */
    val m_EdgeStartLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        PixelFormat.TRANSLUCENT
    ).apply {
        this.gravity = Gravity.TOP or Gravity.START
    }

    val m_EdgeEndLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        PixelFormat.TRANSLUCENT
    ).apply {
        this.gravity = Gravity.TOP or Gravity.END
    }

    /**
     * Stats strip: spans the full width and sits at the top; showOverlay adds it with these
     * params.
     */
    val m_TopLayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
        PixelFormat.TRANSLUCENT
    ).apply {
        this.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    @JvmField var attached = false

    val m_StatsView = FloatingMonitorView2(this.service)
    /**
     * Snapshot of the bubble's x and y, refreshed from m_MainLayoutParams when the focus
     * preference changes and before the anchor controller refreshes.
     */
    val m_LastPosition = Point(0,0)
    val m_BubbleView = FloatingControlView(this.service, this)
    val m_EdgeStartView = FloatingMonitorView(this, this.service, 0)
    val m_EdgeEndView = FloatingMonitorView(this, this.service, 1)
    val m_OverlayEventListener = TouchTracker(this)
    val m_AnchorController = AnchorController(this)

    // The names the gesture listeners, the anchor and the monitor service read them under.
    @JvmField val windowManager = m_WindowManager
    @JvmField val mainLayoutParams = m_MainLayoutParams
    @JvmField val lastPosition = m_LastPosition
    @JvmField val bubbleView = m_BubbleView
    @JvmField val overlayEventListener = m_OverlayEventListener
    @JvmField val anchorController = m_AnchorController

    /**
     * Filled by the first init block in pixels. top is the status bar height, so height() equals
     * the converted screen height.
     */
    var screenRect = Rect()
    /**
     * Read once at construction. It forms part of the saved-position key in updatePosition.
     */
    var orientation = this.service.resources.configuration.orientation

    /**
     * Loads the bubble's saved position, or a default one, into m_MainLayoutParams, clamps both
     * edge views' y into the screen, then applies only the params of the currently anchored view.
     */
    fun updatePosition() {
        this.m_MainLayoutParams.apply {
            // Saved positions are kept per orientation and keyboard state, so each combination
            // remembers its own x and y under the same key prefix.
            val keySuffix = "_${this@OverlayManager.orientation}-${ActionFactory.isKeyboardOpen(this@OverlayManager.service, this@OverlayManager.screenRect, this@OverlayManager.orientation)}_"
            val preferences = this@OverlayManager.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
            // -1 means no value was stored for that coordinate.
            val savedPosition = Point(
                preferences.getInt("12ef5e325841822bb076156140b3505e${keySuffix}x", -1),
                preferences.getInt("12ef5e325841822bb076156140b3505e${keySuffix}y", -1)
            )
            this.x = savedPosition.x
            this.y = savedPosition.y

            // No saved position: place the bubble at the bottom of a circle inside the screen
            if (this.x == -1 && this.y == -1) {
                val bubbleView = this@OverlayManager.m_BubbleView
                val area = Rect(this@OverlayManager.screenRect)
                // Shrinks the area by the bubble height at top and bottom, so the bubble placed on
                // the circle stays on screen.
                area.inset(0, bubbleView.height)
                val radius = min(area.width(), area.height()).toFloat() / 2
                val angle = 90.0
                // At 90 degrees cos is 0 and sin is 1, giving x = centerX - width/2 and y =
                // centerY + radius - height. Example: screenRect (0,100,1080,2100) with a 100x100
                // bubble gives area top 200 and bottom 2000, radius 540 and center (540,1100), so
                // x = 490 and y = 1540.
                this.x = (cos(Math.toRadians(angle)).toFloat() * radius + area.exactCenterX()).toInt() - bubbleView.width / 2
                this.y = (sin(Math.toRadians(angle)).toFloat() * radius + area.exactCenterY()).toInt() - bubbleView.height
                Logs.logMessage("radius: $radius, x: ${this.x}, y: ${this.y}")
            }
        }

        this.m_EdgeStartLayoutParams.apply {
            this.y = ((this.y + (this@OverlayManager.m_EdgeStartView.height / 2f)) / this@OverlayManager.screenRect.height() * this@OverlayManager.screenRect.height() - (this@OverlayManager.m_EdgeStartView.height / 2f)).toInt()
            // Keeps the view fully on screen within [0, height - view height]. For example, with
            // screen height 2000 and view height 300, a y of 1900 becomes 1700 and -20 becomes 0.
            if (this.y > this@OverlayManager.screenRect.height() - this@OverlayManager.m_EdgeStartView.height) {
                this.y = this@OverlayManager.screenRect.height() - this@OverlayManager.m_EdgeStartView.height
            }
            else if (this.y < 0) {
                this.y = 0
            }
        }

        // Same clamp for the end-edge view, using its own height.
        this.m_EdgeEndLayoutParams.apply {
            this.y = ((this.y + (this@OverlayManager.m_EdgeEndView.height / 2f)) / this@OverlayManager.screenRect.height() * this@OverlayManager.screenRect.height() - (this@OverlayManager.m_EdgeEndView.height / 2f)).toInt()
            if (this.y > this@OverlayManager.screenRect.height() - this@OverlayManager.m_EdgeEndView.height) {
                this.y = this@OverlayManager.screenRect.height() - this@OverlayManager.m_EdgeEndView.height
            }
            else if (this.y < 0) {
                this.y = 0
            }
        }

        try {
            // 0: floating bubble, 1: start edge view, 2: end edge view
            when ((this.m_AnchorController.side as DockSide).ordinal) {
                0 -> {
                    // updateViewLayout throws IllegalArgumentException for a view not attached to
                    // this window manager. For the bubble, that exception is caught by the outer
                    // try.
                    this.m_WindowManager.updateViewLayout(
                        this@OverlayManager.m_BubbleView,
                        this.m_MainLayoutParams
                    )
                }

                1 -> {
                    try {
                        this.m_WindowManager.updateViewLayout(
                            this@OverlayManager.m_EdgeStartView,
                            this.m_EdgeStartLayoutParams
                        )
                    }
                    catch (e: IllegalArgumentException) {
                        Logs.reportError(e)
                    }
                }

                2 -> {
                    try {
                        this.m_WindowManager.updateViewLayout(
                            this@OverlayManager.m_EdgeEndView,
                            this.m_EdgeEndLayoutParams
                        )
                    }
                    catch (e: IllegalArgumentException) {
                        Logs.reportError(e)
                    }
                }
            }
        }
        catch (e: IllegalArgumentException) {
            Logs.reportError(e)
        }
    }

    /**
     * Joins this manager to the shared screen receiver and to a lazily created EdgeOverlayMonitor
     * singleton, then refreshes the anchor controller. The disabled branch in
     * onSharedPreferenceChanged removes both registrations again.
     */
    fun startAuxiliaryMonitors() {
        ScreenReceiver.getScreenReceiver(this.service, null).listeners.add(this)
        if (EdgeOverlayMonitor.instance == null) {
            synchronized(EdgeOverlayMonitor::class.java) {
                EdgeOverlayMonitor.instance = EdgeOverlayMonitor(this.service, Handler(Looper.getMainLooper()))
            }
        }
        EdgeOverlayMonitor.instance!!.listeners.add(this)
        this.m_AnchorController.refresh()
    }

    override fun onEvent(globalEvent: GlobalEvent) {
        when (globalEvent.name) {
            "24fabb12b9b54e375881388a56b3c919" -> {
                (globalEvent.data as Boolean?)?.let {
                    // A true payload hides all four views with INVISIBLE, so they keep their
                    // layout space; false shows them. A null payload, or any other event name,
                    // changes nothing.
                    val newVisibility = if (it) {
                        View.INVISIBLE
                    }
                    else {
                        View.VISIBLE
                    }

                    this.m_StatsView.visibility = newVisibility
                    this.m_BubbleView.visibility = newVisibility
                    this.m_EdgeStartView.visibility = newVisibility
                    this.m_EdgeEndView.visibility = newVisibility
                }
            }
        }
    }

    /**
     * Adds the stats strip, subscribes it to screen-state, traffic and battery updates, plays a
     * one-time colour pulse, then pushes an initial temperature value. addView runs without a
     * check, so the strip must not already be attached when this is called.
     */
    fun showOverlay() {
        this.m_WindowManager.addView(this.m_StatsView, this.m_TopLayoutParams)

        val handler = Handler(Looper.getMainLooper())
        if (ScreenStateMonitor.instance == null) {
            synchronized(ScreenStateMonitor::class.java) {
                ScreenStateMonitor.instance = ScreenStateMonitor(handler)
            }
        }
        val screenStateMonitor = ScreenStateMonitor.instance!!
        val screenTimeListeners = screenStateMonitor.listeners
        screenTimeListeners.add(this.m_StatsView)
        // The first listener starts the monitor
        if (screenTimeListeners.size == 1) {
            AppUtils.registerScreenStateReceiver(this.service, screenStateMonitor)
            screenStateMonitor.isRunning = true
            screenStateMonitor.handler.post(screenStateMonitor.updateRunnable)
        }

        if (TrafficMonitor.instance == null) {
            synchronized(TrafficMonitor::class.java) {
                TrafficMonitor.instance = TrafficMonitor()
            }
        }
        val trafficMonitor = TrafficMonitor.instance!!
        trafficMonitor.listeners.add(this.m_StatsView)
        // Unlike the screen-state monitor, which starts on its first listener, the traffic monitor
        // is started through its isRunning flag.
        if (!trafficMonitor.isRunning) {
            trafficMonitor.isRunning = true
            trafficMonitor.handler.post(trafficMonitor.sampleRunnable)
        }

        IconLoader.registerBatteryListener(this.service, this.m_StatsView)
        
        // The pulse plays only while this stored boolean is true, which is its default. The flag
        // is written false right after, so later calls skip it.
        if (this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("8fca83950b3c1d9b0875c62d340cedcf", true)) {
            // Seven colours over 3000 ms, and repeatCount 1 plays it twice, so the pulse lasts
            // about 6 seconds and ends on transparent.
            val animator = ValueAnimator.ofArgb(Color.YELLOW, Color.CYAN, Color.BLUE, Color.GREEN, Color.MAGENTA, Color.RED, Color.TRANSPARENT)
            animator.duration = 3000L
            animator.addUpdateListener(PulseUpdateListener(this.m_StatsView, 2))
            animator.repeatCount = 1
            animator.start()
            this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit {
                this.putBoolean("8fca83950b3c1d9b0875c62d340cedcf", false)
            }
        }

        // Falls back to 0.0 when no BatteryMonitor instance exists yet.
        this.m_StatsView.onRateSample(BatteryMonitor.instance?.temperature ?: 0.0f)

        AccessibilityUtils.getAnalytics().recordSession()
    }

    /**
     * Handles one key per call by rereading its value from the "PREFERENCES" file rather than from
     * the passed object. A null key returns at once, and unlisted keys do nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Logs.logMessage("Changed: $key")
        when (key ?: return) {
            "ced645c5a60478eac446a1a602526164" -> {
                if (this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("ced645c5a60478eac446a1a602526164", false)) {
                    this.showOverlay()
                }
                else {
                    // Undoes showOverlay: drops the battery listener, leaves the traffic monitor,
                    // drops the stats listener, then removes the strip. Removing a strip that
                    // isn't attached throws IllegalArgumentException, which is ignored.
                    IconLoader.unregisterBatteryListener(this.service, this.m_StatsView)

                    if (TrafficMonitor.instance == null) {
                        synchronized(TrafficMonitor::class.java) {
                            TrafficMonitor.instance = TrafficMonitor()
                        }
                    }
                    val trafficMonitor = TrafficMonitor.instance!!
                    val speedListeners = trafficMonitor.listeners
                    speedListeners.remove(this.m_StatsView)
                    // The last listener stops the monitor
                    if (speedListeners.size == 0) {
                        trafficMonitor.isRunning = false
                        trafficMonitor.handler.removeCallbacks(trafficMonitor.sampleRunnable)
                        // Clearing the singleton makes the next showOverlay create a fresh monitor
                        // and start it.
                        TrafficMonitor.instance = null
                    }

                    IconLoader.unregisterStatsListener(this.service, this.m_StatsView)
                    try {
                        this.m_WindowManager.removeViewImmediate(this.m_StatsView)
                    }
                    catch (e: IllegalArgumentException) {

                    }
                }
            }

            "7ecf507af6068d2181bfe4c5c2ced866" -> {
                this.m_StatsView.applyPadding()
            }

            "40f6d49b1036acfdc880d1089bad7e5f" -> {
                // The flags are rebuilt from scratch rather than toggled, so no other flag set on
                // these params survives this change.
                this.m_MainLayoutParams.apply {
                    this.flags = if (this@OverlayManager.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("40f6d49b1036acfdc880d1089bad7e5f", true)) {
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    }
                    else {
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    }
                }

                this@OverlayManager.m_LastPosition.apply {
                    this.x = this@OverlayManager.m_MainLayoutParams.x
                    this.y = this@OverlayManager.m_MainLayoutParams.y
                }

                this.m_AnchorController.refresh()
            }

            "74e00983c5ff10c336e14c529362a474" -> {
                if (this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("74e00983c5ff10c336e14c529362a474", false)) {
                    this.startAuxiliaryMonitors()
                }
                else {
                    // Undoes startAuxiliaryMonitors. Once no listener is left, the receiver is
                    // unregistered from the application context and the singleton cleared, so the
                    // next start builds a new one.
                    val screenReceiver = ScreenReceiver.getScreenReceiver(this.service, null)
                    val receiverListeners = screenReceiver.listeners
                    receiverListeners.remove(this)
                    if (receiverListeners.size == 0) {
                        this.service.applicationContext.unregisterReceiver(screenReceiver)
                        ScreenReceiver.instance = null
                    }

                    // The edge monitor may already be gone. It is stopped only when this manager
                    // was its last listener: its update callback is cancelled, its orientation
                    // listener is disabled, and both of its views are removed.
                    val edgeOverlayMonitor = EdgeOverlayMonitor.instance
                    if (edgeOverlayMonitor != null) {
                        val edgeListeners = edgeOverlayMonitor.listeners
                        edgeListeners.remove(this)
                        if (edgeListeners.size == 0) {
                            val monitorWindowManager = edgeOverlayMonitor.windowManager
                            edgeOverlayMonitor.handler.removeCallbacks(edgeOverlayMonitor.updateRunnable)
                            edgeOverlayMonitor.orientationListener.disable()
                            // Each view is removed on its own: one that isn't attached doesn't
                            // keep the other on screen.
                            try {
                                monitorWindowManager.removeViewImmediate(edgeOverlayMonitor.startView)
                            }
                            catch (e: IllegalArgumentException) {

                            }
                            try {
                                monitorWindowManager.removeViewImmediate(edgeOverlayMonitor.endView)
                            }
                            catch (e: IllegalArgumentException) {

                            }
                            EdgeOverlayMonitor.instance = null
                        }
                    }

                    // Removes the view for the current side: ordinal 1 is the start edge view, 2
                    // is the end edge view, and anything else is the bubble.
                    try {
                        this.m_WindowManager.removeViewImmediate(
                            when ((this.m_AnchorController.side as DockSide).ordinal) {
                                1 -> this.m_EdgeStartView
                                2 -> this.m_EdgeEndView
                                else -> this.m_BubbleView
                            }
                        )
                        // The anchor resets to CENTER alignment on LEFT only when removal
                        // succeeded; if the view wasn't attached, the old side is kept.
                        this.m_AnchorController.apply {
                            this.alignment = DockSide.CENTER
                            this.side = DockSide.LEFT
                        }
                    }
                    catch (e: IllegalArgumentException) {

                    }
                }
            }

            "a15c56938c711cdd7855bd61f5d0d0b1" -> {
                // Uses 45 when the key is unset.
                this.m_StatsView.temperatureAlertAt = this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("a15c56938c711cdd7855bd61f5d0d0b1", 45)
            }

            "d43930fb3500f25a784146bb3cb60840" -> {
                this.m_StatsView.temperatureUnit = this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("d43930fb3500f25a784146bb3cb60840", 0)
                // Re-sends the current temperature at once, so the strip is redrawn with the new
                // unit setting instead of waiting for the next sample.
                this.m_StatsView.onRateSample(BatteryMonitor.instance?.temperature ?: 0.0f)
            }

            "9118f4dda9ab137d5e6876f2f9278937" -> {
                // Uses 900000 when the key is unset.
                this.m_StatsView.screenTimeAlertAt = this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getLong("9118f4dda9ab137d5e6876f2f9278937", 900000L)
            }
        }
    }

    /**
     * Runs after every other initializer above, before the overlays are shown.
     */
    init {
        // Builds screenRect in pixels. The status bar height is looked up by name among the system
        // dimensions, and counts as 0 when that resource isn't found.
        this.screenRect.apply {
            val heightResourceId = this@OverlayManager.service.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (heightResourceId > 0) {
                this@OverlayManager.service.resources.getDimensionPixelSize(heightResourceId)
            }
            else {
                0
            }
            // Screen size in dp, converted to pixels
            val screenSize = intArrayOf(
                this@OverlayManager.service.resources.configuration.screenWidthDp,
                this@OverlayManager.service.resources.configuration.screenHeightDp
            )
            val displayMetrics = this@OverlayManager.service.resources.displayMetrics
            for (index in screenSize.indices) {
                // Converts each dp size to pixels and truncates; for example, 411 dp at density
                // 2.625 gives 1078.875, stored as 1078.
                screenSize[index] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenSize[index].toFloat(), displayMetrics).toInt()
            }
            this.left = 0
            this.top = statusBarHeight
            this.right = screenSize[0]
            // The rect begins below the status bar. For example, a 63 px bar and a 2000 px screen
            // height give top 63 and bottom 2063.
            this.bottom = statusBarHeight + screenSize[1]
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block runs after
     * screenRect and orientation are assigned and the init block above fills screenRect.
     */
    init {
        Logs.logMessage("Enabling.")
        // Registering the listener doesn't replay current values, so the two checks below apply
        // the stored state once at start-up.
        this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this)

        if (this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("ced645c5a60478eac446a1a602526164", false)) {
            this.showOverlay()
        }

        if (this.service.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("74e00983c5ff10c336e14c529362a474", false)) {
            this.startAuxiliaryMonitors()
        }

        // Subscribes last. onEvent then only toggles the visibility of views that were already
        // constructed by the property initializers.
        GlobalEventBus.listeners.add(this)
    }
}
