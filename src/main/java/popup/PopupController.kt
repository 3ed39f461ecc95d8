package popup

import android.view.View
import android.view.WindowManager

/** The action popup shown over other apps: its view [root] in the window manager [smanager]. */
class PopupController(@JvmField val smanager: WindowManager, @JvmField val root: View) {
    companion object {
        /** The popup on screen, if any. */
        @JvmField
        var instance: PopupController? = null
    }
}
