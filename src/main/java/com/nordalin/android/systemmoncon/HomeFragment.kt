/*
 * Hosts four settings pages in a tabbed pager and keeps each page's switches in step with stored
 * preferences and with the permissions they rely on. The outer fragment links a ViewPager2 to a
 * TabLayout with four titled tabs, and on resume starts the monitor service when it is not among
 * the running services. Each nested page builds its rows in onViewCreated from lazily created
 * preference items. In onResume it re-reads the "PREFERENCES" shared preferences, forces a stored
 * flag to false when a required permission is gone, and enables or disables dependent rows from a
 * master switch. Permission prompts and pickers report back through onActivityResult or
 * onRequestPermissionsResult, keyed by request code, which write the flag, update the row and log
 * an analytics event.
 */
package com.nordalin.android.systemmoncon

import analytics.Analytics
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordalin.android.bin.service.IGAccessibilityService
import ui.service.DialogClickListener
import group.ItemGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import app.launcher.ActionCallback
import app.launcher.FocusClickListener
import app.launcher.HomeOptionClickListener
import app.launcher.MainPagerAdapter
import app.launcher.OverlayPermissionListener
import lookup.KeyLookup
import app.monitor.QuotaRepository
import org.json.JSONArray
import org.json.JSONObject
import permission.OverlayPermissionHelper
import app.prefs2.ButtonPref
import app.prefs2.CheckBoxPref
import app.prefs2.ListPref
import app.prefs2.PrefItem
import app.prefs2.SeekBarPref
import app.prefs2.SwitchItem
import app.prefs2.SwitchPref
import app.utils.ActionFactory
import recycler.SettingsRecycler
import usage.UsageStatsHelper
import util.IconLoader
import app.common.ui.SharedUtils
import text.StringUtil

/**
 * Outer tab host. It holds no settings state of its own; each page below is a separate fragment
 * that reads and writes the shared "PREFERENCES" file directly.
 */
class HomeFragment : Fragment() {
    /**
     * Monitor page: a master switch, indicator rows, and Wi-Fi and mobile data-usage rows. Every
     * row except the master switch and the heading rows follows the switch's switchedOn value
     * through applyMonitorStates.
     */
    class SystemMonitorSettingsFragment : Fragment(R.layout.fragment_home_systemmonitor_settings) {

        /**
         * 监控
         */
        private val monitorSwitch by lazy { EnablePreferenceProvider(this).invoke() as SwitchItem }
        /**
         * Tap handlers for the mobile row (index 0) and the Wi-Fi row (index 1). onResume installs
         * each one as the row's tapListener only when that row ends up checked, so an unchecked
         * row keeps whatever listener it had.
         */
        @JvmField val mobileCallback = OverlayPermissionListener(this, 0)
        @JvmField val wifiCallback = OverlayPermissionListener(this, 1)
        /**
         * Each lazy row is built by its factory on first access, normally when onViewCreated adds
         * it to a group. The cast throws ClassCastException if a factory returns a different item
         * type.
         */
        val monitorInfoItem by lazy { PaddingPreferenceFactory(this).invoke() as SeekBarPref }
        val indicatorItem by lazy { TemperatureUnitPreferenceFactory(this).invoke() as ListPref }
        val indicatorPositionItem by lazy { TemperaturePreferenceFactory(this).invoke() as SeekBarPref }

        val indicatorStyleItem by lazy { ScreenTimePreferenceFactory(this).invoke() as SeekBarPref }

        /**
         * Private because only this page reads or changes the data-usage rows. onResume, the
         * permission callbacks and updateQuotaSummary all set their checked state and summary.
         */
        private val wifiMonitor by lazy { WifiDataUsagePreferenceProvider(this).invoke() as SwitchPref }
        private val mobileMonitor by lazy { DataUsageMobilePreferenceProvider(this).invoke() as SwitchPref }


        /**
         * Lays out three groups on a SettingsRecycler. The root view of the layout must be a
         * FrameLayout, otherwise the cast throws.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            SettingsRecycler(view as FrameLayout).apply {
                addGroup(ItemGroup(0).apply {
                    addItem(monitorSwitch)
                    addItem(monitorInfoItem)
                })
                addGroup(ItemGroup(0).apply {
                    // A plain PrefItem built from the indicator heading string starts the second
                    // group. The same pattern opens the third group and the groups on the other
                    // pages.
                    addItem(PrefItem(getString(R.string.home_fragment_system_monitor_fragment_heading_indicator), 1))
                    addItem(indicatorItem)
                    addItem(indicatorPositionItem)
                    addItem(indicatorStyleItem)
                })

                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_monitor_fragment_heading_monitoring), 1))
                    addItem(wifiMonitor)
                    // On devices without FEATURE_TELEPHONY the mobile row is left out of the list.
                    // onResume and applyMonitorStates still create and update it, so its lazy
                    // factory runs either way.
                    if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        addItem(mobileMonitor)
                    }
                })
            }
        }

        /**
         * Sets every dependent row's enabled state to the master switch's switchedOn value, so all
         * six rows are on or off together. Call it after any change to the switch; onResume calls
         * it last.
         */
        fun applyMonitorStates() {
            monitorInfoItem.setItemEnabled(monitorSwitch.switchedOn)
            mobileMonitor.setItemEnabled(monitorSwitch.switchedOn)
            wifiMonitor.setItemEnabled(monitorSwitch.switchedOn)
            indicatorItem.setItemEnabled(monitorSwitch.switchedOn)
            indicatorPositionItem.setItemEnabled(monitorSwitch.switchedOn)
            indicatorStyleItem.setItemEnabled(monitorSwitch.switchedOn)
        }

