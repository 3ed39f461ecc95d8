/*
 * Shows a floating status strip with battery temperature, upload and download speeds and a
 * screen-on time label. At construction it reads the temperature unit, alert threshold,
 * screen-time limit and side padding from preferences. Temperature samples update the text and
 * start or stop the battery background animation around the threshold. Every touch goes to an
 * edge-tap detector, and each release also toggles the slide panel found by key lookup.
 */
package app.monitor.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import app.common.ui.SharedUtils
import lookup.KeyLookup
import app.monitor.ScreenTimeListener
import app.monitor.TrafficListener
import com.nordalin.android.systemmoncon.R
import ui.slidepanel.SlidePanelController
import java.text.DecimalFormat

class FloatingMonitorView2(
    context: Context
) : FrameLayout(context),
    TrafficListener,
    ScreenTimeListener {

    /**
     * Inflated with a null root, then added as this FrameLayout's only child: full width,
     * wrap-content height.
     */
    private val contentView: View =
        View.inflate(
            context,
            R.layout.systemmonitor_components_floating_system_monitor_view,
            null,
        ).apply {
            addView(
                this,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ),
            )
        }

    // One density-independent pixel in pixels
    private val dp1 by lazy {
        // Truncated to whole pixels; for example, a density of 2.625 gives 2.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt()
    }
    private val batteryView: TextView = contentView.findViewById(R.id.battery)
    private val internetSpeedUpView: TextView = contentView.findViewById(R.id.internet_speed_up)
    private val internetSpeedView: ImageView = contentView.findViewById(R.id.internet_speed)
    private val internetSpeedDownView: TextView = contentView.findViewById(R.id.internet_speed_down)
    internal val screenOnTimeView: TextView = contentView.findViewById(R.id.screen_on_time)
    private val gestureHandler = GestureDetectorCompat(
        context,
        EdgeTapListener(
            context,
            2,
        ),
    )
    /**
     * One decimal, at least one integer digit: 98.6f formats as "98.6".
     */
    private val decimalFormat = DecimalFormat("#0.0")
    /**
     * 0 shows the sample as given with the first unit name. Any other value applies the
     * Celsius-to-Fahrenheit formula and uses the second name.
     */
    internal var temperatureUnit =
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("d43930fb3500f25a784146bb3cb60840", 0)
    /**
     * Defaults to 45; a sample equal to it already triggers the alert, because the comparison is
     * >=.
     */
    internal var temperatureAlertAt =
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getInt("a15c56938c711cdd7855bd61f5d0d0b1", 45)
    internal val screenTimeTracker = Regex("^00:")

    /**
     * Defaults to 15 × 60 × 1000 = 900000 ms.
     */
    internal var screenTimeAlertAt =
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getLong("9118f4dda9ab137d5e6876f2f9278937", 15 * 60 * 1000L)

    /**
     * The preference counts density-independent pixels; for example, the default 50 with dp1 = 2
     * gives 100 px. Only the battery's left and the screen time's right padding change; other
     * sides keep their values. Changes to the preference take effect only when this runs again.
     */
    fun applyPadding() {
        val horizontalPadding =
            dp1 * context
                .getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                .getInt("7ecf507af6068d2181bfe4c5c2ced866", 50)
        batteryView.setPadding(
            horizontalPadding,
            batteryView.paddingTop,
            batteryView.paddingRight,
            batteryView.paddingBottom,
        )
        screenOnTimeView.setPadding(
            screenOnTimeView.paddingLeft,
            screenOnTimeView.paddingTop,
            horizontalPadding,
            screenOnTimeView.paddingBottom,
        )
    }

    /**
     * Declared after every property, so the views and preference values already exist when padding
     * is applied.
     */
    init {
        applyPadding()
    }

    /**
     * For example, 40.0 with unit 1 shows "104.0" plus the second unit name. The battery
     * background must be an AnimationDrawable, otherwise the cast throws.
     */
    override fun onRateSample(temperature: Float) {
        val unitName = resources.getStringArray(
            R.array.home_fragment_system_monitor_fragment_battery_temperature_unit_names
        )
        val temperatureText =
            if (temperatureUnit == 0) {
                "$temperature ${unitName[0]}"
            } else {
                "${decimalFormat.format(temperature * 9 / 5 + 32)} ${unitName[1]}"
            }
        batteryView.text = temperatureText
        if (temperature >= temperatureAlertAt) {
            val animationDrawable = batteryView.background as AnimationDrawable
            if (!animationDrawable.isRunning) {
                animationDrawable.start()
            }
        } else {
            val animationDrawable = batteryView.background as AnimationDrawable
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
                // Once stopped, setVisible with restart true puts the drawable back on its first
                // frame instead of freezing on the frame where it stopped.
                animationDrawable.setVisible(true, true)
            }
        }
    }

    override fun onRateSampleWithState(
        batteryPercent: Float,
        isCharging: Boolean
    ) {
        SharedUtils.LOG.logMessage(
            "isCharging: $isCharging" +
                "  batteryChargingPercent: $batteryPercent"
        )
    }

    /**
     * Only the first element of the formatted result is shown, with "/s" appended.
     */
    fun onSpeedSample(upBytes: Long, downBytes: Long) {
        internetSpeedUpView.text = SharedUtils.formatBytes("%.1f", upBytes)[0].toString() + "/s"
        internetSpeedDownView.text = SharedUtils.formatBytes("%.1f", downBytes)[0].toString() + "/s"
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // The detector sees every event first. Each ACTION_UP then toggles the panel
            // registered under the fixed key; a null lookup does nothing, while an object of
            // another type makes the cast throw.
            gestureHandler.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    (KeyLookup.find(
                        "d7cdba213231c4628068109da2fbc2b2",
                    ) as SlidePanelController?)?.animateToggle()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
