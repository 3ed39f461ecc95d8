package com.nordalin.android.bin.activity

import android.app.Activity
import lookup.KeyLookup

/**
 * The work UIContextActivity runs once it has focus: the function stored in KeyLookup, given the
 * activity as its UI context. The activity finishes at once unless the work put a window in front
 * of it; then it finishes when it gets the focus back.
 */
class UIContextTask(private val activity: UIContextActivity) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val work = KeyLookup.store().remove("7f95c446249040b3b912d6bd9f6760d0") as ((Activity) -> Unit)?
        work?.invoke(activity)
        if (activity.hasWindowFocus()) activity.finish()
    }
}
