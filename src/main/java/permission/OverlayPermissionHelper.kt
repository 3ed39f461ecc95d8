package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.nordalin.android.systemmoncon.R
import events.GlobalEventListener
import ui.service.explainPermission

/** Asks for the permission to draw over other apps, which the overlays and the floating control need. */
object OverlayPermissionHelper {
    /** Explains the request first; OK and Cancel reach [listener] as DialogClickListener kinds 2 and 3. */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity, listener: GlobalEventListener) {
        explainPermission(activity, R.string.permission_overlay, listener, 2)
    }

    /** Opens the system page that grants the permission; [fragment] gets the result under [requestCode]. */
    @JvmStatic
    fun request(requestCode: Int, fragment: Fragment) {
        val uri = Uri.parse("package:" + fragment.requireContext().packageName)
        fragment.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), requestCode)
    }
}
