/*
 * Runs one of seven jobs chosen by index. Indexes 0 to 2 refresh screen-on time, RAM and storage,
 * and uptime text for every listener of their monitor, then repost on the monitor's handler after
 * 1000, 1000 or 2500 ms while its running flag is set, so a chain ends on the first run that finds
 * the flag cleared. Index 3 saves a checkbox state; 4, 5 and any other value forward a list
 * choice, button press or switch change to a listener. The monitor must be the type its index
 * casts to, or run throws ClassCastException.
 */
package app.monitor

import android.app.ActivityManager
import android.graphics.drawable.AnimationDrawable
import android.os.StatFs
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.monitor.overlay.FloatingMonitorView2
import app.common.ui.SharedUtils
import app.prefs2.ButtonPref
import app.prefs2.CheckBoxPref
import app.prefs2.ListPref
import app.prefs2.SwitchItem
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.regex.Pattern

/**
 * Runs the work selected by [index] on [monitor]; the periodic ones repost themselves while their monitor runs.
 */
internal class StatsUpdateRunnable(
    val monitor: Any,
    val index: Int
) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                val monitor1 = monitor as ScreenStateMonitor
                for (screenListener in monitor1.listeners) {
                    // Elapsed milliseconds since the screen-on timestamp, recomputed for each
                    // listener, so listeners in one pass can differ by a few milliseconds.
                    val currentTimeMillis =
                        System.currentTimeMillis() - monitor1.times.screenOnTime
                    val floatingView = screenListener as FloatingMonitorView2
                    // Split the elapsed milliseconds into hours, minutes and seconds
                    val sixtieths = currentTimeMillis / 60
                    // Example: 3,725,000 ms gives sixtieths 62,083, hours 1, totalMinutes 62,
                    // minutes 2 and totalSeconds 3,725 - 3,600 - 120 = 5, formatted as 01:02:05.
                    val hours = sixtieths / 60 / 1000
                    val totalMinutes = sixtieths / 1000
                    val hoursInMinutes = hours * 60
                    val minutes = totalMinutes - hoursInMinutes
                    val totalSeconds = currentTimeMillis / 1000 - hoursInMinutes * 60 - 60 * minutes
                    val formatted = String.format("%02d:%02d:%02d", hours, minutes, totalSeconds)
                    val clean = floatingView.screenTimeTracker.replaceFirst(formatted, "")
                    floatingView.screenOnTimeView.setText(clean)
                    val animationDrawable = floatingView.screenOnTimeView.background as AnimationDrawable
                    // The background animation runs only while elapsed time is past the view's
                    // alert threshold; the isRunning checks keep it from being restarted on every
                    // one-second tick.
                    if (currentTimeMillis > floatingView.screenTimeAlertAt) {
                        if (!animationDrawable.isRunning) {
                            animationDrawable.start()
                        }
                    } else if (animationDrawable.isRunning()) {
                        animationDrawable.stop()
                        // Calling setVisible with restart true after stop puts the drawable back
                        // on its first frame instead of leaving whichever frame was showing.
                        animationDrawable.setVisible(true, true)
                    }
                }
                if (monitor1.isRunning) {
                    monitor1.handler.postDelayed(this, 1000)
                }
            }

            1 -> {
                val monitor2 = monitor as MemoryMonitor
                // Storage totals are block count times block size from the StatFs value, read once
                // per run, so every listener in this pass shows the same figures.
                val blockCount = (monitor2.fallbackTracker.value as StatFs).blockCountLong
                val totalBytes = blockCount * (monitor2.fallbackTracker.value as StatFs).blockSizeLong
                val availableBlocks = (monitor2.fallbackTracker.value as StatFs).availableBlocksLong
                val availableBytes = availableBlocks * (monitor2.fallbackTracker.value as StatFs).blockSizeLong
                val activityManager = monitor2.memoryTracker.value as ActivityManager
                // getMemoryInfo fills the monitor's shared memoryInfo object in place, which the
                // listener loop then reads.
                activityManager.getMemoryInfo(monitor2.memoryInfo)
                for (memListener in monitor2.listeners) {
                    val totalRam = monitor2.memoryInfo.totalMem
                    val availRam = monitor2.memoryInfo.availMem
                    val splitActivity = memListener as SlideFromTopActivity
                    val ramProgressBar = splitActivity.findCachedView(R.id.ram_memory_progress) as ContentLoadingProgressBar
                    ramProgressBar.setMax(100)
                    // Used share as a whole percent: 8 GiB total with 2 GiB available gives 6 / 8
                    // × 100 = 75.
                    ramProgressBar.setProgress(((totalRam - availRam).toDouble() / totalRam * 100.0).toInt())
                    val ramTextView = splitActivity.findCachedView(R.id.ram_memory) as TextView
                    ramTextView.setText(
                        splitActivity.getString(
                            R.string.slide_from_top_display_info_system,
                            SharedUtils.formatBytesDefault(availRam)[0],
                            SharedUtils.formatBytesDefault(totalRam)[0]
                        )
                    )
                    val internalProgressBar =
                        splitActivity.findCachedView(R.id.internal_memory_progress) as ContentLoadingProgressBar
                    internalProgressBar.setMax(100)
                    // Same percentage rule as the RAM bar, applied to the StatFs byte totals.
                    internalProgressBar.setProgress(((totalBytes - availableBytes).toDouble() / totalBytes * 100.0).toInt())
                    val internalTextView = splitActivity.findCachedView(R.id.internal_memory) as TextView
                    internalTextView.setText(
                        splitActivity.getString(
                            R.string.slide_from_top_display_info_system,
                            SharedUtils.formatBytesDefault(availableBytes)[0],
                            SharedUtils.formatBytesDefault(totalBytes)[0]
                        )
                    )
                }
                if (monitor2.running) {
                    monitor2.handler.postDelayed(this, 1000)
                }
            }

            2 -> {
                // Runs the uptime command and blocks whichever thread executes this runnable until
                // the process exits.
                val process = ProcessBuilder("uptime").start()
                process.waitFor()
                // A non-zero exit code switches to the error stream, so its message is what the
                // listeners show.
                val inputStream = if (process.exitValue() == 0) {
                    process.inputStream
                } else {
                    process.errorStream
                }
                val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
                val writer = StringWriter()
                val buffer = CharArray(8192)
                while (true) {
                    val read = reader.read(buffer)
                    if (read < 0) break
                    writer.write(buffer, 0, read)
                }
                reader.close()
                process.destroy()
                val fullText = writer.toString()
                val memoryHub = monitor as MemoryHub
                for (element in memoryHub.listeners) {
                    val textView = (element as SlideFromTopActivity).findCachedView(R.id.uptime_info) as TextView
                    // Trim and rewrite run once per listener. Example: "10:15:01 up 3 days,  2:04,
                    // 0 users,  load average: 0.10" becomes "Up 3 days,  2:04,  load average:
                    // 0.10", then the comma and two spaces before "load" turn into a line break,
                    // giving "Up 3 days,  2:04" over "Load average: 0.10"; other user counts keep
                    // their users text.
                    val trimmed = fullText.trim()
                    val step1 = Pattern.compile(".*up").matcher(trimmed).replaceFirst("Up")
                    val step2 = Pattern.compile(" 0 users, ").matcher(step1).replaceFirst("")
                    val step3 = Pattern.compile(".  load").matcher(step2).replaceFirst("\nLoad")
                    textView.setText((step3))
                }
                if (memoryHub.running) {
                    memoryHub.handler.postDelayed(this, 2500L)
                }
            }

            3 -> {
                val checkBox = monitor as CheckBoxPref
                val call = checkBox.target
                // Mode 0 is MODE_PRIVATE, and apply queues the disk write asynchronously after
                // updating the in-memory preferences.
                call.fragment.requireContext()
                    .getSharedPreferences("PREFERENCES", 0)
                    .edit()
                    .putBoolean("40f6d49b1036acfdc880d1089bad7e5f", checkBox.checked)
                    .apply()
            }

            4 -> {
                val listPref = monitor as ListPref
                // Passes the label at the selected index along with that index; an index outside
                // labels throws.
                listPref.listener.onChoice(listPref.self, listPref.labels[listPref.selected], listPref.selected)
            }

            5 -> {
                val buttonPref = monitor as ButtonPref
                buttonPref.listener.onButtonPressed(buttonPref.self)
            }

            else -> {
                // Every index other than 0 to 5, negatives included, lands here and expects a
                // SwitchItem.
                val switchItem = monitor as SwitchItem
                switchItem.listener.onCheckedChanged(switchItem.item, switchItem.checked)
            }
        }
    }
}
