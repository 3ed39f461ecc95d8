package com.nordalin.android.bin.activity

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.launcher.SystemActionFragment
import com.nordalin.android.bin.actions.LaunchShortcutAction
import com.nordalin.android.systemmoncon.R
import lookup.KeyLookup
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObtainResultActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    @Test
    fun picksALauncherShortcutAsAnActionAndAStoredCallShortcutFallsBackToDial() {
        val phone = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.phone"; name = "com.phone.DirectCall"; nonLocalizedLabel = "Direct call" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CREATE_SHORTCUT), phone)
        // The shortcuts page of a single-select picker lists the apps that offer shortcuts.
        KeyLookup.put(SystemActionFragment(true), "0c651ae27593a3ba2fc374fa9a82cff4")
        val quick = Robolectric.buildActivity(QuickActivity::class.java).setup().also { opened.add(it) }.get()
        val pager = quick.findViewById<ViewPager2>(R.id.view_pager2)!!
        pager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // ObtainResultActivity asks that app for a shortcut and hands it to the picker's caller.
        val obtain = Robolectric.buildActivity(ObtainResultActivity::class.java, shadowOf(quick).nextStartedActivity).setup().also { opened.add(it) }.get()
        val ask = shadowOf(obtain).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, ask.intent.action)
        assertEquals("com.phone.DirectCall", ask.intent.component!!.className)
        val made = Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Bob")
            .putExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent(Intent.ACTION_CALL, Uri.parse("tel:123")))
            .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource().apply { packageName = "com.phone"; resourceName = "com.phone:drawable/bob" })
        shadowOf(obtain).receiveResult(ask.intent, Activity.RESULT_OK, made)
        val result = shadowOf(quick).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(quick).resultCode)
        assertEquals("SystemAction.Type.Shortcut", result.getStringExtra("type"))
        assertEquals("Call Bob", result.getStringExtra("name"))
        val shortcut = JSONArray(result.getStringExtra("shortcutActionJSONString"))
        assertEquals("com.phone", shortcut.getString(0))

        // Launched without the call permission, the stored shortcut dials instead.
        val noCallPermission = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) {
                if (intent.action == Intent.ACTION_CALL) throw SecurityException("CALL_PHONE")
                super.startActivity(intent)
            }
        }
        LaunchShortcutAction(noCallPermission, shortcut).launch()
        val dial = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:123", dial.dataString)
    }
}
