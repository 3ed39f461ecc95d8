package com.nordalin.android.systemmoncon.components.clipboardmanager

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.clipboard.ClipboardWatcher
import app.systemaction.ActionRepository
import com.nordalin.android.bin.actions.Action
import com.google.android.material.tabs.TabLayout
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.SystemMonitorService
import java.time.Duration
import events.GlobalEvent
import events.GlobalEventBus
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import popup.PopupController

@RunWith(RobolectricTestRunner::class)
class ClipboardManagerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val clipsPrefs = app.getSharedPreferences("CLIPS", Context.MODE_PRIVATE)
    private val clipboard = app.getSystemService(ClipboardManager::class.java)!!
    private val opened = ArrayList<ActivityController<ClipboardManagerActivity>>()

    @After
    fun clear() {
        opened.forEach { it.close() }
        clipsPrefs.edit().clear().commit()
    }

    /** As the app opens it: the popup controls' clipboard button. */
    private fun open(): ClipboardManagerActivity {
        ActionRepository(app).loadActions().first { it.tag == Action.POPUP_CONTROLS }.perform()
        PopupController.instance!!.root.findViewById<View>(R.id.popup_clipboard)!!.performClick()
        assertNull(PopupController.instance)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ClipboardManagerActivity::class.java, intent).setup().also { opened.add(it) }.get().also { idle() }
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun stored(key: String) = JSONArray(clipsPrefs.getString(key, "[]")).let { a -> List(a.length()) { a.getString(it) } }
    private fun list(window: ClipboardManagerActivity, page: Int): RecyclerView {
        window.findViewById<ViewPager2>(R.id.view_pager2)!!.currentItem = page
        idle()
        val memo = page == 1
        return window.supportFragmentManager.fragments.first { (it is ClipboardManagerActivity.ClipsFragmentFabClick) == memo }
            .requireView().findViewById(R.id.recycler_view)!!
    }
    private fun rows(list: RecyclerView) = List(list.childCount) { list.getChildAt(it).findViewById<TextView>(R.id.textView)!!.text.toString() }

    private fun menu(list: RecyclerView, row: Int, item: Int) {
        list.getChildAt(row).findViewById<View>(R.id.imageView)!!.performClick()
        val items = shadowOf(app).latestPopupWindow.contentView as ListView
        val position = (0 until items.adapter.count).first { (items.adapter.getItem(it) as android.view.MenuItem).itemId == item }
        items.performItemClick(items.adapter.getView(position, null, items), position, 0)
        idle()
    }

    private fun answer(text: String?) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val button = if (text == null) AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE
        text?.let { (dialog.findViewById<EditText>(android.R.id.edit) ?: findEdit(dialog.window!!.decorView))!!.setText(it) }
        dialog.getButton(button).performClick()
        idle()
        assertTrue(!dialog.isShowing)
    }

    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theMonitorServiceStartsTheWatcherWhichStoresEachNewClipShownNewestFirst() {
        val service = Robolectric.buildService(SystemMonitorService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "first"))
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "second"))
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "second"))
        assertEquals(listOf("first", "second"), stored("5f9a4086da8647dbb33c94f193ce0009"))
        assertEquals(listOf("second", "first"), rows(list(open(), 0)))
        service.destroy()
        assertNull(ClipboardWatcher.instance)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "third"))
        assertEquals(listOf("first", "second"), stored("5f9a4086da8647dbb33c94f193ce0009"))
    }

    @Test
    fun opensAsADialog70PercentHighWithItsTabsAndClosesOnBackOutsideTouchOrItsEvent() {
        val window = open()
        val screenHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, app.resources.configuration.screenHeightDp.toFloat(), app.resources.displayMetrics).toInt()
        assertEquals((screenHeight * 0.7).toInt(), window.findViewById<View>(R.id.container)!!.layoutParams.height)
        val tabs = window.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(listOf(R.string.clipboard_manager_clips, R.string.clipboard_manager_memo).map { app.getString(it) },
            List(tabs.tabCount) { tabs.getTabAt(it)!!.text.toString() })
        window.onBackPressed()
        assertTrue(window.isFinishing)

        val older = open()
        val now = SystemClock.uptimeMillis()
        older.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -100f, -100f, 0))
        older.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, -100f, -100f, 0))
        assertTrue(older.isFinishing)

        val closed = open()
        GlobalEventBus.listeners.toList().forEach { it.onEvent(GlobalEvent(null, "27481aa3c2893ea9724a7df7a2870b96")) }
        assertTrue(closed.isFinishing)
    }

    @Test
    fun clipRowsNewestFirstCopyOnTapAndFromTheMenuAndDeleteKeepsClipsRecordedSince() {
        clipsPrefs.edit().putString("5f9a4086da8647dbb33c94f193ce0009", """["a","b","c"]""").commit()
        val service = Robolectric.buildService(SystemMonitorService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val clips = list(open(), 0)
        assertEquals(listOf("c", "b", "a"), rows(clips))
        clips.getChildAt(1).performClick()
        assertEquals("b", clipboard.primaryClip!!.getItemAt(0).text)
        menu(clips, 2, R.id.clip_copy)
        assertEquals("a", clipboard.primaryClip!!.getItemAt(0).text)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "d"))
        assertEquals(listOf("a", "b", "c", "b", "a", "d"), stored("5f9a4086da8647dbb33c94f193ce0009"))
        menu(clips, 1, R.id.clip_delete)
        assertEquals(listOf("a", "c", "b", "a", "d"), stored("5f9a4086da8647dbb33c94f193ce0009"))
        assertEquals(listOf("d", "a", "b", "c", "a"), rows(clips))
        service.destroy()
    }

    @Test
    fun memoAddEditCancelAndDelete() {
        val window = open()
        val memos = list(window, 1)
        (memos.parent as View).findViewById<View>(R.id.fab)!!.performClick()
        answer("milk")
        (memos.parent as View).findViewById<View>(R.id.fab)!!.performClick()
        answer("bread")
        assertEquals(listOf("milk", "bread"), stored("750a12b9829278b48e0c4220b4ce07f9"))
        assertEquals(listOf("bread", "milk"), rows(memos))

        menu(memos, 1, R.id.memo_edit)
        answer("oat milk")
        assertEquals(listOf("bread", "oat milk"), stored("750a12b9829278b48e0c4220b4ce07f9"))
        menu(memos, 0, R.id.memo_edit)
        answer(null)
        assertEquals(listOf("bread", "oat milk"), stored("750a12b9829278b48e0c4220b4ce07f9"))
        menu(memos, 1, R.id.memo_delete)
        assertEquals(listOf("oat milk"), stored("750a12b9829278b48e0c4220b4ce07f9"))
        assertEquals(listOf("oat milk"), rows(memos))
    }
}
