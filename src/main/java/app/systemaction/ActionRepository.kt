package app.systemaction

import android.content.Context
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.systemmoncon.R

/** The system actions the app offers, in the order the action picker lists them. */
class ActionRepository(private val context: Context) {
    fun loadActions(): List<Action> = listOf(
        Action.HOME to R.string.ig_action_home,
        Action.BACK to R.string.ig_action_back,
        Action.RECENTS to R.string.ig_action_recents,
        Action.LOCK_SCREEN to R.string.ig_action_lock_screen,
        Action.SPLIT_SCREEN to R.string.ig_action_toggle_split_screen,
        Action.NOTIFICATIONS to R.string.ig_action_notifications,
        Action.QUICK_SETTINGS to R.string.ig_action_quick_settings,
        Action.SCREENSHOT to R.string.ig_action_screenshot,
        Action.POWER_DIALOG to R.string.ig_action_power_dialog,
        Action.SYSTEM_PANEL to R.string.ig_action_usage_details_activity,
        Action.POPUP_CONTROLS to R.string.ig_action_popup_controls_activity,
        Action.APP_SETTINGS to R.string.ig_action_app_settings,
        Action.HIDE_OVERLAYS to R.string.ig_action_hide_overlays,
    ).map { (tag, label) ->
        Action(context, tag, context.getString(label), R.drawable.floating_control_handle, Action.GLOBAL_ACTIONS[tag] ?: 0)
    }
}
