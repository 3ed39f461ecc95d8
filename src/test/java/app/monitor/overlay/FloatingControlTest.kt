package app.monitor.overlay

import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.systemaction.ActionRepository
import androidx.test.core.app.ApplicationProvider
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.bin.service.IGAccessibilityService
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.SystemMonitorService
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import popup.PopupController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FloatingControlTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val services = ArrayList<ServiceController<*>>()

    @After
    fun stopServices() = services.forEach { it.destroy() }

    /** With the control pref on, the monitor service's start shows the bubble. */
    private fun startControl(): OverlayManager {
        prefs.edit().putBoolean("74e00983c5ff10c336e14c529362a474", true).commit()
        val service = Robolectric.buildService(SystemMonitorService::class.java).create().startCommand(0, 1).also { services.add(it) }.get()
        looper.idleFor(Duration.ofMillis(600))
        return service.monitor!!
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, down: Long, at: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0))
    }

    @Test
    fun bubbleDragsDocksAtAnEdgeAndComesBackFromTheHandle() {
        val overlay = startControl()
        val bubble = overlay.bubbleView
        assertTrue(bubble.isAttachedToWindow)
        val start = Pair(overlay.mainLayoutParams.x, overlay.mainLayoutParams.y)
        assertTrue(start.first >= 0 && start.second > overlay.screenRect.height() / 2)

        // Drag to the left edge, hold still, release: docked as the left handle, place saved.
        val t = SystemClock.uptimeMillis()
        touch(bubble, MotionEvent.ACTION_DOWN, 300f, 300f, t, t)
        touch(bubble, MotionEvent.ACTION_MOVE, 200f, 250f, t, t + 30)
        assertEquals(start.first - 100, overlay.mainLayoutParams.x)
        touch(bubble, MotionEvent.ACTION_MOVE, -5000f, 200f, t, t + 60)
        touch(bubble, MotionEvent.ACTION_UP, -5000f, 200f, t, t + 700)
        looper.idle()
        assertFalse(bubble.isAttachedToWindow)
        assertTrue(overlay.m_EdgeStartView.isAttachedToWindow)
        assertEquals(start.second - 100, overlay.m_EdgeStartLayoutParams.y)
        val key = "12ef5e325841822bb076156140b3505e_${overlay.orientation}-false_"
        assertEquals(0, prefs.getInt(key + "x", -1))
        assertEquals(start.second - 100, prefs.getInt(key + "y", -1))

        // A tap on the handle brings the bubble back.
        val t2 = t + 1000
        touch(overlay.m_EdgeStartView, MotionEvent.ACTION_DOWN, 2f, 20f, t2, t2)
        touch(overlay.m_EdgeStartView, MotionEvent.ACTION_UP, 2f, 20f, t2, t2 + 50)
        looper.idle()
        assertTrue(bubble.isAttachedToWindow)
        assertFalse(overlay.m_EdgeStartView.isAttachedToWindow)

        // Off and on again, the bubble comes back at its saved place.
        prefs.edit().putBoolean("74e00983c5ff10c336e14c529362a474", false).commit()
        assertFalse(bubble.isAttachedToWindow)
        prefs.edit().putBoolean("74e00983c5ff10c336e14c529362a474", true).commit()
        assertEquals(Pair(0, start.second - 100), Pair(overlay.mainLayoutParams.x, overlay.mainLayoutParams.y))
    }

    private val down = MotionEvent.ACTION_DOWN
    private val move = MotionEvent.ACTION_MOVE
    private val up = MotionEvent.ACTION_UP
    private val c = 300f to 300f

    private fun gesture(bubble: View, vararg steps: Pair<Int, Pair<Float, Float>>, holdDown: Long = 0) {
        val t = SystemClock.uptimeMillis()
        var down = t
        steps.forEachIndexed { i, (action, at) ->
            val time = t + 50L * i + if (action == MotionEvent.ACTION_UP) holdDown else 0
            if (action == MotionEvent.ACTION_DOWN) down = time
            if (action == MotionEvent.ACTION_UP && holdDown > 0) looper.idleFor(Duration.ofMillis(holdDown))
            touch(bubble, action, at.first, at.second, down, time)
        }
        looper.idleFor(Duration.ofMillis(1000))
    }

    @Test
    fun eachGestureRunsItsStoredAction() {
        val a11y = Robolectric.buildService(IGAccessibilityService::class.java).create().also { services.add(it) }.get()
        a11y.onServiceConnected()
        prefs.edit()
            .putString("10dbc4b914b5435021a28eb781a51fc9", JSONArray(listOf("SystemAction.Type.Application", "Maps", "com.maps", "com.maps.Main")).toString())
            .putString("40feb0f6b4b0b3da893c1b2fcb15c41f", JSONArray().put("SystemAction.Type.Shortcut").put("Call").put(JSONArray(listOf("com.phone", "Call", Intent(Intent.ACTION_CALL, Uri.parse("tel:1")).toUri(Intent.URI_INTENT_SCHEME), "ic", null))).toString())
            .putString("08d688d0b8ff6f844c168dd66366fa6a", JSONArray(listOf("SystemAction.Type.Action", "Panel", Action.SYSTEM_PANEL)).toString())
            .putString("80ed80d2b2700825a9b6aaf6dcf5eb51", JSONArray(listOf("SystemAction.Type.Action", "Popup", Action.POPUP_CONTROLS)).toString())
            .putString("b57ca62553c9b7df44ca60aa7227ba22", JSONArray(listOf("SystemAction.Type.Action", "Hide", Action.HIDE_OVERLAYS)).toString())
            .commit()
        val bubble = startControl().bubbleView
        val started = shadowOf(app)
        fun gesture(vararg steps: Pair<Int, Pair<Float, Float>>, holdDown: Long = 0) = gesture(bubble, *steps, holdDown = holdDown)

        gesture(down to c, up to c) // single tap: home, the default
        gesture(down to c, up to c, down to c, up to c) // double tap: the stored app
        assertEquals("com.maps.Main", started.nextStartedActivity.component!!.className)
        gesture(down to c, up to c, holdDown = 700) // long press: the stored shortcut
        assertEquals(Intent.ACTION_CALL, started.nextStartedActivity.action)
        gesture(down to c, move to (-700f to 300f), move to (-1700f to 300f), up to (-1700f to 300f)) // left: back, the default
        gesture(down to c, move to (1300f to 300f), move to (2300f to 300f), up to (2300f to 300f)) // right: the panel
        assertEquals("com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity", started.nextStartedActivity.component!!.className)
        gesture(down to c, move to (300f to -700f), move to (300f to -1700f), up to (300f to -1700f)) // up: the popup controls
        PopupController.instance!!.close()
        gesture(down to c, move to (300f to 1300f), move to (300f to 2300f), up to (300f to 2300f)) // down: hides the overlays
        assertEquals(View.INVISIBLE, bubble.visibility)

        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(a11y).globalActionsPerformed)
    }

    @Test
    fun longPressShowsThePopupOfTheChosenItemsWhichRunsOneClosesOnATouchOutsideAndKeepsItsButtonsInReach() {
        prefs.edit()
            .putString("5ed9d8cd116f68cc485b96d27c910152", JSONArray(listOf(Action.SYSTEM_PANEL)).toString())
            .putString("8955dd17657471d68400154c78ae837a", JSONArray().put(JSONArray(listOf("com.maps", "com.maps.Main"))).toString())
            .putString("7964d879f27647f64bd82fbc5734a10c", JSONArray().put(JSONArray(listOf("com.phone", "Call", Intent(Intent.ACTION_CALL, Uri.parse("tel:1")).toUri(Intent.URI_INTENT_SCHEME), "ic", null))).toString())
            .commit()
        val maps = ActivityInfo().apply {
            packageName = "com.maps"; name = "com.maps.Main"; nonLocalizedLabel = "Maps"
            applicationInfo = ApplicationInfo().apply { packageName = "com.maps" }
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.maps"; activities = arrayOf(maps); applicationInfo = maps.applicationInfo })
        val bubble = startControl().bubbleView
        fun popup(): View {
            gesture(bubble, down to c, up to c, holdDown = 700) // long press: the popup, the default
            return PopupController.instance!!.root.also { assertTrue(it.isAttachedToWindow) }
        }
        val root = popup()
        val items = root.findViewById<ViewGroup>(R.id.popup_items)!!
        assertEquals(listOf("System panel", "Maps", "Call"), List(items.childCount) { items.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() })
        items.getChildAt(1).performClick()
        assertEquals("com.maps.Main", shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(root.isAttachedToWindow)
        assertNull(PopupController.instance)

        val again = popup()
        again.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10f, -10f, 0))
        assertFalse(again.isAttachedToWindow)
        assertNull(PopupController.instance)

        // Every action and a dozen shortcuts: the rows scroll, and both buttons keep their full height.
        val call = JSONArray(listOf("com.phone", "Call", Intent(Intent.ACTION_CALL, Uri.parse("tel:1")).toUri(Intent.URI_INTENT_SCHEME), "ic", null))
        prefs.edit()
            .putString("5ed9d8cd116f68cc485b96d27c910152", JSONArray(ActionRepository(app).loadActions().map { it.tag }).toString())
            .putString("7964d879f27647f64bd82fbc5734a10c", JSONArray(List(12) { call }).toString())
            .commit()
        val full = popup()
        looper.idle()
        val rows = full.findViewById<ViewGroup>(R.id.popup_items)!!
        assertTrue(rows.height > (rows.parent as View).height)
        for (id in listOf(R.id.popup_choose, R.id.popup_clipboard)) {
            val button = full.findViewById<View>(id)!!
            val shown = button.height
            button.measure(View.MeasureSpec.makeMeasureSpec(button.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            assertTrue(shown > 0)
            assertEquals(button.measuredHeight, shown)
        }
        full.findViewById<View>(R.id.popup_choose)!!.performClick()
        assertEquals("com.nordalin.android.bin.activity.QuickActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(full.isAttachedToWindow)
    }

    @Test
    fun theFirstHideAfterTheScreenTurnsOffAndOnHidesTheOverlays() {
        prefs.edit().putString("b57ca62553c9b7df44ca60aa7227ba22", JSONArray(listOf("SystemAction.Type.Action", "Hide", Action.HIDE_OVERLAYS)).toString()).commit()
        val service = startControl().service
        val hide = arrayOf(down to c, move to (300f to 1300f), move to (300f to 2300f), up to (300f to 2300f))
        gesture(service.monitor!!.bubbleView, *hide)
        assertEquals(View.INVISIBLE, service.monitor!!.bubbleView.visibility)

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        looper.idleFor(Duration.ofSeconds(1))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        looper.idleFor(Duration.ofSeconds(3))
        val rebuilt = service.monitor!!.bubbleView
        assertTrue(rebuilt.isAttachedToWindow)
        assertEquals(View.VISIBLE, rebuilt.visibility)
        gesture(rebuilt, *hide)
        assertEquals(View.INVISIBLE, rebuilt.visibility)
        assertEquals(View.INVISIBLE, service.monitor!!.m_StatsView.visibility)
    }
}
