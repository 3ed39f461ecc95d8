/*
 * Handles a tap on an action row in two modes: while the host shows checkboxes, it flips the row's
 * checkbox, copies the new state onto the item held in the view's tag and saves it; otherwise it
 * returns the action to the calling activity as its result and closes that activity.
 */
package app.launcher

import com.nordalin.android.bin.actions.Action as ActionItem
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.R

class ActionRowClickListener(
    val host: SystemActionAdapter,
    val row: android.view.View,
    val action: ActionItem
) :
    android.view.View.OnClickListener {
    override fun onClick(it: android.view.View) {
        if (!host.checkboxHidden) {
            val checkBox = it.findViewById<android.widget.CheckBox>(R.id.checkbox)
            checkBox.isChecked = !checkBox.isChecked
            (it.tag as ActionItem).value = checkBox.isChecked
            val context = row.context
            host.persistChanges(context)
        } else {
            // If host.host is null, no result is set and nothing finishes.
            val intent = android.content.Intent()
            intent.putExtra("type", "SystemAction.Type.Action")
            intent.putExtra("action_id", action.tag)
            intent.putExtra("name", action.label)
            (host.host as QuickActivity?)?.setResult(
                android.app.Activity.RESULT_OK, intent
            )
            (host.host as QuickActivity?)?.finish()
        }
    }
}
