package app.shortcuts

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.launcher.GenericViewHolder
import app.launcher.ViewTarget
import com.nordalin.android.bin.activity.ObtainResultActivity
import com.nordalin.android.systemmoncon.R
import lookup.KeyLookup

/**
 * The apps that offer launcher shortcuts (ACTION_CREATE_SHORTCUT). A tap hands the app and the
 * row to ObtainResultActivity through KeyLookup, which asks the app for a shortcut.
 */
class ShortcutAppsAdapter(private val fragment: ShortcutsFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val pm = fragment.requireContext().packageManager
    private val apps = pm.queryIntentActivities(Intent(Intent.ACTION_CREATE_SHORTCUT), 0)
        .sortedBy { it.loadLabel(pm).toString().lowercase() }

    override fun getItemCount() = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.systemmonitor_system_action_action_app_view, parent, false)
        view.findViewById<View>(R.id.checkbox)!!.visibility = View.GONE
        return GenericViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = apps[position]
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(app.loadIcon(pm))
        view.findViewById<TextView>(R.id.name)!!.text = app.loadLabel(pm)
        view.setOnClickListener {
            KeyLookup.put(app, "96ce5619c55920d6f1421e2988376b91")
            KeyLookup.put(ViewTarget(fragment.shortcutsAdapter, view), "e3d4af46f60c81d857283d2320dd3210")
            fragment.startActivity(Intent(view.context, ObtainResultActivity::class.java))
        }
    }
}
