package com.nordalin.android.bin.actions

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * Launches an app's launcher activity. Built from a launcher [ResolveInfo] for the app list of the
 * action picker, or from a stored package and class for the floating control and the panel popup.
 * [value] is its checked state in the picker's multi-select list.
 */
class LaunchAppAction(val context: Context, val packageName: String, val className: String) {
    lateinit var resolveInfo: ResolveInfo
    var value: Any? = false

    constructor(context: Context, info: ResolveInfo) : this(context, info.activityInfo.packageName, info.activityInfo.name) {
        resolveInfo = info
    }

    /** The activity's label, as the launcher shows it. */
    val label: String by lazy { resolveInfo.loadLabel(context.packageManager).toString() }

    /** The application's label. */
    val appName: String by lazy { resolveInfo.activityInfo.applicationInfo.loadLabel(context.packageManager).toString() }

    /** Throws ActivityNotFoundException when the app is gone. [newTask] starts it in a task of its own. */
    fun launch(newTask: Boolean) {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(packageName, className)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        context.startActivity(intent)
    }
}
