/*
 * Handles taps on views whose tag holds a launchable object, choosing the behaviour from the kind
 * given at construction. Kinds 1 and 3 launch an app or a shortcut. If the target activity is
 * missing, they show an error toast and clean up stored data. Kinds 1, 2 and 3 then remove the
 * popup's root view through its window manager and clear the shared PopupController.instance.
 */
package app.panel

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.View
import android.widget.Toast
import app.common.onAppNotFound
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.bin.actions.LaunchAppAction
import com.nordalin.android.bin.actions.LaunchShortcutAction
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity
import org.json.JSONArray
import popup.PopupController

/**
 * The view's tag must hold the type that matches kind: LaunchAppAction for 1, Action for 2 and
 * LaunchShortcutAction for 3. A mismatched tag throws ClassCastException.
 */
class ActionClickListener(private val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            // Kind 0 ignores the tap.
            0 -> {}
            1 -> {
                // Only ActivityNotFoundException is caught here, so any other exception propagates
                // and the popup below is not removed.
                try {
                    (view.tag as LaunchAppAction).launch(false)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view.context, R.string.error_application_not_found, Toast.LENGTH_LONG).show()
                    // The tag is cast again because the try block keeps no reference to the
                    // action.
                    view.context.onAppNotFound((view.tag as LaunchAppAction).packageName)
                }
                // The popup is removed whether or not the launch succeeded. The let skips removal
                // when no popup exists, and the instance is then nulled so a later tap does not
                // remove the same view again.
                PopupController.instance?.let { it.smanager.removeViewImmediate(it.root) }
                PopupController.instance = null
            }
            3 -> {
                try {
                    (view.tag as LaunchShortcutAction).launch()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view.context, R.string.error_application_not_found, Toast.LENGTH_LONG).show()
                    val context = view.context
                    val packageName = (view.tag as LaunchShortcutAction).packageName
                    // Remove the first stored entry whose first element is this package
                    val stored = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
                        .getString("7964d879f27647f64bd82fbc5734a10c", null)
                    // A missing stored value gives an empty array, so the loop does nothing and
                    // "[]" is written back.
                    val entries = if (stored != null) JSONArray(stored) else JSONArray()
                    // Element 0 of each entry is compared as a package name, matching the order
                    // that LaunchShortcutAction.toJsonArray writes.
                    for (i in 0 until entries.length()) {
                        if (entries.getJSONArray(i).getString(0) == packageName) {
                            // The loop breaks right after removal because JSONArray.remove shifts
                            // later entries down. Only the first match goes: with
                            // [[a,…],[b,…],[a,…]] and a missing, index 0 alone is removed.
                            entries.remove(i)
                            break
                        }
                    }
                    // The whole list is rewritten even when nothing matched.
                    context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                        .putString("7964d879f27647f64bd82fbc5734a10c", entries.toString())
                        .apply()
                }
                PopupController.instance?.let { it.smanager.removeViewImmediate(it.root) }
                PopupController.instance = null
            }
            // Kind 2 performs the action with no exception handling.
            2 -> {
                (view.tag as Action).perform()
                PopupController.instance?.let { it.smanager.removeViewImmediate(it.root) }
                PopupController.instance = null
            }
            else -> SlideFromTopActivity.slideOpen
        }
    }
}
