package app.launcher

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.nordalin.android.bin.actions.LaunchAppAction
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.R

/**
 * Tap on an app row of the action picker: with checkboxes shown it toggles and stores the row;
 * otherwise the app goes back to the picker's caller as an application action.
 */
class AppRowClickListener(val host: SystemActionAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val app = view.tag as LaunchAppAction
        if (!host.checkboxHidden) {
            val checkBox = view.findViewById<CheckBox>(R.id.checkbox)!!
            checkBox.isChecked = !checkBox.isChecked
            app.value = checkBox.isChecked
            host.persistChanges(view.context)
        } else {
            val intent = Intent()
                .putExtra("type", "SystemAction.Type.Application")
                .putExtra("name", app.label)
                .putExtra("packageName", app.packageName)
                .putExtra("className", app.className)
            (host.host as QuickActivity?)?.setResult(Activity.RESULT_OK, intent)
            (host.host as QuickActivity?)?.finish()
        }
    }
}
