package popup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.launcher.SystemActionFragment
import app.panel.ActionClickListener
import app.systemaction.ActionRepository
import com.nordalin.android.bin.actions.Action
import com.nordalin.android.bin.actions.LaunchAppAction
import com.nordalin.android.bin.actions.LaunchShortcutAction
import com.nordalin.android.bin.activity.QuickActivity
import com.nordalin.android.systemmoncon.R
import com.nordalin.android.systemmoncon.components.clipboardmanager.ClipboardManagerActivity
import lookup.KeyLookup
import org.json.JSONArray
import util.IconLoader

/** The action popup shown over other apps: its view [root] in the window manager [smanager]. */
class PopupController(@JvmField val smanager: WindowManager, @JvmField val root: View) {
    fun close() {
        smanager.removeViewImmediate(root)
        if (instance === this) instance = null
    }

    companion object {
        /** The popup on screen, if any. */
        @JvmField
        var instance: PopupController? = null

        /**
         * Shows the actions, apps and shortcuts chosen in the multi-select picker, as it stores them,
         * with a button to choose them and one to the clipboard window. A touch outside closes it.
         */
        @JvmStatic
        fun show(context: Context) {
            instance?.close()
            val themed = ContextThemeWrapper(context, R.style.AppTheme)
            val root = LayoutInflater.from(themed).inflate(R.layout.popup_controls, null)
            val items = root.findViewById<ViewGroup>(R.id.popup_items)
            fun add(tag: Any, icon: Drawable?, label: CharSequence, kind: Int) {
                val row = LayoutInflater.from(themed).inflate(R.layout.systemmonitor_system_action_action_app_view, items, false)
                row.findViewById<View>(R.id.checkbox).visibility = View.GONE
                row.findViewById<ImageView>(R.id.icon).setImageDrawable(icon)
                row.findViewById<TextView>(R.id.name).text = label
                row.tag = tag
                row.setOnClickListener(ActionClickListener(kind))
                items.addView(row)
            }
            val prefs = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
            val tags = prefs.getString("5ed9d8cd116f68cc485b96d27c910152", null)?.let { JSONArray(it) } ?: JSONArray(listOf(
                Action.NOTIFICATIONS, Action.SYSTEM_PANEL, Action.QUICK_SETTINGS, Action.SCREENSHOT, Action.POWER_DIALOG, Action.HIDE_OVERLAYS))
            val actions = ActionRepository(context).loadActions()
            for (i in 0 until tags.length()) {
                actions.firstOrNull { it.tag == tags.getString(i) }?.let { add(it, themed.getDrawable(it.iconRes), it.label, 2) }
            }
            val apps = prefs.getString("8955dd17657471d68400154c78ae837a", null)?.let { JSONArray(it) } ?: JSONArray()
            val pm = context.packageManager
            for (i in 0 until apps.length()) {
                val app = LaunchAppAction(context, apps.getJSONArray(i).getString(0), apps.getJSONArray(i).getString(1))
                try {
                    val info = pm.getActivityInfo(ComponentName(app.packageName, app.className), 0)
                    add(app, info.loadIcon(pm), info.loadLabel(pm), 1)
                } catch (e: PackageManager.NameNotFoundException) {
                    // The app is gone: its row still shows, and a tap reports it.
                    add(app, pm.defaultActivityIcon, app.packageName, 1)
                }
            }
            val shortcuts = prefs.getString("7964d879f27647f64bd82fbc5734a10c", null)?.let { JSONArray(it) } ?: JSONArray()
            for (i in 0 until shortcuts.length()) {
                val shortcut = LaunchShortcutAction(context, shortcuts.getJSONArray(i))
                add(shortcut, IconLoader.loadIcon(context, shortcut), shortcut.name, 3)
            }
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val popup = PopupController(manager, root)
            root.findViewById<View>(R.id.popup_choose).setOnClickListener {
                popup.close()
                KeyLookup.put(SystemActionFragment(false), "0c651ae27593a3ba2fc374fa9a82cff4")
                context.startActivity(Intent(context, QuickActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            root.findViewById<View>(R.id.popup_clipboard).setOnClickListener {
                popup.close()
                context.startActivity(Intent(context, ClipboardManagerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_OUTSIDE) popup.close()
                false
            }
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            ).apply { gravity = Gravity.CENTER }
            manager.addView(root, params)
            instance = popup
        }
    }
}
