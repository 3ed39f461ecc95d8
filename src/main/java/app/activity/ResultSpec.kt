package app.activity

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import lookup.KeyLookup

/** What ObtainResultActivity works with, read from KeyLookup where the shortcuts page put it. */
object ResultSpec {
    /** The row (ViewTarget) the shortcut was asked for. */
    @JvmField
    val pickTarget: () -> Any = { KeyLookup.get("e3d4af46f60c81d857283d2320dd3210")!! }

    /** Asks the chosen app (its ResolveInfo) to create a shortcut. */
    @JvmField
    val pickIntent: () -> Any = {
        val app = KeyLookup.get("96ce5619c55920d6f1421e2988376b91") as ResolveInfo
        Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName(app.activityInfo.packageName, app.activityInfo.name)
    }

    @JvmField
    val handler: () -> Any = { Handler(Looper.getMainLooper()) }
}
