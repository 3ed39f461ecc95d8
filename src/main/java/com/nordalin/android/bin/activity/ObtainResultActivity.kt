package com.nordalin.android.bin.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import com.nordalin.android.bin.actions.LaunchShortcutAction as ShortcutAction
import app.activity.ResultSpec
import app.launcher.ViewTarget
import lookup.KeyLookup
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import java.io.File
import java.io.FileOutputStream

class ObtainResultActivity : AppCompatActivity() {
    companion object {
        const val defaultFlags = 0
    }

    private val resultLazy = lazy(ResultSpec.pickTarget)
    private val intentLazy = lazy(ResultSpec.pickIntent)
    private val handlerLazy = lazy(ResultSpec.handler)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1010 matches the request code from onCreate. A cancel, another code or null data
        // finishes at once. Data without extras leaves the activity open.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.extras != null) {
                val result = resultLazy.value as ViewTarget
                val resolveInfo = KeyLookup.get("96ce5619c55920d6f1421e2988376b91") as ResolveInfo
                val extras = data.extras!!
                val fr = result.owner

                // Outside pick mode the shortcut becomes an action on the owner and marks it
                // dirty. In pick mode it goes back as the owner activity's result.
                if (!fr.pickMode) {
                    val action = ShortcutAction(result.view.context, resolveInfo, extras)
                    fr.actions.add(action)
                    fr.updates.isDirty = true
                } else {
                    val resultIntent = Intent()
                    resultIntent.putExtra("type", "SystemAction.Type.Shortcut")
                    val context = result.view.context
                    val packageName = resolveInfo.activityInfo.packageName
                    val intentName = extras.get(Intent.EXTRA_SHORTCUT_NAME) as String
                    val securityIntent = extras.get(Intent.EXTRA_SHORTCUT_INTENT) as Intent
                    // The flag is set before toUri, so the stored URI carries NEW_TASK.
                    securityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // This is the icon resource name, or an empty string when there is none.
                    val iconIntent = (extras.get(Intent.EXTRA_SHORTCUT_ICON_RESOURCE) as? Intent.ShortcutIconResource)
                        ?.resourceName.orEmpty()
                    var iconPath: String? = null
                    val iconExtra = extras.get(Intent.EXTRA_SHORTCUT_ICON)
                    // Without an icon resource the bitmap icon is saved as a PNG file.
                    if (iconIntent.isEmpty()) {
                        val shortcutName = extras.get(Intent.EXTRA_SHORTCUT_NAME) as String
                        val icon = iconExtra as? Bitmap
                        val dir = File(context.filesDir, "shortcut_drawables")

                        if (dir.exists()) {
                            dir
                        } else {
                            if (dir.mkdirs()) dir else null
                        }?.also { outDir ->
                            icon?.also { bitmap ->
                                val safeName = shortcutName.lowercase().replace(' ', '_', true)
                                    .replace('/', '_')
                                // Only a file name relative to shortcut_drawables is kept. It
                                // stays null when there is no bitmap, the directory cannot be
                                // made, or a resource name exists.
                                iconPath = "${safeName}_${System.currentTimeMillis()}.png"
                                val outFile = File(outDir, iconPath)

                                val stream = FileOutputStream(outFile)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                stream.close()
                            }
                        }
                    }
                    resultIntent.putExtra("name", intentName)
                    resultIntent.putExtra(
                        "shortcutActionJSONString", JSONArray(
                            arrayOf(
                                packageName, intentName, securityIntent.toUri(Intent.URI_INTENT_SCHEME), iconIntent, iconPath
                            )
                        ).toString()
                    )
                    fr.activity?.setResult(RESULT_OK, resultIntent)
                    fr.activity?.finish()
                }
                moveTaskToBack(true)
                (handlerLazy.value as Handler).postDelayed({ finish() }, 250)
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val launchIntent = intentLazy.value as Intent
        // The result comes back through onActivityResult under request code 1010.
        startActivityForResult(launchIntent, 1010)
    }

    override fun onDestroy() {
        // The stored entries for this pick are dropped whatever the result was.
        KeyLookup.store().remove("96ce5619c55920d6f1421e2988376b91")
        KeyLookup.store().remove("e3d4af46f60c81d857283d2320dd3210")
        super.onDestroy()
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(0, 0)
    }
}
