package settings

import android.content.Context

/** The hint flag of the stats strip: set, the strip pulses when shown; a touch on the strip clears it. */
object SettingsHelper {
    @JvmStatic
    fun setFlag(context: Context, value: Boolean) {
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("8fca83950b3c1d9b0875c62d340cedcf", value).apply()
    }
}