        /**
         * Re-syncs the three switches with granted permissions each time the page becomes visible.
         * This catches permissions the user revoked in system settings while away.
         */
        override fun onResume() {
            super.onResume()
            // The master switch can show as on only while overlay permission is held and the
            // stored flag is true. Without the permission, the flag is also rewritten to false, so
            // a revocation stays recorded even after the permission is granted again.
            monitorSwitch.setChecked(
                if (Settings.canDrawOverlays(requireContext())) {
                    requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("ced645c5a60478eac446a1a602526164", false)
                } else {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putBoolean("ced645c5a60478eac446a1a602526164", false)
                        }
                    }
                    false
                }
            )
            // Wi-Fi tracking needs usage access only. The same reset-to-false rule applies when
            // that access is missing.
            wifiMonitor.setChecked(
                if (UsageStatsHelper.hasUsageStatsPermission(requireContext())) {
                    requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("28b671d7a211ae140106ada79a68b544", false)
                } else {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putBoolean("28b671d7a211ae140106ada79a68b544", false)
                        }
                    }
                    false
                }
            )
            // The quota summary is rebuilt and the tap listener attached only for a checked row.
            // An unchecked row keeps its previous summary text.
            if (wifiMonitor.checked) {
                updateQuotaSummary("wifi")
                wifiMonitor.tapListener = wifiCallback
            }
            // Mobile tracking needs both usage access and READ_PHONE_STATE. If either is missing,
            // the stored mobile flag is cleared.
            mobileMonitor.setChecked(
                if (UsageStatsHelper.hasUsageStatsPermission(requireContext()) &&
                    requireContext().checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                ) {
                    requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("c07eb4862415f7399ce99cc482bbb1c9", false)
                } else {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putBoolean("c07eb4862415f7399ce99cc482bbb1c9", false)
                        }
                    }
                    false
                }
            )
            if (mobileMonitor.checked) {
                updateQuotaSummary("mobile")
                mobileMonitor.tapListener = mobileCallback
            }
            // Runs after all three setChecked calls, so the enabled states reflect the values just
            // restored.
            applyMonitorStates()
        }

        /** The data-usage toggles (ClickTask) call the page's members under these names. */
        fun canEnable(item: Any?) = requestPhoneStatePermission(item)
        /**
         * Delegates to applyMonitorStates, so a change to the master switch reaches all dependent
         * rows.
         */
        fun onSettingsChanged() = applyMonitorStates()
        /**
         * Any action other than exactly "wifi" builds the mobile summary.
         */
        fun enableMonitor(action: String) = updateQuotaSummary(action)

        /**
         * Returns true when both usage access and the phone state permission are granted;
         * otherwise asks for the missing one and returns false.
         */
        fun requestPhoneStatePermission(item: Any?): Boolean {
            // Fast path: when both grants are present, nothing is shown and the caller may turn
            // the row on at once.
            if (UsageStatsHelper.hasUsageStatsPermission(requireContext()) &&
                requireContext().checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
            // Usage access is asked for first. The phone-state dialog appears only once usage
            // access is held, so each call shows at most one prompt, and the other grant has to
            // come from a later call.
            if (!UsageStatsHelper.hasUsageStatsPermission(requireContext())) {
                // The page and the item go to ObjectToggleListener, which receives the result of
                // the usage-access request.
                UsageStatsHelper.requestUsageStatsPermission(requireActivity(), ObjectToggleListener(this, item))
            } else if (requireContext().checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                val context = requireActivity()
                val listener = PhoneStatePermissionListener(this, item)
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Permission")
                val string = context.getString(R.string.permission_read_phone_state)
                // The string resource writes tags with {{ and }} instead of < and >, and these are
                // converted before HTML parsing. For example, "{{b}}x{{/b}}" becomes "<b>x</b>".
                val message = Html.fromHtml(string.replace("{{", "<").replace("}}", ">"), Html.FROM_HTML_MODE_LEGACY)
                builder.setMessage(message)
                // One listener serves both buttons, and the second DialogClickListener argument
                // tells them apart: 4 for OK and 5 for cancel.
                builder.setPositiveButton(android.R.string.ok, DialogClickListener(listener, 4))
                builder.setNegativeButton(android.R.string.cancel, DialogClickListener(listener, 5))
                builder.create().show()
                // Logged when the dialog is shown, before the user answers.
                Analytics.logEvent("mobile_enabling")
            }
            // False means a prompt was started. The caller must wait for the prompt's callback
            // rather than enable the row now.
            return false
        }

        /**
         * Rebuilds a row's summary as HTML-tagged text from the saved quota JSON. The quota's
         * data_quota_track_by mode chooses the layout: mode 0 shows the type and amount, mode 2
         * shows only the type, and any other mode shows the amount plus the start-end range.
         */
        fun updateQuotaSummary(action: String) {
            if ("wifi".equals(action)) {
                // The quota@ label lets the inner blocks reach the JSON object while `this` is the
                // integer mode.
                with(ActionFactory.getDataQuota(requireContext(), action)) quota@{
                    // A missing mode reads as 0 through optInt. The mode also indexes the
                    // data_quota_type string array, so a value past the array's end throws
                    // ArrayIndexOutOfBoundsException.
                    with(optInt("data_quota_track_by")) {
                        val text = requireContext().resources.getStringArray(R.array.data_quota_type)[this]
                        // Element 0 of formatBytesDefault's result is the amount label. A missing
                        // data_quota gives NaN from optDouble, and NaN.toLong() is 0, so it is
                        // formatted as zero bytes.
                        val quotaLabel = SharedUtils.formatBytesDefault(this@quota.optDouble("data_quota").toLong())[0].toString()
                        wifiMonitor.setSummary(
                            when (this) {
                                // Mode 0 output, for type text T and label L: "T <font
                                // color='#26bf38'>L</font>".
                                0 -> {
                                    StringBuilder().apply {
                                        append(text)
                                        append(" <font color='#26bf38'>")
                                        append(quotaLabel)
                                        append("</font>")
                                    }.toString()
                                }
                                else -> {
                                    when (this) {
                                        // Mode 2 shows only the colored type text and no amount.
                                        // This StringBuilder is converted to text by the toString
                                        // call after the when.
                                        2 -> {
                                            StringBuilder().apply {
                                                append("<font color='#26bf38'>")
                                                append(text)
                                                append("</font>")
                                            }
                                        }
                                        else -> {
                                            // Pattern: day without padding, short month, two-digit
                                            // year after a literal apostrophe (the doubled quote),
                                            // then 12-hour time with seconds and AM/PM. A missing
                                            // start or end date reads as 0 ms, which is the epoch
                                            // shown in the device's time zone.
                                            SimpleDateFormat("d MMM ''yy h:mm:ss a").let { format ->
                                                val startCalendar = Calendar.getInstance()
                                                startCalendar.timeInMillis = this@quota.optLong("start_date_time")
                                                val endCalendar = Calendar.getInstance()
                                                endCalendar.timeInMillis = this@quota.optLong("end_date_time")
                                                StringBuilder().apply {
                                                    append("<font color='#26bf38'>")
                                                    append(quotaLabel)
                                                    append("</font><br>")
                                                    append(format.format(startCalendar.time))
                                                    append(" - ")
                                                    append(format.format(endCalendar.time))
                                                }
                                            }
                                        }
                                    }
                                }
                            }.toString()
                        )
                    }
                }
            } else {
                val context = requireContext()
                // The shared QuotaRepository is created on first use with the current context. The
                // `!!` below relies on it having been set here or earlier.
                if (QuotaRepository.instance == null) {
                    synchronized(QuotaRepository::class.java) {
                        QuotaRepository.instance = QuotaRepository(context)
                    }
                }
                // One entry per SIM source. Each entry's subscriptionId selects its own saved
                // quota.
                val dataList = QuotaRepository.instance!!.quotaState.value
                if (dataList.isNotEmpty()) {
                    // The summary is built by appending to the row's current summary. Entry 0
                    // first resets it to "" so repeated calls do not pile up text, and each later
                    // entry adds two line breaks before its section.
                    dataList.forEachIndexed { index, simInfo ->
                        with(ActionFactory.getDataQuota(requireContext(), simInfo.subscriptionId)) quota@{
                            mobileMonitor.setSummary(
                                when (index) {
                                    0 -> {
                                        ""
                                    }
                                    else -> {
                                        StringBuilder().apply {
                                            append(mobileMonitor.summary)
                                            append("<br><br>")
                                        }.toString()
                                    }
                                }
                            )
                            // Same three modes as the Wi-Fi branch, but each section starts with
                            // "#n", where n is index + 1, followed by the source name in red
                            // (#ff5454).
                            with(optInt("data_quota_track_by")) {
                                val text = requireContext().resources.getStringArray(R.array.data_quota_type)[this]
                                val quotaLabel = SharedUtils.formatBytesDefault(this@quota.optDouble("data_quota").toLong())[0].toString()
                                mobileMonitor.setSummary(
                                    when (this) {
                                        // Example for a second entry named N in mode 0:
                                        // "...<br><br>#2 <font color='#ff5454'>N</font> T <font
                                        // color='#26bf38'>L</font>".
                                        0 -> {
                                            StringBuilder().apply {
                                                append(mobileMonitor.summary)
                                                append('#')
                                                append((index + 1))
                                                append(" <font color='#ff5454'>")
                                                // An entry whose subscriptionId is "#" is labeled
                                                // with the slide_from_top_heading_quota string
                                                // instead of its subscription's display name.
                                                append(if (simInfo.subscriptionId == "#") getString(R.string.slide_from_top_heading_quota) else StringUtil.toMenuLabel(simInfo.subscriptionInfo.displayName.toString()))
                                                append("</font> ")
                                                append(text)
                                                append(" <font color='#26bf38'>")
                                                append(quotaLabel)
                                                append("</font>")
                                            }.toString()
                                        }
                                        else -> {
                                            when (this) {
                                                // Mode 2 puts the colored type text straight after
                                                // the name and leaves out the amount.
                                                2 -> {
                                                    StringBuilder().apply {
                                                        append(mobileMonitor.summary)
                                                        append('#')
                                                        append((index + 1))
                                                        append(" <font color='#ff5454'>")
                                                        append(if (simInfo.subscriptionId == "#") getString(R.string.slide_from_top_heading_quota) else StringUtil.toMenuLabel(simInfo.subscriptionInfo.displayName.toString()))
                                                        append("</font> <font color='#26bf38'>")
                                                        append(text)
                                                        append("</font>")
                                                    }
                                                }
                                                else -> {
                                                    // Other modes put the amount after the name, then a
                                                    // line break and the start-end range in the same
                                                    // pattern as the Wi-Fi summary.
                                                    StringBuilder().apply {
                                                        append(mobileMonitor.summary)
                                                        append('#')
                                                        append((index + 1))
                                                        append(" <font color='#ff5454'>")
                                                        append(if (simInfo.subscriptionId == "#") getString(R.string.slide_from_top_heading_quota) else StringUtil.toMenuLabel(simInfo.subscriptionInfo.displayName.toString()))
                                                        append("</font> <font color='#26bf38'>")
                                                        append(quotaLabel)
                                                        append("</font><br>")
                                                        SimpleDateFormat("d MMM ''yy h:mm:ss a").let { format ->
                                                            val startCalendar = Calendar.getInstance()
                                                            startCalendar.timeInMillis = this@quota.optLong("start_date_time")
                                                            val endCalendar = Calendar.getInstance()
                                                            endCalendar.timeInMillis = this@quota.optLong("end_date_time")
                                                            append(format.format(startCalendar.time))
                                                            append(" - ")
                                                            append(format.format(endCalendar.time))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }.toString()
                                )
                            }
                        }
                    }
                } else {
                    // An empty list replaces the whole summary with the telephony-not-available
                    // text.
                    mobileMonitor.setSummary(getString(R.string.home_fragment_system_monitor_fragment_telephony_not_available))
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * Only request code 7903 is handled; results for any other code are ignored.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            when (requestCode) {
                7903 -> {
                    // Acts only when the object that KeyLookup returns is the mobile row. For any
                    // other object, both the grant and the denial paths do nothing.
                    KeyLookup.find(null, "94dbb12273b72f18fc28d8df4d2a27dd").let {
                        // Only the first result is checked. An empty result array, which a
                        // cancelled request can produce, counts as a denial.
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            when (it) {
                                mobileMonitor -> {
                                    // Checks both grants again through
                                    // requestPhoneStatePermission. If usage access is still
                                    // missing, that call starts its own prompt and returns false,
                                    // and the row is left as it is.
                                    if (requestPhoneStatePermission(it)) {
                                        with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                            edit {
                                                putBoolean("c07eb4862415f7399ce99cc482bbb1c9", true)
                                            }
                                        }
                                        mobileMonitor.setChecked(true)
                                        updateQuotaSummary("mobile")
                                    }
                                }
                            }
                        } else {
                            when (it) {
                                mobileMonitor -> {
                                    // A denial unchecks the row but leaves the stored mobile flag
                                    // as it is. onResume clears the flag later if the permission
                                    // is still missing.
                                    mobileMonitor.setChecked(false)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                // Request 7901: the overlay permission itself is checked instead of resultCode, so
                // the outcome depends only on what was actually granted.
                7901 -> {
                    val eventName: String
                    if (Settings.canDrawOverlays(requireContext())) {
                        with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                            edit {
                                putBoolean("ced645c5a60478eac446a1a602526164", true)
                            }
                        }
                        monitorSwitch.setChecked(true)
                        eventName = "monitor_enabled"
                    } else {
                        monitorSwitch.setChecked(false)
                        eventName = "monitor_denied"
                    }
                    // One analytics event either way: monitor_enabled or monitor_denied.
                    Analytics.logEvent(eventName)
                }
                // Request 7902: usage access is checked through AppOpsManager for this process's
                // uid and package. Only MODE_ALLOWED counts as granted.
                7902 -> {
                    KeyLookup.find(null, "611f3a0a9818e43163e6bd1ed86ea875").let {
                        val eventName: String
                        val context = requireContext()
                        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED) {
                            when (it) {
                                mobileMonitor -> {
                                    // Mobile also needs READ_PHONE_STATE. If it is missing, the
                                    // dialog is shown and the block exits without saving or
                                    // logging.
                                    if (requestPhoneStatePermission(it)) {
                                        with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                            edit {
                                                putBoolean("c07eb4862415f7399ce99cc482bbb1c9", true)
                                            }
                                        }
                                        mobileMonitor.setChecked(true)
                                        updateQuotaSummary("mobile")
                                        eventName = "mobile_enabled"
                                    } else {
                                        return@let
                                    }
                                }
                                // Wi-Fi needs only usage access, so it is saved, checked,
                                // summarised and logged at once.
                                wifiMonitor -> {
                                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                        edit {
                                            putBoolean("28b671d7a211ae140106ada79a68b544", true)
                                        }
                                    }
                                    wifiMonitor.setChecked(true)
                                    updateQuotaSummary("wifi")
                                    eventName = "wifi_enabled"
                                }
                                else -> return@let
                            }
                        } else {
                            // When access is denied, whichever row made the request is unchecked,
                            // nothing is logged, and the stored flag is left alone.
                            when (it) {
                                mobileMonitor -> mobileMonitor
                                wifiMonitor -> wifiMonitor
                                else -> return@let
                            }.setChecked(false)
                            return@let
                        }
                        // Reached only from the two success branches. Every other path leaves the
                        // block through return@let, so eventName is always assigned here.
                        Analytics.logEvent(eventName)
                    }
                }
            }
        }

        companion object {
            const val defaultIndex = 0
        }
    }

    /**
     * Editor for one data quota. quotaFor becomes quotaType and title fills the heading. The
     * values are kept in fields because they are only read later, in onViewCreated.
     */
    class DataQuotaFragment(quotaFor: String, title: String) : Fragment(R.layout.fragment_home_systemmonitor_settings_data_quota) {
        /**
         * The saved quota JSON is read once per fragment instance and supplies the mode, the
         * amount and the stored date range.
         */
        val quotaJson by lazy { AppListFactory(this).invoke() as JSONObject }
        /**
         * The JvmName annotations give Java callers getCalendarStartDate and getCalendarEndDate
         * instead of the default getter names.
         */
        @get:JvmName("getCalendarStartDate") val startCalendar by lazy { StartDateCalendarFactory(this).invoke() as Calendar }
        @get:JvmName("getCalendarEndDate") val endCalendar by lazy { EndDateCalendarFactory(this).invoke() as Calendar }


        /**
         * Display formats for the fields: a date such as day, short month and four-digit year, and
         * a 12-hour time without seconds.
         */
        @JvmField val dateFormat = SimpleDateFormat("d MMM yyyy")
        @JvmField val timeFormat = SimpleDateFormat("h:mm a")
        @JvmField val quotaType: String = quotaFor
        private val titleText: String = title

        /**
         * The fragment manager re-creates fragments through a no-argument constructor, and this
         * one supplies the Wi-Fi values in that case.
         */
        constructor() : this("wifi", "Wifi")

        /**
         * Returns null whenever the fragment has no view, that is, before onCreateView or after
         * onDestroyView.
         */
        fun findCachedView(id: Int): View? = view?.findViewById(id)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            requireView().apply {
                findViewById<TextView>(R.id.action_title).apply {
                    text = titleText
                }
                findViewById<Spinner>(R.id.data_quota_track_by).apply {
                    // Restores the saved mode, defaulting to 0. The visibility rules below read
                    // selectedItemPosition right after this call.
                    setSelection(quotaJson.optInt("data_quota_track_by", 0)) // Select the item from the last saved state
                    view.findViewById<LinearLayout>(R.id.data_quota_time_container).apply {
                        // Visibility by mode: mode 0 shows only the amount table, mode 2 hides
                        // both containers, and every other mode shows both the amount and the time
                        // range.
                        visibility = when (selectedItemPosition) {
                            0, 2 -> {
                                View.GONE
                            }
                            else -> {
                                View.VISIBLE
                            }
                        }
                    }
                    view.findViewById<TableLayout>(R.id.data_quota_data_container).apply {
                        visibility = when (selectedItemPosition) {
                            2 -> {
                                View.GONE
                            }
                            else -> {
                                View.VISIBLE
                            }
                        }
                    }
                    // Attached after the initial visibility is set. Later selections are handled
                    // by DataQuotaSpinnerListener.
                    onItemSelectedListener = DataQuotaSpinnerListener(this@DataQuotaFragment)
                }
                // The four date and time fields use TYPE_NULL, so they accept no typed input and
                // change only through their focus and click listeners. The focus index runs 0 to 3
                // and the click index 2 to 5 over start date, end date, start time and end time.
                findViewById<EditText>(R.id.start_date).apply {
                    inputType = InputType.TYPE_NULL
                    setText(dateFormat.format(startCalendar.time))
                    onFocusChangeListener = FocusClickListener(this, 0)
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 2))
                }
                findViewById<EditText>(R.id.end_date).apply {
                    inputType = InputType.TYPE_NULL
                    setText(dateFormat.format(endCalendar.time))
                    onFocusChangeListener = FocusClickListener(this, 1)
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 3))
                }
                findViewById<EditText>(R.id.start_time).apply {
                    inputType = InputType.TYPE_NULL
                    setText(timeFormat.format(startCalendar.time))
                    onFocusChangeListener = FocusClickListener(this, 2)
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 4))
                }
                findViewById<EditText>(R.id.end_time).apply {
                    inputType = InputType.TYPE_NULL
                    setText(timeFormat.format(endCalendar.time))
                    onFocusChangeListener = FocusClickListener(this, 3)
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 5))
                }
                // The division truncates toward zero. For example, a span of 216,000,000 ms is 2.5
                // days and shows as 2, and an end before the start gives a negative count.
                findViewById<EditText>(R.id.days).apply {
                    // Whole days between start and end (86,400,000 ms per day)
                    setText(
                        ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 8.64E7).toLong().toString()
                    )
                    // The watcher is added after setText, so filling the initial value does not
                    // trigger it.
                    addTextChangedListener(DaysFieldWatcher(this@DataQuotaFragment))
                }
                // Click indices 6 and 7 belong to the add-days and subtract-days buttons; cancel
                // and OK below use 0 and 1.
                findViewById<Button>(R.id.add_days).apply {
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 6))
                }
                findViewById<Button>(R.id.subtract_days).apply {
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 7))
                }
                // A missing quota defaults to 1,000,000,000 bytes, and a stored -1 is replaced by
                // the same default.
                val quotaMaximum: Long = if (quotaJson.optLong("data_quota", 1000000000) != -1L) {
                    quotaJson.optLong("data_quota", 1000000000)
                } else {
                    1000000000
                }
                val dataQuotaText = findViewById<EditText>(R.id.data_quota)
                // Element 2 of the formatted result fills the amount field, and element 1 is
                // matched against the unit spinner's entries.
                val quota = SharedUtils.formatBytesDefault(quotaMaximum)
                dataQuotaText.apply {
                    setText(quota[2].toString())
                }
                findViewById<Spinner>(R.id.data_quota_value).apply {
                    // Position 3 is the fallback used when no spinner entry equals element 1.
                    setSelection(3)
                    for (i in 0 until adapter.count) {
                        if (adapter.getItem(i).toString() == quota[1]) {
                            setSelection(i) // Select the item from the last saved state
                            break
                        }
                    }
                }
                findViewById<Button>(R.id.button_cancel).apply {
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 0))
                }
                findViewById<Button>(R.id.button_ok).apply {
                    setOnClickListener(HomeOptionClickListener(this@DataQuotaFragment, 1))
                }
            }
            // Logged each time the editor's view is created.
            Analytics.logEvent("quota_choosing")
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object {
            const val defaultIndex = 0
        }
    }

    /**
     * Control page: a master switch with one checkbox row, a row built from ActionCallback, and
     * seven action rows. The switch's state decides whether the checkbox and action rows are
     * enabled.
     */
    class SystemControlSettingsFragment : Fragment(R.layout.fragment_home_systemcontrol_settings) {
        val controlSwitch by lazy { ControlEnable(this).invoke() as SwitchItem }
        private val overlayItem by lazy { SoftKeyboardPreferenceFactory(this).invoke() as CheckBoxPref }

        /**
         * Each action row's tag is compared with the request code when a picker result arrives, so
         * the tags must be Ints and distinct.
         */
        val firstActionItem by lazy { SingleTapPreferenceProvider(this).invoke() as ButtonPref }
        val secondActionItem by lazy { DoubleTapPreferenceFactory(this).invoke() as ButtonPref }
        val thirdActionItem by lazy { ControlLongPress(this).invoke() as ButtonPref }


        val fourthActionItem by lazy { ControlLeftSwipe(this).invoke() as ButtonPref }
        val fifthActionItem by lazy { RightSwipePreferenceProvider(this).invoke() as ButtonPref }
        val sixthActionItem by lazy { UpSwipePreferenceProvider(this).invoke() as ButtonPref }
        val seventhActionItem by lazy { ControlDownSwipe(this).invoke() as ButtonPref }

        /**
         * The second group holds one row built from ActionCallback with index 0, between the
         * switch group and the actions group.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            SettingsRecycler(view as FrameLayout).apply {
                val switchGroup = ItemGroup(0)
                addGroup(switchGroup)
                switchGroup.addItem(controlSwitch)
                switchGroup.addItem(overlayItem)
                val callbackGroup = ItemGroup(0)
                addGroup(callbackGroup)
                callbackGroup.addItem(PrefItem(ActionCallback(this@SystemControlSettingsFragment, 0), 0))
                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_control_fragment_heading_actions), 1))
                    addItem(firstActionItem)
                    addItem(secondActionItem)
                    addItem(thirdActionItem)
                    addItem(fourthActionItem)
                    addItem(fifthActionItem)
                    addItem(sixthActionItem)
                    addItem(seventhActionItem)
                })
            }
        }

        /** The accessibility dialog's cancel (AccessibilityToggleListener) turns control off through these. */
        fun getAccessibilityPreference() = controlSwitch
        /**
         * Delegates to applyActionStates so a switch change reaches every dependent row.
         */
        fun updatePreferences() = applyActionStates()

        /**
         * All eight dependent rows follow controlSwitch.switchedOn together.
         */
        fun applyActionStates() {
            overlayItem.setItemEnabled(controlSwitch.switchedOn)
            firstActionItem.setItemEnabled(controlSwitch.switchedOn)
            secondActionItem.setItemEnabled(controlSwitch.switchedOn)
            thirdActionItem.setItemEnabled(controlSwitch.switchedOn)
            fourthActionItem.setItemEnabled(controlSwitch.switchedOn)
            fifthActionItem.setItemEnabled(controlSwitch.switchedOn)
            sixthActionItem.setItemEnabled(controlSwitch.switchedOn)
            seventhActionItem.setItemEnabled(controlSwitch.switchedOn)
        }

        /**
         * The switch may show as on only when overlay permission is held and the accessibility
         * service is enabled. Otherwise the stored control flag is cleared and the switch
         * unchecked.
         */
        override fun onResume() {
            super.onResume()
            SharedUtils.SHARED_G.logMessage("resuming...")
            if (Settings.canDrawOverlays(requireContext()) && IGAccessibilityService.isAccessibilityServiceEnabled(requireContext())) {
                controlSwitch.setChecked(
                    requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getBoolean("74e00983c5ff10c336e14c529362a474", false)
                )
                // Enabled but not running: the error text, with its {{ }} markers turned into tag
                // brackets, becomes the switch's summary. While the service is running the summary
                // is cleared.
                if (!IGAccessibilityService.isAccessibilityServiceRunning()) {
                    controlSwitch.setSummary(getString(R.string.accessibility_service_error).replace("{{", "<").replace("}}", ">"))
                } else {
                    controlSwitch.setSummary(null)
                }
                applyActionStates()
                // The return skips the reset below, which applies only when a permission is
                // missing.
                return
            }
            with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                edit {
                    putBoolean("74e00983c5ff10c336e14c529362a474", false)
                }
            }
            controlSwitch.setChecked(false)
            applyActionStates()
        }


        override fun onDestroyView() {
            super.onDestroyView()
        }

        /** Stores the chosen action for the item whose request code matches and shows its name. */
        fun setActionPref(requestCode: Int, info: JSONArray) {
            // The request code is matched against each row's tag in order, and the first match
            // wins. Each row has its own preference key, and the whole JSONArray is stored as a
            // string.
            when (requestCode) {
                firstActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("9251c5d1015401739f5817abb250aa0b", info.toString())
                        }
                    }
                    firstActionItem
                }
                secondActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("10dbc4b914b5435021a28eb781a51fc9", info.toString())
                        }
                    }
                    secondActionItem
                }
                thirdActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("40feb0f6b4b0b3da893c1b2fcb15c41f", info.toString())
                        }
                    }
                    thirdActionItem
                }
                fourthActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("a9f4cddf9a6b1d24504c0fed3b1c9778", info.toString())
                        }
                    }
                    fourthActionItem
                }
                fifthActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("08d688d0b8ff6f844c168dd66366fa6a", info.toString())
                        }
                    }
                    fifthActionItem
                }
                sixthActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("80ed80d2b2700825a9b6aaf6dcf5eb51", info.toString())
                        }
                    }
                    sixthActionItem
                }
                seventhActionItem.tag as Int -> {
                    with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                        edit {
                            putString("b57ca62553c9b7df44ca60aa7227ba22", info.toString())
                        }
                    }
                    seventhActionItem
                }
                else -> {
                    // A code that matches no tag saves nothing and changes no summary.
                    null
                }
            }?.apply {
                // Element 1 of each array is the action's display name. Every array built in
                // onActivityResult puts the name there.
                setSummary(info.getString(1))
            }
        }

        /**
         * 1970 and 1971 are the returns from the overlay and accessibility prompts; any other code
         * is treated as an action picker result.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            SharedUtils.SHARED_G.logMessage("Request code: $requestCode, Result code: $resultCode")

            when (requestCode) {
                // After the overlay prompt, checkAccessibilityPermission runs again and may open
                // the accessibility dialog itself. The flag is stored only when both grants are
                // present and the lookup is non-null. The switch is not set here; onResume reads
                // the stored flag.
                1970 -> {
                    if (Settings.canDrawOverlays(requireContext())) {
                        if (KeyLookup.find(null, "a507cb122cfd49c1ddc5d63ec95914ab") != null && checkAccessibilityPermission()) {
                            applyActionStates()
                            with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                edit {
                                    putBoolean("74e00983c5ff10c336e14c529362a474", true)
                                }
                            }
                        }
                    }
                }
                // Same as 1970, but for the accessibility settings return, and it also logs
                // control_enabled.
                1971 -> {
                    if (IGAccessibilityService.isAccessibilityServiceEnabled(requireContext())) {
                        if (KeyLookup.find(null, "51139a2bcd4cc35cdb304f7aacf1df72") != null && checkAccessibilityPermission()) {
                            applyActionStates()
                            with(requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                edit {
                                    putBoolean("74e00983c5ff10c336e14c529362a474", true)
                                }
                            }
                            Analytics.logEvent("control_enabled")
                        }
                    }
                }
                else -> {
                    // Picker results are used only when resultCode is RESULT_OK and an Intent came
                    // back. The request code identifies the action row.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Each type becomes an array of type, name and payload. For example, an
                        // application gives ["SystemAction.Type.Application", name, packageName,
                        // className]. An unknown type is ignored.
                        when (data.getStringExtra("type")) {
                            "SystemAction.Type.Shortcut" -> {
                                setActionPref(
                                    requestCode,
                                    JSONArray().apply {
                                        put("SystemAction.Type.Shortcut")
                                        put(data.getStringExtra("name"))
                                        // For shortcuts, the extra holds a JSON array as text,
                                        // which is parsed and nested as element 2.
                                        put(JSONArray(data.getStringExtra("shortcutActionJSONString")))
                                    }
                                )
                            }
                            "SystemAction.Type.Action" -> {
                                setActionPref(
                                    requestCode,
                                    JSONArray().apply {
                                        put("SystemAction.Type.Action")
                                        put(data.getStringExtra("name"))
                                        put(data.getStringExtra("action_id"))
                                    }
                                )
                            }
                            "SystemAction.Type.Application" -> {
                                setActionPref(
                                    requestCode,
                                    JSONArray().apply {
                                        put("SystemAction.Type.Application")
                                        put(data.getStringExtra("name"))
                                        put(data.getStringExtra("packageName"))
                                        put(data.getStringExtra("className"))
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns true only when both grants are held. Otherwise it starts exactly one prompt,
         * overlay before accessibility, and returns false; the result arrives later in
         * onActivityResult.
         */
        fun checkAccessibilityPermission() = if (Settings.canDrawOverlays(requireContext()) && IGAccessibilityService.isAccessibilityServiceEnabled(requireContext())) {
            true
        } else {
            if (!Settings.canDrawOverlays(requireContext())) {
                OverlayPermissionHelper.requestOverlayPermission(requireActivity(), ControlEventListener(this))
            } else {
                if (!IGAccessibilityService.isAccessibilityServiceEnabled(requireContext())) {
                    val context = requireActivity()
                    val listener = AccessibilityToggleListener(this)
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("Permission")
                    // The app name is inserted into the message before the {{ }} markers are
                    // converted and the text is parsed as HTML.
                    val string = context.getString(R.string.permission_accessibility_service, context.getString(R.string.app_name))
                    val message = Html.fromHtml(string.replace("{{", "<").replace("}}", ">"), Html.FROM_HTML_MODE_LEGACY)
                    builder.setMessage(message)
                    // DialogClickListener indices 0 and 1 tell OK and cancel apart for
                    // AccessibilityToggleListener.
                    builder.setPositiveButton(android.R.string.ok, DialogClickListener(listener, 0))
                    builder.setNegativeButton(android.R.string.cancel, DialogClickListener(listener, 1))
                    builder.create().show()
                    Analytics.logEvent("control_enabling")
                }
            }
            false
        }

        companion object {
            const val defaultIndex = 0
        }
    }

    /**
     * Wallpaper page: a master switch, a directory chooser and a list row. Both rows are enabled
     * only while the switch is on.
     */
    class SystemWallpaperSettingsFragment : Fragment(R.layout.fragment_home_systemwallpaper_settings) {
        val wallpaperSwitch by lazy { SystemWallpaperToggle(this).invoke() as SwitchItem }
        val wallpaperDirectoryItem by lazy { DirectoryChooserFactory(this).invoke() as ButtonPref }
        val wallpaperActionItem by lazy { WallpaperIntervalPreference(this).invoke() as ListPref }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            SettingsRecycler(view as FrameLayout).apply {
                addGroup(ItemGroup(0).apply {
                    addItem(wallpaperSwitch)
                })
                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_wallpaper_fragment_heading_actions), 1))
                    addItem(wallpaperDirectoryItem)
                    addItem(wallpaperActionItem)
                })
            }
        }

        override fun onResume() {
            super.onResume()
            // The summary shows the saved directory's name. If no URI is stored, the summary is
            // left unchanged, and a null name from DocumentFile is passed through as is.
            wallpaperDirectoryItem.apply {
                val uri = requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("d0a1b64fcf361018bfd5e8976fc78584", null)?.let { Uri.parse(it) }
                if (uri != null) {
                    setSummary(DocumentFile.fromTreeUri(requireContext().applicationContext, uri)?.name)
                }
                setItemEnabled(wallpaperSwitch.switchedOn)
            }
            wallpaperActionItem.setItemEnabled(wallpaperDirectoryItem.itemEnabled)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            SharedUtils.SHARED_G.logMessage("$requestCode, $resultCode")

            when (requestCode) {
                // 1979 is the directory picker's return code. The result is only acted on for
                // RESULT_OK with a URI in data.data.
                1979 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        data.data?.also { wallpaperPath ->
                            SharedUtils.SHARED_G.logMessage("Selected: $wallpaperPath")
                            with(requireContext().applicationContext) {
                                val contentResolver = contentResolver
                                // The picked URI is treated as a document tree. The `!!` throws if
                                // DocumentFile cannot build a tree document from it.
                                val documentUri = DocumentFile.fromTreeUri(this, wallpaperPath)!!
                                if (documentUri.isDirectory) {
                                    // A persisted read grant keeps access to the tree after the
                                    // app restarts, which the stored URI depends on.
                                    contentResolver.takePersistableUriPermission(wallpaperPath, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    with(getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                        edit {
                                            putString("d0a1b64fcf361018bfd5e8976fc78584", wallpaperPath.toString())
                                        }
                                    }
                                    SharedUtils.SHARED_G.logMessage("Dir name: ${documentUri.name}")
                                    Analytics.logEvent("wallpaper_dir_selected")
                                } else {
                                    // A non-directory choice is only logged; no preference
                                    // changes.
                                    SharedUtils.SHARED_G.logMessage("Is not a directory.")
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * Battery alarm page: a charging alarm group, a low-battery group and a sound list. Enabled
     * states follow two separate switches.
     */
    class BatteryAlarmSettingsFragment : Fragment(R.layout.fragment_home_batteryalarm_settings) {
        private val alarmSwitch by lazy { BatteryAlarmEnablePreferenceProvider(this).invoke() as SwitchItem }

        private val levelOneItem by lazy { BatteryAlarmPreferenceProvider(this).invoke() as SeekBarPref }
        private val levelTwoItem by lazy { FullChargePreferenceFactory(this).invoke() as SeekBarPref }

        private val alarmFileItem by lazy { BatteryAlarmFilePreferenceProvider(this).invoke() as ButtonPref }
        private val lowAlarmItem by lazy { StopFullChargePreferenceFactory(this).invoke() as SeekBarPref }

        private val lowAlarmSwitch by lazy { BatteryLowSpeechFactory(this).invoke() as SwitchItem }
        private val lowLevelItem by lazy { LowSpeechPreferenceProvider(this).invoke() as SeekBarPref }

        @JvmField val alarmLevels = intArrayOf(4, 10, 1)

        private val wallpaperItem by lazy { BatteryAlarmSoundPreferenceProvider(this).invoke() as ListPref }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            SettingsRecycler(view as FrameLayout).apply {
                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_monitor_fragment_battery_charging_heading_actions), 1))
                    addItem(alarmSwitch)
                    addItem(levelOneItem)
                    addItem(levelTwoItem)
                    addItem(alarmFileItem)
                    addItem(lowAlarmItem)
                })
                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_monitor_fragment_battery_charging_low_heading_actions), 1))
                    addItem(lowAlarmSwitch)
                    addItem(lowLevelItem)
                })
                addGroup(ItemGroup(0).apply {
                    addItem(PrefItem(getString(R.string.home_fragment_system_wallpaper_fragment_heading_actions), 1))
                    addItem(wallpaperItem)
                })
            }
        }

        /**
         * The first four rows follow alarmSwitch and the low-level row follows lowAlarmSwitch. The
         * sound list is enabled when either switch is on; with the alarm off and the low switch
         * on, it stays enabled.
         */
        fun applyAlarmStates() {
            levelOneItem.setItemEnabled(alarmSwitch.switchedOn)
            levelTwoItem.setItemEnabled(alarmSwitch.switchedOn)
            alarmFileItem.setItemEnabled(alarmSwitch.switchedOn)
            lowAlarmItem.setItemEnabled(alarmSwitch.switchedOn)

            lowLevelItem.setItemEnabled(lowAlarmSwitch.switchedOn)

            wallpaperItem.setItemEnabled(alarmSwitch.switchedOn || lowAlarmSwitch.switchedOn)
        }

        /**
         * Shows the saved alarm file's name when a URI is stored, then applies the enabled states.
         */
        override fun onResume() {
            super.onResume()
            alarmFileItem.apply {
                requireContext().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getString("2b1c5ccc9070499ef3201175bef7acfa", null)?.let { Uri.parse(it) }?.also { uri ->
                    setSummary(DocumentFile.fromSingleUri(requireContext().applicationContext, uri)?.name)
                }
            }
            applyAlarmStates()
        }

        /**
         * Same request code 1979 as the wallpaper page, but this fragment receives only its own
         * results and treats the URI as a single file.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            SharedUtils.SHARED_G.logMessage("$requestCode, $resultCode")

            when (requestCode) {
                1979 -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        data.data?.also { fileUri ->
                            SharedUtils.SHARED_G.logMessage("Selected: $fileUri")
                            with(requireContext().applicationContext) {
                                val contentResolver = contentResolver
                                val mimeType = DocumentFile.fromSingleUri(this, fileUri)?.type
                                // Rejects directory MIME types as well as a null or empty type,
                                // since TextUtils.isEmpty returns true for null.
                                if ("vnd.android.document/directory".equals(mimeType) || TextUtils.isEmpty(mimeType)) {
                                    SharedUtils.SHARED_G.logMessage("Is not a file.")
                                } else {
                                    // A persisted read grant lets the stored file URI be opened
                                    // after restarts.
                                    contentResolver.takePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    with(getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)) {
                                        edit {
                                            putString("2b1c5ccc9070499ef3201175bef7acfa", fileUri.toString())
                                        }
                                    }
                                    SharedUtils.SHARED_G.logMessage("File name: ${DocumentFile.fromSingleUri(this, fileUri)?.name}")
                                    Analytics.logEvent("battery_alarm_file_selected")
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    /**
     * Attaches the four pages and labels each tab by position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager2>(R.id.view_pager2).apply {
            adapter = MainPagerAdapter(this@HomeFragment)
            TabLayoutMediator(
                view.findViewById<TabLayout>(R.id.tab_layout),
                this
            ) { tab, i ->
                requireContext().run {
                    when (i) {
                        0 -> {
                            getString(R.string.home_fragment_system_monitor_fragment_name)
                        }
                        1 -> {
                            getString(R.string.home_fragment_system_control_fragment_name)
                        }
                        2 -> {
                            getString(R.string.home_fragment_system_wallpaper_fragment_name)
                        }
                        3 -> {
                            getString(R.string.home_fragment_battery_alarm_fragment_name)
                        }
                        else -> {
                            // Any position above 3 throws, so the pager adapter must not report
                            // more than four pages.
                            throw IllegalArgumentException()
                        }
                    }
                }.apply {
                    tab.text = this
                }
            }.attach()
        }
    }

    override fun onResume() {
        super.onResume()
        // The running-service list is searched for SystemMonitorService by class name. On current
        // Android versions getRunningServices reports only the caller's own services, which is
        // enough for this check.
        if (!(requireContext().getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager).getRunningServices(
                Integer.MAX_VALUE
            ).stream().anyMatch { runningServiceInfo: ActivityManager.RunningServiceInfo ->
                SystemMonitorService::class.java.name == runningServiceInfo.service.className
            }
        ) {
            with(requireContext().applicationContext) {
                // The application context is passed so the call does not hold on to the fragment's
                // activity.
                IconLoader.startMonitorService(this)
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex = 0
    }
}
