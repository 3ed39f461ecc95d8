package com.nordalin.android.systemmoncon

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import app.prefs2.ListHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts the launcher screen, whose nav host shows HomeFragment, and turns its pager to page [index]. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> page(index: Int): Pair<ActivityController<MainActivity>, F> {
    val (controller, home) = home()
    home.requireView().findViewById<ViewPager2>(R.id.view_pager2)!!.setCurrentItem(index, false)
    idle()
    return controller to home.childFragmentManager.findFragmentByTag("f$index") as F
}

fun home(): Pair<ActivityController<MainActivity>, HomeFragment> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    return controller to navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The settings row titled [title]: the child of its section in the page's list. */
fun row(page: View, title: String): View {
    var view: View = findText(page, title) ?: throw AssertionError("no row $title")
    while (view.parent.parent.parent !is NestedScrollView) view = view.parent as View
    return view
}

/** The summary line of a row. */
fun summary(row: View) = row.findViewById<TextView>(R.id.igview_summery)!!.text.toString()

fun findText(view: View, text: String): TextView? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps a list row and picks item [index] of the popup it shows. */
fun pick(row: View, index: Int) {
    row.performClick()
    val popup = (shadowOf(row).onClickListener as ListHolder).popup
    (popup.menu as MenuBuilder).performItemAction(popup.menu.getItem(index), 0)
    idle()
}

/** Drags a slider row to [progress] and lets go. */
fun slide(row: View, progress: Int) {
    val bar = row.findViewById<SeekBar>(R.id.igview_seekbar)!!
    bar.progress = progress
    shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    idle()
}

/** Presses OK on the dialog shown last. */
fun confirm() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}
