/*
 * Shows a panel that slides down from the top of the screen with live readings and a table of
 * daily screen time, and keeps this activity registered as a listener on shared singleton monitors
 * while it lives. onCreate builds the views and connects the scroll, gesture and action-up
 * handlers, which all share one PanelState. It then subscribes to MemoryMonitor, MemoryHub and
 * UsageTracker, rebuilds the tracker's data quotas from preferences, fills the screen-time table
 * and may show an ad dialog. onResume starts the opening animation once layout is known and
 * publishes the slide controller in KeyLookup, and onPause removes it again. onPause finishes the
 * activity whenever it is not already finishing, so leaving the panel ends it, and onDestroy
 * unsubscribes and drops each singleton once no listeners remain.
 */
package com.nordalin.android.systemmoncon.components.systempanel

import app.util.AccessibilityUtils
import ads.AdController
import analytics.Analytics
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.doOnLayout
import androidx.core.view.get
import base.BaseActivity
import callbacks.AdCallback
import com.nordalin.android.systemmoncon.R
import app.utils.ActionFactory
import dialog.AdDialog
import app.monitor.overlay.SlidingGestureListener
import java.util.Calendar
import java.util.regex.Pattern
import app.log.Logs
import lookup.KeyLookup
import app.monitor.DataQuota
import app.monitor.MemoryHub
import monitor.MemoryListener
import app.monitor.MemoryMonitor
import monitor.QuotaListener
import app.monitor.QuotaRepository
import monitor.UsageListener
import app.monitor.UsageTracker
import app.monitor.UsageTracker2
import app.panel.ActionClickListener
import scroll.ScrollPosition
import panel.PanelState
import slidepanel.ActionUpListener
import slidepanel.ScrollChangeListener
import ui.slidepanel.SlidePanelController
import slide.SlideState
import text.StringUtil

/**
 * Implements the three listener interfaces so the shared monitors can call back into this
 * instance, and onDestroy removes this same instance from each monitor's listener collection.
 */
