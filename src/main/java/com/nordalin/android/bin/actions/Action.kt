package com.nordalin.android.bin.actions

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import com.nordalin.android.bin.service.IGAccessibilityService
import events.GlobalEvent
import events.GlobalEventBus
import popup.PopupController

/**
 * One system action of the action picker, the floating control and the panel popup. [tag] is the
 * id stored for it; [value] is its checked state in the picker's multi-select list.
 */
class Action(
    private val context: Context,
    val tag: String,
    val label: String,
    val iconRes: Int,
    private val globalAction: Int,
) {
    var value: Any? = false

    /** Global actions go through the accessibility service and do nothing while it is not connected. */
    fun perform() {
        when (tag) {
            SYSTEM_PANEL -> start(
                "com.nordalin.android.systemmoncon.components.systempanel.SlideFromTopActivity",
                Intent().putExtra("121e7d6fd509235f03cb169fc1b21908", true),
            )
            POPUP_CONTROLS -> PopupController.show(context)
            APP_SETTINGS -> start("com.nordalin.android.systemmoncon.MainActivity", Intent())
            HIDE_OVERLAYS -> {
                overlaysHidden = !overlaysHidden
                for (listener in GlobalEventBus.listeners.toList()) {
                    listener.onEvent(GlobalEvent(overlaysHidden, HIDE_OVERLAYS))
                }
            }
            else -> IGAccessibilityService.instance?.performGlobalAction(globalAction)
        }
    }

    private fun start(className: String, intent: Intent) {
        context.startActivity(intent.setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val HOME = "949a9c7fbcfb90e7b78e04af9bbcd3c5"
        const val BACK = "13efb24a02521c6f0c299e729e32fc3e"
        const val RECENTS = "25ad3df0b67075af32fd2843689c7cec"
        const val LOCK_SCREEN = "daa3a4750872420ec9134371c5ad095e"
        const val SPLIT_SCREEN = "3d444bbf661d25ae95607bd54114b5f5"
        const val NOTIFICATIONS = "3ae33bf003ad39d35da9b6cb00b4b376"
        const val QUICK_SETTINGS = "5d0be35fa3c3b929dd4b64fe764b97a5"
        const val SCREENSHOT = "59d96c58c326f4e4813dc2fd61cfe37e"
        const val POWER_DIALOG = "a8cfa0c31d858b3c9bfb76c361527774"
        const val SYSTEM_PANEL = "82ac539475be7c21029478677282ee5e"
        const val POPUP_CONTROLS = "63f2f1ef832213c82149ebd1b4634a7b"
        const val APP_SETTINGS = "471ebcc875dabd300cd864c1ad4f03a2"
        const val HIDE_OVERLAYS = "24fabb12b9b54e375881388a56b3c919"

        /** Whether the last hide-overlays action hid them; the next one shows them again. */
        @JvmField
        var overlaysHidden = false

        /** The accessibility global action of each tag that has one. */
        val GLOBAL_ACTIONS = mapOf(
            HOME to AccessibilityService.GLOBAL_ACTION_HOME,
            BACK to AccessibilityService.GLOBAL_ACTION_BACK,
            RECENTS to AccessibilityService.GLOBAL_ACTION_RECENTS,
            LOCK_SCREEN to AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN,
            SPLIT_SCREEN to AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN,
            NOTIFICATIONS to AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS,
            QUICK_SETTINGS to AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS,
            SCREENSHOT to AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT,
            POWER_DIALOG to AccessibilityService.GLOBAL_ACTION_POWER_DIALOG,
        )
    }
}
