package app.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.systemaction.ActionRepository
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.bin.activity.ObtainResultActivity
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.R
import lookup.KeyLookup
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import popup.PopupController

@RunWith(RobolectricTestRunner::class)
class ActionPickerTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /** The picker in QuickActivity, as IconLoader.startForResult hands it over; [page] is shown. */
    private fun openPicker(singleSelect: Boolean, page: Int, intent: Intent? = null): Pair<QuickActivity, RecyclerView> {
        if (intent == null) KeyLookup.put(SystemActionFragment(singleSelect), "0c651ae27593a3ba2fc374fa9a82cff4")
        val quick = Robolectric.buildActivity(QuickActivity::class.java, intent).setup().also { opened.add(it) }.get()
        val pager = quick.findViewById<ViewPager2>(R.id.view_pager2)!!
        pager.setCurrentItem(page, false)
        var list: RecyclerView? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)?.itemView?.findViewById(R.id.recycler_view)
            if (list?.findViewHolderForAdapterPosition(0) != null) break
            Thread.sleep(20)
        }
        return quick to list!!
    }

    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun returnsTheChosenActionOrAppAndStoresCheckedRows() {
        // Single select: a system action goes back with its id and name.
        val (quick, actions) = openPicker(true, 0)
        row(actions, 1).performClick()
        val result = shadowOf(quick).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(quick).resultCode)
        assertEquals("SystemAction.Type.Action", result.getStringExtra("type"))
        assertEquals(Action.BACK, result.getStringExtra("action_id"))
        assertEquals("Back", result.getStringExtra("name"))
        assertTrue(quick.isFinishing)

        // Single select: an app goes back with its package and class.
        val launcher = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.maps"; name = "com.maps.Main"; nonLocalizedLabel = "Maps"
                applicationInfo = ApplicationInfo().apply { packageName = "com.maps"; nonLocalizedLabel = "Maps" }
            }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher)
        val (quick2, apps) = openPicker(true, 1)
        row(apps, 0).performClick()
        val app2 = shadowOf(quick2).resultIntent
        assertEquals("SystemAction.Type.Application", app2.getStringExtra("type"))
        assertEquals("Maps", app2.getStringExtra("name"))
        assertEquals("com.maps", app2.getStringExtra("packageName"))
        assertEquals("com.maps.Main", app2.getStringExtra("className"))

        // Multi select, opened from the popup controls: a tap checks the row and stores it with the
        // others checked, and the next popup shows it.
        fun popupLabels(): List<String> {
            ActionRepository(app).loadActions().first { it.tag == Action.POPUP_CONTROLS }.perform()
            val items = PopupController.instance!!.root.findViewById<ViewGroup>(R.id.popup_items)!!
            return List(items.childCount) { items.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
        }
        assertEquals(listOf("Notifications", "System panel", "Quick settings", "Screenshot", "Power menu", "Hide or show the overlays"), popupLabels())
        PopupController.instance!!.root.findViewById<View>(R.id.popup_choose)!!.performClick()
        assertNull(PopupController.instance)
        val (_, checkable) = openPicker(false, 0, shadowOf(app as Application).nextStartedActivity)
        row(checkable, 0).performClick()
        val stored = JSONArray(app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("5ed9d8cd116f68cc485b96d27c910152", null))
        assertTrue((0 until stored.length()).map { stored.getString(it) }.containsAll(listOf(Action.HOME, Action.SYSTEM_PANEL, Action.HIDE_OVERLAYS)))
        assertEquals("Home", popupLabels().last())
        PopupController.instance!!.close()
    }

    @Test
    fun aShortcutAddedWithNoIconShowsWithItsNameAndIsStored() {
        val phone = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.phone"; name = "com.phone.DirectCall"; nonLocalizedLabel = "Direct call" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CREATE_SHORTCUT), phone)
        ActionRepository(app).loadActions().first { it.tag == Action.POPUP_CONTROLS }.perform()
        PopupController.instance!!.root.findViewById<View>(R.id.popup_choose)!!.performClick()
        val (quick, shortcuts) = openPicker(false, 2, shadowOf(app as Application).nextStartedActivity)
        val picker = opened.last()
        // The button adds on the saved list and leads back from the apps list.
        val fab = (shortcuts.parent as View).findViewById<ImageView>(R.id.fab)!!
        fun icon() = shadowOf(fab.drawable).createdFromResId
        assertEquals(R.drawable.icon_ic_add_24_black, icon())
        fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.icon_ic_arrow_back_ios_24_black, icon())
        row(shortcuts, 0).performClick()
        picker.pause()
        val obtain = Robolectric.buildActivity(ObtainResultActivity::class.java, shadowOf(quick).nextStartedActivity).setup().also { opened.add(it) }.get()
        val ask = shadowOf(obtain).nextStartedActivityForResult
        val made = Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Bob").putExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent(Intent.ACTION_CALL, Uri.parse("tel:123")))
        shadowOf(obtain).receiveResult(ask.intent, Activity.RESULT_OK, made)
        picker.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Call Bob", row(shortcuts, 0).findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals(R.drawable.icon_ic_add_24_black, icon())
        val stored = JSONArray(app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("7964d879f27647f64bd82fbc5734a10c", null))
        assertEquals("Call Bob", stored.getJSONArray(0).getString(1))
    }
}