class SlideFromTopActivity : BaseActivity(),
    MemoryListener, UsageListener, QuotaListener {

    /**
     * Its tag holds the SlideState that decides opening and closing: onCreate sets OPENING or
     * CLOSED, and onBackPressed sets CLOSING. Because it is lateinit and assigned in onCreate,
     * updateTopPanelAlpha and onResume must not run before onCreate.
     */
    lateinit var slidingView: View
    private lateinit var topPanelSlideArea: View // View which gives the effect of immersive while sliding
    /**
     * Maps view ids to views already found; findCachedView stores only non-null results, so an id
     * with no view is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Created along with the activity and bound to it; onBackPressed and the opening path in
     * onResume drive it through animateToggle.
     */
    val slideListener = SlidePanelController(this)
    /**
     * Nullable, and the banner calls in onPause, onResume and onDestroy are skipped through safe
     * calls while it is null.
     */
    var adController: AdController? =null

    companion object {
        @JvmField
        public var slideOpen = false
    }
    /**
     * Does not call super, which would finish the activity immediately; instead it tags the panel
     * as closing and lets the controller animate the toggle.
     */
    override fun onBackPressed() {
        slidingView.tag = SlideState.CLOSING
        slideListener.animateToggle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Key of the intent extra telling whether to open on start; a missing extra reads as
        // false, which leaves the panel tagged CLOSED and onResume does not animate it.
        val string = "121e7d6fd509235f03cb169fc1b21908"

        setContentView(R.layout.systemmonitor_components_floating_system_monitor_slider_view)
        slidingView = findViewById<View>(R.id.sliding_view)
        val slidingViewLinearLayout = slidingView as LinearLayout
        val isOpen = intent.getBooleanExtra(string, false)
        // Kept invisible until onResume has moved it above the screen after layout, so it never
        // appears in its final position before sliding in.
        slidingViewLinearLayout.visibility = View.INVISIBLE
        slidingViewLinearLayout.tag = if (isOpen) SlideState.OPENING else SlideState.CLOSED
        slidingViewLinearLayout.setOnClickListener(ActionClickListener(4))

        val scrollView = findViewById<GestureScrollView>(R.id.sliding_scroll)
        // The same scrollState goes to the scroll-change, gesture and action-up listeners, so all
        // three read and change one shared panel state; scrollPosition goes only to the
        // scroll-change listener.
        val scrollState = PanelState()
        val scrollPosition = ScrollPosition()
        scrollView.setOnScrollChangeListener(ScrollChangeListener(scrollState, scrollPosition))
        scrollView.setGestureDetector(
            GestureDetectorCompat(
                scrollView.context,
                SlidingGestureListener(1, scrollState, this)
            )
        )
        scrollView.setOnActionUpListener(ActionUpListener(scrollState, this))

        topPanelSlideArea = findViewById(R.id.top_panel_slide_area)
        // Runs before the first layout, when slidingView.height is still 0; see
        // updateTopPanelAlpha for what that yields.
        updateTopPanelAlpha()

        // Register with the shared monitors, starting them for the first listener
        val handler = Handler(Looper.getMainLooper())
        // Creates the shared memory monitor on first use with a main-looper handler; later
        // activities reuse the existing instance.
        if (MemoryMonitor.instance == null) {
            synchronized(MemoryMonitor::class.java) {
                MemoryMonitor.instance = MemoryMonitor(this, handler)
            }
        }
        val memoryMonitor = MemoryMonitor.instance!!
        val memoryListeners = memoryMonitor.listeners
        memoryListeners.add(this)
        // A size of 1 right after adding means the list was empty, so only the first listener
        // posts the poll task and later ones join a poll that is already running.
        if (memoryListeners.size == 1) {
            memoryMonitor.running = true
            memoryMonitor.handler.post(memoryMonitor.pollTask)
        }
        val hubHandler = Handler(Looper.getMainLooper())
        if (MemoryHub.instance == null) {
            synchronized(MemoryHub::class.java) {
                MemoryHub.instance = MemoryHub(hubHandler)
            }
        }
        val memoryHub = MemoryHub.instance!!
        val hubListeners = memoryHub.listeners
        hubListeners.add(this)
        // Same first-listener rule as for MemoryMonitor, applied to the hub's own handler and poll
        // task.
        if (hubListeners.size == 1) {
            memoryHub.running = true
            memoryHub.handler.post(memoryHub.pollTask)
        }
        if (UsageTracker.instance == null) {
            synchronized(UsageTracker::class.java) {
                UsageTracker.instance = UsageTracker(this)
            }
        }
        val usageTracker = UsageTracker.instance!!
        usageTracker.listeners.add(this)
        // Unlike the two memory monitors, the usage tracker is started based on its running flag
        // rather than on the listener count.
        if (!usageTracker.running) {
            usageTracker.running = true
            usageTracker.handler.post(usageTracker.updateRunnable)
        }

        // Quotas are added again on every create, so they are cleared here to keep them from
        // piling up across openings; a panel still closing leaves the new one's quotas alone.
        UsageTracker.instance!!.getQuotas().clear()

        // Add trackers to usage tracker, so traffic can be monitored
        // Wifi tracker
        if (getSharedPreferences("PREFERENCES", MODE_PRIVATE)
                .getBoolean("28b671d7a211ae140106ada79a68b544", false) &&
            (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .checkOpNoThrow(
                    "android:get_usage_stats",
                    Process.myUid(), packageName
                ) == AppOpsManager.MODE_ALLOWED
        ) {
            // Reads the saved quota settings under the id "wifi"; the resulting DataQuota is built
            // from an id, a label, a start time, an end time and a limit.
            val quotaConfig = ActionFactory.getDataQuota(
                this,
                "wifi"
            )
            val quota = DataQuota(
                "wifi",
                "Wifi",
                if (quotaConfig.optInt("data_quota_track_by") == 0) {
                    // When track_by is 0, the window is today in local time, from 00:00:00 to
                    // 23:59:59. Calendar.set with these six fields leaves MILLISECOND at its
                    // current value. Any other track_by value uses the stored start and end times
                    // instead.
                    Calendar.getInstance().apply {
                        set(
                            this[Calendar.YEAR],
                            this[Calendar.MONTH],
                            this[Calendar.DAY_OF_MONTH],
                            0,
                            0,
                            0
                        )
                    }.timeInMillis
                } else {
                    quotaConfig.optLong("start_date_time")
                },
                if (quotaConfig.optInt("data_quota_track_by") == 0) {
                    Calendar.getInstance().apply {
                        set(
                            this[Calendar.YEAR],
                            this[Calendar.MONTH],
                            this[Calendar.DAY_OF_MONTH],
                            23,
                            59,
                            59
                        )
                    }.timeInMillis
                } else {
                    quotaConfig.optLong("end_date_time")
                },
                quotaConfig.optDouble("data_quota").toLong()
            )
            // Checked again before adding so that the add below always has an instance to go to.
            if (UsageTracker.instance == null) {
                synchronized(UsageTracker::class.java) {
                    UsageTracker.instance = UsageTracker(this)
                }
            }
            UsageTracker.instance!!.getQuotas().add(quota)
        }

        // Mobile data
        if (getSharedPreferences("PREFERENCES", MODE_PRIVATE)
                .getBoolean("c07eb4862415f7399ce99cc482bbb1c9", false) &&
            (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .checkOpNoThrow(
                    "android:get_usage_stats",
                    Process.myUid(), packageName
                ) == AppOpsManager.MODE_ALLOWED
            && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            // The mobile-data block needs the same usage-stats permission check as wifi plus
            // READ_PHONE_STATE, and it adds one quota per entry in the repository's current state.
            if (QuotaRepository.instance == null) {
                synchronized(QuotaRepository::class.java) {
                    QuotaRepository.instance = QuotaRepository(this)
                }
            }
            val quotas = QuotaRepository.instance!!
            // The label's index is 1-based, so the second entry with display name N gets "#2 "
            // plus StringUtil.toMenuLabel(N); a subscriptionId of "#" uses the heading string
            // instead of a display name.
            quotas.quotaState.value.forEachIndexed { index, simInfo ->
                val quotaConfig = ActionFactory.getDataQuota(
                    this,
                    simInfo.subscriptionId
                )
                // Same time window and limit rules as the wifi quota, but the settings are read
                // under each entry's subscriptionId.
                val quota = DataQuota(
                    simInfo.subscriptionId,
                    "#" + (index + 1) + " " + when (simInfo.subscriptionId) {
                        "#" -> {
                            getString(R.string.slide_from_top_heading_quota)
                        }
                        else -> {
                            StringUtil.toMenuLabel(simInfo.subscriptionInfo.displayName.toString())
                        }
                    },
                    if (quotaConfig.optInt("data_quota_track_by") == 0) {
                        Calendar.getInstance().apply {
                            set(
                                this[Calendar.YEAR],
                                this[Calendar.MONTH],
                                this[Calendar.DAY_OF_MONTH],
                                0,
                                0,
                                0
                            )
                        }.timeInMillis
                    } else {
                        quotaConfig.optLong("start_date_time")
                    },
                    if (quotaConfig.optInt("data_quota_track_by") == 0) {
                        Calendar.getInstance().apply {
                            set(
                                this[Calendar.YEAR],
                                this[Calendar.MONTH],
                                this[Calendar.DAY_OF_MONTH],
                                23,
                                59,
                                59
                            )
                        }.timeInMillis
                    } else {
                        quotaConfig.optLong("end_date_time")
                    },
                    quotaConfig.optDouble("data_quota").toLong()
                )
                if (UsageTracker.instance == null) {
                    synchronized(UsageTracker::class.java) {
                        UsageTracker.instance = UsageTracker(this)
                    }
                }
                UsageTracker.instance!!.getQuotas().add(quota)
            }
        }

        // Screen on time
        if (UsageTracker2.instance == null) {
            synchronized(UsageTracker2::class.java) {
                UsageTracker2.instance = UsageTracker2(this)
            }
        }
        UsageTracker2.instance!!.apply {
            // Matches "00", any one character and a colon at the very start, so a zero hour field
            // such as "00h:" is removed, while "01h:" is kept.
            val acceleratedDateRegex = Pattern.compile("^00.:")

            // The current day is taken as the last key in dailyUsage's iteration order; with no
            // keys, last() throws, the no-data view is shown, and currentDay becomes "" so no cell
            // blinks.
            val dates = dailyUsage.keys
            val currentDay =
                try {
                    dates.last()
                } catch (exception: NoSuchElementException) {
                    Logs.logException(exception)
                    // Uses !!, so the layout must contain this view or onCreate throws.
                    findCachedView(R.id.screen_time_usage_no_data_available)!!.visibility =
                        View.VISIBLE
                    ""
                }

            val blinkingAnimation = AnimationUtils.loadAnimation(this@SlideFromTopActivity, R.anim.blink_1000);
            // The date at position index fills the index-th child of both TableRows, so each row
            // needs at least as many TextView children as there are dates.
            dates.forEachIndexed { index, date ->
                Logs.logMessage("For day: $index, $date")
                // Set Day
                ((findCachedView(R.id.screen_time_usage_dayname) as TableRow)[index] as TextView).apply {
                    text = date
                    if (date == currentDay) animation = blinkingAnimation
                }

                // Set time
                ((findCachedView(R.id.screen_time_usage_time) as TableRow)[index] as TextView).apply {
                    // Example: 3,723,000 ms is 3723 s, which gives hours 1, minutes 62 - 60 = 2
                    // and seconds 3723 - 3600 - 120 = 3, producing "01h:02m:03s". A missing day
                    // counts as 0, giving "00h:00m:00s", then "00m:00s" after the regex, and
                    // finally "00m\n00s" once colons become line breaks.
                    text = (dailyUsage[date] ?: 0L).let { usedTime ->
                        String.format(
                            "%02dh:%02dm:%02ds",
                            usedTime / 1000 / 60 / 60,
                            usedTime / 1000 / 60 - usedTime / 1000 / 60 / 60 * 60,
                            (usedTime / 1000 - usedTime / 1000 / 60 / 60 * 60 * 60 - (usedTime / 1000 / 60 - usedTime / 1000 / 60 / 60 * 60) * 60)
                        )
                    }.let { formatted ->
                        acceleratedDateRegex.matcher(formatted).replaceFirst("")
                    }.replace(':', '\n')

                    // Just flash current day
                    if (date == currentDay) animation = blinkingAnimation
                }
            }
        }

        // Ads
        val adsEnabled = getSharedPreferences("PREFERENCES", MODE_PRIVATE)
            .getBoolean("da4a664481faa894b1593c621b18ba77", true)
        Logs.logMessage("Ads enabled: $adsEnabled")
        if (adsEnabled) {
            // The AdDialog is constructed only when both the preference and the analytics feature
            // check allow it, and the constructed object is not kept.
            if (Analytics.isFeatureEnabled(2)) {
                AdDialog(this, AdCallback(this, 2))
            }
        }

        // Analytics
        Analytics.logEvent("using_slide_from_top")
        AccessibilityUtils.getAnalytics().recordSession()

    }


    /**
     * Each shared monitor is looked up, created if absent, has this listener removed, and is
     * released once its listener collection is empty. If an instance was null on entry, it is
     * created here only to be emptied and dropped again.
     */
    override fun onDestroy() {
        super.onDestroy()
        adController?.banner?.destroy()
        if (UsageTracker.instance == null) {
            synchronized(UsageTracker::class.java) {
                UsageTracker.instance = UsageTracker(this)
            }
        }
        if (UsageTracker.instance == null) {
            synchronized(UsageTracker::class.java) {
                UsageTracker.instance = UsageTracker(this)
            }
        }
        val usageTracker = UsageTracker.instance!!
        val usageListeners = usageTracker.listeners
        usageListeners.remove(this)
        // Only the usage tracker removes its runnable from the handler; the memory monitors below
        // merely clear their running flag.
        if (usageListeners.size == 0) {
            usageTracker.running = false
            usageTracker.handler.removeCallbacks(usageTracker.updateRunnable)
            UsageTracker.instance = null
        }
        val handler = Handler(Looper.getMainLooper())
        if (MemoryMonitor.instance == null) {
            synchronized(MemoryMonitor::class.java) {
                MemoryMonitor.instance = MemoryMonitor(this, handler)
            }
        }
        val memoryMonitor = MemoryMonitor.instance!!
        val memoryListeners = memoryMonitor.listeners
        memoryListeners.remove(this)
        if (memoryListeners.size == 0) {
            memoryMonitor.running = false
        }
        if (MemoryMonitor.instance == null) {
            synchronized(MemoryMonitor::class.java) {
                MemoryMonitor.instance = MemoryMonitor(this, handler)
            }
        }
        // The instance is non-null at this point because of the block above, so this only drops
        // the monitor when no listeners remain.
        if (MemoryMonitor.instance!!.listeners.size == 0) {
            MemoryMonitor.instance = null
        }
        val hubHandler = Handler(Looper.getMainLooper())
        if (MemoryHub.instance == null) {
            synchronized(MemoryHub::class.java) {
                MemoryHub.instance = MemoryHub(hubHandler)
            }
        }
        val memoryHub = MemoryHub.instance!!
        val hubListeners = memoryHub.listeners
        hubListeners.remove(this)
        if (hubListeners.size == 0) {
            memoryHub.running = false
        }
        if (MemoryHub.instance == null) {
            synchronized(MemoryHub::class.java) {
                MemoryHub.instance = MemoryHub(hubHandler)
            }
        }
        // Same release rule as for MemoryMonitor, applied to the hub.
        if (MemoryHub.instance!!.listeners.size == 0) {
            MemoryHub.instance = null
        }
        slideOpen = false
    }

    override fun onPause() {
        // Passing 0 for both animations suppresses the window transition, so only the panel's own
        // slide animation is seen.
        overridePendingTransition(0, 0)
        adController?.banner?.pause()
        // Removes the controller stored under this key in onResume, so the controller is only
        // published in KeyLookup while the activity is resumed.
        KeyLookup.store().remove("d7cdba213231c4628068109da2fbc2b2")
        // Leaving the foreground always ends the panel, which in turn leads to onDestroy and the
        // unregistering of its listeners.
        if(!isFinishing) finish()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        overridePendingTransition(0, 0)
        adController?.banner?.resume()
        KeyLookup.put(slideListener, "d7cdba213231c4628068109da2fbc2b2")

        // Slide the panel in from above once it has been laid out
        if (slidingView.tag == SlideState.OPENING) {
            // doOnLayout runs immediately if the view is already laid out, and otherwise after the
            // next layout, so the height used below is the real measured height.
            slidingView.doOnLayout { view ->
                view.visibility = View.VISIBLE
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                // A top margin equal to minus the height places the panel just above the screen's
                // top edge; for example, a height of 800 gives a margin of -800, and animateToggle
                // then slides it into view.
                layoutParams.setMargins(0, -slidingView.height, 0, 0)
                view.layoutParams = layoutParams
                slideListener.animateToggle()
            }
        }
    }

    /**
     * Returns the cached view if there is one; otherwise it looks the view up, caches a non-null
     * result and returns it, or returns null if no view matches.
     */
    fun findCachedView(viewId: Int): View? {
        return if (viewCache[viewId] != null) {
            viewCache[viewId]
        } else {
            findViewById<View?>(viewId)?.also { viewCache[viewId] = it }
        }
    }

    /**
     * Scales alpha with how much of the panel shows: alpha = 200 / height × (height + topMargin).
     * For a height of 800, a margin of -400 gives 100, a margin of 0 gives 200, and a margin of
     * -800 gives 0. Before layout, a height of 0 with a margin of 0 makes the float result NaN,
     * which toInt turns into 0.
     */
    fun updateTopPanelAlpha() {
        val actualHeight = slidingView.height
        val visiblePartHeight =
            actualHeight + (slidingView.layoutParams as FrameLayout.LayoutParams).topMargin
        val alphaHeight = 200
        val newAlpha = (alphaHeight.toFloat() / actualHeight.toFloat() * visiblePartHeight).toInt()
        try {
            val newColor = Color.argb(newAlpha, 25, 25, 25)
            topPanelSlideArea.setBackgroundColor(newColor)
        } catch (exception: ArithmeticException) {
        }
    }
}
