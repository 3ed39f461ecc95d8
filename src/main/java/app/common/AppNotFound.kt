package app.common

import android.content.Context
import app.log.Logs

/** An app chosen for launch is no longer installed (the caller has told the user). */
fun Context.onAppNotFound(packageName: String) {
    Logs.log("App not found: $packageName")
}
