/*
 * Holds a launcher shortcut built from either a shortcut-creation bundle or a stored JSON array.
 * toJsonArray writes fields in the order the JSON constructor reads them back. When the bundle
 * gives no icon resource, a bitmap icon is saved as a PNG under filesDir and its file name is
 * kept.
 */
package com.nordalin.android.bin.actions

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Bundle
import app.log.Logs
import com.nordalin.android.app.IGApplication
import org.json.JSONArray
import java.io.File
import java.io.FileOutputStream

class LaunchShortcutAction(private val context: Context) {
    lateinit var packageName: String
    lateinit var name: String
    lateinit var intent: Intent
    var iconFile: String? = null
    var iconName: String = ""

    constructor(context: Context, info: ResolveInfo, data: Bundle) : this(context) {
        packageName = info.activityInfo.packageName
        name = data[Intent.EXTRA_SHORTCUT_NAME] as String
        intent = data.get(Intent.EXTRA_SHORTCUT_INTENT) as Intent
        // The new-task flag is needed because launch starts the activity from a plain Context,
        // which may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        iconName = (data[Intent.EXTRA_SHORTCUT_ICON_RESOURCE] as? Intent.ShortcutIconResource)?.resourceName ?: ""
        if(iconName.isEmpty()) {
            val title = data[Intent.EXTRA_SHORTCUT_NAME] as String
            val bm = data[Intent.EXTRA_SHORTCUT_ICON] as? Bitmap
            val dir = File(context.filesDir, "shortcut_drawables")
            if(dir.exists() || dir.mkdirs()) {
                bm?.let {
                    // Lowercases the title, turns spaces, slashes and backslashes into underscores
                    // and appends the time in milliseconds, so "My Mail" becomes
                    // my_mail_<millis>.png.
                    iconFile = "${title.lowercase().replace(' ', '_', true).replace('/', '_').replace('\\', '_')}_${System.currentTimeMillis()}.png"
                    val file = File(dir, iconFile!!)
                    val stream = FileOutputStream(file)
                    it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.close()
                }
            }
        }
    }

    constructor(context: Context, data: JSONArray) : this(context) {
        packageName = data.getString(0)
        name = data.getString(1)
        intent = Intent.parseUri(data.getString(2), Intent.URI_INTENT_SCHEME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        iconName = data.optString(3, "")
        // Element 4 is read only when element 3 is empty, and getString throws if it is absent.
        if(iconName == "")
            iconFile = data.getString(4)
    }

    fun launch() {
        try {
            context.startActivity(intent)
            IGApplication.instance.notifyLaunched()
        } catch (e: SecurityException) {
            Logs.reportError(e)
            // Only a call intent is retried, as a dial intent. The changed action stays on this
            // intent for later launches.
            if(intent.action == Intent.ACTION_CALL) {
                intent.action = Intent.ACTION_DIAL
                try {
                    context.startActivity(intent)
                    IGApplication.instance.notifyLaunched()
                } catch (e: SecurityException) {
                    Logs.reportError(e)
                }
            }
        }
    }

    fun toJsonArray() = JSONArray(arrayOf(packageName, name, intent.toUri(Intent.URI_INTENT_SCHEME), iconName, iconFile))
}
