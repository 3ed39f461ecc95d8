package ui.service

import android.app.Activity
import android.content.DialogInterface
import android.text.Html
import androidx.appcompat.app.AlertDialog
import events.GlobalEvent
import events.GlobalEventListener

/**
 * Turns a permission dialog's button into a named event for [listener]. [kind]: 0/1 accessibility
 * OK/Cancel, 2/3 overlay OK/Cancel, 4/5 usage access or phone state OK/Cancel.
 */
class DialogClickListener(val listener: GlobalEventListener, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onEvent(GlobalEvent(null, EVENTS[kind]))
    }

    private companion object {
        val EVENTS = arrayOf(
            "3145f4561deb59090978c2b16e6eb175",
            "3e7b7985022a642717b50f7e8114dc13",
            "f2ba4c6c5f11fbc5fe35172e77ed7c5b",
            "2f696053ab60c0b6b1cf3c4df59de8c0",
            "2be910c4455d1b78d9c3400cc5fcadbd",
            "a6a9791d36acb48aa6e56b96048cd395",
        )
    }
}

/** Explains a permission request; OK and Cancel reach [listener] as kinds [okKind] and [okKind] + 1. */
fun explainPermission(activity: Activity, messageRes: Int, listener: GlobalEventListener, okKind: Int) {
    val message = activity.getString(messageRes).replace("{{", "<").replace("}}", ">")
    AlertDialog.Builder(activity)
        .setTitle("Permission")
        .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
        .setPositiveButton(android.R.string.ok, DialogClickListener(listener, okKind))
        .setNegativeButton(android.R.string.cancel, DialogClickListener(listener, okKind + 1))
        .show()
}
