package usage

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.nordalin.android.systemmoncon.R
import events.GlobalEventListener
import ui.service.explainPermission

/** Usage access, which the data-usage monitors need to read the network statistics. */
object UsageStatsHelper {
    @JvmStatic
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Explains the request first; OK and Cancel reach [listener] as DialogClickListener kinds 4 and 5. */
    @JvmStatic
    fun requestUsageStatsPermission(activity: Activity, listener: GlobalEventListener) {
        explainPermission(activity, R.string.permission_usage_access, listener, 4)
    }

    /** Opens the usage access settings; [fragment] gets the result under request code 7902. */
    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        fragment.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 7902)
    }
}
