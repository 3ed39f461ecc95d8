/*
 * Presents a clip list as a dialog-like activity whose container takes 70 percent of the screen
 * height. The activity closes on back, on a touch outside, or on one named event from the global
 * event bus. Creation registers the activity with the bus and destruction unregisters it, so the
 * two calls must stay paired. After creation, a pager with a tab bar is attached. Two nested
 * fragments each build a vertical list in onViewCreated and attach a ClipAdapter in
 * onViewStateRestored; they differ only in the floating action button, which one hides and the
 * other wires to a click listener.
 */
package com.nordalin.android.systemmoncon.components.clipboardmanager

import analytics.Analytics
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.clipboard.ClipAdapter
import app.clipboard.ClipClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.nordalin.android.app.IGApplication
import com.nordalin.android.systemmoncon.R
import base.BaseActivity
import events.GlobalEvent
import events.GlobalEventBus
import events.GlobalEventListener
import app.launcher.MainPagerAdapter
import tabconfig.TabConfigStrategy
import com.google.android.material.tabs.TabLayoutMediator
import app.util.AccessibilityUtils

class ClipboardManagerActivity: BaseActivity(), GlobalEventListener {

    /**
     * Only the one event name below closes the activity; any other name falls through and is
     * ignored.
     */
    override fun onEvent(event: GlobalEvent) {
        when(event.name) {
            "27481aa3c2893ea9724a7df7a2870b96" -> {
                finish()
            }
            else -> {
                // do-nothing
            }
        }
    }

    /**
     * Back finishes the activity directly without calling the superclass handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this call precedes
        // super.onCreate and setContentView.
        delegate.requestWindowFeature(1)
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(true)
        this.setContentView(R.layout.systemmoncon_components_clipboardmanager_clipboard_manager_activity)
        // Size the dialog-like container to 70% of the screen height.
        val container: RelativeLayout = findViewById(R.id.container)
        val layoutParams = container.layoutParams
        // Both configuration sizes are in dp, and the loop turns each into pixels for the current
        // display density.
        val dimensionValues: IntArray = intArrayOf(
            this.resources.configuration.screenWidthDp,
            this.resources.configuration.screenHeightDp
        )

        val displayMetrics: DisplayMetrics = resources.displayMetrics
        for (i in 0..1) {
            dimensionValues[i] = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimensionValues[i].toFloat(), displayMetrics).toInt()
        }

        // Only the converted height is read here: 800 dp at a density of 2.0 becomes 1600 px, and
        // 70 percent of that sets a height of 1120 px.
        layoutParams.height = (dimensionValues[1].toDouble() * 0.7).toInt()
        container.layoutParams = layoutParams
        // The bus keeps this listener until onDestroy removes it.
        GlobalEventBus.listeners.add(this)
        Analytics.logEvent("using_clipboard_memo")
        val app: IGApplication = IGApplication.instance
        val accessibilityUtils = AccessibilityUtils
        accessibilityUtils.getAnalytics().recordSession()
    }

    override fun onDestroy() {
        // Removing the listener here stops the bus from delivering events to, or holding on to, a
        // destroyed activity.
        GlobalEventBus.listeners.remove(this)
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Set pager and tab bar.
        val viewPager: ViewPager2 = findViewById(R.id.view_pager2)
        val adapter = MainPagerAdapter(this)
        viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt on every swipe.
        viewPager.offscreenPageLimit = 2
        val tabLayout: TabLayout = findViewById(R.id.tab_layout)
        val tabConfigStrategy = TabConfigStrategy(this, 22)
        // attach links tab selection and pager position in both directions, and the strategy
        // configures each tab as it is created.
        TabLayoutMediator(tabLayout, viewPager, tabConfigStrategy).attach()
    }

    override fun onResume() {
        super.onResume()
        // Passing 0 for both animations means no transition plays when the activity comes to the
        // front or goes to the back.
        this.overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        this.overridePendingTransition(0, 0)
    }

    class ClipsFragment(): Fragment(R.layout.systemmoncon_components_clipboardmanager_clipboard_manager_clips_fragment) {

        lateinit var recyclerView: RecyclerView

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Each restore of the view state builds a new ClipAdapter bound to this fragment.
         */
        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)

            // recyclerView is assigned in onViewCreated, which runs before this.
            recyclerView.adapter = ClipAdapter(this)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The double bang makes a missing button view throw at once instead of failing later.
            val fab: FloatingActionButton = view.findViewById(R.id.fab)!!
            fab.hide()

            val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
            recyclerView.setVerticalFadingEdgeEnabled(true)
            recyclerView.setVerticalScrollBarEnabled(true)
            // False tells the RecyclerView that adapter changes may alter its own size, so it lays
            // itself out again.
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            // The field is set here so onViewStateRestored can attach the adapter; the local name
            // shadows the field, hence the explicit this.
            this.recyclerView = recyclerView
        }
    }

    class ClipsFragmentFabClick(): Fragment(R.layout.systemmoncon_components_clipboardmanager_clipboard_manager_clips_fragment) {

        lateinit var recyclerView: RecyclerView

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Adapter wiring here matches ClipsFragment: a new ClipAdapter is built on each restore.
         */
        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)

            // recyclerView is assigned in onViewCreated, which runs before this.
            recyclerView.adapter = ClipAdapter(this)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

            val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
            recyclerView.setVerticalFadingEdgeEnabled(true)
            recyclerView.setVerticalScrollBarEnabled(true)
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            this.recyclerView = recyclerView

            val fab: FloatingActionButton = view.findViewById(R.id.fab)!!
            // Unlike ClipsFragment, the button stays visible here, and its clicks go to a
            // ClipClickListener bound to this fragment.
            fab.setOnClickListener(ClipClickListener(this, 9))
        }

        companion object {
            const val initialValue = 0
        }
    }

    companion object {
        const val initialValue = 0
    }
}
